package com.torvatro.core.ds;

/**
 * The name some generated classes use for KeyValuePair.
 */
public class Pair<K, V> extends KeyValuePair<K, V> {

    public Pair(K key, V value) {
        super(key, value);
    }
}
