/*
 * A plain mutable holder. RewardedVideoManager builds one with both delays at 60000 ms, and capped
 * starts false.
 */
package app.ads.rewarded.utils;

/**
 * The delays of a RetryTimer in milliseconds, and whether the ads are capped.
 */
public class RetryConfig {
    public long reloadDelay;
    public long retryDelay;
    public boolean capped;

    public RetryConfig(long reloadDelay, long retryDelay) {
        this.reloadDelay = reloadDelay;
        this.retryDelay = retryDelay;
    }
}
