package com.torvatro.shared.util;

/**
 * The app's runtime values as the Android code reads them (the name is a scrambled one: this is
 * the runtime-values type that TivoApplication.getRuntimeValues() returns).
 */
public interface AnalyticsLogger {

    boolean onGetBool(RuntimeValueEnum key, int id, String missString);

    String onGetString(RuntimeValueEnum key, int id, String missString);
}
