/*
 * Builds ModelError values, either from explicit fields or from a service TrioError. The service
 * ErrorCode is mapped by name through ModelErrorCode.fromName. Instances are immutable, and the
 * getters return the stored values.
 */
package com.torvatro.shared.common;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioError;

/**
 * A ModelError with fixed values, or made from the service's error object.
 */
public class ModelErrorImpl implements ModelError {

    private final ModelErrorCode mErrorCode;
    private final String mDebugMessage;
    private final String mProductionMessage;

    public ModelErrorImpl(ModelErrorCode errorCode, String debugMessage, String productionMessage) {
        // A null code becomes INTERNAL_ERROR, so getErrorCode never returns null.
        this.mErrorCode = errorCode == null ? ModelErrorCode.INTERNAL_ERROR : errorCode;
        this.mDebugMessage = debugMessage;
        this.mProductionMessage = productionMessage;
    }

    /**
     * The error's code; its text as the production message and "code - text (debug text)" as
     * the debug message. A null error gives an INTERNAL_ERROR.
     */
    public static ModelError create(TrioError error) {
        if (error == null) {
            return new ModelErrorImpl(ModelErrorCode.INTERNAL_ERROR, "null error", null);
        }
        ErrorCode code = error.get_code();
        String text = error.get_text();
        String debugText = error.get_debugText();
        // String.valueOf turns a null code into "null" instead of throwing. For example, code
        // AUTHENTICATION_FAILED with text "Bad password" and debug text "token rejected" gives
        // "AUTHENTICATION_FAILED - Bad password (token rejected)".
        StringBuilder debug = new StringBuilder(String.valueOf(code));
        if (text != null) {
            debug.append(" - ").append(text);
        }
        // The debug text is added only when it differs from the user text, so the same words are
        // not repeated.
        if (debugText != null && !debugText.equals(text)) {
            debug.append(" (").append(debugText).append(')');
        }
        return new ModelErrorImpl(ModelErrorCode.fromName(code), debug.toString(), text);
    }

    public static ModelError createWithTrioErrorCode(ErrorCode code, String message) {
        // The message serves both as the production text and after "code - " in the debug text. A
        // null or unknown code maps to INTERNAL_ERROR.
        return new ModelErrorImpl(ModelErrorCode.fromName(code), String.valueOf(code) + " - " + message, message);
    }

    @Override
    public ModelErrorCode getErrorCode() {
        return this.mErrorCode;
    }

    @Override
    public String getProductionMessage() {
        return this.mProductionMessage;
    }

    @Override
    public String getDebugMessage() {
        return this.mDebugMessage;
    }

    @Override
    public String toString() {
        return "ModelError(" + this.mErrorCode + ": " + this.mDebugMessage + ")";
    }
}
