/*
 * Writes JSON-shaped text into the StringBuf handed to FieldLocation. Keys are written between
 * double quotes and followed by a colon and a space. Values are escaped by
 * TrioHelpers.jsonEscapeString and then quoted. Callers produce a pair by calling addValueKey,
 * addValueAssigner and addValueWithEncoding in that order; for example, key code and value x give
 * "code": "x".
 */
package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.root.StringBuf;

public class StringBufOutput extends com.torvatro.core.cloudcore.openapi.internal.FieldLocation
{
    public StringBufOutput(EmptyObject empty)
    {
        super(empty);
    }

    public StringBufOutput(StringBuf buf)
    {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.internal.StringBufOutput.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_RequestBodyLocation(this, buf);
    }


    /**
     * Only passes buf to the FieldLocation initializer; this class keeps no state of its own.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_RequestBodyLocation(com.torvatro.core.cloudcore.openapi.internal.StringBufOutput instance, StringBuf buf)
    {
        com.torvatro.core.cloudcore.openapi.internal.FieldLocation.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_FieldLocation(instance, buf);
    }


    @Override
    public void addValueAssigner(String assigner)
    {
        // The assigner argument is not used; the separator is always ": ".
        this.mBuf.add(": ");
    }


    @Override
    public void addValueKey(String key)
    {
        // The key is written as given between quotes; only values pass through jsonEscapeString.
        this.mBuf.add("\"");
        this.mBuf.add(key);
        this.mBuf.add("\"");
    }


    @Override
    public void addValueWithEncoding(String value)
    {
        this.mBuf.add("\"");
        // Escaping happens before the quotes are added, so the surrounding quotes are never
        // escaped.
        this.mBuf.add(com.torvatro.core.trio.TrioHelpers.jsonEscapeString(value));
        this.mBuf.add("\"");
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // The three writer methods return bound Closures; other names go to FieldLocation.
        switch (field.hashCode())
        {
            case -1209246295:
            {
                if (field.equals("addValueWithEncoding"))
                {
                    return new haxe.lang.Closure(this, "addValueWithEncoding");
                }
                break;
            }


            case -1177843892:
            {
                if (field.equals("addValueAssigner"))
                {
                    return new haxe.lang.Closure(this, "addValueAssigner");
                }
                break;
            }


            case 1910505199:
            {
                if (field.equals("addValueKey"))
                {
                    return new haxe.lang.Closure(this, "addValueKey");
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


    public static Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.internal.StringBufOutput(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array p)
    {
        // Position 0 must be a StringBuf, or the cast throws.
        return new com.torvatro.core.cloudcore.openapi.internal.StringBufOutput(((haxe.root.StringBuf) (p.__get(0)) ));
    }


}
