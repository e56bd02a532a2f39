/*
 * Receives a fetched service endpoint as a three-argument Haxe callback. It checks that the
 * endpoint matches the device's body id, is the SAGE_SECURE endpoint and is an SlsEndpoint, then
 * hands SageLogger an https URL built from the endpoint's host and port fields. It follows the
 * same audit-and-read steps as the feature attribute callback, but only sets a logger endpoint and
 * reads nothing from DeviceGlobalData beyond mBodyId.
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

public class SageEndpointUrlHandler extends Function
{
    public SageEndpointUrlHandler(DeviceGlobalData deviceGlobalData)
    {
        // Arity 3 matches the bodyId, slsEndpointId and serviceApi arguments of __hx_invoke3_o.
        super(3, 0);

        this.deviceGlobalData = deviceGlobalData;
    }

    @Override
    public java.lang.Object __hx_invoke3_o(double __fn_float1, java.lang.Object bodyId, double __fn_float2, java.lang.Object slsEndpointId, double __fn_float3, java.lang.Object serviceApiObject)
    {
        // A value sent through the double slot shows up as Runtime.undefined in the Object slot,
        // so each argument is taken from whichever slot is set.
        QueryRequest serviceApi = (serviceApiObject == haxe.lang.Runtime.undefined) ? (QueryRequest) (java.lang.Object)__fn_float3 : (QueryRequest) serviceApiObject;

        String callSlsEndpointId = (slsEndpointId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float2) : haxe.lang.Runtime.toString(slsEndpointId);
        String callBodyId = (bodyId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(bodyId);

        // valEq compares by value, so two distinct strings with the same text pass this check.
        if (!haxe.lang.Runtime.valEq(this.deviceGlobalData.mBodyId, callBodyId))
        {
            Asserts.INTERNAL_fail(false, false, "mBodyId == bodyId", "Expected " + this.deviceGlobalData.mBodyId + " got " + callBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "collectExtraGlobalInfoAfterSignIn"}, new String[]{"lineNumber"}, new double[]{1242.0}));
        }

        if (!haxe.lang.Runtime.valEq(callSlsEndpointId, FavoriteFilterType.SAGE_SECURE))
        {
            Asserts.INTERNAL_fail(false, false, "slsEndpointId == SlsEndpointId.SAGE_SECURE", "Expected " + FavoriteFilterType.SAGE_SECURE + " got " + callSlsEndpointId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "collectExtraGlobalInfoAfterSignIn"}, new String[]{"lineNumber"}, new double[]{1243.0}));
        }

        // A null serviceApi also fails this check.
        if (!(serviceApi instanceof SlsEndpoint))
        {
            Asserts.INTERNAL_fail(false, false, "Std.is(serviceApiObject, SlsEndpoint)", Std.string(Type.getClass(serviceApi)) + " not expected type", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "collectExtraGlobalInfoAfterSignIn"}, new String[]{"lineNumber"}, new double[]{1245.0}));
        }

        // Builds the secure endpoint URL from the endpoint's audited fields 1976 and 1295
        SlsEndpoint slsEndpoint = (SlsEndpoint) serviceApi;
        // auditGetValue is told whether the field was read before and whether it is present, and
        // this happens before the raw value is taken from mFields.
        slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
        java.lang.String host = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
        slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
        int port = haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295));
        // Host h with port 443 gives h:443 after the https prefix.
        String url = "https://" + host + ":" + port;

        // The URL goes to a static setter on SageLogger, so it is not tied to this handler
        // instance.
        com.torvatro.platform.logger.SageLogger.setSageEndpointUrl(url);
        return null;
    }

    public DeviceGlobalData deviceGlobalData;
}
