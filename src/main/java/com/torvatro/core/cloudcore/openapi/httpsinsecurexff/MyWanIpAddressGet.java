/*
 * Describes a single GET call: its gateway id, its path, the response type for each HTTP status,
 * and two header parameters. The header values come from the applicationName and originRequestId
 * fields. The initializer fills the OpenApiOperationImpl fields that hold this description. The
 * two fields of this class hold the per-call header values, which the runtime can read and write
 * by name.
 */
package com.torvatro.core.cloudcore.openapi.httpsinsecurexff;

import haxe.lang.EmptyObject;

import unnamed.OpenApiOperationImpl;

public class MyWanIpAddressGet extends OpenApiOperationImpl
{
    public MyWanIpAddressGet(EmptyObject empty)
    {
        super(empty);
    }

    public MyWanIpAddressGet()
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet.__hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_MyWanIpAddressGet(this);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_MyWanIpAddressGet(com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet instance)
    {
        // The parent's setup runs first; the assignments after it set fields of
        // OpenApiOperationImpl.
        unnamed.OpenApiOperationImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(instance);
        instance.apiGatewayId = "httpsinsecurexff";
        instance.operationPath = "/v1/myWanIpAddress";
        instance.httpMethod = com.torvatro.platform.network.http.HttpMethod.GET;
        // Status 200 maps to IpAddress and status 500 to ErrorResponse; no other status has an
        // entry in this map.
        haxe.ds.IntMap<Class> statusToClass = new haxe.ds.IntMap<Class>();
        statusToClass.set(200, com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress.class);
        statusToClass.set(500, com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse.class);
        instance.httpResponseMap = statusToClass;
        // Each StringFieldMeta pairs a header name with a field name: "ApplicationName" with
        // applicationName and "Origin-RequestId" with originRequestId. These are the same field
        // names handled in __hx_getField and __hx_setField, so renaming either field means
        // changing it here too. Both headers use SIMPLE serialization.
        instance.headerParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("ApplicationName", "applicationName", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("Origin-RequestId", "originRequestId", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false)});
    }


    /**
     * Value for the "ApplicationName" header.
     */
    public String applicationName;

    /**
     * Value for the "Origin-RequestId" header.
     */
    public String originRequestId;

    public static com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet create()
    {
        // Both header fields start unset; set them before the operation is used.
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet();
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // The hash selects a case and equals confirms the name; names not listed here go to
        // OpenApiOperationImpl.
        switch (field.hashCode())
        {
            case 558411652:
            {
                if (field.equals("originRequestId"))
                {
                    return this.originRequestId;
                }
                break;
            }


            case -1247425541:
            {
                if (field.equals("applicationName"))
                {
                    return this.applicationName;
                }
                break;
            }


            default:
            {
                break;
            }

        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr)
    {
        // This class's names go first, then the parent's.
        baseArr.push("originRequestId");
        baseArr.push("applicationName");
        super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Uses the same hash-and-equals dispatch as __hx_getField. Matched values are stored
        // through Runtime.toString, and the incoming value is returned.
        switch (field.hashCode())
        {
            case 558411652:
            {
                if (field.equals("originRequestId"))
                {
                    this.originRequestId = haxe.lang.Runtime.toString(value);
                    return value;
                }
                break;
            }


            case -1247425541:
            {
                if (field.equals("applicationName"))
                {
                    this.applicationName = haxe.lang.Runtime.toString(value);
                    return value;
                }
                break;
            }


            default:
            {
                break;
            }

        }

        return super.__hx_setField(field, value, handleProperties);
    }


    public static Object __hx_createEmpty()
    {
        // No initializer runs, so the gateway id, path, response map and header metadata all stay
        // unset.
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        // The argument array is ignored.
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet();
    }


}
