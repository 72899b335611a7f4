/*
 * A lazily created singleton whose log writes each event's toString (its id, timestamp and JSON
 * data) at debug level under the Android log tag AdEvents.
 */
package app.ads.rewarded.events;

import android.util.Log;

import app.ads.tracking.EventData;

/**
 * Takes the ads' events. With no events server to send them to, it writes them to the log.
 */
public class EventManager {
    public static EventManager instance;

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void log(EventData event) {
        Log.d("AdEvents", event.toString());
    }
}
