/*
 * Drives a PulseDotsDrawable on Robolectric's paused main looper and checks both its animation
 * state and its drawing. The looper is advanced in 16 ms steps, one frame each, so the drawable's
 * scheduled updates run in order, and a counting callback records each invalidation. After roughly
 * half a second the dot scales must rise from the first dot to the third. Drawing into a
 * legacy-mode canvas must then record three circles.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import app.spinner.dots.PulseDotsDrawable;
import com.talsavo.twentyeightcardgame.AppHost;

import java.lang.ref.Reference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ThreeDotsDrawableTest {

    @Test
    public void startedDotsPulseInTurnAndDraw() {
        // Pauses the choreographer, so frames arrive only as the looper clock is moved by idleFor.
        AppHost.install();
        PulseDotsDrawable dots = new PulseDotsDrawable();
        dots.setBounds(0, 0, 68, 68);
        final int[] redraws = {0};
        // A drawable holds its callback weakly: keep this one reachable for the whole test.
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                redraws[0]++;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        dots.setCallback(callback);
        dots.start();
        // Frame by frame for half a cycle past its delay: the first dot is at its smallest and
        // the later ones follow.
        for (int frame = 0; frame < 31; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(dots.isRunning());
        assertTrue(dots.scales[0] < 0.35F);
        assertTrue(dots.scales[0] < dots.scales[1] && dots.scales[1] < dots.scales[2] && dots.scales[2] < 1.0F);
        // More than three invalidations shows the drawable kept asking for redraws rather than
        // stopping after its first frame.
        assertTrue(redraws[0] > 3);
        // Placed after the callback's last use, so it cannot be collected while the frames run.
        Reference.reachabilityFence(callback);

        Canvas canvas = new Canvas(Bitmap.createBitmap(68, 68, Bitmap.Config.ARGB_8888));
        dots.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // In legacy graphics mode the shadow canvas records draw calls, so the circles can be
        // counted and measured.
        assertEquals(3, drawn.getCirclePaintHistoryCount());
        assertEquals(10.0F, drawn.getDrawnCircle(2).radius, 0.0F);
    }
}
