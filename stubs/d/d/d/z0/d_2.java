/*
 * Stand-in for the ad mediation SDK's logger (not served by any registry): writes to the Android
 * log. Level 0 is info, 1 debug, 2 warning and 3 error.
 */
package d.d.d.z0;

import android.util.Log;

public class d_2 {
    public static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(c_2.a_2 tag, String message, int level) {
        int priority = level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.DEBUG : Log.INFO;
        Log.println(priority, "Mediation", tag + ": " + message);
    }
}
