/*
 * Adds one int field to the base preview. Its descriptor is appended after the base descriptors.
 * The reflective get and set hooks answer for "movieYear" and defer to the base class for every
 * other name.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta;

/**
 * Movie variant of BaseContentPreview (previewType "movie"): adds the release year.
 */
public class MoviePreview extends BaseContentPreview {
	/**
	 * Builds no field metadata; __hx_createEmpty uses it.
	 */
	public MoviePreview(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public MoviePreview() {
		super(haxe.lang.EmptyObject.EMPTY);
		MoviePreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_MoviePreview(this);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_MoviePreview(MoviePreview self) {
		// The base constructor must run first, so that fieldMetadata exists and holds the base
		// descriptors before movieYear is appended after them.
		BaseContentPreview.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_BaseContentPreview(self);
		// All-null options give a field that is neither required nor nullable and has no range
		// limits.
		self.fieldMetadata.addMeta(new IntFieldMeta("movieYear", null, null, null, null, null, null, null, null));
	}


	/**
	 * 0 when unknown.
	 */
	public int movieYear;

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field.equals("movieYear")) {
			return this.movieYear;
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field.equals("movieYear")) {
			this.movieYear = haxe.lang.Runtime.toInt(value);
			return value;
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("movieYear");
		super.__hx_getFields(baseArr);
	}


	public static Object __hx_createEmpty() {
		return new MoviePreview(haxe.lang.EmptyObject.EMPTY);
	}


	public static Object __hx_create(haxe.root.Array arr) {
		return new MoviePreview();
	}


}
