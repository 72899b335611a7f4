/*
 * Handles the end of each coin view's animation on the dashboard, one listener per coin. Each coin
 * hides itself. Coin index 0 shakes and refreshes the chips text and shows the "+N Chips Added"
 * banner. The last index schedules, 700 ms later, the next gift round with a doubled multiplier
 * and box count. All listeners write the same board fields.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.R;

import utils.PreferenceManager;


public class ChipAnimationListener implements Animation.AnimationListener {
    public final DashBoard board;
    /**
     * Position of this listener's coin in board.coinViews; it decides which end-of-animation
     * branches run.
     */
    public final int index;
    public final int amount;

    public ChipAnimationListener(DashBoard board, final int index, final int amount) {
        this.board = board;
        this.index = index;
        this.amount = amount;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        board.coinViews[index].setVisibility(View.GONE);
        if (board.magicBoxIcon.getAnimation() != null) {
            board.magicBoxIcon.clearAnimation();
        }
        // Only index 0 updates the chip display, so the banner appears once per burst, not once
        // per coin.
        if (index == 0) {
            board.chipsText.startAnimation(board.shakeAnimation);
            long chipValue = PreferenceManager.getChips();
            board.updateChipsText();
            board.showChipAddedAnimation("+" + amount + " Chips Added");
        }
        // With a single coin view, index 0 is also the last index, so both branches run for that
        // one listener.
        if (index == (board.coinViews.length - 1)) {
            if (board.chipsText.getAnimation() != null) {
                board.chipsText.clearAnimation();
            }
            board.magicBoxIcon.setBackgroundResource(R.drawable.magic_dash);
            Handler endHandler = new Handler();
            endHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (board.magicBoxIcon.getAnimation() != null) {
                        board.magicBoxIcon.clearAnimation();
                    }
                    board.magicBoxIcon.setBackgroundResource(R.drawable.magic_dash);
                    // Multiplier doubles 1, 2, 4, 8, 16, then 32 resets it to 1 with count 100. At
                    // 16 the count is forced to 1000, e.g. 8/800 becomes 16/1600 and then 16/1000.
                    // The next step gives 32/2000, which resets to 1/100.
                    board.giftMultiplier *= 2;
                    board.magicBoxCount *= 2;
                    if (board.giftMultiplier == 32) {
                        board.giftMultiplier = 1;
                        board.magicBoxCount = 100;
                    }
                    if (board.giftMultiplier == 16) {
                        board.magicBoxCount = 1000;
                    }
                    // Timer length is multiplier times the base duration, e.g. 4 ×
                    // giftDurationSeconds, and it is set before startGiftTimer is called.
                    board.giftSecondsLeft = board.giftMultiplier * board.giftDurationSeconds;
                    board.startGiftTimer();
                }
            }, 700);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
