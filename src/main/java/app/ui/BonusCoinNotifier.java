/*
 * Reward callback that, once a reward is granted, posts a message with code 1111 and the bonus
 * amount to the static DashBoard.uiHandler; the close, error and start callbacks do nothing.
 */
package app.ui;

import android.os.Message;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.TalsavoDailyBonus3;

import app.ads.RewardListener;

public class BonusCoinNotifier implements RewardListener {
    public final TalsavoDailyBonus3 bonus;

    public BonusCoinNotifier(TalsavoDailyBonus3 bonus) {
        this.bonus = bonus;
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

    @Override
    public void onRewarded() {
        // When no handler is registered, the reward produces no message and is not retried.
        if (DashBoard.uiHandler != null) {
            Message message = new Message();
            message.what = 1111;
            // Message.arg1 is an int, so bonus.bonusAmount is narrowed by the cast.
            message.arg1 = (int) bonus.bonusAmount;
            DashBoard.uiHandler.sendMessage(message);
        }
    }
}
