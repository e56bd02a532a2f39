package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.core.trio.UiElementSearch;

import haxe.lang.Closure;
import haxe.lang.Function;

/**
 * Core-thread task that starts the VOD browse model: with a known entry point the mix search
 * runs directly; otherwise the UI element search for the device (body id, field 80) looks up
 * the entry point first.
 */
public class VodBrowseStartTask extends Function
{
    /** Trio field id of the body id of a request. */
    private static final int FIELD_BODY_ID = 80;

    public VodBrowseModelImpl model;

    public VodBrowseStartTask(VodBrowseModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mEntryPoint != null)
        {
            this.model.startMixSearchByEntryPoint(this.model.mEntryPoint, this.model.mPartnerId);
            return null;
        }
        UiElementSearch search = new UiElementSearch();
        if (this.model.mBodyId != null)
        {
            search.mDescriptor.auditSetValue(FIELD_BODY_ID, this.model.mBodyId);
            search.mFields.set(FIELD_BODY_ID, this.model.mBodyId);
        }
        this.model.mUiElementSearchQuery = this.model.createUiElementSearchQuery(search);
        this.model.mUiElementSearchQuery.get_responseSignal().add(new Closure(this.model, "handleUiElementResponse"), null);
        this.model.mUiElementSearchQuery.get_errorSignal().add(new Closure(this.model, "handleUiElementErrorResponse"), null);
        this.model.mUiElementSearchQuery.start(null, null);
        return null;
    }
}
