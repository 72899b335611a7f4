/*
 * Handles a tap on the bonus-chip control of the playing screen. When activity.bonusReady is set,
 * it collects the slot indexed by the stored bonus collect count. That slot's label, chip text,
 * button and icon are updated, bonusValues at that index is added to the stored chips, a success
 * dialog is shown, and the count moves to the next slot. Otherwise the tap toggles the info panel
 * with a scale animation, and a panel it opens is hidden again by a task posted on
 * PlayingActivity.handler.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talsavo.twentyeightcardgame.PlayingActivity;
import com.talsavo.twentyeightcardgame.R;

import app.common.Logger;
import utils.PreferenceManager;

public class ClaimChipsClickListener implements View.OnClickListener {
    public final PlayingActivity activity;

    public ClaimChipsClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.soundPlayer.playButtonClick();
        if (activity.bonusReady) {
            // The stored count is read again on every line. It serves as the index into
            // claimLabels, chipTexts, claimButtons, claimIcons, bonusAmounts and bonusValues, so
            // it must stay below each array's length.
            activity.claimLabels[PreferenceManager.getPlayingBonusCollectCount()].setText("Collected");
            activity.chipTexts[PreferenceManager.getPlayingBonusCollectCount()].setText(activity.formatAmount(activity.bonusAmounts[PreferenceManager.getPlayingBonusCollectCount()]));
            activity.claimButtons[PreferenceManager.getPlayingBonusCollectCount()].setVisibility(View.INVISIBLE);
            activity.claimIcons[PreferenceManager.getPlayingBonusCollectCount()].setVisibility(View.INVISIBLE);
            // The credited amount comes from bonusValues, while the displayed text comes from
            // bonusAmounts; lastClaimed keeps the credited value for the dialog.
            activity.lastClaimed = activity.bonusValues[PreferenceManager.getPlayingBonusCollectCount()];
            PreferenceManager.setChips(PreferenceManager.getChips() + activity.lastClaimed);
            Logger.log(">>>ClaimChipsOriginal>> " + activity.lastClaimed);
            activity.showResultDialog(activity, true, false, "" + activity.lastClaimed + " Chips Added Successfully...", "Success");
            // Example: at count 2, slot 2 is collected and the count becomes 3; at count 5, the
            // count wraps to 0 and every label is reset to its amount followed by Chips.
            if (PreferenceManager.getPlayingBonusCollectCount() >= 5) {
                PreferenceManager.setPlayingBonusCollectCount(0);
                for (int i = 0; i < activity.claimLabels.length; i++) {
                    activity.claimLabels[i].setText(activity.bonusAmounts[i] + " Chips");
                }
            } else {
                Logger.log(">>>>>>> BONUS COUNT BRFORE 222 >>> " + PreferenceManager.getPlayingBonusCollectCount());
                PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
                Logger.log(">>>>>>> BONUS COUNT AFTER 222 >>> " + PreferenceManager.getPlayingBonusCollectCount());
            }
            // Runs after the count has changed, so it receives the amount of the next slot, or of
            // slot 0 after a wrap.
            activity.refreshBonus(activity.bonusAmounts[PreferenceManager.getPlayingBonusCollectCount()]);
        } else {
            if (activity.infoPanel.getVisibility() != View.VISIBLE) {
                Animation animationshow = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_line_straight);
                activity.infoPanel.setVisibility(View.VISIBLE);

                if (activity.infoPanel.getAnimation() != null)
                    activity.infoPanel.clearAnimation();
                activity.infoPanel.startAnimation(animationshow);


                try {
                    // Hide the panel again after five seconds if it is still shown
                    PlayingActivity.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because a second tap may already have hidden the panel
                            // during the five seconds.
                            if (activity.infoPanel.getVisibility() == View.VISIBLE) {
                                Animation hideAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_line_reverse);
                                if (activity.infoPanel.getAnimation() != null)
                                    activity.infoPanel.clearAnimation();
                                activity.infoPanel.startAnimation(hideAnim);
                                activity.infoPanel.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Animation hideAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_line_reverse);

                if (activity.infoPanel.getAnimation() != null)
                    activity.infoPanel.clearAnimation();
                activity.infoPanel.startAnimation(hideAnim);
                activity.infoPanel.setVisibility(View.INVISIBLE);

            }
        }
    }
}
