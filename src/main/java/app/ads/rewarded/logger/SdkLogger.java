/*
 * A lazily created singleton. log maps the level to an Android priority, where any level above 3
 * is also an error and any level below 0 is info, and writes under the tag RewardedVideo with the
 * Tag prefixed.
 */
package app.ads.rewarded.logger;

import android.util.Log;

/**
 * The mediation's log, written to the Android log. Level 0 is info, 1 debug, 2 warning and 3
 * error.
 */
public class SdkLogger {
    public enum Tag {
        ADAPTER_API, ADAPTER_CALLBACK, INTERNAL, NATIVE
    }

    public static SdkLogger instance;

    public static synchronized SdkLogger getInstance() {
        if (instance == null) {
            instance = new SdkLogger();
        }
        return instance;
    }

    public void log(Tag tag, String message, int level) {
        int priority = level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.DEBUG : Log.INFO;
        Log.println(priority, "RewardedVideo", tag + ": " + message);
    }
}
