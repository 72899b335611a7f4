/*
 * Can run on any thread. It moves to the dashboard's UI thread and rewrites the chips text with
 * the stored chip count, formatted by PreferenceManager.formatCount.
 */
package app.ui;

import com.talsavo.twentyeightcardgame.DashBoard;

import utils.PreferenceManager;

import app.common.Logger;

public class CounterRefreshRunnable implements Runnable {
    public final DashBoard board;

    public CounterRefreshRunnable(DashBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log("WWWWWWWWWWWWWW INCREMENT COUNTER");
                board.chipsText.setText(PreferenceManager.formatCount(PreferenceManager.getChips()));
            }
        });
    }
}
