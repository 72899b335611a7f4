/*
 * Stand-in for the ad mediation SDK's interstitial smash listener (not served by any registry).
 */
package d.d.d.b1;

import d.d.d.z0.b_2;

public interface o {
    /** Initialized. */
    void c();

    /** Show failed. */
    void c(b_2 error);

    /** Load failed. */
    void d(b_2 error);

    /** Closed. */
    void k();

    /** Clicked. */
    void n();

    /** An event notification. */
    void e();

    /** Loaded. */
    void f();

    /** Opened. */
    void g();

    /** Shown. */
    void m();
}
