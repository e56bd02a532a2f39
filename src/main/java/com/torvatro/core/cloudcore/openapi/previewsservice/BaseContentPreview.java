/*
 * Extends the preview model with a content id, a first-aired date, a critic rating and a preview
 * type, and registers field metadata for these four alongside the entries BasePreview registers.
 * Reflective get, set and field-list calls handle these four names here and pass every other name
 * up to BasePreview. The create factory fills only the identifying fields and leaves the rest at
 * their defaults.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;

public class BaseContentPreview extends com.torvatro.core.cloudcore.openapi.previewsservice.BasePreview {
	/**
	 * ID of the content associated with the preview.
	 */
	public String contentId;

	/**
	 * Date/time the content was first aired
	 */
	public Date firstAiredDate;

	public com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating criticRating;

	public com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType previewType;

	public BaseContentPreview() {
		super(EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.BaseContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BaseContentPreview(this);
	}

	public BaseContentPreview(EmptyObject $this) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * BasePreview's initializer runs first. It sets the empty lists and calls OpenApiObjectImpl's
	 * initializer before using fieldMetadata, so this class can add its own entries only
	 * afterwards.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BaseContentPreview(BaseContentPreview __hx_this) {
		com.torvatro.core.cloudcore.openapi.previewsservice.BasePreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BasePreview(__hx_this);
        
		__hx_this.fieldMetadata.addMeta(new StringFieldMeta("contentId", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new DateFieldMeta("firstAiredDate", null, null, null));

		// criticRating is described as a nested object and previewType as an enum, so each
		// metadata entry is given the class to use for that field.
		__hx_this.fieldMetadata.addMeta(new ClassFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating>(com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating.class, "criticRating", null, null, null, null, null, null));

		__hx_this.fieldMetadata.addMeta(new EnumFieldMeta<com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType>(com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType.class, "previewType", null, null, null));
	}

	/**
	 * Sets contentId, previewType, collectionId and isAdult only. firstAiredDate and criticRating
	 * stay null and the inherited lists stay empty; for example, create("c1", type, "col", false)
	 * leaves title null and duration 0.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.BaseContentPreview create(String contentId,
																							com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType previewType,
																							String collectionId,
																							boolean isAdult) {
		final BaseContentPreview res = new BaseContentPreview();
        res.contentId = contentId;
        res.previewType = previewType;
        res.collectionId = collectionId;
        res.isAdult = isAdult;
		return res;
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// A null field name throws NullPointerException from the String switch before any lookup.
		switch (field) {
			case "previewType":
				return this.previewType;
			case "contentId":
				return this.contentId;
			case "criticRating":
				return this.criticRating;
			case "firstAiredDate":
				return this.firstAiredDate;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);

		}
	}

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This class's four names go into baseArr before the superclass adds its own, so they come
        // first.
        baseArr.push("previewType");
        baseArr.push("criticRating");
        baseArr.push("firstAiredDate");
        baseArr.push("contentId");
        super.__hx_getFields(baseArr);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "previewType":
                // previewType, criticRating and firstAiredDate are plain casts that throw
                // ClassCastException for a value of another class, while contentId is converted
                // with Runtime.toString. Each branch returns the value it received.
                return this.previewType = ((com.torvatro.core.cloudcore.openapi.previewsservice.PreviewType) value);
            case "contentId":
                this.contentId = Runtime.toString(value);
                return value;
            case "criticRating":
                return this.criticRating = ((com.torvatro.core.cloudcore.openapi.previewsservice.CriticRating) value);
            case "firstAiredDate":
                return this.firstAiredDate = (Date) value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    public static Object __hx_createEmpty() {
        return new BaseContentPreview(EmptyObject.EMPTY);
    }

    /**
     * Ignores arr and builds a fully initialized instance through the public constructor, unlike
     * __hx_createEmpty, which skips this class's initializer.
     */
    public static Object __hx_create(Array arr) {
        return new BaseContentPreview();
    }

}
