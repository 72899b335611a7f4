/*
 * Set through AdManager.setListener. RewardedVideoManager.ListenerWrapper calls onVideoCompleted
 * and onRewardEarned back to back, and drops every event while no listener is set.
 */
package app.ads;

/**
 * The app's listener of the mediated rewarded videos (app.core.AdManager). A watched video
 * reports completed, then the reward, then closed; a video that can't play reports failed.
 */
public interface RewardedVideoListener {
    void onVideoCompleted();

    void onRewardEarned();

    void onVideoClosed();

    void onVideoFailed(int errorCode);
}
