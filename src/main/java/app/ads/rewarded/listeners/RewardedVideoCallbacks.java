/*
 * Smash classes implement the six named methods. The defaults route a() to opened, b() to closed,
 * d() to clicked, i() to visible and l() to rewarded, and turn b(b_2) into onShowFailed with an
 * AdError of the same code and message. Its signatures differ from ProviderCallbacks', so one
 * class can implement both without clashing defaults.
 */
package app.ads.rewarded.listeners;

import app.ads.rewarded.logger.AdError;

import d.d.d.b1.b0;
import d.d.d.z0.b_2;

/**
 * A rewarded video's show events for a smash. The adapter reports them through the SDK's
 * listener (b0), whose show calls land here.
 */
public interface RewardedVideoCallbacks extends b0 {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdVisible();

    void onRewardedVideoAdClicked();

    void onRewardedVideoAdRewarded();

    void onShowFailed(AdError error);

    @Override
    default void a() {
        onRewardedVideoAdOpened();
    }

    @Override
    default void b() {
        onRewardedVideoAdClosed();
    }

    @Override
    default void d() {
        onRewardedVideoAdClicked();
    }

    @Override
    default void i() {
        onRewardedVideoAdVisible();
    }

    @Override
    default void l() {
        onRewardedVideoAdRewarded();
    }

    @Override
    default void b(b_2 error) {
        onShowFailed(new AdError(error.code, error.message));
    }
}
