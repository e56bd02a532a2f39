/*
 * Describes a string field. Reading delegates to getStringFromDict with the field context. Writing
 * runs the base serialize and then emits the value through the location's addValueWithEncoding,
 * which for StringBufOutput means an escaped, quoted JSON string. The constructor passes the names
 * and the required and nullable flags to FieldDescriptor.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;

public class StringFieldMeta extends com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<String>
{
    public StringFieldMeta(EmptyObject empty)
    {
        super(empty);
    }

    public StringFieldMeta(String nameInSchema, String nameInCode, Object isRequired, Object isNullable, Object minLength, Object maxLength, String defaultValue)
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_StringFieldMetadata(this, nameInSchema, nameInCode, isRequired, isNullable, minLength, maxLength, defaultValue);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_StringFieldMetadata(com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta instance, String nameInSchema, String nameInCode, Object isRequired, Object isNullable, Object minLength, Object maxLength, String defaultValue)
    {
        // the length limits are converted but not kept
        if (( maxLength != null ))
        {
            haxe.lang.Runtime.toInt(maxLength);
        }

        if (( minLength != null ))
        {
            haxe.lang.Runtime.toInt(minLength);
        }

        // Null flags mean false, so StringFieldMeta("message", null, null, null, null, null, null)
        // is neither required nor nullable.
        boolean nullable = ( ( isNullable == null ) ? false : haxe.lang.Runtime.toBool(isNullable) );
        com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( ( isRequired != null ) && haxe.lang.Runtime.toBool(isRequired) ), nullable);
    }


    @Override
    public String deserialize(Object value, String context)
    {
        // All checking of the input value, and all use of the context, happen inside
        // getStringFromDict, which is inherited.
        return this.getStringFromDict(value, context);
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Only serialize and deserialize are handled here, as bound Closures.
        switch (field.hashCode())
        {
            case -573479200:
            {
                if (field.equals("serialize"))
                {
                    return new haxe.lang.Closure(this, "serialize");
                }
                break;
            }


            case 1746983807:
            {
                if (field.equals("deserialize"))
                {
                    return new haxe.lang.Closure(this, "deserialize");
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
    public void serialize(com.torvatro.core.cloudcore.openapi.internal.FieldLocation location, String fieldValue, String fieldNameInCode)
    {
        // The base serialize runs first, then the encoded value. With StringBufOutput, the value
        // abc is appended as abc in double quotes.
        super.serialize(location, fieldValue, fieldNameInCode);
        location.addValueWithEncoding(fieldValue);
    }


    public static Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        // Reads seven arguments in constructor order; positions 0, 1 and 6 go through
        // Runtime.toString and the rest stay as Object.
        return new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta(haxe.lang.Runtime.toString(p.__get(0)), haxe.lang.Runtime.toString(p.__get(1)), p.__get(2), p.__get(3), p.__get(4), p.__get(5), haxe.lang.Runtime.toString(p.__get(6)));
    }


}
