package com.torvatro.shared.util;

/**
 * Reading the application properties (the name some classes use; see Properties). It is also a
 * ConfigProperties and a PropertyStore, the other names of this view.
 */
public interface AppProperties extends ConfigProperties, PropertyStore {
}
