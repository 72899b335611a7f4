/*
 * Reports ad loading results for the playing screen: a failure shows the numeric error code in a
 * long toast and logs it, and a successful load is only logged.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.talsavo.twentyeightcardgame.PlayingActivity;

import app.ads.AdEventListener;
import app.common.Logger;

public class AdCallbackListener extends AdEventListener {
    public final PlayingActivity playingActivity;

    public AdCallbackListener(PlayingActivity activity) {
        this.playingActivity = activity;
    }


    @Override
    public void onFailedToLoad(int error) {
        Context context = this.playingActivity;
        Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
        Logger.log("ADS..i...eroor = " + error);
    }

    @Override
    public void onLoaded() {
        Logger.log("ADS...i..loaded");
    }
}
