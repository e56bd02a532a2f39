/*
 * Holds two string fields, reference and type, reachable both as public fields and through
 * name-based get, set and field-list methods. The no-argument constructor and the static
 * initializer run the base initializer and then register string metadata for reference and type,
 * in that order. create fills both fields in one call.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import unnamed.OpenApiObjectImpl;

public class CategoryReferenceAppParam extends OpenApiObjectImpl {
    public CategoryReferenceAppParam() {
        super(haxe.lang.EmptyObject.EMPTY);
        {
            OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("reference", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("type", null, null, null, null, null, null));
        }

    }


    /**
     * Skips the base initializer and the metadata registration; __hx_createEmpty relies on this
     * constructor.
     */
    public CategoryReferenceAppParam(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(haxe.root.Array arr) {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * Repeats the no-argument constructor's steps on an existing instance, in the same order, so
     * the two must be changed together.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_CategoryReferenceAppParam(com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam target) {
            OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(target);
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("reference", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("type", null, null, null, null, null, null));
    }


    /**
     * Stores the arguments as given, null included; create("sports", "category") yields reference
     * "sports" and type "category".
     */
    public static com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam create(String reference, String type) {
        com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam instance = new com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam();
        instance.reference = reference;
        instance.type = type;
        return instance;
    }


    public String reference;

    public String type;

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Dispatches on the name's hash code and confirms with equals; unmatched names, including
        // hash collisions, fall through to the base class.
        switch (field.hashCode()) {
            case 3575610:
            {
                if (field.equals("type")) {
                    return this.type;
                }

                break;
            }


            case -925155509:
            {
                if (field.equals("reference")) {
                    return this.reference;
                }

                break;
            }


        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr) {
        // Adds the names in reverse of their metadata order, then lets the base class append its
        // own.
        baseArr.push("type");
        baseArr.push("reference");
        super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field.hashCode()) {
            case 3575610:
            {
                if (field.equals("type")) {
                    // Any value is converted with Runtime.toString, but the caller's original
                    // value is returned, not the converted string.
                    this.type = haxe.lang.Runtime.toString(value);
                    return value;
                }

                break;
            }


            case -925155509:
            {
                if (field.equals("reference")) {
                    this.reference = haxe.lang.Runtime.toString(value);
                    return value;
                }

                break;
            }


        }


        return super.__hx_setField(field, value, handleProperties);
    }

}
