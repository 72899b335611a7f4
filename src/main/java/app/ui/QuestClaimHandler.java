/*
 * Handler callback for the quest screen: a message with what 2052 carries a chip amount as a
 * string in obj, which is parsed as a long and shown in a Claimed dialog. Returning false lets the
 * handler's own handleMessage run too.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.ActivityQuestAchivement;

import utils.PreferenceManager;

/**
 * Handles messages for quest achievements.
 */
public class QuestClaimHandler implements Handler.Callback {
    public final ActivityQuestAchivement achievement;

    public QuestClaimHandler(ActivityQuestAchivement achievement) {
        this.achievement = achievement;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2052) {
            achievement.showBonusDialog(achievement, true, false,
                    PreferenceManager.formatCount(Long.parseLong(msg.obj.toString())) + " Chips Added",
                    "Claimed");
        }
        return false;
    }
}
