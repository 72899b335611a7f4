/*
 * Callback subclass whose no-argument override re-runs status.initAdMob(), while the int override
 * does the same and then shows the error code as a long toast.
 */
package app.ui;

import android.widget.Toast;

import com.talsavo.twentyeightcardgame.GameStatus;

public class ToastingCallback extends d.c.b.a.a.a_2 {
    public final GameStatus status;

    public ToastingCallback(GameStatus status) {
        this.status = status;
    }

    @Override
    public void a() {
        status.initAdMob();
    }

    @Override
    public void a(int errorCode) {
        status.initAdMob();
        Toast.makeText(status, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
    }
}
