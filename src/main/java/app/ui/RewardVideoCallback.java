package app.ui;

import android.os.Message;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.TalsavoPlayOnTable;

import app.ads.RewardedVideoListener;
import app.common.Logger;

/**
 * Callback for reward video ad events.
 */
public class RewardVideoCallback implements RewardedVideoListener {

    public final DashBoard dashBoard;

    public RewardVideoCallback(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onVideoClosed() {
        dashBoard.enableVideoAd();
    }

    @Override
    public void onVideoFailed(int errorCode) {
    }

    @Override
    public void onVideoCompleted() {
        dashBoard.disableVideoAd();
    }

    @Override
    public void onRewardEarned() {
        // The quest flag is set for every earned reward, wherever the chips go.
        DashBoard.gameData.questCounter = true;
        // Exactly one target: 1000 chips if the dashboard showed the ad, else a 30082 message to
        // the table screen if its handler exists, else 500 dashboard chips. The mark is used up
        // here, so a later video from another screen is not paid as the dashboard's.
        if (dashBoard.adsShown) {
            dashBoard.adsShown = false;
            dashBoard.addChips(1000L);
        } else if (TalsavoPlayOnTable.handler != null) {
            Logger.log("REWARD...VIDEO....from dashboard to plau one table");
            Message msg = new Message();
            msg.what = 30082;
            try {
                // The static handler is checked again just before sending.
                if (TalsavoPlayOnTable.handler != null) {
                    TalsavoPlayOnTable.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("REWARD...VIDEO....to dashboard");
            dashBoard.addChips(500L);
        }
    }
}
