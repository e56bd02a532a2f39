/*
 * Models a channel record with 23 typed fields, reachable as public fields and through name-based
 * get, set and field-list methods. Construction creates empty tuningUri and policyName arrays,
 * runs the base initializer, and then registers one metadata entry per field. The metadata kind
 * follows the field's type: string, date, boolean, int, enum, nested ChannelNetworkInfo2 object,
 * or array of strings. The get and set methods map each field name to its field and hand unknown
 * names to the base class. The _f variants give logoIndex, the one int field, a double-valued
 * path.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import unnamed.OpenApiObjectImpl;

public class Channel2 extends OpenApiObjectImpl {
    public Channel2() {
        super(haxe.lang.EmptyObject.EMPTY);
        {
            // The two array fields start empty, so a fresh instance never has them null; every
            // other reference field starts null, the booleans false and logoIndex 0.
            this.tuningUri = new haxe.root.Array<String>(new String[]{});
            this.policyName = new haxe.root.Array<String>(new String[]{});
            // Base initialization comes after the arrays are set and before any addMeta call, the
            // same order the static initializer below uses.
            OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("affiliate", null, null, null, null, null, null));
            // Each entry names its field with the same string used in the get and set switches and
            // in __hx_getFields, so renaming or adding a field means changing all of these
            // together.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("availabilityWindowEnd", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("availabilityWindowStart", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("callSign", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("channelId", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("name", null, null, null, null, null, null));
            // The nested channelNetworkInfo entry records the ChannelNetworkInfo2 class alongside
            // the field name.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2>(com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2.class, "channelNetworkInfo", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("channelNumber", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("entitlementWindowEnd", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("entitlementWindowStart", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isBlocked", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isFavorite", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isPayPerView", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("linearProviderPartnerId", null, null, null, null, null, null));
            // logoIndex is the only int field, and the only one the _f methods below also handle.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("logoIndex", null, null, null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("partnerStationId", null, null, null, null, null, null));
            // Array fields wrap a StringFieldMeta for the element type, named after the array
            // field itself.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<String>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("policyName", null, null, null, null, null, null), null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("preventEasInterruption", null, null, null));
            // Enum fields pass their enum class: SourceType here, VideoResolution further down.
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType>(com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType.class, "sourceType", null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("stationId", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<String>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("tuningUri", null, null, null, null, null, null), null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("recordingProviderPartnerId", null, null, null, null, null, null));
            this.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution>(com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution.class, "videoResolution", null, null, null));
        }

    }


    /**
     * Skips array creation, base initialization and metadata, so both array fields stay null;
     * __hx_createEmpty uses this constructor.
     */
    public Channel2(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * The argument array is ignored, and the result is fully initialised.
     */
    public static Object __hx_create(haxe.root.Array arr) {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * Performs the no-argument constructor's steps, in the same order, on a given instance; the
     * two lists of addMeta calls have to stay identical when a field is added or removed.
     */
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_Channel(com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2 target) {
            target.tuningUri = new haxe.root.Array<String>(new String[]{});
            target.policyName = new haxe.root.Array<String>(new String[]{});
                    OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(target);
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("affiliate", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("availabilityWindowEnd", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("availabilityWindowStart", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("callSign", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("channelId", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("name", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2>(com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2.class, "channelNetworkInfo", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("channelNumber", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("entitlementWindowEnd", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("entitlementWindowStart", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isBlocked", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isFavorite", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("isPayPerView", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("linearProviderPartnerId", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("logoIndex", null, null, null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("partnerStationId", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<String>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("policyName", null, null, null, null, null, null), null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta("preventEasInterruption", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType>(com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType.class, "sourceType", null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("stationId", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<String>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("tuningUri", null, null, null, null, null, null), null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("recordingProviderPartnerId", null, null, null, null, null, null));
                    target.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution>(com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution.class, "videoResolution", null, null, null));
    }


    /**
     * Returns a fully initialised instance with empty arrays and every other field at its default.
     */
    public static com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2 create() {
        return new com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2();
    }


    public String stationId;

    public String affiliate;

    /**
     * A primitive int, so __hx_getField returns it boxed, and __hx_setField_f truncates doubles
     * into it.
     */
    public int logoIndex;

    /**
     * Boolean fields default to false, and name-based writes store them through Runtime.toBool.
     */
    public boolean isPayPerView;

    /**
     * Date fields hold haxe.root.Date objects and are read and written as they are, with no
     * conversion in either direction.
     */
    public haxe.root.Date entitlementWindowEnd;

    public String recordingProviderPartnerId;

    /**
     * Enum fields are set by a direct cast, so a value of another type throws ClassCastException.
     */
    public com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType sourceType;

    public haxe.root.Date availabilityWindowStart;

    public boolean isFavorite;

    public String channelId;

    public boolean isBlocked;

    public String partnerStationId;

    public String name;

    public String linearProviderPartnerId;

    /**
     * Starts null and stays null until set directly or by name; no constructor creates the nested
     * object.
     */
    public com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2 channelNetworkInfo;

    public com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution videoResolution;

    /**
     * Starts empty, but a name-based write can replace it with another array or with null.
     */
    public haxe.root.Array<String> tuningUri;

    public String channelNumber;

    public haxe.root.Array<String> policyName;

    public String callSign;

    public boolean preventEasInterruption;

    public haxe.root.Date availabilityWindowEnd;

    public haxe.root.Date entitlementWindowStart;

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Matches names exactly with a string switch; names not listed fall through to the base
        // class.
        switch (field) {
            case "policyName":
            {
                // Array fields are returned by reference, so changes made through the returned
                // array show up in this object.
                return this.policyName;
            }


            case "affiliate":
            {
                return this.affiliate;
            }


            case "availabilityWindowEnd":
            {
                return this.availabilityWindowEnd;
            }


            case "availabilityWindowStart":
            {
                return this.availabilityWindowStart;
            }


            case "callSign":
            {
                return this.callSign;
            }


            case "channelId":
            {
                return this.channelId;
            }


            case "name":
            {
                return this.name;
            }


            case "channelNetworkInfo":
            {
                // The nested object is returned by reference too, and is null if never set.
                return this.channelNetworkInfo;
            }


            case "channelNumber":
            {
                return this.channelNumber;
            }


            case "entitlementWindowEnd":
            {
                return this.entitlementWindowEnd;
            }


            case "entitlementWindowStart":
            {
                return this.entitlementWindowStart;
            }


            case "isBlocked":
            {
                // Primitive fields come back boxed: the booleans as Boolean, and logoIndex further
                // down as Integer.
                return this.isBlocked;
            }


            case "isFavorite":
            {
                return this.isFavorite;
            }


            case "isPayPerView":
            {
                return this.isPayPerView;
            }


            case "linearProviderPartnerId":
            {
                return this.linearProviderPartnerId;
            }


            case "logoIndex":
            {
                return this.logoIndex;
            }


            case "partnerStationId":
            {
                return this.partnerStationId;
            }


            case "preventEasInterruption":
            {
                return this.preventEasInterruption;
            }


            case "sourceType":
            {
                return this.sourceType;
            }


            case "stationId":
            {
                return this.stationId;
            }


            case "tuningUri":
            {
                return this.tuningUri;
            }


            case "recordingProviderPartnerId":
            {
                return this.recordingProviderPartnerId;
            }


            case "videoResolution":
            {
                return this.videoResolution;
            }


        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Lets callers read logoIndex as a double; a logoIndex of 7 comes back as 7.0, and any
        // other name goes to the base class.
        switch (field.hashCode()) {
            case -1580907033:
            {
                // The hash code picks the case, and equals rules out another name with the same
                // hash.
                if (field.equals("logoIndex")) {
                    return ((double) (this.logoIndex) );
                }

                break;
            }


        }


        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr) {
        // Pushes all 23 names in exact reverse of the metadata registration order, from
        // videoResolution back to affiliate, and then the base class appends its own names.
        baseArr.push("videoResolution");
        baseArr.push("recordingProviderPartnerId");
baseArr.push("tuningUri");
baseArr.push("stationId");
baseArr.push("sourceType");
baseArr.push("preventEasInterruption");
baseArr.push("policyName");
baseArr.push("partnerStationId");
baseArr.push("logoIndex");
baseArr.push("linearProviderPartnerId");
baseArr.push("isPayPerView");
baseArr.push("isFavorite");
baseArr.push("isBlocked");
baseArr.push("entitlementWindowStart");
baseArr.push("entitlementWindowEnd");
baseArr.push("channelNumber");
baseArr.push("channelNetworkInfo");
baseArr.push("name");
baseArr.push("channelId");
baseArr.push("callSign");
baseArr.push("availabilityWindowStart");
baseArr.push("availabilityWindowEnd");
baseArr.push("affiliate");
super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Each case converts or casts the value by the field's type, stores it, and returns the
        // caller's original value rather than the stored one; unknown names fall through to the
        // base class.
        switch (field) {
            case "policyName":
            {
                // Array, date, enum and nested-object values are cast without conversion, so a
                // wrong type throws ClassCastException, and null is stored as null.
                this.policyName = ((haxe.root.Array<String>) (value) );
                return value;
            }


            case "affiliate":
            {
                // String fields go through Runtime.toString instead of a cast.
                this.affiliate = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "availabilityWindowEnd":
            {
                this.availabilityWindowEnd = ((haxe.root.Date) (value) );
                return value;
            }


            case "availabilityWindowStart":
            {
                this.availabilityWindowStart = ((haxe.root.Date) (value) );
                return value;
            }


            case "callSign":
            {
                this.callSign = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "channelId":
            {
                this.channelId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "name":
            {
                this.name = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "channelNetworkInfo":
            {
                this.channelNetworkInfo = ((com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2) (value) );
                return value;
            }


            case "channelNumber":
            {
                this.channelNumber = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "entitlementWindowEnd":
            {
                this.entitlementWindowEnd = ((haxe.root.Date) (value) );
                return value;
            }


            case "entitlementWindowStart":
            {
                this.entitlementWindowStart = ((haxe.root.Date) (value) );
                return value;
            }


            case "isBlocked":
            {
                this.isBlocked = haxe.lang.Runtime.toBool(value);
                return value;
            }


            case "isFavorite":
            {
                this.isFavorite = haxe.lang.Runtime.toBool(value);
                return value;
            }


            case "isPayPerView":
            {
                this.isPayPerView = haxe.lang.Runtime.toBool(value);
                return value;
            }


            case "linearProviderPartnerId":
            {
                this.linearProviderPartnerId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "logoIndex":
            {
                // logoIndex goes through Runtime.toInt, yet the value returned is still the
                // caller's original object.
                this.logoIndex = haxe.lang.Runtime.toInt(value);
                return value;
            }


            case "partnerStationId":
            {
                this.partnerStationId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "preventEasInterruption":
            {
                this.preventEasInterruption = haxe.lang.Runtime.toBool(value);
                return value;
            }


            case "sourceType":
            {
                this.sourceType = ((com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType) (value) );
                return value;
            }


            case "stationId":
            {
                this.stationId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "tuningUri":
            {
                // Stores the caller's array itself, so later changes the caller makes to it show
                // up in this object.
                this.tuningUri = ((haxe.root.Array<String>) (value) );
                return value;
            }


            case "recordingProviderPartnerId":
            {
                this.recordingProviderPartnerId = haxe.lang.Runtime.toString(value);
                return value;
            }


            case "videoResolution":
            {
                this.videoResolution = ((com.torvatro.core.cloudcore.openapi.channelsiptv.VideoResolution) (value) );
                return value;
            }


        }


        return super.__hx_setField(field, value, handleProperties);
    }


    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // Writes logoIndex from a double by Java narrowing: 3.9 becomes 3, -3.9 becomes -3, NaN
        // becomes 0, and values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE; the
        // double passed in is returned unchanged.
        switch (field.hashCode()) {
            case -1580907033:
            {
                if (field.equals("logoIndex")) {
                    this.logoIndex = ((int) (value) );
                    return value;
                }

                break;
            }


        }


        // Any other name, including this class's non-numeric fields, is handed to the base class,
        // since only logoIndex has a numeric path here.
        return super.__hx_setField_f(field, value, handleProperties);
    }

}
