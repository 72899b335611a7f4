/*
 * Stand-in for the ad network SDK's ad instance (not served by any registry): its names, kind,
 * parameters, listener, and whether an ad is loaded for it.
 */
package d.d.e;

import d.d.e.l.d_2;

import java.util.Map;

public class c_2 {
    public final String name;
    public final String instanceName;
    public final boolean rewarded;
    public final boolean bidding;
    public final Map<String, String> params;
    /** The listener that hears of this instance's loads and shows. */
    public final d_2 a_7;
    public volatile boolean loaded;

    public c_2(String name, String instanceName, boolean rewarded, boolean bidding, Map<String, String> params, d_2 listener) {
        this.name = name;
        this.instanceName = instanceName;
        this.rewarded = rewarded;
        this.bidding = bidding;
        this.params = params;
        this.a_7 = listener;
    }
}
