/*
 * Serves as the two-argument callback for the case where no SAGE_SECURE endpoint was fetched. It
 * checks the body id against DeviceGlobalData, raises an assertion failure naming the body id, and
 * logs the same message at ERROR level. It receives no endpoint object, only the body id and the
 * endpoint id.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Array;

public class SageSecureEndpointMissingHandler extends Function
{
    public SageSecureEndpointMissingHandler(DeviceGlobalData deviceGlobalData)
    {
        // Arity 2 matches the __hx_invoke2_o override.
        super(2, 0);

        this.deviceGlobalData = deviceGlobalData;
    }

    @Override
    public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object bodyId, double __fn_float2, java.lang.Object slsEndpointId)
    {
        // Each id is read from the double slot when its Object slot is Runtime.undefined.
        String callSlsEndpointId = (slsEndpointId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float2) : haxe.lang.Runtime.toString(slsEndpointId);
        String callBodyId = (bodyId == haxe.lang.Runtime.undefined) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(bodyId);

        if (!haxe.lang.Runtime.valEq(this.deviceGlobalData.mBodyId, callBodyId))
        {
            Asserts.INTERNAL_fail(false, false, "mBodyId == bodyId", "Expected " + this.deviceGlobalData.mBodyId + " got " + callBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "collectExtraGlobalInfoAfterSignIn"}, new String[]{"lineNumber"}, new double[]{1253.0}));
        }

        // This assertion is raised unconditionally and passes true as its first flag, whereas the
        // body id check above passes false.
        Asserts.INTERNAL_fail(true, false, "false", "No SAGE_SECURE service endpoint for bodyId: " + callBodyId + " fetched", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.common.DeviceGlobalData", "DeviceGlobalData.hx", "collectExtraGlobalInfoAfterSignIn"}, new String[]{"lineNumber"}, new double[]{1255.0}));

        // The same message is also sent to LogProvider at ERROR level under the DeviceGlobalData
        // tag.
        haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new java.lang.Object[]{LogLevel.ERROR, "DeviceGlobalData", "No SAGE_SECURE service endpoint for bodyId: " + callBodyId + " fetched"}));
        return null;
    }

    public DeviceGlobalData deviceGlobalData;
}
