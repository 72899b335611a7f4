package app.ui;

import app.common.Logger;

import com.talsavo.twentyeightcardgame.DashBoard;

/**
 * Ad load callback that logs loading success/failure.
 */
public class AdLoadLogger extends d.c.b.a.a.a_2 {

    public AdLoadLogger(DashBoard dashBoard) {
    }

    @Override
    public void a(int errorCode) {
        // Only logs the error code; nothing is retried or shown to the user.
        Logger.log("ADS...n..error = " + errorCode);
    }

    @Override
    public void d() {
        Logger.log("ADS...n..loaded");
    }
}
