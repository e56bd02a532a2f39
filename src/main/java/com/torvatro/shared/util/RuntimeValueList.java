package com.torvatro.shared.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a list runtime value, as (key, value) entries in the order added.
 */
public class RuntimeValueList {

    private final List<String[]> mEntries = new ArrayList<>();

    public RuntimeValueList() {
    }

    public void addString(String key, String value) {
        this.mEntries.add(new String[]{key, value});
    }
}
