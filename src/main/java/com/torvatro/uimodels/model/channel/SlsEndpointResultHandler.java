/*
 * Result callback for an SLS endpoint lookup made for a JsonChannelData model. It first destroys
 * and clears the model's SLS listener. When an endpoint is returned, it builds an https URL from
 * the streamer address and port, stores it in the model's mEndpointUrl, and calls onSuccess. When
 * the result is null, it calls onFailure with a message.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.TrioObject;

import haxe.lang.Function;

public class SlsEndpointResultHandler extends Function
{
    public Function onSuccess;
    public Function onFailure;
    public JsonChannelData model;

    public SlsEndpointResultHandler(Function onSuccess, Function onFailure, JsonChannelData model)
    {
        super(1, 0);

        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.model = model;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object v)
    {
        TrioObject obj = (v == haxe.lang.Runtime.undefined)
                         ? ((SlsEndpoint) ((java.lang.Object)__fn_float1))
                         : ((SlsEndpoint) (v));

        // Dispose of the SLS listener
        if (model.mSlsListener != null)
        {
            // The listener is released before either callback runs, so the callbacks see
            // mSlsListener as null.
            model.mSlsListener.destroy();
            model.mSlsListener = null;
        }
        if (obj != null)
        {
            // Each field read is preceded by an audit call on the descriptor that reports whether
            // the field was read before and whether it is present.
            obj.mDescriptor.auditGetValue(1976, obj.mHasCalled.exists(1976), obj.mFields.exists(1976));
            String streamerAddress = (haxe.lang.Runtime.toString(obj.mFields.get(1976)));
            obj.mDescriptor.auditGetValue(1295, obj.mHasCalled.exists(1295), obj.mFields.exists(1295));
            int streamerPort = (haxe.lang.Runtime.toInt(obj.mFields.get(1295)));
            model.mEndpointUrl = ("https://" + streamerAddress + ":" + streamerPort);
            onSuccess.__hx_invoke0_o();
        }
        else
        {
            // The message goes in the Object slot; the 0.0 in the double slot is not used by the
            // Object path.
            onFailure.__hx_invoke1_o(0.0, "SLS endpoint unavailable");
        }

        return null;
    }


}
