/*
 * Holds immutable references. AbstractSmash takes providerName as its instance name and reads
 * instanceId from config.
 */
package app.ads.rewarded.model;

import org.json.JSONObject;

/**
 * One ad provider of the rewarded videos: its name and the config its adapter and smash read.
 */
public class ProviderSettings {
    public final String providerName;
    public final JSONObject config;

    public ProviderSettings(String providerName, JSONObject config) {
        this.providerName = providerName;
        this.config = config;
    }
}
