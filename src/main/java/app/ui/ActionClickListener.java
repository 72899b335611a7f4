/*
 * Handles a button tap in the playing screen by playing the click sound first and then dismissing
 * whichever dialog the activity currently holds in activeDialog.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.PlayingActivity;

import app.common.SoundManager;
import utils.PreferenceManager;

public class ActionClickListener implements View.OnClickListener {


    public final SoundManager soundManager;
    public final PlayingActivity playingActivity;

    public ActionClickListener(PlayingActivity activity, SoundManager soundManager) {
        this.playingActivity = activity;
        this.soundManager = soundManager;
    }

    @Override
    public void onClick(View v) {
        this.soundManager.playButtonClick();
        PreferenceManager.dismissDialog(this.playingActivity.activeDialog);
    }
}
