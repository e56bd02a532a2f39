package com.torvatro.core.util;

import haxe.lang.Runtime;

/**
 * Target of the core's assertion macros. A failed assertion is logged with the failed condition,
 * the message and the source position (posInfos: className, fileName, methodName, lineNumber)
 * and the caller goes on: callers handle the failed case themselves after asserting.
 * The first flag marks a soft assertion (logged as a warning), the second a severe one (logged
 * as an error marked FATAL).
 */
public final class Asserts {

    private static final String TAG = "Asserts";

    private Asserts() {
    }

    public static void INTERNAL_fail(boolean isWarning, boolean isFatal, String condition, String message, Object posInfos) {
        StringBuilder text = new StringBuilder();
        text.append(isFatal ? "FATAL assertion failed: " : (isWarning ? "Assertion warning: " : "Assertion failed: "));
        text.append(condition);
        if (message != null) {
            text.append(" - ").append(message);
        }
        String where = describePosition(posInfos);
        if (where != null) {
            text.append(" at ").append(where);
        }
        LogProvider.get().log(isWarning && !isFatal ? LogLevel.WARNING : LogLevel.ERROR, TAG, text.toString());
    }

    private static String describePosition(Object posInfos) {
        if (posInfos == null) {
            return null;
        }
        Object className = field(posInfos, "className");
        Object methodName = field(posInfos, "methodName");
        Object fileName = field(posInfos, "fileName");
        Object lineNumber = field(posInfos, "lineNumber");
        StringBuilder where = new StringBuilder();
        if (className != null) {
            where.append(className);
            if (methodName != null) {
                where.append('.').append(methodName).append("()");
            }
        }
        if (fileName != null) {
            where.append(" (").append(fileName);
            if (lineNumber != null) {
                where.append(':').append(Runtime.toInt(lineNumber));
            }
            where.append(')');
        }
        return where.length() == 0 ? null : where.toString();
    }

    private static Object field(Object posInfos, String name) {
        try {
            Object value = Runtime.getField(posInfos, name, false);
            return value == Runtime.undefined ? null : value;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
