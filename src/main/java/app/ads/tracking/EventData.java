/*
 * Holds one event to log, with the timestamp taken in epoch milliseconds when the object is built.
 * addData writes into the same JSONObject that was passed to the constructor, and toString joins
 * the id, timestamp and data with spaces.
 */
package app.ads.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of the ads: its id, when it happened and its data.
 */
public class EventData {
    public final int eventId;
    public final long timestamp;
    public final JSONObject data;

    public EventData(int eventId, JSONObject data) {
        this.eventId = eventId;
        this.timestamp = System.currentTimeMillis();
        this.data = data;
    }

    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return eventId + " " + timestamp + " " + data;
    }
}
