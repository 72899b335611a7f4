/*
 * Smash classes implement the three named methods. The defaults route h() to init success, j() to
 * availability true and a(boolean) straight through, and turn a(b_2) into onLoadFailed with an
 * AdError copied from its code and message.
 */
package app.ads.rewarded.listeners;

import app.ads.rewarded.logger.AdError;

import d.d.d.b1.b0;
import d.d.d.z0.b_2;

/**
 * A provider's init and load results for a smash. The adapter reports them through the SDK's
 * listener (b0), whose init and load calls land here.
 */
public interface ProviderCallbacks extends b0 {
    void onRewardedVideoInitSuccess();

    void onAvailabilityChanged(boolean available);

    void onLoadFailed(AdError error);

    @Override
    default void h() {
        onRewardedVideoInitSuccess();
    }

    @Override
    default void j() {
        onAvailabilityChanged(true);
    }

    @Override
    default void a(boolean available) {
        onAvailabilityChanged(available);
    }

    @Override
    default void a(b_2 error) {
        onLoadFailed(new AdError(error.code, error.message));
    }
}
