/*
 * Models the channel a preview belongs to: a call sign, a channel number, a logo index and a video
 * resolution. The static initializer registers metadata for these four fields after
 * OpenApiObjectImpl's initializer, describing videoResolution as an enum of VideoResolution.
 * Reflective accessors handle the four names and pass any other name up. The two int fields also
 * have double-based accessors for numeric access.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class Channel2 extends OpenApiObjectImpl {
	/**
	 * CallSign for this channel.
	 */
	public String callSign;

	/**
	 * Channel number.
	 */
	public int channelNumber;

	public int logoIndex;

	public com.torvatro.core.cloudcore.openapi.previewsservice.VideoResolution videoResolution;

	public Channel2() {
		super(EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.Channel2.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Channel(this);
	}

	public Channel2(EmptyObject $this) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * OpenApiObjectImpl's initializer runs before the addMeta calls, which use the inherited
	 * fieldMetadata. The public no-argument constructor reaches this initializer, but the
	 * EmptyObject constructor does not.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Channel(com.torvatro.core.cloudcore.openapi.previewsservice.Channel2 __hx_this) {
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);

        __hx_this.fieldMetadata.addMeta(new IntFieldMeta("channelNumber", null, null, null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new EnumFieldMeta<VideoResolution>(VideoResolution.class, "videoResolution", null, null, null));

        __hx_this.fieldMetadata.addMeta(new StringFieldMeta("callSign", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new IntFieldMeta("logoIndex", null, null, null, null, null, null, null, null));
	}

	/**
	 * Takes no arguments, so every field keeps its default: callSign and videoResolution are null,
	 * and channelNumber and logoIndex are 0.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.Channel2 create() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.Channel2();
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// The int fields come back boxed as Integer. A null name throws NullPointerException from
		// the String switch.
		switch (field) {
            case "logoIndex":
                return this.logoIndex;
			case "videoResolution":
				return this.videoResolution;
			case "callSign":
				return this.callSign;
			case "channelNumber":
				return this.channelNumber;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);

		}
	}

    @Override
    public double __hx_getField_f(final java.lang.String field, final boolean throwErrors, final boolean isCheck) {
        // Both ints widen to double exactly, so channel number 42 reads back as 42.0.
        switch (field) {
            case "channelNumber":
                return (double) this.channelNumber;
            case "logoIndex":
                return (double) this.logoIndex;
            default:
                return super.__hx_getField_f(field, throwErrors, isCheck);
        }
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("logoIndex");
        baseArr.push("callSign");
        baseArr.push("videoResolution");
        baseArr.push("channelNumber");

        super.__hx_getFields(baseArr);

    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // logoIndex and channelNumber go through Runtime.toInt and callSign through
        // Runtime.toString. videoResolution is a plain cast that throws ClassCastException for a
        // value of another class.
        switch (field) {
            case "logoIndex":
                this.logoIndex = Runtime.toInt(value);
                return value;
            case "videoResolution":
                return this.videoResolution = ((com.torvatro.core.cloudcore.openapi.previewsservice.VideoResolution) value);
            case "callSign":
                this.callSign = Runtime.toString(value);
                return value;
            case "channelNumber":
                this.channelNumber = Runtime.toInt(value);
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    @Override
    public double __hx_setField_f(java.lang.String field, final double value, final boolean handleProperties) {
        // Both int fields narrow the double with a Java cast, which truncates toward zero and
        // clamps values out of range. So 7.9 stores 7 and 5e9 stores Integer.MAX_VALUE, and the
        // original double is returned.
        switch (field) {
            case "logoIndex":
                this.logoIndex = (int) value;
                return value;
            case "channelNumber":
                this.channelNumber = (int) value;
                return value;
            default:
                return super.__hx_setField_f(field, value, handleProperties);
        }
    }

    public static Object __hx_createEmpty() {
        return new Channel2(EmptyObject.EMPTY);
    }

    /**
     * arr is ignored and the public constructor is used, so the result has its metadata
     * registered, unlike the one from __hx_createEmpty.
     */
    public static Object __hx_create(Array arr) {
        return new Channel2();
    }

}
