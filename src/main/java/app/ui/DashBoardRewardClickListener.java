/*
 * Click handler that closes the hourly bonus dialog and then adds a fixed 500 chips to the
 * dashboard. Each click that reaches it adds the chips again.
 */
package app.ui;

import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.DashBoard;

/**
 * Dismisses the hourly bonus dialog and adds chips.
 */
public class DashBoardRewardClickListener implements View.OnClickListener {

    public final DashBoard dashBoard;

    public DashBoardRewardClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog(dashBoard.hourlyBonusDialog);
        dashBoard.addChips(500L);
    }
}
