/*
 * Groups a station's copy protection permissions with two nested rule objects,
 * StbLocalStreamingRules and StreamingRules, behind the OpenApiObjectImpl by-name access methods.
 * The no-argument constructor runs the setup method, which gives copyProtectionPermission an empty
 * Array and runs the base setup. It then registers metadata: an ArrayFieldMeta wrapping an
 * EnumFieldMeta of CopyProtectionPermission, and a ClassFieldMeta for each nested object.
 * StationPolicy names this class in its own metadata for linearStationRules.
 */
package com.torvatro.core.cloudcore.openapi.channelsiptv;

import com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class LinearStationPolicy extends OpenApiObjectImpl {
	public LinearStationPolicy() {
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_LinearStationPolicy(this);
	}

	/**
	 * Bypasses setup, so an instance from __hx_createEmpty has copyProtectionPermission null and
	 * no metadata from this class.
	 */
	public LinearStationPolicy(EmptyObject empty) {
		super((EmptyObject) EmptyObject.EMPTY);
	}


/**
 * Takes no arguments: the list is empty and both nested rule objects are null until set.
 */
public static LinearStationPolicy create() {
    LinearStationPolicy instance = new LinearStationPolicy();
    return instance;
}
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_channelsiptv_LinearStationPolicy( com.torvatro.core.cloudcore.openapi.channelsiptv.LinearStationPolicy __hx_this) {
        // Set before the base setup runs, so instances built through the no-argument constructor
        // start with an empty list instead of null.
        __hx_this.copyProtectionPermission = new Array<>(new CopyProtectionPermission[0]);
        OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
	    __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new EnumFieldMeta(CopyProtectionPermission.class, "copyProtectionPermission", null, null, null), null, null, null, null, null));
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<>(StbLocalStreamingRules.class, "stbLocalStreamingRules", null, null, null, null, null, null));
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<>(StreamingRules.class, "streamingRules", null, null, null, null, null, null));

	}

	public static Object __hx_createEmpty() {
		return new LinearStationPolicy((EmptyObject.EMPTY));
	}

	public static Object __hx_create(Array arr) {
		return new LinearStationPolicy();
	}

	public Array<CopyProtectionPermission> copyProtectionPermission;
	public StbLocalStreamingRules stbLocalStreamingRules;
	public StreamingRules streamingRules;

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		int hashCode = field.hashCode();
		// Each case is a name's hashCode confirmed by equals; a mismatch breaks out and the name
		// goes to the superclass.
		switch (hashCode) {

			case 1897147829:
				if (field.equals("streamingRules")) {
					return streamingRules;
				}
				break;
			case -519180769:
				if (field.equals("stbLocalStreamingRules")) {
					return stbLocalStreamingRules;
				}
				break;
			case -1032038243:
				if (field.equals("copyProtectionPermission")) {
					return copyProtectionPermission;
				}
				break;

		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
	baseArr.push("streamingRules");
	baseArr.push("stbLocalStreamingRules");
	baseArr.push("copyProtectionPermission");
	super.__hx_getFields(baseArr);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		{
			int hashCode = field.hashCode();
			switch (hashCode) {

				case 1897147829:
					if (field.equals("streamingRules")) {
						// Plain casts: a value of another type throws ClassCastException. The
						// Array cast below is unchecked, so its element types are not verified
						// here.
						this.streamingRules = (StreamingRules) value;
						return value;
					}
					break;
				case -519180769:
					if (field.equals("stbLocalStreamingRules")) {
						this.stbLocalStreamingRules = (StbLocalStreamingRules) value;
						return value;
					}
					break;
				case -1032038243:
					if (field.equals("copyProtectionPermission")) {
						this.copyProtectionPermission = (Array<CopyProtectionPermission>) value;
						return value;
					}
					break;

			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

}
