/*
 * Models one category attached to a preview: an id, a genre number, a label and a top-level flag.
 * The initializer registers metadata for these four fields after OpenApiObjectImpl's own
 * initializer has run. The reflective accessors read and write the fields by name and pass any
 * other name to the superclass. genreId, the only numeric field, also has double-based accessors.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import unnamed.OpenApiObjectImpl;

public class Category extends OpenApiObjectImpl {
	/**
	 * Category Id for the given category.
	 */
	public String categoryId;

	public int genreId;

	/**
	 * Category label
	 */
	public String label;

	/**
	 * True if this object represents a top-level category.
	 */
	public boolean topLevel;

	public Category() {
		super(EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.Category.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Category(this);
	}

	public Category(EmptyObject $this) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * OpenApiObjectImpl's initializer runs first, and the four addMeta calls follow it because
	 * they go through the inherited fieldMetadata.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_Category(Category __hx_this) {
        OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(__hx_this);

        __hx_this.fieldMetadata.addMeta(new StringFieldMeta("categoryId", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new IntFieldMeta("genreId", null, null, null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new StringFieldMeta("label", null, null, null, null, null, null));

        __hx_this.fieldMetadata.addMeta(new BooleanFieldMeta("topLevel", null, null, null));
	}

	/**
	 * Sets only label, so categoryId stays null, genreId stays 0 and topLevel stays false.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.Category create(String label) {
		final Category res = new Category();
        res.label = label;
		return res;
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// genreId is returned here boxed as an Integer and from __hx_getField_f as a double. A
		// null name throws NullPointerException from the String switch.
		switch (field) {
			case "topLevel":
				return this.topLevel;
			case "genreId":
				return this.genreId;
			case "label":
				return this.label;
			case "categoryId":
				return this.categoryId;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);

		}
	}

    @Override
    public double __hx_getField_f(final java.lang.String field, final boolean throwErrors, final boolean isCheck) {
        switch (field) {
            case "genreId":
                return (double) this.genreId;
            default:
                return super.__hx_getField_f(field, throwErrors, isCheck);
        }
    }

	@Override
    public void __hx_getFields(Array<String> baseArr) {
        // Pushes four names, one for each registered field, before OpenApiObjectImpl adds its own.
        baseArr.push("topLevel");
        baseArr.push("label");
        baseArr.push("genreId");
        baseArr.push("categoryId");

        super.__hx_getFields(baseArr);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Each branch converts the value through Runtime and returns the argument it was given
        // rather than the stored value.
        switch (field) {
            case "topLevel":
                this.topLevel = Runtime.toBool(value);
                return value;
            case "genreId":
                this.genreId = Runtime.toInt(value);
                return value;
            case "label":
                this.label = Runtime.toString(value);
                return value;
            case "categoryId":
                this.categoryId = Runtime.toString(value);
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    @Override
    public double __hx_setField_f(java.lang.String field, final double value, final boolean handleProperties) {
        // Numeric writes narrow the double with a Java cast that truncates toward zero: 12.7
        // stores 12 and -3.9 stores -3. The double itself is returned.
        switch (field) {
            case "genreId":
                this.genreId = (int) value;
                return value;
            default:
                return super.__hx_setField_f(field, value, handleProperties);
        }
    }

    public static Object __hx_createEmpty() {
        return new Category(EmptyObject.EMPTY);
    }

    /**
     * arr is ignored. The public constructor gives a fully initialized instance with metadata,
     * unlike __hx_createEmpty, which uses the EmptyObject constructor.
     */
    public static Object __hx_create(Array arr) {
        return new Category();
    }

}
