/*
 * Describes one GET operation and holds its parameters. The initializer fixes the gateway id, the
 * path, the method, the response type for status 200, and the metadata for one query parameter and
 * three header parameters. The parameter values live in the four public fields, which create
 * partly fills and dynamic get and set expose by name. The header metadata refers to these fields
 * by the same names.
 */
package com.torvatro.core.cloudcore.openapi.previewsservice;

import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import unnamed.OpenApiOperationImpl;

public class OfferPreviewGet extends OpenApiOperationImpl {
	public OfferPreviewGet(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}


	public OfferPreviewGet() {
		super(haxe.lang.EmptyObject.EMPTY);
		com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet.__hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_OfferPreviewGet(((com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet) (this)));
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_previewsservice_OfferPreviewGet(com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet self) {
		// OpenApiOperationImpl's setup runs first; the assignments below then set inherited
		// fields, replacing anything that setup put there.
		OpenApiOperationImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(self);
		self.apiGatewayId = "previews-service";
		self.operationPath = "/v1/previews/offer";
		self.httpMethod = com.torvatro.platform.network.http.HttpMethod.GET;
		// Maps status code 200 to OfferPreview; no other status code has an entry in this map.
		haxe.ds.IntMap<Class> iMap = new haxe.ds.IntMap<Class>();
		iMap.set(200, com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview.class);
		self.httpResponseMap = iMap;
		// offerId is the single query parameter. It is serialized in FORM style, with the flags
		// true and false passed to QueryParamMetadata.
		self.queryParamMetadata = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata>(new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new StringFieldMeta("offerId", null, null, null, null, null, null), com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM, true, false)});
		com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle simple = com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE;
		// Each header entry pairs a header name, such as Origin-RequestId, with the matching field
		// of this class, such as originRequestId. All three use SIMPLE style with the flag false.
		self.headerParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new StringFieldMeta("ApplicationName", "applicationName", null, null, null, null, null), simple, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new StringFieldMeta("BodyId", "bodyId", null, null, null, null, null), simple, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new StringFieldMeta("Origin-RequestId", "originRequestId", null, null, null, null, null), simple, false)});
	}


	/**
	 * applicationName and originRequestId stay null unless they are set afterwards.
	 */
	public static com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet create(String offerId, String bodyId) {
		com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet instance = new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet();
		instance.offerId = offerId;
		instance.bodyId = bodyId;
		return instance;
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		// All four parameters are strings converted with Runtime.toString; the argument is
		// returned as given.
		switch (field.hashCode()) {
			case -1548813161:
			{
				if (field.equals("offerId")) {
					this.offerId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case 558411652:
			{
				if (field.equals("originRequestId")) {
					this.originRequestId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -1247425541:
			{
				if (field.equals("applicationName")) {
					this.applicationName = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -1383701923:
			{
				if (field.equals("bodyId")) {
					this.bodyId = haxe.lang.Runtime.toString(value);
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
			case -1548813161:
			{
				if (field.equals("offerId")) {
					return this.offerId;
				}
				
				break;
			}
			
			
			case 558411652:
			{
				if (field.equals("originRequestId")) {
					return this.originRequestId;
				}
				
				break;
			}
			
			
			case -1247425541:
			{
				if (field.equals("applicationName")) {
					return this.applicationName;
				}
				
				break;
			}
			
			
			case -1383701923:
			{
				if (field.equals("bodyId")) {
					return this.bodyId;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		// The four parameter names go ahead of the names the operation superclass pushes.
		baseArr.push("originRequestId");
		baseArr.push("bodyId");
		baseArr.push("applicationName");
		baseArr.push("offerId");
		super.__hx_getFields(baseArr);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_createEmpty() {
		return new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet(haxe.lang.EmptyObject.EMPTY);
	}


	@SuppressWarnings(value={"unchecked"})
	public static Object __hx_create(haxe.root.Array arr) {
		// Ignores arr and leaves every parameter field null until set.
		return new com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet();
	}


	public String offerId;

	public String bodyId;

	public String applicationName;

	public String originRequestId;


}
