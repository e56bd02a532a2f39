package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.ClassFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.InternalOpenApiObject;
import com.torvatro.core.cloudcore.openapi.internal.MetadataMap;
import com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectDeserializer;
import com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectSerializer;
import com.torvatro.core.cloudcore.openapi.internal.OpenApiResponse;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.StringBuf;

/**
 * Base of every generated OpenAPI model. A subclass registers one field descriptor per schema
 * member in fieldMetadata in its constructor; everything else (JSON parsing of a response body,
 * JSON text, cloning, equality) works from those descriptors and the reflective field accessors.
 */
public class OpenApiObjectImpl extends HxObject implements InternalOpenApiObject, OpenApiResponse, OpenApiObject
{
	public OpenApiObjectImpl( EmptyObject empty )
	{
	}


	public OpenApiObjectImpl()
	{
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl( OpenApiObjectImpl __hx_this )
	{
		__hx_this.fieldMetadata = __hx_this.createFieldMetadataMap();
	}


	public static Object __hx_createEmpty()
	{
		return new OpenApiObjectImpl(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array<Object> arr )
	{
		return new OpenApiObjectImpl();
	}


	public MetadataMap fieldMetadata;

	@Override
	public MetadataMap createFieldMetadataMap()
	{
		return new MetadataMap();
	}


	@Override
	public MetadataMap get_fieldMetadata()
	{
		return this.fieldMetadata;
	}


	@Override
	public Object getValueForField( String name )
	{
		return this.__hx_getField(name, false, false, true);
	}


	@Override
	public void setValueForField( String name, Object value )
	{
		this.__hx_setField(name, value, true);
	}


	/**
	 * The body is UTF-8 JSON. An empty body leaves the object as constructed.
	 */
	@Override
	public void fromHttpResponse( byte[] body )
	{
		if ( body == null || body.length == 0 )
		{
			return;
		}

		new OpenApiObjectDeserializer(this).deserializeFromJson(new String(body, java.nio.charset.StandardCharsets.UTF_8));
	}


	/**
	 * JSON text of the object, e.g. { "ipAddress": "192.0.2.1" }.
	 */
	public String toJsonString()
	{
		StringBuf buf = new StringBuf();
		new OpenApiObjectSerializer(buf).serialize(this);
		return buf.toString();
	}


	@Override
	public ValueObject clone()
	{
		return ClassFieldMeta.cloneObject(this);
	}


	@Override
	public boolean equals( ValueObject other )
	{
		return ClassFieldMeta.objectsEqual(this, other);
	}


	@Override
	public String toString()
	{
		return this.toJsonString();
	}


	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch ( field )
		{
			case "fieldMetadata":
				return this.fieldMetadata;
			case "createFieldMetadataMap":
			case "getValueForField":
			case "setValueForField":
			case "fromHttpResponse":
			case "toJsonString":
			case "clone":
			case "equals":
				return new Closure(this, field);
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

	}


	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		if ( field.equals("fieldMetadata") )
		{
			this.fieldMetadata = (MetadataMap) value;
			return value;
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public Object __hx_invokeField( String field, Array dynargs )
	{
		switch ( field )
		{
			case "createFieldMetadataMap":
				return this.createFieldMetadataMap();
			case "getValueForField":
				return this.getValueForField(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "setValueForField":
				this.setValueForField(haxe.lang.Runtime.toString(dynargs.__get(0)), dynargs.__get(1));
				return null;
			case "fromHttpResponse":
				this.fromHttpResponse((byte[]) dynargs.__get(0));
				return null;
			case "toJsonString":
				return this.toJsonString();
			case "clone":
				return this.clone();
			case "equals":
				return this.equals((ValueObject) dynargs.__get(0));
			default:
				return super.__hx_invokeField(field, dynargs);
		}

	}


	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("fieldMetadata");
		super.__hx_getFields(baseArr);
	}


}
