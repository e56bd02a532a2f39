/*
 * Groups five StreamingRestrictions slots (cu, linear, npvr, so and vod) with an int cap named
 * maxStationGroupConcurrentSessions. The no-argument constructor registers six metadata entries
 * but leaves every nested slot null and the cap at 0, so nested objects must be created and
 * assigned separately. Dynamic access has two paths. The Object path handles all six names. The
 * double path (__hx_getField_f, __hx_setField_f) handles only the int cap and sends every other
 * name to the base class. Setting the cap through the double path truncates, so fractional inputs
 * lose their fraction.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

public class StreamingRules extends unnamed.OpenApiObjectImpl
{

    /**
     * Leaves all fields at Java defaults and registers no metadata; used by __hx_createEmpty.
     */
    public StreamingRules(haxe.lang.EmptyObject empty)
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public StreamingRules()
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StreamingRules(this);
    }


    /**
     * No field is given a value here, so nested restriction objects start null and the cap starts
     * at 0.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_StreamingRules(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRules __hx_this)
    {
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
        // The five nested slots use the same class meta type, and only the name string tells them
        // apart; those strings are the same ones matched in the switches below.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "cuStreamingRestrictions", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "linearStreamingRestrictions", null, null, null, null, null, null));
        // The cap is registered as an int meta, matching the int field.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("maxStationGroupConcurrentSessions", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "npvrStreamingRestrictions", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "soStreamingRestrictions", null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions>(com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions.class, "vodStreamingRestrictions", null, null, null, null, null, null));
    }


    public static com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRules create()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRules();
    }


    public static java.lang.Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRules(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    /**
     * The arr argument is ignored.
     */
    public static java.lang.Object __hx_create(haxe.root.Array<java.lang.Object> arr)
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRules();
    }


    @Override
    public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "vodStreamingRestrictions":
            {
                return this.vodStreamingRestrictions;
            }


            case "cuStreamingRestrictions":
            {
                return this.cuStreamingRestrictions;
            }


            case "npvrStreamingRestrictions":
            {
                return this.npvrStreamingRestrictions;
            }


            case "linearStreamingRestrictions":
            {
                return this.linearStreamingRestrictions;
            }


            case "soStreamingRestrictions":
            {
                return this.soStreamingRestrictions;
            }


            // The cap is returned boxed as an Integer on this path.
            case "maxStationGroupConcurrentSessions":
            {
                return this.maxStationGroupConcurrentSessions;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        // The cap is the only numeric field, so it is the only case; the hash match is confirmed
        // with equals, and a nested-restriction name falls through to the base class here.
        switch (field.hashCode())
        {
            case 2077657859:
            {
                if (field.equals("maxStationGroupConcurrentSessions"))
                {
                    // Widening int to double is exact, for example 3 becomes 3.0.
                    return ((double) (this.maxStationGroupConcurrentSessions) );
                }

                break;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        // Pushes the six names before the base class's names, in an order that differs from
        // registration.
        baseArr.push("vodStreamingRestrictions");
        baseArr.push("soStreamingRestrictions");
        baseArr.push("npvrStreamingRestrictions");
        baseArr.push("maxStationGroupConcurrentSessions");
        baseArr.push("linearStreamingRestrictions");
        baseArr.push("cuStreamingRestrictions");
        super.__hx_getFields(baseArr);
    }


    @Override
    public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "vodStreamingRestrictions":
            {
                this.vodStreamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
                return value;
            }


            case "cuStreamingRestrictions":
            {
                this.cuStreamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
                return value;
            }


            case "npvrStreamingRestrictions":
            {
                this.npvrStreamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
                return value;
            }


            case "linearStreamingRestrictions":
            {
                this.linearStreamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
                return value;
            }


            case "soStreamingRestrictions":
            {
                this.soStreamingRestrictions = ((com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions) (value) );
                return value;
            }


            case "maxStationGroupConcurrentSessions":
            {
                // Uses the runtime's toInt conversion on the boxed value rather than a direct
                // cast.
                this.maxStationGroupConcurrentSessions = ((int) (haxe.lang.Runtime.toInt(value)) );
                return value;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_setField(field, value, handleProperties);
    }


    @Override
    public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        switch (field.hashCode())
        {
            case 2077657859:
            {
                if (field.equals("maxStationGroupConcurrentSessions"))
                {
                    // Narrowing truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2. Values
                    // past int range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN becomes 0.
                    this.maxStationGroupConcurrentSessions = ((int) (value) );
                    // Returns the double as given, so a caller passing 2.9 gets 2.9 back while the
                    // field holds 2.
                    return value;
                }

                break;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_setField_f(field, value, handleProperties);
    }


    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions cuStreamingRestrictions;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions linearStreamingRestrictions;

    /**
     * Starts at 0 after either constructor, and any int passed in is stored as given.
     */
    public int maxStationGroupConcurrentSessions;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions npvrStreamingRestrictions;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions soStreamingRestrictions;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions vodStreamingRestrictions;
}
