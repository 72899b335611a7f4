/*
 * Handles a free-chips click by showing the rewarded ad when the network is up and an ad is
 * loaded, and an alert dialog otherwise.
 */
package app.ui;

import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.DashBoard;

/**
 * Handles free chips button click -- shows the rewarded ad if the network is up and an ad is loaded.
 */
public class FreeChipsClickListener implements View.OnClickListener {

    public final DashBoard dashBoard;

    public FreeChipsClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(View v) {
        // With no network, the loaded state of the ad is not checked at all.
        if (!DashBoard.gameData.isNetworkAvailable(dashBoard)) {
            dashBoard.adsShown = false;
            DashBoard.gameData.showDialog(dashBoard, true, false,
                    "Please Check your Internet Connection.", "No Internet");
        } else {
            if (dashBoard.rewardedAd.isLoaded()) {
                // The mark is set before show() so that RewardVideoCallback pays 1000 chips for
                // this ad and then clears the mark.
                dashBoard.adsShown = true;
                dashBoard.rewardedAd.show();
                // The hourly bonus dialog closes only when the ad is shown; in both alert cases it
                // stays open behind the alert.
                DialogHelper.dismissDialog(dashBoard.hourlyBonusDialog);
            } else {
                dashBoard.adsShown = false;
                DashBoard.gameData.showDialog(dashBoard, true, false,
                        "Free chips are not available pls try after some time", "Alert!");
            }
        }
    }
}
