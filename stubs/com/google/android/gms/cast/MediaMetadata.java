// Stand-in for the Google Cast SDK (play-services-cast, not served here): the metadata of a media
// item, a typed key/value store plus a list of images.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaMetadata {
    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;
    public static final int MEDIA_TYPE_PHOTO = 4;

    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
    public static final String KEY_SECTION_START_ABSOLUTE_TIME = "com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME";

    private final int mediaType;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata() {
        this(MEDIA_TYPE_GENERIC);
    }

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    /**
     * Stores the value under any key, null or empty included, with no type check. The public SDK
     * instead throws IllegalArgumentException for a null or empty key, and for a predefined key
     * whose declared type does not match the setter. The other put methods here skip these checks
     * too.
     */
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putTimeMillis(String key, long value) {
        values.put(key, value);
    }

    /** Null when absent; a value of another type is an IllegalArgumentException, as in the SDK. */
    public String getString(String key) {
        Object value = values.get(key);
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("Value for \"" + key + "\" is not a string");
        }
        return (String) value;
    }

    /** False when absent; a whole number stored under the key counts as true when it is not 0. */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue() != 0L;
        }
        throw new IllegalArgumentException("Value for \"" + key + "\" is not a boolean");
    }

    /** 0 when absent; a non-integer value is an IllegalArgumentException. */
    public int getInt(String key) {
        Object value = values.get(key);
        if (value == null) {
            return 0;
        }
        if (!(value instanceof Integer)) {
            throw new IllegalArgumentException("Value for \"" + key + "\" is not an int");
        }
        return (Integer) value;
    }

    public double getDouble(String key) {
        Object value = values.get(key);
        if (value == null) {
            return 0.0;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Value for \"" + key + "\" is not a number");
        }
        return ((Number) value).doubleValue();
    }

    /** 0 when absent; any whole number stored under the key is read as milliseconds. */
    public long getTimeMillis(String key) {
        Object value = values.get(key);
        if (value == null) {
            return 0L;
        }
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            throw new IllegalArgumentException("Value for \"" + key + "\" is not a time");
        }
        return ((Number) value).longValue();
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public List<WebImage> getImages() {
        return images;
    }

    public boolean hasImages() {
        return !images.isEmpty();
    }

    public void clear() {
        values.clear();
        images.clear();
    }

    @Override
    public String toString() {
        return "MediaMetadata{type=" + mediaType + ", " + values + "}";
    }
}
