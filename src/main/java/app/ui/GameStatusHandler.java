/*
 * Runs messages for the game status screen by their what code. One code shows the rewarded ad
 * named in gameStatus, one clears the paused flag, and one finishes the screen and marks the
 * status screen closed. Other codes do nothing.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.GameStatus;

import app.core.AdManager;

public class GameStatusHandler implements Handler.Callback {


    public final GameStatus gameStatus;

    public GameStatusHandler(GameStatus gameStatus) {
        this.gameStatus = gameStatus;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 30081) {
            AdManager.getInstance().show(gameStatus.rewardedAdName);
        } else if ( msg.what == 1017) {
            gameStatus.isPaused = false;
        } else if ( msg.what == 1022) {
            if (!gameStatus.isFinishing()) {
                gameStatus.finish();
            }
            gameStatus.config.statusScreenOpen = false;
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
