package com.torvatro.shared.util;

/**
 * Given to the runtime-values handler, which calls it when values it answers have changed.
 */
public interface RuntimeValuesUpdater {
}
