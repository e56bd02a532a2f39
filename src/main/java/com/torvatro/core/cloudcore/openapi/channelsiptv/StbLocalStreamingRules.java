/*
 * Holds a set-top-box rule record with three fields: a list of geoLocation strings, a restrictions
 * object and a nested StreamingRestrictions. It exposes them to the Haxe runtime's dynamic field
 * access. The no-argument constructor runs the static initializer, which fills defaults and
 * registers one metadata entry per field. The EmptyObject constructor skips that step, so objects
 * from __hx_createEmpty have null fields and no entries from this class. __hx_getField,
 * __hx_setField and __hx_getFields handle these three names and hand any other name to the base
 * class, so inherited fields keep working.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

public class StbLocalStreamingRules extends unnamed.OpenApiObjectImpl
{

    /**
     * Builds a bare instance for __hx_createEmpty; the argument is ignored and geoLocation stays
     * null rather than an empty array.
     */
    public StbLocalStreamingRules(haxe.lang.EmptyObject empty)
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public StbLocalStreamingRules()
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StbLocalStreamingRules(this);
    }


    /**
     * Runs the field setup for the no-argument constructor, once per instance, right after the
     * base constructor has returned.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StbLocalStreamingRules(com.torvatro.core.cloudcore.openapi.channelsiptv.StbLocalStreamingRules __hx_this)
    {
        // geoLocation starts as an empty array so callers can push without a null check;
        // restrictions and streamingRestrictions stay null until set.
        __hx_this.geoLocation = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
        // Metadata is added only after the base initializer has run, one entry per field;
        // geoLocation's entry is an array meta that wraps a string meta carrying the name.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<java.lang.String>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("geoLocation", null, null, null, null, null, null), null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions.class, "restrictions", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "streamingRestrictions", null, null, null, null, null, null));
    }


    public static com.torvatro.core.cloudcore.openapi.channelsiptv.StbLocalStreamingRules create()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StbLocalStreamingRules();
    }


    public static java.lang.Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StbLocalStreamingRules(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    /**
     * The arr argument is unused, so the result is the same as create().
     */
    public static java.lang.Object __hx_create(haxe.root.Array<java.lang.Object> arr)
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StbLocalStreamingRules();
    }


    @Override
    public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Switches on the hash first and then confirms with equals, since two different names can
        // share a hash; a name whose hash matches but whose text differs breaks out and falls
        // through to the base class.
        switch (field.hashCode())
        {
            case -1148295641:
            {
                if (field.equals("restrictions"))
                {
                    return this.restrictions;
                }

                break;
            }


            case 131314214:
            {
                if (field.equals("geoLocation"))
                {
                    return this.geoLocation;
                }

                break;
            }


            case 21909417:
            {
                if (field.equals("streamingRestrictions"))
                {
                    return this.streamingRestrictions;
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
    public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        // These names are pushed before the base class adds its own, so this class's fields come
        // first in the list.
        baseArr.push("streamingRestrictions");
        baseArr.push("restrictions");
        baseArr.push("geoLocation");
        super.__hx_getFields(baseArr);
    }


    @Override
    public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        // Each cast throws ClassCastException when the value has another type, and the value
        // returned is the one passed in.
        switch (field.hashCode())
        {
            case -1148295641:
            {
                if (field.equals("restrictions"))
                {
                    this.restrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions) (value) );
                    return value;
                }

                break;
            }


            case 131314214:
            {
                if (field.equals("geoLocation"))
                {
                    this.geoLocation = ((haxe.root.Array<java.lang.String>) (value) );
                    return value;
                }

                break;
            }


            case 21909417:
            {
                if (field.equals("streamingRestrictions"))
                {
                    this.streamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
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


    public haxe.root.Array<java.lang.String> geoLocation;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions restrictions;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions streamingRestrictions;
}
