package com.torvatro.shared.util;

/**
 * The two search types the persistent query cache asks callback policies for: FIRST is the
 * channel search (index 0), SECOND the partner-info search (index 1), as in SessionErrors.
 */
public final class SearchType extends SessionErrors {

    public static final SearchType FIRST = new SearchType(0);
    public static final SearchType SECOND = new SearchType(1);

    private SearchType(int index) {
        super(index);
    }
}
