/*
 * Stand-in for the ad network SDK's ad listener (not served by any registry): each event does
 * nothing unless a subclass overrides it.
 */
package d.c.b.a.a;

public class a_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load, with the error code. */
    public void a(int errorCode) {
    }

    /** Loaded. */
    public void d() {
    }
}
