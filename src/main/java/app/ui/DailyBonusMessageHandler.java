package app.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.TalsavoDailyBonus3;

/**
 * Handler callback for the daily bonus screen; handles no messages.
 */
public class DailyBonusMessageHandler implements Handler.Callback {

    public DailyBonusMessageHandler(TalsavoDailyBonus3 bonusScreen) {
    }

    /**
     * Returning false passes every message on to the Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
