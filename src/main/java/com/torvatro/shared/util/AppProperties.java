package com.torvatro.shared.util;

/**
 * Reading the application properties (the name some classes use; see Properties).
 */
public interface AppProperties {

    boolean has(String key);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    boolean getBool(String key, boolean defaultValue);

    String getArrayAsString(String key, String separator);
}
