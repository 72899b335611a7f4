/*
 * RewardedVideoManager implements it, and its reload refetches each smash that has no video.
 */
package app.ads.rewarded;

/**
 * The listener that a RetryTimer reloads when its timer fires.
 */
public interface ReloadListener extends TimerListener {
    void reload();
}
