/*
 * Loads the PoetsenOne font from the app's assets once, at construction, into the public typeface
 * field.
 */
package app.common;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {
    public Typeface typeface;

    public FontLoader(AssetManager assets) {
        typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
    }
}
