/*
 * Stand-in for the ad mediation SDK's rewarded video smash listener (not served by any registry).
 * The adapter reports each rewarded video event of an instance through it.
 */
package d.d.d.b1;

import d.d.d.z0.b_2;

public interface b0 {
    /** Opened. */
    void a();

    /** Closed. */
    void b();

    /** Clicked. */
    void d();

    /** An event notification while the video plays. */
    void i();

    /** Rewarded. */
    void l();

    /** Initialized for bidding. */
    void h();

    /** Loaded, demand-only. */
    void j();

    /** Availability changed. */
    void a(boolean available);

    /** Load failed. */
    void a(b_2 error);

    /** Show failed. */
    void b(b_2 error);
}
