/*
 * RewardedVideoManager implements it, and the smash argument tells it which provider's
 * availability changed.
 */
package app.ads.rewarded.listeners;

import app.ads.rewarded.AbstractSmash;

/**
 * Hears a smash's availability, which the smash reports after setting its own status.
 */
public interface SmashListener {
    void onAvailabilityChanged(boolean available, AbstractSmash smash);
}
