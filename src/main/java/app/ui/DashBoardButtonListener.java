/*
 * Click handler that only closes the dashboard's hourly bonus dialog and grants nothing. The
 * dialog is read from the dashboard at click time, not stored here.
 */
package app.ui;

import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.DashBoard;

/**
 * Dismisses the dashboard's hourly bonus dialog on click.
 */
public class DashBoardButtonListener implements View.OnClickListener {

    public final DashBoard dashBoard;

    public DashBoardButtonListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog(dashBoard.hourlyBonusDialog);
    }
}
