/*
 * Draws three filled circles in a row across the middle of its bounds and pulses their sizes with
 * three repeating animators. start builds the animators once, attaches their update listeners from
 * the listener map and starts them. stop detaches the listeners and ends the animators, so a later
 * start attaches them again from the map. draw and start both cast this to PulseDotsDrawable and
 * read its scales array, so the class only works as that subclass.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.spinner.dots.DotScaleListener;
import app.spinner.dots.PulseDotsDrawable;

public abstract class ThreeDotsDrawable extends Drawable implements Animatable {
    /**
     * Shared zero-size rectangle used as the first drawBounds; onBoundsChange replaces it rather
     * than writing into it, so every instance can share it.
     */
    public static final Rect emptyBounds = new Rect();
    public ArrayList<ValueAnimator> animators;
    /**
     * Keeps each animator's listener so start can add it again after stop has removed all
     * listeners.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    public Paint paint;
    public int alpha = 255;
    public Rect drawBounds;
    public boolean initialized;

    @Override
    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        PulseDotsDrawable dots = (PulseDotsDrawable) this;
        // Three dots of diameter 2r plus two 4px gaps span 6r + 8, so this radius makes the row
        // exactly as wide as the smaller side; e.g. bounds 100x40 give r = (40 - 8) / 6 ≈ 5.33.
        float radius = (Math.min(dots.getBoundsWidth(), dots.getBoundsHeight()) - 8.0F) / 6.0F;
        // Integer division, so an odd width puts the centre half a pixel to the left.
        float centerX = dots.getBoundsWidth() / 2;
        float diameter = 2.0F * radius;
        // Centre of the first dot, one diameter plus one gap left of centre; in the example above
        // the dots sit at x ≈ 35.33, 50 and 64.67.
        float startX = centerX - (diameter + 4.0F);
        float centerY = dots.getBoundsHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float position = i;
            // dots are placed side by side with a 4px gap
            canvas.translate(position * 4.0F + (diameter * position + startX), centerY);
            float[] scales = dots.scales;
            // Scaling after the translate shrinks each dot about its own centre; save and restore
            // stop the transform from carrying over to the next dot.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }
    }

    public ThreeDotsDrawable() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Until the first bounds change, both sizes read 0.
        this.drawBounds = emptyBounds;
    }

    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A new Rect is stored, so later changes to the caller's rect do not move the dots.
        this.drawBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public int getBoundsHeight() {
        return this.drawBounds.height();
    }

    public int getBoundsWidth() {
        return this.drawBounds.width();
    }

    public void setAlpha(int value) {
        this.alpha = value;
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void start() {
        if (!this.initialized) {
            PulseDotsDrawable dots = (PulseDotsDrawable) this;
            ArrayList<ValueAnimator> list = new ArrayList<>();
            // Staggered start delays make the dots pulse one after another rather than together.
            int[] delays = {120, 240, 360};
            for (int index = 0; index < 3; index++) {
                // Each cycle shrinks a dot from full size to 30% and back over 750 ms, repeating
                // forever.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
                animator.setDuration(750L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setStartDelay(delays[index]);
                DotScaleListener listener = new DotScaleListener(dots, index);
                // The listener is only recorded here; the start loop below attaches it.
                dots.updateListeners.put(animator, listener);
                list.add(animator);
            }
            this.animators = list;
            this.initialized = true;
        }
        if (this.animators != null) {
            boolean started = false;
            Iterator<ValueAnimator> it = this.animators.iterator();
            // Only the first animator is checked, since all three are started and ended together.
            if (it.hasNext()) {
                ValueAnimator animator = it.next();
                if (animator.isStarted()) {
                    started = true;
                }
            }
            if (!started) {
                for (int i = 0; i < this.animators.size(); i++) {
                    ValueAnimator animator = this.animators.get(i);
                    ValueAnimator.AnimatorUpdateListener listener = this.updateListeners.get(animator);
                    if (listener != null) {
                        animator.addUpdateListener(listener);
                    }
                    animator.start();
                }
                // Asks the host to redraw once the animators are running.
                invalidateSelf();
            }
        }
    }

    public void stop() {
        if (this.animators != null) {
            for (ValueAnimator animator : this.animators) {
                if (animator != null && animator.isStarted()) {
                    // Listeners are removed before end, so the final value that end sets does not
                    // reach them.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public boolean isRunning() {
        if (this.animators == null) {
            return false;
        }
        Iterator<ValueAnimator> it = this.animators.iterator();
        if (it.hasNext()) {
            // Reports the first animator's state only.
            return it.next().isRunning();
        }
        return false;
    }
}
