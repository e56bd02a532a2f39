/*
 * Static pass-throughs to PersistentStoreAndroidJava that add no logic, caching or checks of their
 * own, one method per store call.
 */
package unnamed;

import com.torvatro.platform.persistentstoreimpl.PersistentStoreAndroidJava;

/**
 * The core's global persistent preferences (the platform PersistentStore), stored on Android by
 * PersistentStoreAndroidJava.
 */
public final class GlobalPreferences {

    /**
     * Private, so the class is used only through its static methods.
     */
    private GlobalPreferences() {
    }

    public static boolean hasValueForKey(String key) {
        return PersistentStoreAndroidJava.hasValueForKey(key);
    }

    /**
     * defaultValue is passed on unchanged; the store decides what comes back for an absent key.
     */
    public static String getString(String key, String defaultValue) {
        return PersistentStoreAndroidJava.getString(key, defaultValue);
    }

    public static void storeString(String key, String value) {
        PersistentStoreAndroidJava.storeString(key, value);
    }

    public static String getSecureString(String key, String defaultValue) {
        return PersistentStoreAndroidJava.getSecureString(key, defaultValue);
    }

    public static void storeSecureString(String key, String value) {
        PersistentStoreAndroidJava.storeSecureString(key, value);
    }

    public static void remove(String key) {
        PersistentStoreAndroidJava.remove(key);
    }

    public static void commit() {
        PersistentStoreAndroidJava.commit();
    }
}
