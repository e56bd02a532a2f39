/*
 * Describes a value that may be one of three object types. The no-argument constructor hands the
 * name "type" to the one-of base initializer. oneOf returns the candidate classes, and a
 * name-based read of "oneOf" returns that method as a callable bound to this instance.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import unnamed.OneOfOpenApiObjectImpl;

public class ApplicationParameterOneOf extends OneOfOpenApiObjectImpl {
    public ApplicationParameterOneOf() {
        super(haxe.lang.EmptyObject.EMPTY);
        {
            OneOfOpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OneOfOpenApiObjectImpl(this, "type");
        }

    }


    /**
     * Skips the base initializer entirely; __hx_createEmpty uses this constructor to make an
     * uninitialised instance.
     */
    public ApplicationParameterOneOf(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * The argument array is ignored, and the instance is always fully initialised.
     */
    public static Object __hx_create(haxe.root.Array arr) {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf(haxe.lang.EmptyObject.EMPTY);
    }


    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_ApplicationParameterOneOf(com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf instance) {
                    OneOfOpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OneOfOpenApiObjectImpl(instance, "type");
    }


    public static com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf create() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf();
    }


    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field.hashCode()) {
            // The hash code picks the case cheaply, and the equals check guards against another
            // name that shares the same hash.
            case 105887453:
            {
                if (field.equals("oneOf")) {
                    return new haxe.lang.Closure(this, "oneOf");
                }

                break;
            }


        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public haxe.root.Array<java.lang.Class> oneOf() {
        // Builds a new array on each call, listing CategoryReferenceAppParam,
        // LinearChannelSprintfUriParam2 and ProviderIdAssetIdAppParam in that order.
        return new haxe.root.Array<java.lang.Class>(new java.lang.Class[]{com.torvatro.core.cloudcore.openapi.channelsiptv.CategoryReferenceAppParam.class, com.torvatro.core.cloudcore.openapi.channelsiptv.LinearChannelSprintfUriParam2.class, com.torvatro.core.cloudcore.openapi.channelsiptv.ProviderIdAssetIdAppParam.class});
    }

}
