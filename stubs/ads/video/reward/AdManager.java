/*
 * Stand-in for the rewarded video SDK that the table screen uses (not served by any registry).
 * There is no network and no video: an ad "loads" at once, reported on the main thread, and
 * show() reports start, reward and close to the listener, then loads the next ad.
 */
package ads.video.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.RewardListener;

public class AdManager {
    public final Context context;
    public final String appId;
    public final String unitId;
    public final RewardListener listener;
    public volatile boolean isReady;

    public AdManager(Context context, String appId, String unitId, RewardListener listener) {
        this.context = context;
        this.appId = appId;
        this.unitId = unitId;
        this.listener = listener;
        load();
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                isReady = true;
            }
        });
    }

    /** Plays the loaded ad; without one, reports error 3 (no fill). */
    public void show() {
        if (!isReady) {
            listener.onError(3);
            return;
        }
        isReady = false;
        listener.onStart();
        listener.onRewarded();
        listener.onClosed();
        load();
    }
}
