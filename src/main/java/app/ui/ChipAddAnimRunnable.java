/*
 * Makes the table's title text visible and plays a one-second animation that slides it down into
 * place while fading it in. An animator listener logs each event and changes no state.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.TalsavoPlayOnTable;

import app.common.DialogHelper;
import app.common.Logger;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ChipAddAnimRunnable implements Runnable {
    public final TalsavoPlayOnTable table;

    public ChipAddAnimRunnable(TalsavoPlayOnTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.titleText.setVisibility(View.VISIBLE);
        Logger.log("_CHIP_ADDED_ANIM visibility set");
        AnimatorSet animatorSet = new AnimatorSet();
        // The start offset scales with screen width, e.g. 1280 gives -279 px and 720 gives
        // -(720*279)/1280 = -156 after integer division, easing to 0, while alpha runs 0 → 0.65 →
        // 1 over the same second.
        animatorSet.playTogether(ObjectAnimator.ofFloat(table.titleText, "translationY", new float[]{(float) (-((DialogHelper.screenWidth * 279) / 1280)), 0.0F}), ObjectAnimator.ofFloat(table.titleText, "alpha", new float[]{0.0F, 0.65F, 1.0F}));
        animatorSet.setDuration(1000L);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.log("_CHIP_ADDED_ANIM repeat");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.log("_CHIP_ADDED_ANIM started");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.log("_CHIP_ADDED_ANIM end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger.log("_CHIP_ADDED_ANIM cancel");
            }
        });
    }
}
