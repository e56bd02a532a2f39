package com.torvatro.uimodels.model.vodbrowse;

import haxe.lang.Function;

/**
 * Core-thread task that stops the VOD browse model's queries (mix search and UI element search)
 * and drops them.
 */
public class VodBrowseStopTask extends Function
{
    public VodBrowseModelImpl model;

    public VodBrowseStopTask(VodBrowseModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (this.model.mMixSearchQuery != null)
        {
            this.model.mMixSearchQuery.destroy();
            this.model.mMixSearchQuery = null;
        }
        if (this.model.mUiElementSearchQuery != null)
        {
            this.model.mUiElementSearchQuery.destroy();
            this.model.mUiElementSearchQuery = null;
        }
        return null;
    }
}
