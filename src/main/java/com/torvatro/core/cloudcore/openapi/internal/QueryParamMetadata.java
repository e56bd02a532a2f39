package com.torvatro.core.cloudcore.openapi.internal;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

/**
 * Represents parameter metadata that defines query parameter
 * specific serialization methods.
 * parsing functions according to the OpenAPI standard.
 */
public class QueryParamMetadata extends ParamMetadata<QueryParamSerializationStyle> {
    /**
     * Reserved characters (":/?#[]@!$&'()*+,;=") remain unchanged if this is true.
     */
    public boolean allowReserved;

    /**
     * Constructs parameter metadata for a field with serialization methods based on query parameter style
     * @param field The field that is referenced by this parameter.
     * @param style Determines the serialization format for the parameter.
     * @param explode Determines how objects and arrays are serialized.
     * @param allowReserved Determines whether reserved characters specified in RFC3986 (":/?#[]@!$&'()*+,;=") are allowed to appear in the query parameter.
     */
    public QueryParamMetadata(FieldDescriptor field, QueryParamSerializationStyle style, boolean explode, boolean allowReserved) {
        // The base constructor body is skipped here. The static initializer below runs the
        // ParamMetadata setup and then stores allowReserved.
        super(EmptyObject.EMPTY);
        com.torvatro.core.cloudcore.openapi.internal.QueryParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_QueryParamMetadata(this, field, style, explode, allowReserved);
    }

    /**
     * Every field keeps its Java default, so allowReserved is false until it is set.
     */
    public QueryParamMetadata(EmptyObject $this) {
        super(EmptyObject.EMPTY);
    }

    public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_internal_QueryParamMetadata(QueryParamMetadata __hx_this, FieldDescriptor field, QueryParamSerializationStyle style, boolean explode, boolean allowReserved) {
        com.torvatro.core.cloudcore.openapi.internal.ParamMetadata.__hx_ctor_com_torvatro_core_cloudcore_openapi_internal_ParamMetadata(__hx_this, field, style, explode);
        __hx_this.allowReserved = allowReserved;
    }

    public static Object __hx_createEmpty() {
        return new QueryParamMetadata(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        // Arguments are read by position in the order field, style, explode, allowReserved. Both
        // flags pass through Runtime.toBool.
        return new QueryParamMetadata(((FieldDescriptor) (arr.__get(0))), ((QueryParamSerializationStyle) (arr.__get(1))), Runtime.toBool(arr.__get(2)), Runtime.toBool(arr.__get(3)));
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // The hash match only narrows the search and the equals check decides. Names that do not
        // match fall through to the base class.
        switch(field.hashCode()) {
            case 900872593:
            {
                if (field.equals("allowReserved")) {
                    return this.allowReserved;
                }

                break;
            }


        }


        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This class's field name is pushed before the base class's names.
        baseArr.push("allowReserved");

        super.__hx_getFields(baseArr);

    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field.hashCode()) {
            case 900872593:
            {
                if (field.equals("allowReserved")) {
                    // The converted boolean is stored, but the original value is returned.
                    this.allowReserved = Runtime.toBool(value);
                    return value;
                }

                break;
            }


        }


        return super.__hx_setField(field, value, handleProperties);
    }
}
