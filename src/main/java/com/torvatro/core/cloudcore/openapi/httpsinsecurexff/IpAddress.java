/*
 * Models a body holding one string field, ipAddress. It registers a single string descriptor for
 * that field and exposes it to the runtime by name, passing every other name to OpenApiObjectImpl.
 * The no-argument constructor, create and __hx_create give a registered instance; the EmptyObject
 * forms do not.
 */
package com.torvatro.core.cloudcore.openapi.httpsinsecurexff;

import haxe.lang.EmptyObject;

import unnamed.OpenApiObjectImpl;

public class IpAddress extends OpenApiObjectImpl
{
    public IpAddress(EmptyObject empty)
    {
        super(empty);
    }

    public IpAddress()
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress.__hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_IpAddress(this);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_IpAddress(com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress instance)
    {
        // The parent's setup runs before the "ipAddress" descriptor is added to fieldMetadata.
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(instance);
        instance.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("ipAddress", null, null, null, null, null, null));
    }


    public String ipAddress;

    public static com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress create()
    {
        // Takes no arguments, so ipAddress starts unset and callers assign it afterwards.
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress();
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // With only one field, a single hash-and-equals test replaces a switch; the equals check
        // keeps a colliding name from matching.
        if (( field.hashCode() == 1634032845 ) && field.equals("ipAddress"))
        {
            return this.ipAddress;
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr)
    {
        // This class's name goes first, then the parent's names.
        baseArr.push("ipAddress");
        super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (( field.hashCode() == 1634032845 ) && field.equals("ipAddress"))
        {
            // The value goes through Runtime.toString before it is stored, and the incoming value
            // is returned.
            this.ipAddress = haxe.lang.Runtime.toString(value);
            return value;
        }

        return super.__hx_setField(field, value, handleProperties);
    }


    public static Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress();
    }


}
