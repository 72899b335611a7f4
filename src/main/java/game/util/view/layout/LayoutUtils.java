package game.util.view.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout helpers for the table screens: hands the built params to a view and starts new ones for
 * the next view.
 */
public class LayoutUtils {

    /**
     * Sets params on view, then returns new params of the given size and gravity.
     */
    public static FrameLayout.LayoutParams copyParams(View view, FrameLayout.LayoutParams params, int width, int height, int gravity) {
        view.setLayoutParams(params);
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    /**
     * Sets params on view, then returns new params of the given size.
     */
    public static LinearLayout.LayoutParams copyParams(View view, LinearLayout.LayoutParams params, int width, int height) {
        view.setLayoutParams(params);
        return new LinearLayout.LayoutParams(width, height);
    }
}
