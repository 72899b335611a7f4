/*
 * Stand-in for the particle library's particle system (an emitter), which no registry serves.
 * Only the members the app calls: the speed, acceleration, rotation and fade-out settings, the
 * initializer list b_7, the modifier list a_10, and a one-shot burst from a view. The burst draws
 * its particles on a view laid over the activity's content and removes it when they have lived.
 */
package d.h.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.effects.particle.Particle;

import java.util.ArrayList;
import java.util.Random;

import particle.anim.TimedIntInterpolator;
import particle.anim.TimedModifier;
import particle.init.Initializer;
import particle.init.IntRangeInit;
import particle.init.PairFloatInit;
import particle.init.PolarPosition;

public class f_2 {
    public final ArrayList<Initializer> b_7 = new ArrayList<>();
    public final ArrayList<TimedModifier> a_10 = new ArrayList<>();
    final Activity activity;
    final int max;
    final Bitmap bitmap;
    final long ttl;
    final float dp;

    public f_2(Activity activity, int max, int drawableRes, long ttl) {
        this.activity = activity;
        this.max = max;
        this.bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRes);
        this.ttl = ttl;
        this.dp = activity.getResources().getDisplayMetrics().density;
    }

    /** Speed by components, in dp per ms. */
    public void a(float minX, float maxX, float minY, float maxY) {
        b_7.add(new PairFloatInit(minX * dp, maxX * dp, minY * dp, maxY * dp));
    }

    /** Acceleration in dp per ms squared, towards an angle in degrees (90 is down). */
    public void a(float value, int angle) {
        b_7.add(new PolarPosition(value * dp, value * dp, angle, angle));
    }

    /** Starting rotation, in degrees. */
    public void a_6(int min, int max) {
        b_7.add(new IntRangeInit(min, max));
    }

    /** Fades the particles out over the last ms of their life. */
    public void a_5(long ms) {
        a_10.add(new TimedIntInterpolator(255, 0, ttl - ms, ttl, new LinearInterpolator()));
    }

    /** Emits count particles (at most max) at once from the centre of the view. */
    public void a(View emitter, int count) {
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] from = new int[2], origin = new int[2];
        emitter.getLocationInWindow(from);
        root.getLocationInWindow(origin);
        Random random = new Random();
        final Field field = new Field(from[0] - origin[0] + emitter.getWidth() / 2f, from[1] - origin[1] + emitter.getHeight() / 2f);
        for (int i = 0; i < Math.min(count, max); i++) {
            Particle p = new Particle();
            for (Initializer init : b_7) {
                init.apply(p, random);
            }
            field.particles.add(p);
        }
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator life = ValueAnimator.ofFloat(0f, 1f).setDuration(ttl);
        life.setInterpolator(new LinearInterpolator());
        life.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                field.age = animation.getCurrentPlayTime();
                for (Particle p : field.particles) {
                    for (TimedModifier modifier : a_10) {
                        modifier.apply(p, field.age);
                    }
                }
                field.invalidate();
            }
        });
        life.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(field);
            }
        });
        life.start();
    }

    /** The view the particles of one burst are drawn on. */
    public class Field extends View {
        public final ArrayList<Particle> particles = new ArrayList<>();
        public final float x, y;
        public long age;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Matrix matrix = new Matrix();

        Field(float x, float y) {
            super(activity);
            this.x = x;
            this.y = y;
        }

        /** Where the particle is at this age: start + speed * t + acceleration * t * t. */
        public float[] position(Particle p) {
            return new float[]{x + p.speedX * age + p.accelerationX * age * age, y + p.speedY * age + p.accelerationY * age * age};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float halfW = bitmap.getWidth() / 2f, halfH = bitmap.getHeight() / 2f;
            for (Particle p : particles) {
                float[] at = position(p);
                matrix.setRotate(p.initialRotation + p.rotationSpeed * age / 1000f, halfW, halfH);
                matrix.postScale(p.scale, p.scale, halfW, halfH);
                matrix.postTranslate(at[0] - halfW, at[1] - halfH);
                paint.setAlpha(p.alpha);
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }
}
