package app.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.ProfileScreen;

/**
 * Handler callback for the profile screen; handles no messages.
 */
public class ProfileMessageHandler implements Handler.Callback {

    public ProfileMessageHandler(ProfileScreen screen) {
    }

    /**
     * Returning false passes every message on to the Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
