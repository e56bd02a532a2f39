/*
 * Models an error body with a code, a message and a request id, and lets the runtime read and
 * write those three fields by name. The no-argument constructor, create and __hx_create each build
 * a fully initialized object, which registers one enum descriptor and two string descriptors in
 * fieldMetadata. The EmptyObject constructor and __hx_createEmpty skip that registration. Name
 * lookups check this class's three fields first and hand any other name to OpenApiObjectImpl.
 */
package com.torvatro.core.cloudcore.openapi.httpsinsecurexff;

import haxe.lang.EmptyObject;

import unnamed.OpenApiObjectImpl;

public class ErrorResponse extends OpenApiObjectImpl
{
    /**
     * Leaves the object uninitialized: no field metadata is registered, so the object is complete
     * only after the static initializer below has run on it.
     */
    public ErrorResponse(EmptyObject empty)
    {
        super(empty);
    }

    public ErrorResponse()
    {
        // super gets EMPTY so the parent does no setup here; the static initializer on the next
        // line does all of it, the parent's part included.
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse.__hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_Error(this);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_httpsinsecurexff_Error(com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse instance)
    {
        // The parent's setup runs before the three addMeta calls, so base state is in place before
        // this type's descriptors are added.
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(instance);
        // The enum descriptor gets ErrorCode.class so a "code" value is tied to that enum. The
        // names registered here must match the ones handled in __hx_getField and __hx_setField.
        instance.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorCode>(com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorCode.class, "code", null, null, null));
        instance.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("message", null, null, null, null, null, null));
        instance.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("requestId", null, null, null, null, null, null));
    }


    public com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorCode code;

    public String message;

    public String requestId;

    /**
     * Fills all three fields on a freshly initialized instance; any argument may be null and is
     * stored unchanged.
     */
    public static com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse create(com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorCode code, String message, String requestId)
    {
        com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse response = new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse();
        response.code = code;
        response.message = message;
        response.requestId = requestId;
        return response;
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // The hashCode switch narrows the name to one case and equals then confirms it, so a
        // different string with the same hash still falls through to the parent.
        switch (field.hashCode())
        {
            case 693933066:
            {
                if (field.equals("requestId"))
                {
                    return this.requestId;
                }
                break;
            }


            case 3059181:
            {
                if (field.equals("code"))
                {
                    return this.code;
                }
                break;
            }


            case 954925063:
            {
                if (field.equals("message"))
                {
                    return this.message;
                }
                break;
            }


            default:
            {
                break;
            }

        }

        // Any name not matched above, including names the parent declares, is resolved by
        // OpenApiObjectImpl.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr)
    {
        // This class's names are pushed before the parent adds its own, so they come first in
        // baseArr.
        baseArr.push("requestId");
        baseArr.push("message");
        baseArr.push("code");
        super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field.hashCode())
        {
            case 3059181:
            {
                if (field.equals("code"))
                {
                    // This is a plain cast, so a non-null value that is not an ErrorCode throws
                    // ClassCastException instead of being converted.
                    this.code = ( (com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorCode) (value) );
                    // The caller gets back the incoming value, not the stored one.
                    return value;
                }
                break;
            }


            case 693933066:
            {
                if (field.equals("requestId"))
                {
                    // Unlike code, string fields go through Runtime.toString rather than a cast.
                    this.requestId = haxe.lang.Runtime.toString(value);
                    return value;
                }
                break;
            }


            case 954925063:
            {
                if (field.equals("message"))
                {
                    this.message = haxe.lang.Runtime.toString(value);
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
        // Builds an instance without field metadata; see the EmptyObject constructor.
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        // The argument array is not read, so the result is the same as new ErrorResponse().
        return new com.torvatro.core.cloudcore.openapi.httpsinsecurexff.ErrorResponse();
    }


}
