/*
 * Plain data holder for an endpoint: URL, enabled flag, token, header pairs, and separate arrays
 * of keys and values.
 */
package app.ads.rewarded;

import android.util.Pair;

import java.util.ArrayList;

public class ApiInfo {
    public String url;
    public boolean enabled;
    public String token;
    public ArrayList<Pair<String, String>> headers;
    public String[] keys;
    public String[] values;
}
