/*
 * Empty marker type; RetryTimer casts listeners of this type to ReloadListener.
 */
package app.ads.rewarded;

public interface TimerListener {
}
