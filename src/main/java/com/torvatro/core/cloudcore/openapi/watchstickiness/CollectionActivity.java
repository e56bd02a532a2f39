/*
 * Models one collection activity record with five fields: an update date, the last watched episode
 * id, a partner id, a season-or-year number and a view type. The no-argument constructor runs the
 * static constructor body. That body registers field metadata for all five fields after the
 * base-class body has run. The __hx_getField and __hx_setField pairs give name-based access to the
 * same fields and pass unknown names to OpenApiObjectImpl, and seasonOrYear also has a
 * double-valued path.
 */
package com.torvatro.core.cloudcore.openapi.watchstickiness;

import unnamed.OpenApiObjectImpl;

public class CollectionActivity extends OpenApiObjectImpl {
	public haxe.root.Date updateDate;
	public long lastWatchedEpisodeId;
	public java.lang.String partnerId;
	public int seasonOrYear;
	public ViewType viewType;
	
	public  CollectionActivity() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity.__hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivity(this);
	}
	
	
	// Creates an instance without running the Haxe constructor body.
	public  CollectionActivity(haxe.lang.EmptyObject empty) {
		// Because the static constructor body is skipped, an instance built this way has none of
		// this class's field metadata registered.
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores arr and always builds a fully constructed instance through the no-argument
	 * constructor, so the metadata is registered.
	 */
	public static  Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity();
	}
	
	
	public static  Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Registers the metadata of the serialized fields.
	public static  void __hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivity(com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity self) {
		// The base constructor body runs first, so the base-class state is in place before the
		// registrations below use self.fieldMetadata.
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(self);
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("updateDate", null, null, null));
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.LongFieldMeta("lastWatchedEpisodeId", null, null, null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("partnerId", null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("seasonOrYear", null, null, null, null, null, null, null, null));
		self.fieldMetadata.addMeta(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<>(com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType.class, "viewType", null, null, null));
	}
	
	
	/**
	 * Fills only updateDate, lastWatchedEpisodeId and viewType, so partnerId stays null and
	 * seasonOrYear stays 0; for example create(d, 42L, v) gives partnerId == null and seasonOrYear
	 * == 0.
	 */
	public static  com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity create(haxe.root.Date updateDate, long lastWatchedEpisodeId, com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType viewType) {
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity result = new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity();
		result.updateDate = updateDate;
		result.lastWatchedEpisodeId = lastWatchedEpisodeId;
		result.viewType = viewType;
		return result;
	}
	
	
	/**
	 * Returns the named field and boxes the primitives, seasonOrYear as Integer and
	 * lastWatchedEpisodeId as Long. Any other name, including a misspelling, goes to the
	 * superclass lookup with the flags unchanged.
	 */
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties) {
		switch (field) {
			case "partnerId":
			{
				return this.partnerId;
			}
			
			
			case "seasonOrYear":
			{
				return this.seasonOrYear;
			}
			
			
			case "updateDate":
			{
				return this.updateDate;
			}
			
			
			case "lastWatchedEpisodeId":
			{
				return this.lastWatchedEpisodeId;
			}
			
			
			case "viewType":
			{
				return this.viewType;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric read used only for seasonOrYear, which widens the int to a double, so 2021 becomes
	 * 2021.0. lastWatchedEpisodeId has no case here and falls to the superclass.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "seasonOrYear":
			{
				return ((double) (this.seasonOrYear) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Adds this class's field names before calling super, so they come ahead of the base-class
	 * names in baseArr.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("viewType");
		baseArr.push("seasonOrYear");
		baseArr.push("partnerId");
		baseArr.push("lastWatchedEpisodeId");
		baseArr.push("updateDate");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
		switch (field) {
			case "partnerId":
			{
				this.partnerId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "seasonOrYear":
			{
				this.seasonOrYear = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "updateDate":
			{
				this.updateDate = ((haxe.root.Date) (value) );
				return value;
			}
			
			
			case "lastWatchedEpisodeId":
			{
				// The cast needs a java.lang.Long before unboxing: null raises
				// NullPointerException and a boxed Integer raises ClassCastException.
				this.lastWatchedEpisodeId = ((java.lang.Long) (value) );
				return value;
			}
			
			
			case "viewType":
			{
				this.viewType = ((com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		switch (field) {
			case "seasonOrYear":
			{
				// The cast truncates toward zero, so 2021.7 becomes 2021 and -1.5 becomes -1. The
				// double passed in is returned unchanged.
				this.seasonOrYear = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
}
