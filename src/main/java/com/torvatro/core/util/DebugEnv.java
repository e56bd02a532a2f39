package com.torvatro.core.util;

import java.util.HashMap;
import java.util.Map;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Debug tracing of one named component, and the debug flags of the core. A line is printed only
 * when INTERNAL_checkLevel(level) passes, i.e. when the component's debug level is at least that
 * level (0: off). Levels are taken, per name, from the system property "debugenv.NAME" (or
 * "debugenv.*" for all names), read when the environment is first asked for; environments are
 * shared per name. INTERNAL_printVarArgs is a variable-argument Haxe function: it joins its
 * arguments and logs them under the component's name. A flag "exists" when the system property
 * "debugenv.NAME" is set (any value).
 */
public class DebugEnv {

    private static final String PROPERTY_PREFIX = "debugenv.";

    private static final Map<String, DebugEnv> sEnvs = new HashMap<>();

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

    public final String mName;
    private volatile int mLevel;

    /**
     * Function(args...): prints the arguments as one debug line.
     */
    public Object INTERNAL_printVarArgs;

    private DebugEnv(String name, int level) {
        this.mName = name;
        this.mLevel = level;
        this.INTERNAL_printVarArgs = new PrintFunction(this);
    }

    public int INTERNAL_getLevel() {
        return this.mLevel;
    }

    /** Sets the component's debug level (0: off). */
    public void INTERNAL_setLevel(int level) {
        this.mLevel = level;
    }

    public boolean INTERNAL_checkLevel(int level) {
        return this.mLevel > 0 && this.mLevel >= level;
    }

    void print(Array args) {
        StringBuilder line = new StringBuilder();
        int n = args == null ? 0 : args.length;
        for (int i = 0; i < n; i++) {
            Object arg = args.__get(i);
            if (arg == Runtime.undefined) {
                continue;
            }
            line.append(Runtime.toString(arg));
        }
        // The debug level of the component already filtered this line.
        LogProvider.get().log(LogLevel.INFO, this.mName, line.toString());
    }

    private static final class PrintFunction extends Function {
        private final DebugEnv mEnv;

        PrintFunction(DebugEnv env) {
            super(-1, -1);
            this.mEnv = env;
        }

        @Override
        public Object __hx_invokeDynamic(Array args) {
            this.mEnv.print(args);
            return null;
        }
    }
}
