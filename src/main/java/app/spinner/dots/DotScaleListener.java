/*
 * One listener serves one dot. Each animator update stores its value at index in the drawable's
 * scales array and invalidates the drawable so it redraws. The animator must produce Float values,
 * and index must be 0 to 2.
 */
package app.spinner.dots;

import android.animation.ValueAnimator;

/**
 * Writes one dot's animated scale into the drawable and redraws it.
 */
public class DotScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final PulseDotsDrawable dots;
    public final int index;

    public DotScaleListener(PulseDotsDrawable dots, int index) {
        this.dots = dots;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.dots.scales[this.index] = (Float) animation.getAnimatedValue();
        this.dots.invalidateSelf();
    }
}
