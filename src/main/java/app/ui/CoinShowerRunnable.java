/*
 * Shows a one-off burst of coin icon particles from the given view when run. The whole emitter is
 * set up and fired inside a UI-thread task, whatever thread calls run.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.R;

/**
 * Triggers coin shower particle effect on the given view.
 */
public class CoinShowerRunnable implements Runnable {

    public final DashBoard dashBoard;
    public final View view;

    public CoinShowerRunnable(DashBoard dashBoard, View view) {
        this.dashBoard = dashBoard;
        this.view = view;
    }

    @Override
    public void run() {
        // View and particle work has to happen on the main thread, so it is handed to
        // runOnUiThread rather than done here.
        dashBoard.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.h.a.f_2 emitter = new d.h.a.f_2(dashBoard, 10, R.drawable.coin_icon, 1000L);
                emitter.a(-0.2f, 0.2f, -0.2f, 0.04f);
                emitter.a(0.00006f, 90);
                emitter.a_6(0, 360);
                particle.init.FloatRangeInit rotationSpeedInit = new particle.init.FloatRangeInit(150f, 150f);
                emitter.b_7.add(rotationSpeedInit);
                emitter.a_5(250L);

                particle.anim.TimedFloatInterpolator scaleInterpolator = new particle.anim.TimedFloatInterpolator(0f, 0.75f, 0L, 750L);
                emitter.a_10.add(scaleInterpolator);
                // The emitter is fired only after every setting and the rotation and scale parts
                // are added.
                emitter.a(view, 10);
            }
        });
    }
}
