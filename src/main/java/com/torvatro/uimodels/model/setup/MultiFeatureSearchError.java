/*
 * Zero-argument callback bound to one search criteria hash and a DefaultSignInManager; invoking it
 * reports a multi-feature search error for that hash to the manager and always returns null.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Signal listener of the feature search for the given search criteria.
 */
public class MultiFeatureSearchError extends Function {

    public final String searchCriteriaHash;
    public final DefaultSignInManager manager;

    public MultiFeatureSearchError(String searchCriteriaHash, DefaultSignInManager manager) {
        super(0, 0);
        this.searchCriteriaHash = searchCriteriaHash;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        DefaultSignInManager manager = this.manager;
        manager.onMultiFeatureSearchError(this.searchCriteriaHash);
        return null;
    }
}
