package com.torvatro.core.util;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Debug tracing of one named component. A line is printed only when INTERNAL_checkLevel(level)
 * passes, i.e. when the component's debug level is at least that level (0: off). Levels are
 * taken, per name, from the system property "debugenv.NAME" (or "debugenv.*" for all names),
 * read when the environment is created. INTERNAL_printVarArgs is a variable-argument Haxe
 * function: it joins its arguments and logs them at debug level under the component's name.
 * Some split classes name this type DebugEnv (see DebugEnv.INTERNAL_getDebugEnv).
 */
public class DebugEnvironment {

    public final String mName;
    protected int mLevel;

    /**
     * Function(args...): prints the arguments as one debug line.
     */
    public Object INTERNAL_printVarArgs;

    protected DebugEnvironment(String name, int level) {
        this.mName = name;
        this.mLevel = level;
        this.INTERNAL_printVarArgs = new PrintFunction(this);
    }

    public int INTERNAL_getLevel() {
        return this.mLevel;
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
        LogProvider.get().log(LogLevel._DEBUG, this.mName, line.toString());
    }

    private static final class PrintFunction extends Function {
        private final DebugEnvironment mEnv;

        PrintFunction(DebugEnvironment env) {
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
