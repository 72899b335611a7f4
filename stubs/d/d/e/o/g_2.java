/*
 * Stand-in for the ad network SDK's settings and checks (not served by any registry).
 */
package d.d.e.o;

public class g_2 {
    public static final String VERSION = "stand-in 1.0";
    /** Debug mode, 0 for none. */
    public static int a;
    /** The controller's address and its config, unused by the stand-in. */
    public static String b_4;
    public static String c;

    /** The network SDK's version. */
    public static String b() {
        return VERSION;
    }

    /** Throws with the message when the value is missing. */
    public static void c(String value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
