/*
 * Offers one shared instance whose logging methods each take a tag, some also an AdError, and all
 * have empty bodies, so calls have no effect.
 */
package app.ads.rewarded;

import app.ads.rewarded.logger.AdError;

public class Logger {

    public static final Logger instance = new Logger();

    public void logVerbose(String tag) {
    }

    public void logAdError(String tag, AdError error) {
    }

    public void logInfo(String tag) {
    }

    public void logShowError(String tag, AdError error) {
    }

    public void logWarning(String tag) {
    }

    public void logError(String tag) {
    }
}
