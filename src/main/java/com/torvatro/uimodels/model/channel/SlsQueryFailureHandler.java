/*
 * No-argument failure callback for the SLS query: it destroys and clears the model's SLS listener,
 * then reports "SLS query failed" to onFailure.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

public class SlsQueryFailureHandler extends Function
{
    public Function onFailure;
    public JsonChannelData model;

    public SlsQueryFailureHandler(Function onFailure, JsonChannelData model)
    {
        super(0, 0);
        this.onFailure = onFailure;
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // Dispose of the SLS listener
        if (model.mSlsListener != null)
        {
            // The listener is cleared before onFailure runs, so the callback sees no listener
            // left.
            model.mSlsListener.destroy();
            model.mSlsListener = null;
        }
        onFailure.__hx_invoke1_o(0.0, "SLS query failed");
        return null;
    }


}
