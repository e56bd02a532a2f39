package com.torvatro.android.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the coloured placeholder artwork for a genre. Each genre name gets one of COLOR_COUNT
 * colours; the drawables are named ic_default_2x3_movie_N (posters) and ic_default_4x3_tv_N
 * (episodes), N from 1 to COLOR_COUNT. Genre names are localised, so the mapping is rebuilt
 * (reset) when the language changes.
 */
public final class GenreToColorMapping {

    static final int COLOR_COUNT = 6;
    /** The neutral colour used when a genre's own drawable is not in the build. */
    static final int DEFAULT_COLOR = 6;

    private static final Map<String, Integer> colorByGenre = new HashMap<>();
    private static int nextColor = 1;

    private GenreToColorMapping() {
    }

    /** Forgets every assignment; the next lookups assign colours afresh. */
    public static synchronized void reset() {
        colorByGenre.clear();
        nextColor = 1;
    }

    /**
     * Colours are handed out round-robin in the order genres are first seen, so genres shown
     * together get different colours; a genre keeps its colour until reset.
     */
    static synchronized int colorFor(String genre) {
        String key = genre == null ? "" : genre.trim().toLowerCase(Locale.getDefault());
        Integer color = colorByGenre.get(key);
        if (color == null) {
            color = nextColor;
            nextColor = nextColor % COLOR_COUNT + 1;
            colorByGenre.put(key, color);
        }
        return color;
    }

    /** Drawable resource id of the genre's placeholder. */
    public static int getDefaultImageResource(Context context, String genre, boolean isMovie) {
        String prefix = isMovie ? "ic_default_2x3_movie_" : "ic_default_4x3_tv_";
        int id = resolve(context, prefix + colorFor(genre));
        return id != 0 ? id : resolve(context, prefix + DEFAULT_COLOR);
    }

    public static int getGenrePlaceholder(Context context, String genre, boolean isMovie) {
        return getDefaultImageResource(context, genre, isMovie);
    }

    private static int resolve(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
