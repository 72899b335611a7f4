/*
 * Helpers for ad event data: a base JSON object describing a smash, and a hex SHA-256 digest of
 * text.
 */
package app.ads.rewarded.utils;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.rewarded.AbstractSmash;

public class EventUtils {

    /** The data every event of a smash carries: its provider, ad type and versions. */
    public static JSONObject providerEventData(AbstractSmash smash) {
        JSONObject data = new JSONObject();
        try {
            data.put("provider", smash.instanceName);
            data.put("adUnit", smash.getAdType());
            // The version fields are added only once the smash has an adapter, and a JSONException
            // leaves whatever was put before it.
            if (smash.adapter != null) {
                data.put("providerAdapterVersion", smash.adapter.b_5());
                data.put("providerSDKVersion", smash.adapter.a_5());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** The SHA-256 of the text, in hex. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                // Byte arguments to %02x print unsigned, so -1 gives ff; the 32 digest bytes make
                // 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
