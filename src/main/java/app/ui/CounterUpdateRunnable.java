/*
 * When run, posts work to the activity's UI thread that shows the online count times four and the
 * stored chip total, so it may be run from any thread.
 */
package app.ui;

import com.talsavo.twentyeightcardgame.PlayingActivity;

import app.common.Logger;
import utils.PreferenceManager;

/**
 * Updates the counter and chips display on the UI thread.
 */
public class CounterUpdateRunnable implements Runnable {
    public final PlayingActivity activity;

    public CounterUpdateRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log("WWWWWWWWWWWWWW INCREMENT COUNTER");
                // The 4L makes the product a long, so a large onlineCount cannot overflow int.
                activity.onlineCountView.setText(" " + PreferenceManager.formatWithCommas(String.valueOf(activity.onlineCount * 4L)));
                activity.chipsView.setText(PreferenceManager.formatCount(PreferenceManager.getChips()));
            }
        });
    }
}
