/*
 * Holds the single shared mediation state, created lazily by getInstance, which owns the
 * configuration tree and the one RewardedVideoManager every caller reaches. The configuration is
 * built in code when the instance is made: one provider whose config has instanceId "0", and one
 * placement rewarding 500 Chips.
 */
package app.ads.rewarded;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.rewarded.model.Placement;
import app.ads.rewarded.model.ProviderSettings;

/**
 * The mediation's state: its configuration, the rewarded video manager, and the user data that
 * rewards carry.
 */
public class MediationCore {
    public static MediationCore instance;

    public final Configurations configurations = new Configurations();
    public final RewardedVideoManager rewardedVideoManager = new RewardedVideoManager();
    public String dynamicUserId;
    public Map<String, String> customParams;

    /**
     * Synchronized, so two threads calling it first at once still share one instance, and with it
     * one manager and its smashes.
     */
    public static synchronized MediationCore getInstance() {
        if (instance == null) {
            instance = new MediationCore();
        }
        return instance;
    }

    public String getDynamicUserId() {
        return dynamicUserId;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public static class Configurations {
        public final AdUnits adUnits = new AdUnits();
    }

    public static class AdUnits {
        public final RewardedVideoConfigurations rewardedVideo = new RewardedVideoConfigurations();
    }

    /** One provider, the ad network, and one placement, the default. */
    public static class RewardedVideoConfigurations {
        public final List<ProviderSettings> providers = new ArrayList<>();
        public final List<Placement> placements = new ArrayList<>();

        public RewardedVideoConfigurations() {
            JSONObject config = new JSONObject();
            try {
                config.put("instanceId", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            providers.add(new ProviderSettings("AdNetwork", config));
            placements.add(new Placement("DefaultRewardedVideo", "Chips", 500));
        }

        /**
         * Returns the first placement, or null when the list is empty; the constructor adds
         * exactly one, DefaultRewardedVideo.
         */
        public Placement getDefaultPlacement() {
            return placements.isEmpty() ? null : placements.get(0);
        }

        /** The placement of that name, or null. */
        public Placement getPlacement(String name) {
            // A linear search by exact, case-sensitive name in which the first match wins; a null
            // name matches nothing because equals(null) is false.
            for (Placement placement : placements) {
                if (placement.name.equals(name)) {
                    return placement;
                }
            }
            return null;
        }
    }
}
