/*
 * Stand-in for the ad network SDK's interstitial listener type (not served by any registry).
 * A type only: the app declares a field of it and nothing more.
 */
package d.c.b.a.a;

public interface h_2 {
}
