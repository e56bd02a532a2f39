/*
 * Zero-argument callback bound to one search criteria hash and a ManagedStreamerSignInManager;
 * invoking it passes that hash to the manager's search error handling. The hash is fixed at
 * construction, so each search needs its own instance.
 */
package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Signal listener of the feature search for the given search criteria.
 */
public class MultiFeatureSearchErrorHandler extends Function {

    public final String searchCriteriaHash;
    public final ManagedStreamerSignInManager manager;

    public MultiFeatureSearchErrorHandler(String searchCriteriaHash, ManagedStreamerSignInManager manager) {
        super(0, 0);
        this.searchCriteriaHash = searchCriteriaHash;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke0_o() {
        ManagedStreamerSignInManager manager = this.manager;
        manager.onMultiFeatureSearchError(this.searchCriteriaHash);
        return null;
    }
}
