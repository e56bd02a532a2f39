/*
 * Runs as a three-argument Haxe callback once a service endpoint has been fetched. It checks that
 * it received the expected body id, the FE_FAV_FILTER endpoint id and an SlsEndpoint, then builds
 * an https URL from that endpoint. The URL is used to create the feature attribute model on the
 * shared DeviceGlobalData. A refresh listener is then wired in, with ready and error handlers that
 * also point back at DeviceGlobalData, and the model is started. The new model is stored in
 * mFeatureAttributeModel, so that field is replaced on every call.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.util.Asserts;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.FavoriteFilterType;

public class FeatureAttributeModelCreator extends Function
{
    public FeatureAttributeModelCreator(DeviceGlobalData deviceGlobalData)
    {
        // Arity 3 matches the __hx_invoke3_o override below.
        super(3, 0);

        this.deviceGlobalData = deviceGlobalData;
    }

    @Override
    public java.lang.Object __hx_invoke3_o(double __fn_float1, java.lang.Object bodyId, double __fn_float2, java.lang.Object slsEndpointId, double __fn_float3, java.lang.Object serviceApiObject)
    {
        // Each argument arrives as a double/Object pair; when the Object slot is
        // Runtime.undefined, the value was passed through the double slot instead, so each of the
        // three values is read from whichever slot holds it.
        QueryRequest serviceApi = (serviceApiObject == haxe.lang.Runtime.undefined) ? (QueryRequest) (java.lang.Object)__fn_float3 : (QueryRequest) serviceApiObject;
        String callSlsEndpointId = (slsEndpointId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float2) : haxe.lang.Runtime.toString(slsEndpointId);
        String callBodyId = (bodyId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(bodyId);

        // valEq compares by value, so the body id stored on DeviceGlobalData must equal the body
        // id this endpoint was fetched for.
        if (!haxe.lang.Runtime.valEq(this.deviceGlobalData.mBodyId, callBodyId))
        {
            Asserts.INTERNAL_fail(false, false, "mBodyId == bodyId", "Expected " + this.deviceGlobalData.mBodyId + " got " + callBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "doCollectGlobalInfoBy"}, new String[]{"lineNumber"}, new double[]{773.0}));
        }
        if (!haxe.lang.Runtime.valEq(callSlsEndpointId, FavoriteFilterType.FE_FAV_FILTER))
        {
            Asserts.INTERNAL_fail(false, false, "slsEndpointId == SlsEndpointId.FE_FAV_FILTER", "Expected " + FavoriteFilterType.FE_FAV_FILTER + " got " + callSlsEndpointId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "doCollectGlobalInfoBy"}, new String[]{"lineNumber"}, new double[]{774.0}));
        }
        // A null serviceApi also fails this instanceof check.
        if (!(serviceApi instanceof SlsEndpoint))
        {
            Asserts.INTERNAL_fail(false, false, "Std.is(serviceApiObject, SlsEndpoint)", Std.string(Type.getClass(this.deviceGlobalData)) + " not expected type", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "doCollectGlobalInfoBy"}, new String[]{"lineNumber"}, new double[]{776.0}));
        }

        // Builds the feature attribute service URL from the endpoint's audited fields 1976 and 1295
        SlsEndpoint slsEndpoint = (SlsEndpoint) serviceApi;
        // Each raw mFields read is preceded by auditGetValue, which is given whether the field was
        // already read and whether it is present; field 1976 is then taken as a string and 1295 as
        // an int.
        slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
        java.lang.String host = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
        slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
        int port = haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295));
        // The result is the https prefix followed by the host, a colon and the port, so host h
        // with port 8443 yields h:8443 after the prefix, with no path appended.
        String url = "https://" + host + ":" + port;

        deviceGlobalData.mFeatureAttributeModel = deviceGlobalData.createFeatureAttributeModel(deviceGlobalData.mBodyId, url);
        
        // The delegate is created with null arguments and only receives its ready and error
        // handlers afterwards, both bound to this listener and deviceGlobalData.
        com.torvatro.uimodels.model.CvmRefreshListener listener = deviceGlobalData.createFeatureAttributeModelListenerDelegate(null, null, null);
        listener.modelReadyFunc = new FeatureAttributeModelReadyHandler(listener, deviceGlobalData);
        listener.modelErrorFunc =  new FeatureAttributeModelErrorHandler(listener, deviceGlobalData);
        // setListener is called before start, so the listener is in place before the model begins
        // work.
        deviceGlobalData.mFeatureAttributeModel.setListener(listener);
        deviceGlobalData.mFeatureAttributeModel.start();

        // The callback returns null, and its whole effect lies in the state it leaves on
        // deviceGlobalData.
        return null;
    }

    public DeviceGlobalData deviceGlobalData;
}
