package app.ads.rewarded.listeners;

import app.ads.rewarded.logger.AdError;

import d.d.d.b1.b0;
import d.d.d.z0.b_2;

/**
 * A rewarded video's show events for a smash. The adapter reports them through the SDK's
 * listener (b0), whose show calls land here.
 */
public interface RewardedVideoCallbacks extends b0 {
    void onRewardedVideoAdOpened2();

    void onRewardedVideoAdClosed2();

    void onRewardedVideoAdVisible2();

    void onRewardedVideoAdClicked2();

    void onRewardedVideoAdRewarded2();

    void onShowFailed(AdError error);

    @Override
    default void a() {
        onRewardedVideoAdOpened2();
    }

    @Override
    default void b() {
        onRewardedVideoAdClosed2();
    }

    @Override
    default void d() {
        onRewardedVideoAdClicked2();
    }

    @Override
    default void i() {
        onRewardedVideoAdVisible2();
    }

    @Override
    default void l() {
        onRewardedVideoAdRewarded2();
    }

    @Override
    default void b(b_2 error) {
        onShowFailed(new AdError(error.code, error.message));
    }
}
