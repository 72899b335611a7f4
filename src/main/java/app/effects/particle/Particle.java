package app.effects.particle;

/**
 * One particle of a burst. The initializers in particle.init give its starting values as it is
 * emitted; the modifiers in particle.anim change its scale and alpha as it lives.
 */
public class Particle {
    /** Rotation speed in degrees per second (FloatRangeInit). */
    public float rotationSpeed;
    /** Starting rotation in degrees (IntRangeInit). */
    public int initialRotation;
    /** Speed in px per ms (PairFloatInit). */
    public float speedX, speedY;
    /** Acceleration in px per ms squared (PolarPosition). */
    public float accelerationX, accelerationY;
    /** Scale (TimedFloatInterpolator); full size until a modifier sets it. */
    public float scale = 1f;
    /** Alpha from 0 to 255 (TimedIntInterpolator); opaque until a modifier sets it. */
    public int alpha = 255;
}
