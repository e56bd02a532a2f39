package com.torvatro.android.screens.search;

/**
 * Told when a search has its results.
 */
public interface SearchCompleteListener {
    void onSearchComplete();
}
