/*
 * Static helpers that wrap a description string in an exception, plus three exception types: two
 * unchecked RuntimeException subclasses and the checked TivoStreamException, which callers must
 * catch or declare.
 */
package com.torvatro.android.utils;

public class ErrorUtils {

    public static void reportError(String description) {
    }

    public static IllegalStateException createIllegalStateException(String description) {
        return new IllegalStateException(description);
    }

    public static TivoStreamException createStreamException(String description) {
        return new TivoStreamException(description);
    }

    public static class TivoUncheckedException extends RuntimeException {
        public TivoUncheckedException(String msg) {
            super(msg);
        }
    }

    public static class TivoRuntimeException extends RuntimeException {
        public TivoRuntimeException(String msg) {
            super(msg);
        }
    }

    /**
     * It extends Exception, so code that throws the value from createStreamException must declare
     * or catch it.
     */
    public static class TivoStreamException extends Exception {
        public TivoStreamException(String msg) {
            super(msg);
        }
    }
}
