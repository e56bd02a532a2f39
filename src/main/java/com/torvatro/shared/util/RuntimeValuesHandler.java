package com.torvatro.shared.util;

/**
 * The app's source of runtime values: answers each RuntimeValueEnum key as a bool, int, string
 * or list. id and missString are the caller's lookup hints (a resource id, the answer when the
 * value is missing); a handler may ignore them.
 */
public interface RuntimeValuesHandler {

    boolean onGetBool(RuntimeValueEnum key, int id, String missString);

    int onGetInt(RuntimeValueEnum key, int id, String missString);

    String onGetString(RuntimeValueEnum key, int id, String missString);

    /** Adds the values of a list key to list. */
    void onGetList(RuntimeValueEnum key, RuntimeValueList list);

    /** Gives the handler the updater through which it can announce changed values. */
    void onRuntimeValuesUpdater(RuntimeValuesUpdater updater);
}
