/*
 * Immutable once built. For code 509 and the message "No ads to show", toString gives
 * errorCode=509, errorMessage=No ads to show.
 */
package app.ads.rewarded.logger;

/**
 * Why an ad failed to load or show: a code and a message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode=" + code + ", errorMessage=" + message;
    }
}
