package com.torvatro.shared.util;

/**
 * The app's runtime values as the Android code reads them (TivoApplication.getRuntimeValues()
 * returns them).
 */
public interface RuntimeValues {

    boolean onGetBool(RuntimeValueEnum key, int id, String missString);

    String onGetString(RuntimeValueEnum key, int id, String missString);
}
