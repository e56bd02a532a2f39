package unnamed;

import com.torvatro.shared.util.RuntimeValues;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobileRuntimeValues;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The core's runtime values (feature switches and settings keyed by RuntimeValueEnum), answered
 * by the values the application gave the core at init. id is the caller's lookup hint (null for
 * none) and missString the answer for a missing string. Before any values are set, booleans are
 * false, strings missString and ints 0.
 */
public final class FeatureFlags {

    private static volatile RuntimeValues values;
    private static final CopyOnWriteArrayList<RuntimeValuesListener> listeners = new CopyOnWriteArrayList<>();

    private FeatureFlags() {
    }

    /** Installs the values and tells the listeners they are ready. */
    public static void setRuntimeValues(RuntimeValues runtimeValues) {
        values = runtimeValues;
        if (runtimeValues != null) {
            for (RuntimeValuesListener l : listeners) {
                l.onRuntimeValuesReady();
            }
        }
    }

    public static boolean isReady() {
        return values != null;
    }

    /** Adds a listener; one added after the values are set is told at once. */
    public static void addListener(RuntimeValuesListener listener) {
        listeners.addIfAbsent(listener);
        if (values != null) {
            listener.onRuntimeValuesReady();
        }
    }

    public static void removeListener(RuntimeValuesListener listener) {
        listeners.remove(listener);
    }

    private static int idOf(Integer id) {
        return id == null ? -1 : id;
    }

    public static boolean getBool(RuntimeValueEnum key, Integer id, String missString) {
        RuntimeValues v = values;
        return v != null && v.onGetBool(key, idOf(id), missString);
    }

    public static String getString(RuntimeValueEnum key, Integer id, String missString) {
        RuntimeValues v = values;
        return v == null ? missString : v.onGetString(key, idOf(id), missString);
    }

    public static int getInt(RuntimeValueEnum key, Integer id, String missString) {
        RuntimeValues v = values;
        if (v == null) {
            return 0;
        }
        if (v instanceof MobileRuntimeValues) {
            return ((MobileRuntimeValues) v).onGetInt(key, idOf(id), 0);
        }
        String s = v.onGetString(key, idOf(id), missString);
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
