package com.torvatro.uimodels.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of text, as the service's headers carry it.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /** The standard Base64 (with padding) of the string's UTF-8 bytes; null stays null. */
    public static String base64encodeString(String value) {
        return value == null ? null : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
