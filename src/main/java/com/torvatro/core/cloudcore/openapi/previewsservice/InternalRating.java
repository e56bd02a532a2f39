/*
 * Represents a rating as a type id and a value id, plus a list of advisory ids. The initializer
 * seeds advisoryId with an empty array, runs the OpenApiObjectImpl setup, then registers metadata
 * for the three properties. The list is described by an ArrayFieldMeta that wraps a string entry.
 * create takes only ratingTypeId, and dynamic get and set cover the three names and pass any other
 * name to the superclass.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import unnamed.OpenApiObjectImpl;

public class InternalRating extends OpenApiObjectImpl {
	public InternalRating(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public InternalRating() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_InternalRating(((com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_InternalRating(com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating self) {
		// Assigned before the base setup runs, so advisoryId is an empty list rather than null
		// from the start of construction. Instances made through __hx_createEmpty skip this step
		// and keep null.
		self.advisoryId = new haxe.root.Array<String>(new String[]{});
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(self);
		// The element type is described by its own StringFieldMeta with the same name, nested
		// inside the array entry.
		self.fieldMetadata.addMeta(new ArrayFieldMeta(new StringFieldMeta("advisoryId", null, null, null, null, null, null), null, null, null, null, null));
		self.fieldMetadata.addMeta(new StringFieldMeta("ratingTypeId", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new StringFieldMeta("ratingValueId", null, null, null, null, null, null));
	}


	/**
	 * ratingValueId stays null, and advisoryId keeps the empty list from the initializer.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating create(String ratingTypeId) {
		com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating instance = new com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating();
		instance.ratingTypeId = ratingTypeId;
		return instance;
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			case -1133490673:
			{
				if (field.equals("ratingValueId")) {
					this.ratingValueId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -625744398:
			{
				if (field.equals("ratingTypeId")) {
					this.ratingTypeId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -648587340:
			{
				if (field.equals("advisoryId")) {
					// The value is cast, not copied, so the array passed in becomes this object's
					// list and later changes to it show here. The element type is not checked: an
					// Array of non-strings is accepted, while a non-Array value throws
					// ClassCastException.
					this.advisoryId = ((haxe.root.Array<String>) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
			case -1133490673:
			{
				if (field.equals("ratingValueId")) {
					return this.ratingValueId;
				}
				
				break;
			}
			
			
			case -625744398:
			{
				if (field.equals("ratingTypeId")) {
					return this.ratingTypeId;
				}
				
				break;
			}
			
			
			case -648587340:
			{
				if (field.equals("advisoryId")) {
					// Returns the live list rather than a copy.
					return this.advisoryId;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("ratingValueId");
		baseArr.push("ratingTypeId");
		baseArr.push("advisoryId");
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		// Skips the initializer, so advisoryId stays null instead of empty.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.InternalRating();
	}


	public String ratingValueId;

	public String ratingTypeId;

	public haxe.root.Array<String> advisoryId;


}
