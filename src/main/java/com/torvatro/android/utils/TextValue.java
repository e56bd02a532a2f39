/*
 * Holds one immutable string so it can be passed wherever OpaqueData is expected.
 */
package com.torvatro.android.utils;

import com.torvatro.uimodels.model.OpaqueData;

public class TextValue implements OpaqueData {
    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
