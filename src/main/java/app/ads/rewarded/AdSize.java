/*
 * Holds a description string and public width and height fields for an ad size; the constructor
 * sets only the description.
 */
package app.ads.rewarded;

public class AdSize {
    public String description;
    public int width;
    public int height;

    static {
        new AdSize("BANNER");
        new AdSize("LARGE");
        new AdSize("RECTANGLE");
        new AdSize("SMART");
    }

    public AdSize(String description) {
        this.description = description;
    }
}
