package app.support.internal.helpers;

/**
 * Number helpers for the particle initializers.
 */
public class LayoutUtils {

    /** (a - b) * t + c: with a = max, b = min, c = min, a t in [0, 1) picks a value in [min, max). */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
