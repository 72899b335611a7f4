/*
 * Handler callback that, for message code 2009 only, finishes the settings screen with a custom
 * exit transition. It returns false for every message, so the Handler's own handleMessage still
 * runs.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.R;
import com.talsavo.twentyeightcardgame.TalsavoSettingScreen;

public class SettingsFinishHandler implements Handler.Callback {
    public final TalsavoSettingScreen screen;

    public SettingsFinishHandler(TalsavoSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2009) {
            screen.finish();
            screen.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
        return false;
    }
}
