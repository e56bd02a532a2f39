package com.torvatro.uimodels.common;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Base64;

import unnamed.GlobalPreferences;

/**
 * The app's shared preferences store. Besides typed values it can still read the objects the
 * first versions stored serialised (value "o:" followed by the Base64 of the Java
 * serialisation), so they can be migrated.
 */
public class SharedPreferencesImpl extends PersistentPreferenceStore
{
    private static final String PREFIX = "prefs.";

    public SharedPreferencesImpl()
    {
    }

    /** The object stored under key by an old version, or null when none can be read. */
    public Object getObjectByKey_deprecated(String key)
    {
        String raw = GlobalPreferences.getString(PREFIX + key, null);
        if (raw == null || !raw.startsWith("o:"))
        {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(raw.substring(2)))))
        {
            return in.readObject();
        }
        catch (Exception unreadable)
        {
            return null;
        }
    }
}
