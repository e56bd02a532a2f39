/*
 * Models the nested object that Channel2 keeps in channelNetworkInfo: three string fields plus
 * applicationParameter, which refers to the one-of ApplicationParameterOneOf. Construction runs
 * the base initializer and then registers one metadata entry per field. The name-based get, set
 * and field-list methods work as in Channel2: an exact string match selects a field, and unknown
 * names go to the base class.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import unnamed.OpenApiObjectImpl;

public class ChannelNetworkInfo2 extends OpenApiObjectImpl {
    public ChannelNetworkInfo2() {
        super(haxe.lang.EmptyObject.EMPTY);
        {
            OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
            // applicationParameter is registered with a ClassRefFieldMeta carrying
            // ApplicationParameterOneOf.class, a different metadata kind from the ClassFieldMeta
            // that Channel2 uses for this class.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassRefFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf>(com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf.class, "applicationParameter", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("description", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("shortDescription", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("uiDestinationId", null, null, null, null, null, null));
        }

    }


    /**
     * Skips the base initializer and all metadata registration; __hx_createEmpty relies on this
     * constructor.
     */
    public ChannelNetworkInfo2(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * The argument array is ignored, and the instance is always fully initialised.
     */
    public static Object __hx_create(haxe.root.Array arr) {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * Repeats the no-argument constructor's steps in the same order on a given instance, so both
     * need the same change when a field is added.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_ChannelNetworkInfoDirectTuneUiDestinationId(com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2 target) {
                    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(target);
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassRefFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf>(com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf.class, "applicationParameter", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("description", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("shortDescription", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("uiDestinationId", null, null, null, null, null, null));
    }


    /**
     * Takes no field values, so all four fields start null.
     */
    public static com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2 create() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2();
    }


    public String description;

    public String uiDestinationId;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf applicationParameter;

    public String shortDescription;

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Names are matched exactly; anything else goes to the base class.
        switch (field) {
            case "description":
            {
                return this.description;
            }


            case "uiDestinationId":
            {
                return this.uiDestinationId;
            }


            case "applicationParameter":
            {
                return this.applicationParameter;
            }


            case "shortDescription":
            {
                return this.shortDescription;
            }


        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr) {
        // Pushes the four names in exact reverse of the metadata order before the base class
        // appends its own.
        baseArr.push("uiDestinationId");
baseArr.push("shortDescription");
baseArr.push("description");
baseArr.push("applicationParameter");
super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "description":
            {
                // Converts with Runtime.toString, but returns the caller's original value.
                this.description = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "uiDestinationId":
            {
                this.uiDestinationId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "applicationParameter":
            {
                // Cast directly, so a value of another type throws ClassCastException, and null is
                // stored as null.
                this.applicationParameter = ((com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf) (value) );
                return value;
            }


            case "shortDescription":
            {
                this.shortDescription = haxe.lang.Runtime.toString(value);
                return value;
            }


        }


        // Unknown names, including ones the base class may own, are handed to the base class
        // unchanged.
        return super.__hx_setField(field, value, handleProperties);
    }

}
