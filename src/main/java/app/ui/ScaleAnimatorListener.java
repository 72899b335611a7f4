package app.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Restarts animatorSet when the animation ends. The other callbacks do nothing, and the adapter
 * argument is not kept.
 */
public class ScaleAnimatorListener implements Animator.AnimatorListener {
        public final AnimatorSet animatorSet;

        public ScaleAnimatorListener(QuestAdapter adapter, AnimatorSet animatorSet) {
                this.animatorSet = animatorSet;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
                animatorSet.start();

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
}
