/*
 * Implementers receive one rewarded video's lifecycle through four callbacks, and onError carries
 * the error code that stopped it.
 */
package app.ads;

/**
 * Hears one rewarded video ad: its start, its reward, its close, or the error that stopped it.
 */
public interface RewardListener {
    void onStart();

    void onRewarded();

    void onClosed();

    void onError(int errorCode);
}
