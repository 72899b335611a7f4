/*
 * Stand-in for the ad network SDK's ad instance listener (not served by any registry).
 */
package d.d.e.l;

import org.json.JSONObject;

public interface d_2 {
    /** Closed. */
    void b();

    /** Clicked. */
    void f();

    /** An event notification while the ad plays. */
    void a(String eventName, JSONObject extraData);

    /** Init failed. */
    void c(String error);

    /** Init succeeded. */
    void c();

    /** Load failed. */
    void b(String error);

    /** Loaded. */
    void d();

    /** Opened. */
    void e();

    /** Rewarded. */
    void a(String demandSourceId, int amount);

    /** Show failed. */
    void a(String error);

    /** Shown. */
    void a();
}
