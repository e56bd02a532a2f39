/*
 * Describes one set of streaming restrictions: a boolean checkDeviceTypeWithMso, an
 * outOfHomeStreaming enum value, and three enum lists for restricted device types, side-loading
 * capabilities and trickplay. Constructing with no arguments runs the static initializer, which
 * creates the three lists empty and registers a metadata entry for each of the five fields. The
 * EmptyObject constructor leaves every field at its Java default. The dynamic accessors match the
 * five names with a string switch and delegate any other name to the base class.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

public class StreamingRestrictions extends unnamed.OpenApiObjectImpl
{

    /**
     * Used by __hx_createEmpty; the three lists stay null here, so code that reads them from such
     * an instance must check for null.
     */
    public StreamingRestrictions(haxe.lang.EmptyObject empty)
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public StreamingRestrictions()
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
        // Calls the initializer declared below; its name ends in Internal, so a rename must change
        // both places.
        __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StreamingRestrictionsInternal(this);
    }


    /**
     * The lists are created empty before the base initializer runs, while checkDeviceTypeWithMso
     * remains false and outOfHomeStreaming null until set.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StreamingRestrictionsInternal(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions __hx_this)
    {
        __hx_this.trickplayRestriction = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType>(new com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType[]{});
        __hx_this.restrictedSideLoadingCapability = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability>(new com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability[]{});
        __hx_this.restrictedDeviceType = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType>(new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType[]{});
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("checkDeviceTypeWithMso", null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictionType>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictionType.class, "outOfHomeStreaming", null, null, null));
        // Each of the three list fields is registered as an array meta wrapping an enum meta, and
        // that enum meta carries both the element enum class and the field name.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType>(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType.class, "restrictedDeviceType", null, null, null), null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability>(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability>(com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability.class, "restrictedSideLoadingCapability", null, null, null), null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType>(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType>(com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType.class, "trickplayRestriction", null, null, null), null, null, null, null, null));
    }


    public static com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions create()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions();
    }


    public static java.lang.Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public static java.lang.Object __hx_create(haxe.root.Array<java.lang.Object> arr)
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions();
    }


    @Override
    public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // A switch on a String calls hashCode on it, so a null field name throws
        // NullPointerException here before any lookup.
        switch (field)
        {
            case "trickplayRestriction":
            {
                return this.trickplayRestriction;
            }


            case "checkDeviceTypeWithMso":
            {
                // The boolean is boxed to Boolean on return.
                return this.checkDeviceTypeWithMso;
            }


            case "restrictedDeviceType":
            {
                return this.restrictedDeviceType;
            }


            case "outOfHomeStreaming":
            {
                return this.outOfHomeStreaming;
            }


            case "restrictedSideLoadingCapability":
            {
                return this.restrictedSideLoadingCapability;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        // The five names go first, then the base class appends its own.
        baseArr.push("trickplayRestriction");
        baseArr.push("restrictedSideLoadingCapability");
        baseArr.push("restrictedDeviceType");
        baseArr.push("outOfHomeStreaming");
        baseArr.push("checkDeviceTypeWithMso");
        super.__hx_getFields(baseArr);
    }


    @Override
    public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        // Casts throw ClassCastException for a mismatched type; the caller gets back the same
        // object it passed.
        switch (field)
        {
            case "trickplayRestriction":
            {
                this.trickplayRestriction = ((haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType>) (value) );
                return value;
            }


            case "checkDeviceTypeWithMso":
            {
                // Unlike the enum and list fields, which are cast directly, this field goes
                // through the runtime's toBool conversion.
                this.checkDeviceTypeWithMso = haxe.lang.Runtime.toBool(value);
                // Returns the original value, not the converted boolean.
                return value;
            }


            case "restrictedDeviceType":
            {
                this.restrictedDeviceType = ((haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType>) (value) );
                return value;
            }


            case "outOfHomeStreaming":
            {
                this.outOfHomeStreaming = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictionType) (value) );
                return value;
            }


            case "restrictedSideLoadingCapability":
            {
                this.restrictedSideLoadingCapability = ((haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability>) (value) );
                return value;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_setField(field, value, handleProperties);
    }


    public boolean checkDeviceTypeWithMso;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictionType outOfHomeStreaming;

    /**
     * List fields set through __hx_setField keep the passed array itself, so later changes to that
     * array show up in this record.
     */
    public haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType> restrictedDeviceType;

    public haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.SideLoadingCapability> restrictedSideLoadingCapability;

    public haxe.root.Array<com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType> trickplayRestriction;
}
