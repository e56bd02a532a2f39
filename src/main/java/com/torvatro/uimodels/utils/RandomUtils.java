package com.torvatro.uimodels.utils;

import haxe.io.Bytes;

import java.security.SecureRandom;

/**
 * Random values for keys (the persistent query cache's encryption key and the like).
 */
public final class RandomUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    /** size bytes from a cryptographically strong generator; empty for a size below one. */
    public static Bytes generateRandomByteArray(int size) {
        byte[] data = new byte[Math.max(0, size)];
        RANDOM.nextBytes(data);
        return Bytes.ofData(data);
    }
}
