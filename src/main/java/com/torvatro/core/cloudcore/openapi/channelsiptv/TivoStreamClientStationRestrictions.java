/*
 * Stores five int settings about downloads: two per-device download counts and three durations in
 * minutes. Every field is an int that starts at 0, and the initializer registers one int metadata
 * entry per field. Because all five fields are numeric, both the Object accessors and the double
 * accessors (__hx_getField_f, __hx_setField_f) recognise all five names, and each delegates
 * unknown names to the base class. Values written through the double path are truncated to int,
 * while the Object path goes through the runtime's toInt conversion.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

public class TivoStreamClientStationRestrictions extends unnamed.OpenApiObjectImpl
{

    /**
     * Serves __hx_createEmpty; since every field is an int, the result reads as all zeros, like a
     * default instance, but has no metadata registered by this class.
     */
    public TivoStreamClientStationRestrictions(haxe.lang.EmptyObject empty)
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public TivoStreamClientStationRestrictions()
    {
        super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_TivoStreamClientStationRestrictions(this);
    }


    /**
     * Only metadata is set up here; the int fields need no initial assignment because Java already
     * zeroes them.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_TivoStreamClientStationRestrictions(com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions __hx_this)
    {
        unnamed.OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
        // Registration order differs from the switch and getFields order, and each of the five
        // names is registered exactly once.
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("numberOfMovieDownloadsAllowedPerDevice", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("numberOfNonMovieDownloadsAllowedPerDevice", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("downloadAvailabilityDurationMinutes", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("postBroadcastDownloadAvailabilityMinutes", null, null, null, null, null, null, null, null));
        __hx_this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("watchedDownloadAvailabilityDurationMinutes", null, null, null, null, null, null, null, null));
    }


    public static com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions create()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions();
    }


    public static java.lang.Object __hx_createEmpty()
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
    }


    public static java.lang.Object __hx_create(haxe.root.Array<java.lang.Object> arr)
    {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.TivoStreamClientStationRestrictions();
    }


    @Override
    public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Each int is boxed to Integer on return.
        switch (field)
        {
            case "numberOfNonMovieDownloadsAllowedPerDevice":
            {
                return this.numberOfNonMovieDownloadsAllowedPerDevice;
            }


            case "numberOfMovieDownloadsAllowedPerDevice":
            {
                return this.numberOfMovieDownloadsAllowedPerDevice;
            }


            case "watchedDownloadAvailabilityDurationMinutes":
            {
                return this.watchedDownloadAvailabilityDurationMinutes;
            }


            case "downloadAvailabilityDurationMinutes":
            {
                return this.downloadAvailabilityDurationMinutes;
            }


            case "postBroadcastDownloadAvailabilityMinutes":
            {
                return this.postBroadcastDownloadAvailabilityMinutes;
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
        // Mirrors __hx_getField for numeric callers and widens exactly to double, so a stored 15
        // returns 15.0.
        switch (field)
        {
            case "numberOfNonMovieDownloadsAllowedPerDevice":
            {
                return ((double) (this.numberOfNonMovieDownloadsAllowedPerDevice) );
            }


            case "numberOfMovieDownloadsAllowedPerDevice":
            {
                return ((double) (this.numberOfMovieDownloadsAllowedPerDevice) );
            }


            case "watchedDownloadAvailabilityDurationMinutes":
            {
                return ((double) (this.watchedDownloadAvailabilityDurationMinutes) );
            }


            case "downloadAvailabilityDurationMinutes":
            {
                return ((double) (this.downloadAvailabilityDurationMinutes) );
            }


            case "postBroadcastDownloadAvailabilityMinutes":
            {
                return ((double) (this.postBroadcastDownloadAvailabilityMinutes) );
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
        // Adds the five names before the base class adds its own.
        baseArr.push("watchedDownloadAvailabilityDurationMinutes");
        baseArr.push("postBroadcastDownloadAvailabilityMinutes");
        baseArr.push("downloadAvailabilityDurationMinutes");
        baseArr.push("numberOfNonMovieDownloadsAllowedPerDevice");
        baseArr.push("numberOfMovieDownloadsAllowedPerDevice");
        super.__hx_getFields(baseArr);
    }


    @Override
    public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "numberOfNonMovieDownloadsAllowedPerDevice":
            {
                // toInt converts the boxed value, but the method returns the input object, not the
                // converted int.
                this.numberOfNonMovieDownloadsAllowedPerDevice = ((int) (haxe.lang.Runtime.toInt(value)) );
                return value;
            }


            case "numberOfMovieDownloadsAllowedPerDevice":
            {
                this.numberOfMovieDownloadsAllowedPerDevice = ((int) (haxe.lang.Runtime.toInt(value)) );
                return value;
            }


            case "watchedDownloadAvailabilityDurationMinutes":
            {
                this.watchedDownloadAvailabilityDurationMinutes = ((int) (haxe.lang.Runtime.toInt(value)) );
                return value;
            }


            case "downloadAvailabilityDurationMinutes":
            {
                this.downloadAvailabilityDurationMinutes = ((int) (haxe.lang.Runtime.toInt(value)) );
                return value;
            }


            case "postBroadcastDownloadAvailabilityMinutes":
            {
                this.postBroadcastDownloadAvailabilityMinutes = ((int) (haxe.lang.Runtime.toInt(value)) );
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
        switch (field)
        {
            case "numberOfNonMovieDownloadsAllowedPerDevice":
            {
                // Truncates toward zero, so 90.7 stores 90. NaN stores 0, and values above
                // Integer.MAX_VALUE clamp to it.
                this.numberOfNonMovieDownloadsAllowedPerDevice = ((int) (value) );
                // Returns the unconverted double, so a caller passing 90.7 gets 90.7 back while a
                // later get returns 90.
                return value;
            }


            case "numberOfMovieDownloadsAllowedPerDevice":
            {
                this.numberOfMovieDownloadsAllowedPerDevice = ((int) (value) );
                return value;
            }


            case "watchedDownloadAvailabilityDurationMinutes":
            {
                this.watchedDownloadAvailabilityDurationMinutes = ((int) (value) );
                return value;
            }


            case "downloadAvailabilityDurationMinutes":
            {
                this.downloadAvailabilityDurationMinutes = ((int) (value) );
                return value;
            }


            case "postBroadcastDownloadAvailabilityMinutes":
            {
                this.postBroadcastDownloadAvailabilityMinutes = ((int) (value) );
                return value;
            }


            default:
            {
                break;
            }

        }


        return super.__hx_setField_f(field, value, handleProperties);
    }


    /**
     * The minute fields hold whole minutes only: 90.0 passed through __hx_setField_f round-trips,
     * but 90.5 loses the half minute.
     */
    public int downloadAvailabilityDurationMinutes;

    public int numberOfMovieDownloadsAllowedPerDevice;

    public int numberOfNonMovieDownloadsAllowedPerDevice;

    public int postBroadcastDownloadAvailabilityMinutes;

    public int watchedDownloadAvailabilityDurationMinutes;
}
