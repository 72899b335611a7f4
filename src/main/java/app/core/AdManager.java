/*
 * A lazily created, synchronized singleton that passes every call to the RewardedVideoManager
 * owned by MediationCore. init passes DialogHelper's keyCode as the app key and the stored device
 * id as the user; the manager ignores init after its first run, so later calls change neither.
 * setListener replaces the one listener that gets video events, so the last caller wins.
 */
package app.core;

import android.app.Activity;

import app.ads.RewardedVideoListener;
import app.ads.rewarded.MediationCore;
import app.ads.rewarded.RewardedVideoManager;
import app.common.DialogHelper;
import utils.PreferenceManager;

/**
 * The app's way to the rewarded videos: start them, ask whether one is loaded, and show one for
 * a placement. The app's listener hears each video's completion, reward and close.
 */
public class AdManager {
    public static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Starts the videos once, with the app's key and the device as the user. */
    public void init(Activity activity) {
        manager().init(activity, DialogHelper.getInstance().keyCode, PreferenceManager.getStoredDeviceId());
    }

    public void setListener(RewardedVideoListener listener) {
        manager().listenerWrapper.listener = listener;
    }

    /**
     * True only while some smash is available and no video is showing.
     */
    public boolean isLoaded() {
        return manager().isRewardedVideoAvailable();
    }

    /** Shows a video for the default placement. */
    public void show() {
        show(null);
    }

    public void show(String placementName) {
        manager().showRewardedVideo(placementName);
    }

    private RewardedVideoManager manager() {
        return MediationCore.getInstance().rewardedVideoManager;
    }
}
