/*
 * Holds the common fields of a program preview: identity, text, timing, channel, nested credits,
 * categories and ratings, and flags. The initializer gives every list field an empty Array and
 * registers one metadata entry per field, describing list fields with an ArrayFieldMeta that wraps
 * the element's metadata. Reflective accessors map each field name to its field and pass unknown
 * names to OpenApiObjectImpl, and the _f variants carry the int duration as a double.
 * BaseContentPreview calls this static initializer first and then registers its own fields.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;

import unnamed.OpenApiObjectImpl;

/**
 * Details about content with limited node properties.
 */
public class BasePreview extends OpenApiObjectImpl {
	public String collectionId;

	/**
	 * Description of program.
	 */
	public String description;

	/**
	 * Duration of the program.
	 */
	public int duration;

	public Date endTime;

	/**
	 * Notable information about the program that is not included in the category list.
	 */
	public Array<com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating> internalRating;

	public boolean isAdult;

	/**
	 * True if the program is live.
	 */
	public boolean live;

	/**
	 * Program title
	 */
	public String title;

	/**
	 * Provider ids, each of which identifies a "&lt;provider id&gt;/&lt;type&gt;/&lt;provider-specific identifier&gt;".
	 */
	public Array<String> providerIdList;

	public Date startTime;

	public com.torvatro.core.cloudcore.openapi.previewsservice.Channel2 channel;

	public Array<com.torvatro.core.cloudcore.openapi.previewsservice.Credit2> credit;

	public Array<com.torvatro.core.cloudcore.openapi.previewsservice.Category> category;

	public BasePreview() {
		super(EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.BasePreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BasePreview(this);
	}

	public BasePreview(EmptyObject $this) {
		super(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BasePreview(BasePreview __hx_this) {
		// The four lists are set to empty arrays before anything else, so a fresh preview has no
		// null lists. The metadata calls are placed after OpenApiObjectImpl's initializer because
		// they go through the fieldMetadata inherited from it.
		__hx_this.providerIdList = new Array<String>(new String[]{});
		__hx_this.internalRating = new Array<com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating>(new com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating[]{});
        __hx_this.credit = new Array<com.torvatro.core.cloudcore.openapi.previewsservice.Credit2>(new com.torvatro.core.cloudcore.openapi.previewsservice.Credit2[]{});
        __hx_this.category = new Array<com.torvatro.core.cloudcore.openapi.previewsservice.Category>(new com.torvatro.core.cloudcore.openapi.previewsservice.Category[]{});

		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);
        
		__hx_this.fieldMetadata.addMeta(new StringFieldMeta("collectionId", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new StringFieldMeta("title", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new StringFieldMeta("description", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new DateFieldMeta("startTime", null, null, null));

        __hx_this.fieldMetadata.addMeta(new DateFieldMeta("endTime", null, null, null));

        __hx_this.fieldMetadata.addMeta(new IntFieldMeta("duration", null, null, null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new ClassFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.Channel2>(com.torvatro.core.cloudcore.openapi.previewsservice.Channel2.class, "channel", null, null, null, null, null, null));

        // For a list field, the element metadata carries the field's own name, here category, and
        // the ArrayFieldMeta wrapper receives nulls for its remaining arguments.
        __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new ClassFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.Category>(com.torvatro.core.cloudcore.openapi.previewsservice.Category.class, "category", null, null, null, null, null, null), null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new ClassFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.Credit2>(com.torvatro.core.cloudcore.openapi.previewsservice.Credit2.class, "credit", null, null, null, null, null, null), null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new ClassFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating>(com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating.class, "internalRating", null, null, null, null, null, null), null, null, null, null, null));

        // providerIdList uses StringFieldMeta for its elements, so it is described as a list of
        // strings rather than of nested objects.
        __hx_this.fieldMetadata.addMeta(new ArrayFieldMeta<>(new StringFieldMeta("providerIdList", null, null, null, null, null, null), null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new BooleanFieldMeta("live", null, null, null));

        __hx_this.fieldMetadata.addMeta(new BooleanFieldMeta("isAdult", null, null, null));
	}

	/**
	 * Only collectionId and isAdult are set. Text and dates stay null, duration stays 0, live
	 * stays false, and the four lists stay empty from the initializer.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.BasePreview create(String collectionId, boolean isAdult) {
		final BasePreview res = new BasePreview();
        res.collectionId = collectionId;
        res.isAdult = isAdult;
        return res;
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// duration is returned boxed as an Integer. A null name throws NullPointerException from
		// the String switch.
		switch (field) {
            case "isAdult":
                return this.isAdult;
            case "live":
                return this.live;
            case "providerIdList":
                return this.providerIdList;
            case "internalRating":
                return this.internalRating;
			case "credit":
				return this.credit;
			case "category":
				return this.category;
			case "channel":
				return this.channel;
			case "startTime":
				return this.startTime;
			case "endTime":
				return this.endTime;
			case "title":
				return this.title;
			case "description":
				return this.description;
			case "duration":
				return this.duration;
			case "collectionId":
				return this.collectionId;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);

		}
	}

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Adds thirteen names, one for each field registered in the initializer, before
        // OpenApiObjectImpl adds its own.
        baseArr.push("isAdult");
        baseArr.push("live");
        baseArr.push("providerIdList");
        baseArr.push("internalRating");
        baseArr.push("credit");
        baseArr.push("category");
        baseArr.push("channel");
        baseArr.push("duration");
        baseArr.push("endTime");
        baseArr.push("startTime");
        baseArr.push("description");
        baseArr.push("title");
        baseArr.push("collectionId");
        super.__hx_getFields(baseArr);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Booleans, strings and duration go through Runtime's converters. The list, channel and
        // date fields are plain casts that throw ClassCastException when the value has another
        // class.
        switch (field) {
            case "isAdult":
                this.isAdult = Runtime.toBool(value);
                return value;
            case "live":
                this.live = Runtime.toBool(value);
                return value;
            case "providerIdList":
                // The cast checks only that the value is an Array, because element types are
                // erased. A list with other element types is therefore accepted here and fails
                // later, where an element is read as a String.
                return this.providerIdList = (Array<String>) value;
            case "internalRating":
                return this.internalRating = (Array<com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating>) value;
            case "credit":
                return this.credit = (Array<com.torvatro.core.cloudcore.openapi.previewsservice.Credit2>) value;
            case "category":
                return this.category = (Array<com.torvatro.core.cloudcore.openapi.previewsservice.Category>) value;
            case "channel":
                return this.channel = ((com.torvatro.core.cloudcore.openapi.previewsservice.Channel2) value);
            case "startTime":
                return this.startTime = (Date) value;
            case "endTime":
                return this.endTime = (Date) value;
            case "title":
                this.title = Runtime.toString(value);
                return value;
            case "description":
                this.description = Runtime.toString(value);
                return value;
            case "duration":
                // Runtime.toInt stores an int, but the branch returns the original argument, not
                // the converted value.
                this.duration = Runtime.toInt(value);
                return value;
            case "collectionId":
                this.collectionId = Runtime.toString(value);
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    @Override
    public double __hx_setField_f(java.lang.String field, final double value, final boolean handleProperties) {
        // Numeric writes of duration arrive as a double and are narrowed with a Java cast, which
        // truncates toward zero and clamps values out of range. So 90.9 becomes 90, -1.5 becomes
        // -1, 3e10 becomes Integer.MAX_VALUE and NaN becomes 0, and the unconverted double is
        // returned.
        switch (field) {
            case "duration":
                this.duration = (int) value;
                return value;
            default:
                return super.__hx_setField_f(field, value, handleProperties);
        }
    }

    @Override
    public double __hx_getField_f(final java.lang.String field, final boolean throwErrors, final boolean isCheck) {
        // Widens duration to double for numeric reads. Every int fits exactly, so 90 reads back as
        // 90.0.
        switch (field) {
            case "duration":
                return (double) this.duration;
            default:
                return super.__hx_getField_f(field, throwErrors, isCheck);
        }

    }

    public static Object __hx_createEmpty() {
        return new BasePreview(EmptyObject.EMPTY);
    }

    /**
     * arr is ignored. The instance comes from the public constructor, so it has empty lists and
     * registered metadata, unlike the one from __hx_createEmpty.
     */
    public static Object __hx_create(Array arr) {
        return new BasePreview();
    }

}
