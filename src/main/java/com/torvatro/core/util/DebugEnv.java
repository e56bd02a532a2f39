package com.torvatro.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The named debug environments of the core (one per class tag, shared), and the debug flags.
 * A flag "exists" when the system property "debugenv.NAME" is set (any value).
 */
public class DebugEnv extends DebugEnvironment {

    static final String PROPERTY_PREFIX = "debugenv.";

    private static final Map<String, DebugEnv> sEnvs = new HashMap<>();

    private DebugEnv(String name, int level) {
        super(name, level);
    }

    public static DebugEnv INTERNAL_getDebugEnv(String name) {
        synchronized (sEnvs) {
            DebugEnv env = sEnvs.get(name);
            if (env == null) {
                env = new DebugEnv(name, readLevel(name));
                sEnvs.put(name, env);
            }
            return env;
        }
    }

    public static boolean INTERNAL_isExisting(String flag) {
        return flag != null && property(flag) != null;
    }

    private static int readLevel(String name) {
        String value = property(name);
        if (value == null) {
            value = property("*");
        }
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // A flag set without a number turns the basic level on.
            return 1;
        }
    }

    private static String property(String name) {
        try {
            return System.getProperty(PROPERTY_PREFIX + name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
