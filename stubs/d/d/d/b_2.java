/*
 * Stand-in for the ad mediation SDK's adapter base (not served by any registry): the fields and
 * the methods that an adapter such as d.d.a.a.MediationAdapter overrides.
 */
package d.d.d;

import android.app.Activity;

import d.d.d.b1.b0;
import d.d.d.b1.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class b_2 {
    /** The debug flag, null until the app sets it. */
    public Boolean a;
    /** The plugin type, null for a plain app. */
    public String a_5;
    /** The provider name, which is the instance name when the config names none. */
    public String b_4;
    /** The smashes that the adapter serves. */
    public final List<Object> smashes = new ArrayList<>();

    public b_2() {
    }

    /** Interstitial bidding data. */
    public abstract Map<String, Object> a(JSONObject config);

    /** Adapter version. */
    public abstract String b_5();

    /** Rewarded video bidding data. */
    public abstract Map<String, Object> b(JSONObject config);

    /** Network SDK version. */
    public abstract String a_5();

    public abstract void a(Activity activity, String appKey, String userId, JSONObject config, o listener);

    public abstract void a(Activity activity, String appKey, String userId, JSONObject config, b0 listener);

    public abstract void b(Activity activity, String appKey, String userId, JSONObject config, b0 listener);

    public abstract void a(JSONObject config, o listener, String adm);

    public abstract void a(JSONObject config, b0 listener, String adm);

    public abstract void a(JSONObject config, b0 listener);

    /** The activity resumed. */
    public abstract void a(Activity activity);

    public abstract void a(int age);

    public abstract void a(boolean consent);

    public abstract void a(String gender);

    public abstract void a(String key, String value);
}
