/*
 * Click handler that plays the button-click sound and then closes the dashboard's rate-us dialog
 * through PreferenceManager. The dialog is read from the dashboard at each click.
 */
package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.DashBoard;

import utils.PreferenceManager;

/**
 * Plays the click feedback and dismisses the dashboard's rate-us dialog.
 */
public class DashBoardSettingsListener implements View.OnClickListener {

    public final DashBoard dashBoard;

    public DashBoardSettingsListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        dashBoard.soundPlayer.playButtonClick();
        PreferenceManager.dismissDialog(dashBoard.rateUsDialog);
    }
}
