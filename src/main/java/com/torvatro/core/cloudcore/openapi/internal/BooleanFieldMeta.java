/*
 * Describes a boolean field whose values are held as Object. Input is accepted only when the
 * runtime reports it as a boolean, and output is the text true or false. The names and the
 * required and nullable flags are passed to the FieldDescriptor base.
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;

public class BooleanFieldMeta extends com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor<Object>
{
    public BooleanFieldMeta(EmptyObject empty)
    {
        super(empty);
    }

    public BooleanFieldMeta(String nameInSchema, String nameInCode, Object isRequired, Object isNullable)
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_BooleanFieldMetadata(this, nameInSchema, nameInCode, isRequired, isNullable);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_BooleanFieldMetadata(com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta instance, String nameInSchema, String nameInCode, Object isRequired, Object isNullable)
    {
        boolean nullable = ( ( isNullable == null ) ? false : haxe.lang.Runtime.toBool(isNullable) );
        // required is true only when isRequired is non-null and converts to true. nullable
        // likewise defaults to false when null.
        com.torvatro.core.cloudcore.openapi.internal.FieldDescriptor.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldMetadata(instance, nameInSchema, nameInCode, ( ( isRequired != null ) && haxe.lang.Runtime.toBool(isRequired) ), nullable);
    }


    @Override
    public Object deserialize(Object value, String context)
    {
        // Only a value whose runtime type is TBool passes. The string "true", the number 1 and
        // null all fail with a CloudCoreException naming the context and the actual type.
        if (( haxe.root.Type.typeof(value) != haxe.root.ValueType.TBool ))
        {
            throw haxe.lang.HaxeException.wrap(new unnamed.CloudCoreException(haxe.lang.Runtime.toString(( ( ( "Field \"" + context ) + "\" is type " ) + haxe.root.Std.string(haxe.root.Type.typeof(value)) ) + ", but expected boolean type.")));
        }

        return haxe.lang.Runtime.toBool(value);
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // serialize and deserialize return bound Closures; all other names go to the parent.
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
    public void serialize(com.torvatro.core.cloudcore.openapi.internal.FieldLocation location, Object value, String fieldNameInCode)
    {
        // The value is converted to a boolean first, so the base serialize receives that boolean
        // rather than the raw argument.
        boolean val = haxe.lang.Runtime.toBool(value);
        super.serialize(location, val, fieldNameInCode);
        // Written unquoted as true or false, with no escaping step, unlike string values.
        location.addString(haxe.root.Std.string(val));
    }


    public static Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        // Reads the name in schema, name in code, required and nullable from positions 0 to 3.
        return new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta(haxe.lang.Runtime.toString(p.__get(0)), haxe.lang.Runtime.toString(p.__get(1)), p.__get(2), p.__get(3));
    }


}
