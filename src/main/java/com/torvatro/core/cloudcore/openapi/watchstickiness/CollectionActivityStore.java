/*
 * Describes a POST request on the watch-stickiness gateway at /v1/collectionActivity, where status
 * 200 is mapped to no response class. Its fields hold the request values. Five activity values are
 * described as query parameters; they match CollectionActivity's fields except updateDate, and
 * collectionId replaces it. The same three headers as the search operation are also described. The
 * static constructor body builds this metadata after the OpenApiOperationImpl body runs, create
 * fills four of the values, and name-based get and set cover all eight fields, with a
 * double-valued path for seasonOrYear.
 */
package com.torvatro.core.cloudcore.openapi.watchstickiness;

import unnamed.OpenApiOperationImpl;

public class CollectionActivityStore extends OpenApiOperationImpl {
	public java.lang.String collectionId;
	/**
	 * Primitive, so it holds 0 rather than null until set; create always sets it.
	 */
	public long lastWatchedEpisodeId;
	public java.lang.String partnerId;
	/**
	 * Primitive, and create does not set it, so it stays 0 unless assigned.
	 */
	public int seasonOrYear;
	public com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType viewType;
	public java.lang.String applicationName;
	public java.lang.String bodyId;
	public java.lang.String originRequestId;
	
	public  CollectionActivityStore() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore.__hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivityStore(this);
	}
	
	
	// Creates an instance without running the Haxe constructor body.
	public  CollectionActivityStore(haxe.lang.EmptyObject empty) {
		// Leaves every operation setting unset, since the static constructor body does not run.
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores arr and returns a fully built operation.
	 */
	public static  Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore();
	}
	
	
	public static  Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Describes the POST operation: endpoint, empty response, query and header parameters.
	public static  void __hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivityStore(com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore self) {
		// Runs before the assignments below, so they take precedence over any value the base body
		// gives these fields.
		OpenApiOperationImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(self);
		self.apiGatewayId = "watch-stickiness";
		self.operationPath = "/v1/collectionActivity";
		self.httpMethod = com.torvatro.platform.network.http.HttpMethod.POST;
		self.httpResponseMap = new haxe.ds.IntMap<Class>();
		// Status 200 maps to null, so no response class is registered for a successful store.
		self.httpResponseMap.set(200, null);
		// Each of the five activity values pairs its type metadata (String, Long, Int, or Enum of
		// ViewType) with FORM style and the same two flags. The order is collectionId,
		// lastWatchedEpisodeId, partnerId, seasonOrYear, viewType.
		self.queryParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("collectionId", null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.LongFieldMeta("lastWatchedEpisodeId", null, null, null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("partnerId", null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.IntFieldMeta("seasonOrYear", null, null, null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.EnumFieldMeta<>(com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType.class, "viewType", null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false)});
		// Same three header-to-field pairs as CollectionActivitySearch, each with SIMPLE style.
		self.headerParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata<>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("ApplicationName", "applicationName", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata<>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("BodyId", "bodyId", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata<>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("Origin-RequestId", "originRequestId", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false)});
	}
	
	
	/**
	 * Sets collectionId, lastWatchedEpisodeId, viewType and bodyId. partnerId, applicationName and
	 * originRequestId stay null and seasonOrYear stays 0, so create("c1", 7L, v, "b1") leaves
	 * partnerId == null.
	 */
	public static  com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore create(java.lang.String collectionId, long lastWatchedEpisodeId, com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType viewType, java.lang.String bodyId) {
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore result = new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore();
		result.collectionId = collectionId;
		result.lastWatchedEpisodeId = lastWatchedEpisodeId;
		result.viewType = viewType;
		result.bodyId = bodyId;
		return result;
	}
	
	
	/**
	 * Boxes the primitive fields on return, seasonOrYear as Integer and lastWatchedEpisodeId as
	 * Long; other names fall through to the superclass.
	 */
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties) {
		switch (field) {
			case "partnerId":
			{
				return this.partnerId;
			}
			
			
			case "bodyId":
			{
				return this.bodyId;
			}
			
			
			case "seasonOrYear":
			{
				return this.seasonOrYear;
			}
			
			
			case "applicationName":
			{
				return this.applicationName;
			}
			
			
			case "lastWatchedEpisodeId":
			{
				return this.lastWatchedEpisodeId;
			}
			
			
			case "originRequestId":
			{
				return this.originRequestId;
			}
			
			
			case "viewType":
			{
				return this.viewType;
			}
			
			
			case "collectionId":
			{
				return this.collectionId;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Only seasonOrYear has a double path, widened from int, so 3 becomes 3.0.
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
	 * Pushes all eight names, then lets the superclass append its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("originRequestId");
		baseArr.push("bodyId");
		baseArr.push("applicationName");
		baseArr.push("viewType");
		baseArr.push("seasonOrYear");
		baseArr.push("partnerId");
		baseArr.push("lastWatchedEpisodeId");
		baseArr.push("collectionId");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * String fields go through Runtime.toString and seasonOrYear through Runtime.toInt, and every
	 * case returns the argument as passed.
	 */
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
		switch (field) {
			case "partnerId":
			{
				this.partnerId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "bodyId":
			{
				this.bodyId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "seasonOrYear":
			{
				this.seasonOrYear = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "applicationName":
			{
				this.applicationName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "lastWatchedEpisodeId":
			{
				// Requires a java.lang.Long: null fails on unboxing with NullPointerException and
				// an Integer fails the cast with ClassCastException.
				this.lastWatchedEpisodeId = ((java.lang.Long) (value) );
				return value;
			}
			
			
			case "originRequestId":
			{
				this.originRequestId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "viewType":
			{
				// A value that is not a ViewType raises ClassCastException, while null is
				// accepted.
				this.viewType = ((com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType) (value) );
				return value;
			}
			
			
			case "collectionId":
			{
				this.collectionId = haxe.lang.Runtime.toString(value);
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
				// Truncates toward zero, so 12.9 becomes 12, and returns the double unchanged.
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
