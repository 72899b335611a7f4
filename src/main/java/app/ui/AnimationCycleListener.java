/*
 * Starts the shared animation set on the next of five dashboard buttons each time the current run
 * ends, and clears the button that just finished. The order is playOnlineMiddle, playMiddle,
 * playOnTableMiddle, questMiddle, achievementMiddle, then back to playOnlineMiddle. The position
 * is kept in a one-element array, so the code that built this listener reads and writes the same
 * counter. The cycle moves on only when onAnimationEnd is delivered.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.talsavo.twentyeightcardgame.DashBoard;

/**
 * Cycles the animation set through five dashboard buttons in turn.
 */
public class AnimationCycleListener implements Animation.AnimationListener {

    public final DashBoard dashBoard;
    /**
     * Holds 0 to 4 in step[0], naming the button whose run just ended; any other value matches no
     * branch, so nothing new starts and the cycle stops.
     */
    public final int[] step;
    public final AnimationSet animationSet;

    public AnimationCycleListener(DashBoard dashBoard, int[] step, AnimationSet animationSet) {
        this.dashBoard = dashBoard;
        this.step = step;
        this.animationSet = animationSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For example, step 0 clears playOnlineMiddle, starts playMiddle and stores 1, so the next
        // end clears playMiddle.
        if (step[0] == 0) {
            // The button may hold no animation, so it is checked for null before it is cancelled,
            // reset and cleared.
            if (dashBoard.playOnlineMiddle.getAnimation() != null) {
                dashBoard.playOnlineMiddle.getAnimation().cancel();
                dashBoard.playOnlineMiddle.getAnimation().reset();
                dashBoard.playOnlineMiddle.clearAnimation();
            }
            dashBoard.playMiddle.startAnimation(animationSet);
            step[0] = 1;
        } else if (step[0] == 1) {
            if (dashBoard.playMiddle.getAnimation() != null) {
                dashBoard.playMiddle.getAnimation().cancel();
                dashBoard.playMiddle.getAnimation().reset();
                dashBoard.playMiddle.clearAnimation();
            }
            dashBoard.playOnTableMiddle.startAnimation(animationSet);
            step[0] = 2;
        } else if (step[0] == 2) {
            if (dashBoard.playOnTableMiddle.getAnimation() != null) {
                dashBoard.playOnTableMiddle.getAnimation().cancel();
                dashBoard.playOnTableMiddle.getAnimation().reset();
                dashBoard.playOnTableMiddle.clearAnimation();
            }
            dashBoard.questMiddle.startAnimation(animationSet);
            step[0] = 3;
        } else if (step[0] == 3) {
            if (dashBoard.questMiddle.getAnimation() != null) {
                dashBoard.questMiddle.getAnimation().cancel();
                dashBoard.questMiddle.getAnimation().reset();
                dashBoard.questMiddle.clearAnimation();
            }
            dashBoard.achievementMiddle.startAnimation(animationSet);
            step[0] = 4;
        } else if (step[0] == 4) {
            if (dashBoard.achievementMiddle.getAnimation() != null) {
                dashBoard.achievementMiddle.getAnimation().cancel();
                dashBoard.achievementMiddle.getAnimation().reset();
                dashBoard.achievementMiddle.clearAnimation();
            }
            // Starting playOnlineMiddle and storing 0 closes the loop, so the five steps repeat
            // with no end.
            dashBoard.playOnlineMiddle.startAnimation(animationSet);
            step[0] = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
