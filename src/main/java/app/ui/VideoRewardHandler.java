/*
 * Reward callback for the table screen. When the static TalsavoPlayOnTable.handler exists it posts
 * code 30082, which TableMessageHandler turns into addChips(500). Otherwise it adds the 500 chips
 * directly. The other callbacks do nothing.
 */
package app.ui;

import android.os.Message;

import com.talsavo.twentyeightcardgame.TalsavoPlayOnTable;

import app.ads.RewardListener;
import app.common.Logger;

public class VideoRewardHandler implements RewardListener {
    public final TalsavoPlayOnTable table;

    public VideoRewardHandler(TalsavoPlayOnTable table) {
        this.table = table;
    }

    @Override
    public void onRewarded() {
        if (TalsavoPlayOnTable.handler != null) {
            Logger.log("REWARD...VIDEO....from dashboard to plau one table");
            Message message = new Message();
            message.what = 30082;
            try {
                if (TalsavoPlayOnTable.handler != null) {
                    // An exception while sending is caught and logged, and no chips are added on
                    // that path.
                    TalsavoPlayOnTable.handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("REWARD...VIDEO....to dashboard");
            table.addChips(500);
        }
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onStart() {
    }
}
