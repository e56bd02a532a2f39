package com.torvatro.android.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads font files from the app's assets, once each.
 */
public final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    /**
     * @param assetPath the font file's path in the assets
     * @param style {@link Typeface#NORMAL}, {@link Typeface#BOLD}, ...
     * @return the typeface, or the default one in that style when the file cannot be read
     */
    public static synchronized Typeface loadTypeface(String assetPath, int style, Resources resources) {
        String key = assetPath + "#" + style;
        Typeface typeface = CACHE.get(key);
        if (typeface == null) {
            try {
                typeface = Typeface.create(Typeface.createFromAsset(resources.getAssets(), assetPath), style);
            } catch (RuntimeException e) {
                TivoLogger.warn("FontUtils", "cannot load font " + assetPath + ": " + e.getMessage());
                typeface = Typeface.defaultFromStyle(style);
            }
            CACHE.put(key, typeface);
        }
        return typeface;
    }
}
