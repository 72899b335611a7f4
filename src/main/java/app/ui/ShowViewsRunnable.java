/*
 * Reveals the playing screen's overlay once posted and run: it shows the overlay view and its
 * background, raises the overlay above its siblings, shows the panel and removes the progress view
 * from layout.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.PlayingActivity;

public class ShowViewsRunnable implements Runnable {
    public final PlayingActivity playingActivity;

    public ShowViewsRunnable(PlayingActivity activity) {
        this.playingActivity = activity;
    }

    @Override
    public void run() {
        playingActivity.overlayView.setVisibility(View.VISIBLE);
        playingActivity.overlayBackground.setVisibility(View.VISIBLE);
        playingActivity.overlayView.bringToFront();
        playingActivity.overlayPanel.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the progress view also stops taking up layout space.
        playingActivity.progressView.setVisibility(View.GONE);
    }
}
