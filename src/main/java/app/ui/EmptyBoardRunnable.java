/*
 * Runnable whose constructor ignores the board and whose run does nothing.
 */
package app.ui;

import com.talsavo.twentyeightcardgame.DashBoard;

public class EmptyBoardRunnable implements Runnable {
    public EmptyBoardRunnable(DashBoard board) {
    }

    @Override
    public void run() {
    }
}
