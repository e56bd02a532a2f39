/*
 * Describes a GET request on the watch-stickiness gateway at /v1/collectionActivityList, with
 * status 200 mapped to CollectionActivityList. Its fields hold the request values: collectionId is
 * described as a query parameter, and applicationName, bodyId and originRequestId as headers. The
 * static constructor body builds this operation metadata after the OpenApiOperationImpl body runs.
 * create fills the two values it takes, and the get and set switches expose the four fields by
 * name.
 */
package com.torvatro.core.cloudcore.openapi.watchstickiness;

import unnamed.OpenApiOperationImpl;

public class CollectionActivitySearch extends OpenApiOperationImpl {
	public java.lang.String collectionId;
	public java.lang.String applicationName;
	public java.lang.String bodyId;
	public java.lang.String originRequestId;
	
	public  CollectionActivitySearch() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch.__hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivitySearch(this);
	}
	
	
	// Creates an instance without running the Haxe constructor body.
	public  CollectionActivitySearch(haxe.lang.EmptyObject empty) {
		// Skips the static constructor body, so the gateway, path, method and parameter metadata
		// stay unset on this instance.
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores arr; the returned instance carries the full operation metadata.
	 */
	public static  Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch();
	}
	
	
	public static  Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Describes the GET operation: endpoint, response type, query and header parameters.
	public static  void __hx_ctor_com_torvatro_core_cloudcore_openapi_watchstickiness_CollectionActivitySearch(com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch self) {
		// Runs first, so any values it gives these fields are replaced by the assignments below.
		OpenApiOperationImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(self);
		self.apiGatewayId = "watch-stickiness";
		self.operationPath = "/v1/collectionActivityList";
		self.httpMethod = com.torvatro.platform.network.http.HttpMethod.GET;
		self.httpResponseMap = new haxe.ds.IntMap<Class>();
		// Maps status 200 to CollectionActivityList, the only status with an entry.
		self.httpResponseMap.set(200, com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList.class);
		// collectionId is the single query parameter and uses FORM serialization.
		self.queryParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("collectionId", null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false)});
		// Pairs each header name with the field named second, for example Origin-RequestId with
		// originRequestId. All three use SIMPLE style.
		self.headerParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("ApplicationName", "applicationName", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("BodyId", "bodyId", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("Origin-RequestId", "originRequestId", null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE, false)});
	}
	
	
	/**
	 * Sets only collectionId and bodyId, so applicationName and originRequestId stay null until
	 * they are assigned directly or through __hx_setField.
	 */
	public static  com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch create(java.lang.String collectionId, java.lang.String bodyId) {
		com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch result = new com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch();
		result.collectionId = collectionId;
		result.bodyId = bodyId;
		return result;
	}
	
	
	/**
	 * Names outside the four request fields go to the superclass lookup.
	 */
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties) {
		switch (field) {
			case "bodyId":
			{
				return this.bodyId;
			}
			
			
			case "applicationName":
			{
				return this.applicationName;
			}
			
			
			case "originRequestId":
			{
				return this.originRequestId;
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
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		// Pushes the four request field names ahead of the superclass names.
		baseArr.push("originRequestId");
		baseArr.push("bodyId");
		baseArr.push("applicationName");
		baseArr.push("collectionId");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
		// Every case converts with Runtime.toString and returns the unconverted argument.
		switch (field) {
			case "bodyId":
			{
				this.bodyId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "applicationName":
			{
				this.applicationName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "originRequestId":
			{
				this.originRequestId = haxe.lang.Runtime.toString(value);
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
	
	
}
