/*
 * DotScaleListener writes each dot's entry of scales, at indexes 0 to 2, as its animation runs.
 */
package app.spinner.dots;

import app.spinner.ThreeDotsDrawable;

/**
 * The three-dot spinner with each dot's current scale; the dots start at full size.
 */
public class PulseDotsDrawable extends ThreeDotsDrawable {
    public float[] scales = {1.0F, 1.0F, 1.0F};
}
