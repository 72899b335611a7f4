/*
 * Finishes a card animation by hiding the animated card view and clearing its animation. It then
 * updates the name label of the seat whose id equals targetId. The label text is set even while
 * animationsPaused is true, but the label is made visible only when it is false, so a paused game
 * keeps the label hidden with its text ready.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.PlayingActivity;

import app.common.Logger;

/**
 * Runnable that hides the animated card after animation ends, and updates seat label text.
 */
public class CardHideRunnable implements Runnable {
    /**
     * Activity whose card view, seat ids, labels and pause flag are read and changed when run
     * executes.
     */
    public final PlayingActivity activity;
    public final int targetId;
    public final String label;

    public CardHideRunnable(PlayingActivity activity, int targetId, String label) {
        this.activity = activity;
        this.targetId = targetId;
        this.label = label;
    }

    @Override
    public void run() {
        Logger.log("hidddeeeee card>>>>>>>>>>>>>>>>>>>> onAnimationEnd" + activity.animationsPaused);
        // The card is hidden whatever seat is targeted, including when targetId matches no seat.
        activity.cardView.setVisibility(View.GONE);
        activity.cardView.clearAnimation();

        // Each seat is checked in its own if, so when several seat fields hold the same id, every
        // matching label is updated.
        if (targetId == activity.bottomSeat) {
            if (!activity.animationsPaused)
                activity.bottomLabel.setVisibility(View.VISIBLE);
            if (label.equals("Pass"))
                activity.bottomLabel.setText("Pass");
            else activity.bottomLabel.setText(label);
            activity.bottomLabel.clearAnimation();
        }

        if (targetId == activity.leftSeat) {
            if (!activity.animationsPaused)
                activity.leftLabel.setVisibility(View.VISIBLE);
            if (label.equals("Pass"))
                activity.leftLabel.setText("Pass");
            else activity.leftLabel.setText(label);
            activity.leftLabel.clearAnimation();
        }

        if (targetId == activity.topSeat) {
            if (!activity.animationsPaused)
                activity.topLabel.setVisibility(View.VISIBLE);
            if (label.equals("Pass"))
                activity.topLabel.setText("Pass");
            else activity.topLabel.setText(label);
            activity.topLabel.clearAnimation();
        }

        if (targetId == activity.rightSeat) {
            if (!activity.animationsPaused)
                activity.rightLabel.setVisibility(View.VISIBLE);
            if (label.equals("Pass"))
                activity.rightLabel.setText("Pass");
            else activity.rightLabel.setText(label);
            activity.rightLabel.clearAnimation();
        }
    }
}
