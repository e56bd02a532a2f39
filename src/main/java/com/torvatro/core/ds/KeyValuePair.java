/*
 * Pairs a key with a value fixed at construction, and toString prints them as "(key, value)", for
 * example "(a, 1)".
 */
package com.torvatro.core.ds;

/**
 * An immutable key and value.
 */
public class KeyValuePair<K, V> {

    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "(" + this.key + ", " + this.value + ")";
    }
}
