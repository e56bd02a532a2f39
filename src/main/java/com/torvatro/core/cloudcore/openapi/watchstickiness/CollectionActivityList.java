/*
 * Wraps a list of CollectionActivity records, the type that CollectionActivitySearch maps to
 * status 200. Its static constructor body sets an empty list and registers one array-of-class
 * metadata entry, and name-based get and set cover the single field.
 */
package com.torvatro.core.cloudcore.openapi.watchstickiness;

import unnamed.OpenApiObjectImpl;

public class CollectionActivityList extends OpenApiObjectImpl {
	public haxe.root.Array<com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity> collectionActivity;
	
	public  CollectionActivityList() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList.__hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivityList(this);
	}
	
	
	// Creates an instance without running the Haxe constructor body.
	public  CollectionActivityList(haxe.lang.EmptyObject empty) {
		// Leaves collectionActivity null, since the empty list is assigned only in the static
		// constructor body.
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static  Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList();
	}
	
	
	public static  Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Starts with an empty list and registers the metadata of the serialized fields.
	public static  void __hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivityList(com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList self) {
		// Assigned before the base-class body runs, so a freshly constructed list is empty, not
		// null.
		self.collectionActivity = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity>(new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity[]{});
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(self);
		// Describes collectionActivity as an array whose element metadata is a ClassFieldMeta for
		// CollectionActivity.
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<>(new com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta(com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity.class, "collectionActivity", null, null, null, null, null, null), null, null, null, null, null));
	}
	
	
	/**
	 * Same as the no-argument constructor: an empty list with its metadata registered.
	 */
	public static  com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList create() {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList();
	}
	
	
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties) {
		switch (field) {
			case "collectionActivity":
			{
				return this.collectionActivity;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		// Pushes its one name before the superclass adds its own.
		baseArr.push("collectionActivity");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
		switch (field) {
			case "collectionActivity":
			{
				// Unchecked cast that checks only the Array type, not its elements. A wrong
				// element type surfaces later, when an element is read as CollectionActivity.
				this.collectionActivity = ((haxe.root.Array<com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity>) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
}
