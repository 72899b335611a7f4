/*
 * Stand-in for the ad network SDK's static calls (not served by any registry). There is no
 * network and no video: an ad "loads" at once, reported on the main thread, and showing a loaded
 * ad reports opened, shown, rewarded (for a rewarded instance) and closed to the instance's
 * listener, in that order.
 */
package b.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.d.z0.b_2;
import d.d.e.c_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class a_2 {
    public static String appKey;
    public static String userId;
    public static Map<String, String> params;
    public static String token;
    public static JSONObject metaData = new JSONObject();
    public static JSONObject consent = new JSONObject();

    /** Init: keeps the app key, the user and the extra parameters. */
    public static void a(Activity activity, String appKey, String userId, HashMap<String, String> params) {
        a_2.appKey = appKey;
        a_2.userId = userId;
        a_2.params = params;
        token = UUID.randomUUID().toString();
    }

    /** Loads an ad for the instance. */
    public static void a(c_2 instance) {
        a(instance, new HashMap<String, String>());
    }

    /** Loads an ad for the instance, with bid markup under "adm" for a bidding load. */
    public static void a(final c_2 instance, Map<String, String> loadParams) {
        instance.loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.loaded = true;
                instance.a_7.d();
            }
        });
    }

    /** Shows the instance's ad; without one loaded, reports a failed show. */
    public static void b(c_2 instance, Map<String, String> showParams) {
        if (!instance.loaded) {
            instance.a_7.a("No ad loaded for " + instance.instanceName);
            return;
        }
        instance.loaded = false;
        instance.a_7.e();
        instance.a_7.a();
        if (instance.rewarded) {
            instance.a_7.a(instance.instanceName, 1);
        }
        instance.a_7.b();
    }

    /** Whether the instance has an ad loaded. */
    public static boolean a_62(c_2 instance) {
        return instance.loaded;
    }

    /** The bidding token, null before init. */
    public static String f(Context context) {
        return token;
    }

    public static void c(JSONObject data) {
        merge(metaData, data);
    }

    public static void b(JSONObject data) {
        merge(consent, data);
    }

    /** The activity resumed: with no video on screen there is nothing to resume. */
    public static void a_46(Activity activity) {
    }

    /** A load failure. */
    public static b_2 a_29(String error) {
        return new b_2(1002, error);
    }

    /** A show failure of the ad unit. */
    public static b_2 b(String adUnit, String error) {
        return new b_2(1003, adUnit + ": " + error);
    }

    private static void merge(JSONObject into, JSONObject data) {
        try {
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
