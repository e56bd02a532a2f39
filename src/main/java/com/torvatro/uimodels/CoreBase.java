/*
 * Keeps the platform init parameters in a Haxe runtime object. The __hx_* overrides let dynamic
 * code read, set and call these members by name. Each override handles its own names and passes
 * any other name to the superclass.
 */
package com.torvatro.uimodels;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import unnamed.InitParams;
import unnamed.PlatformShimLoader;
import unnamed.PlatformShims;

/**
 * What every core has before the application-specific parts: the platform's init parameters and
 * access to the platform shims.
 */
public class CoreBase extends HxObject {

    public static final String BASE_TAG = "CoreBase";

    public InitParams mInitParams;
    public boolean mBaseInitDone;

    /**
     * The EmptyObject constructor sets nothing. The static __hx_ctor method does the field setup,
     * leaving the parameters null and the flag false.
     */
    public CoreBase(EmptyObject empty) {
        super(empty);
    }

    public static void __hx_ctor_com_torvatro_uimodels_CoreBase(CoreBase instance) {
        instance.mInitParams = null;
        instance.mBaseInitDone = false;
    }

    /**
     * Keeps the platform parameters for the core's components. A second call replaces them and is
     * logged, since the core is meant to be initialised once per process.
     */
    public void baseInit(InitParams initParams) {
        // The warning does not stop the call, so the new parameters still replace the old ones.
        if (this.mBaseInitDone) {
            LogProvider.get().log(LogLevel.WARNING, BASE_TAG, "core initialised again");
        }
        this.mInitParams = initParams;
        this.mBaseInitDone = true;
        // Null parameters are still stored and mark base init as done. Only the log line is
        // skipped, because it reads from the parameters.
        if (initParams != null) {
            LogProvider.get().log(LogLevel.INFO, BASE_TAG, "core init on " + initParams.getPlatformName()
                    + " data=" + initParams.getDataDirectory() + " cache=" + initParams.getCacheDirectory()
                    + " tablet=" + initParams.isTablet());
        }
    }

    public InitParams getInitParams() {
        return this.mInitParams;
    }

    /**
     * Delegates to PlatformShims rather than to a field here, so the result does not depend on
     * baseInit having run.
     */
    public PlatformShimLoader get_shimLoader() {
        return PlatformShims.getPlatformShimLoader();
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "mInitParams":
                return this.mInitParams;
            case "mBaseInitDone":
                return this.mBaseInitDone;
            case "baseInit":
                return new Closure(this, "baseInit");
            case "getInitParams":
                return new Closure(this, "getInitParams");
            case "get_shimLoader":
                return new Closure(this, "get_shimLoader");
            // The property name returns the loader itself, while "get_shimLoader" returns a
            // closure over the getter.
            case "shimLoader":
                return this.get_shimLoader();
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "mInitParams":
                // A value that is not InitParams throws ClassCastException. The flag goes through
                // Runtime.toBool so that dynamic values convert.
                this.mInitParams = (InitParams) value;
                return value;
            case "mBaseInitDone":
                this.mBaseInitDone = Runtime.toBool(value);
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "baseInit":
                // The parameters come from the first argument. The call returns null because
                // baseInit returns nothing.
                this.baseInit((InitParams) dynargs.__get(0));
                return null;
            case "getInitParams":
                return this.getInitParams();
            case "get_shimLoader":
                return this.get_shimLoader();
            default:
                return super.__hx_invokeField(field, dynargs);
        }
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Lists only the two data fields, not the methods, then adds the superclass's fields.
        baseArr.push("mBaseInitDone");
        baseArr.push("mInitParams");
        super.__hx_getFields(baseArr);
    }
}
