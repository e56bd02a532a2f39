/*
 * Describes a GET request to the guide-rows gateway at /v1/guideRows and carries its parameter
 * values. The static initializer sets the gateway id, the path and the method. It also builds a
 * map from HTTP status to response body class and metadata for how each field is sent. stationId,
 * the window start and end times and msoPartnerId go out as form-style query parameters, and
 * bodyId, applicationName and originRequestId go out as simple-style headers. The create factory
 * fills the fields, and the name-based get and set overrides expose them by field name.
 */
package com.torvatro.core.cloudcore.openapi.guiderows;

import haxe.root.Array;
import haxe.root.Date;

import unnamed.OpenApiOperationImpl;

public class GuideRowsGet extends OpenApiOperationImpl  {
    public GuideRowsGet() {
        super(haxe.lang.EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet.__hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRowsGet(this);
    }


    /**
     * Marker constructor: none of the request settings, the parameter metadata or the default
     * stationId Array are assigned on this path.
     */
    public GuideRowsGet(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }


    public static Object __hx_create(Array arr) {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet();
    }


    public static Object __hx_createEmpty() {
        return new com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet(haxe.lang.EmptyObject.EMPTY);
    }


    public String bodyId;

    public String applicationName;

    public String originRequestId;

    public Array<String> stationId;

    public Date windowStartTime;

    public Date windowEndTime;

    public String msoPartnerId;

    /**
     * stationId starts as an empty Array before the parent initializer runs, so a request built
     * without create has an empty list rather than null.
     */
    @SuppressWarnings("unchecked")
    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_guiderows_GuideRowsGet(com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet __hx_this) {
        __hx_this.stationId = new Array<String>(((java.lang.String[]) (new java.lang.String[]{}) ));
        OpenApiOperationImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiOperationImpl(((OpenApiOperationImpl) (__hx_this) ));
        __hx_this.apiGatewayId = "guide-rows";
        __hx_this.operationPath = "/v1/guideRows";
        __hx_this.httpMethod = com.torvatro.platform.network.http.HttpMethod.GET;
        // Only a 200 status maps to a body class, GuideRows; 400, 401, 404 and 500 are entered
        // with null, so those statuses are listed but carry no response type here.
        haxe.ds.IntMap<Class> __temp_httpResponseMap36373 = new haxe.ds.IntMap<Class>();
        __temp_httpResponseMap36373.set(200, GuideRows.class);
        __temp_httpResponseMap36373.set(400, null);
        __temp_httpResponseMap36373.set(401, null);
        __temp_httpResponseMap36373.set(404, null);
        __temp_httpResponseMap36373.set(500, null);
        __hx_this.httpResponseMap = __temp_httpResponseMap36373;
        // Four query entries in this order: stationId as an ArrayFieldMeta over string elements,
        // then windowStartTime and windowEndTime as dates, then msoPartnerId as a string. All four
        // use FORM style, and stationId differs from the other three only in its first boolean
        // flag.
        com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle form = com.torvatro.core.cloudcore.openapi.internal.QueryParamSerializationStyle.FORM;
        __hx_this.queryParamMetadata = new haxe.root.Array<com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata>(new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.ArrayFieldMeta<>(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("stationId", null, null, null, null, null, null), null, null, null, null, null), form, false, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("windowStartTime", null, null, null), form, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.DateFieldMeta("windowEndTime", null, null, null), form, true, false), new com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("msoPartnerId", null, null, null, null, null, null), form, true, false)});
        // Each header entry's StringFieldMeta pairs a header name, such as Origin-RequestId, with
        // the matching field name, such as originRequestId.
        com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle simple = com.torvatro.core.cloudcore.openapi.internal.HeaderParamSerializationStyle.SIMPLE;
        __hx_this.headerParamMetadata = new haxe.root.Array<>(new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata[]{new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("BodyId", "bodyId", null, null, null, null, null), simple, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("ApplicationName", "applicationName", null, null, null, null, null), simple, false), new com.torvatro.core.cloudcore.openapi.internal.ParamMetadata(new com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta("Origin-RequestId", "originRequestId", null, null, null, null, null), simple, false)});
    }


    /**
     * Sets five of the seven fields; applicationName and originRequestId stay null unless assigned
     * afterwards. The stationId argument replaces the initializer's empty Array, so passing null
     * leaves stationId null.
     */
    public static com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet create(String bodyId, Array<String> stationId, Date windowStartTime, Date windowEndTime, String msoPartnerId) {
        com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet guideRowsGet = new com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet();
        guideRowsGet.bodyId = bodyId;
        guideRowsGet.stationId = stationId;
        guideRowsGet.windowStartTime = windowStartTime;
        guideRowsGet.windowEndTime = windowEndTime;
        guideRowsGet.msoPartnerId = msoPartnerId;
        return guideRowsGet;
    }


    /**
     * String switch over the seven parameter fields; any other name goes to the superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "stationId": {
                return this.stationId;
            }
            case "bodyId": {
                return this.bodyId;
            }
            case "applicationName": {
                return this.applicationName;
            }
            case "windowStartTime": {
                return this.windowStartTime;
            }
            case "windowEndTime": {
                return this.windowEndTime;
            }
            case "originRequestId": {
                return this.originRequestId;
            }
            case "msoPartnerId": {
                return this.msoPartnerId;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Returns the value as passed in. stationId is an unchecked cast to Array<String>, so its
     * elements are not checked. The two window times use plain Date casts, which throw
     * ClassCastException for a non-null value of another type. The string fields go through
     * Runtime.toString.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "stationId": {
                this.stationId = ((Array<java.lang.String>) (value) );
                return value;
            }
            case "bodyId": {
                this.bodyId = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "applicationName": {
                this.applicationName = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "windowStartTime": {
                this.windowStartTime = ((Date) (value) );
                return value;
            }
            case "windowEndTime": {
                this.windowEndTime = ((Date) (value) );
                return value;
            }
            case "originRequestId": {
                this.originRequestId = haxe.lang.Runtime.toString(value);
                return value;
            }
            case "msoPartnerId": {
                this.msoPartnerId = haxe.lang.Runtime.toString(value);
                return value;
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }


    /**
     * Pushes the seven parameter field names ahead of whatever names the superclass adds.
     */
    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("originRequestId");
        baseArr.push("applicationName");
        baseArr.push("bodyId");
        baseArr.push("msoPartnerId");
        baseArr.push("windowEndTime");
        baseArr.push("windowStartTime");
        baseArr.push("stationId");
        super.__hx_getFields(baseArr);
    }


}
