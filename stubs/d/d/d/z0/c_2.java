/*
 * Stand-in for the ad mediation SDK's log tags (not served by any registry).
 */
package d.d.d.z0;

public class c_2 {
    public enum a_2 {
        ADAPTER_API, ADAPTER_CALLBACK, INTERNAL
    }
}
