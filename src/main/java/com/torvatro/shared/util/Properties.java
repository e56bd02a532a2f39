package com.torvatro.shared.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application properties: named values (strings, numbers, booleans or lists) that tune the
 * app, e.g. back-off intervals. The application model fills them (set); readers give a default
 * for a missing or unreadable value.
 */
public class Properties {

    private final Map<String, Object> mValues = new HashMap<>();

    public Properties() {
    }

    /** A null value removes the property. */
    public synchronized void set(String key, Object value) {
        if (value == null) {
            this.mValues.remove(key);
        } else {
            this.mValues.put(key, value);
        }
    }

    public synchronized boolean has(String key) {
        return this.mValues.containsKey(key);
    }

    public synchronized String getString(String key, String defaultValue) {
        Object value = this.mValues.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public synchronized int getInt(String key, int defaultValue) {
        Object value = this.mValues.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public synchronized boolean getBool(String key, boolean defaultValue) {
        Object value = this.mValues.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value != null) {
            String text = value.toString().trim();
            if (text.equalsIgnoreCase("true") || text.equals("1")) {
                return true;
            }
            if (text.equalsIgnoreCase("false") || text.equals("0")) {
                return false;
            }
        }
        return defaultValue;
    }

    /**
     * A list property as one string, its items joined with separator (a plain value as it is);
     * empty (no items) when missing, so callers can split the result as it is.
     */
    public synchronized String getArrayAsString(String key, String separator) {
        Object value = this.mValues.get(key);
        if (value == null) {
            return "";
        }
        if (value instanceof List) {
            StringBuilder joined = new StringBuilder();
            for (Object item : (List<?>) value) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(item);
            }
            return joined.toString();
        }
        if (value instanceof Object[]) {
            StringBuilder joined = new StringBuilder();
            for (Object item : (Object[]) value) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(item);
            }
            return joined.toString();
        }
        return value.toString();
    }
}
