/*
 * A device feature as an OpenAPI object with two fields, name and enabled. The no-argument
 * constructor runs the base initializer and then registers metadata for both fields. The Haxe
 * reflection hooks read, write and list these two names and hand any other name to
 * OpenApiObjectImpl.
 */
package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.BooleanFieldMeta;
import com.torvatro.core.cloudcore.openapi.internal.StringFieldMeta;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * One feature of a device in a DeviceFeatureSearchRequest: its name and whether it is on.
 */
public class DeviceFeature extends OpenApiObjectImpl
{
	/**
	 * Skips the field metadata; the argument is ignored and EMPTY is passed on. __hx_createEmpty
	 * uses this form.
	 */
	public DeviceFeature( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public DeviceFeature()
	{
		super(EmptyObject.EMPTY);
		DeviceFeature.__hx_ctor_com_torvatro_core_cloudcore_openapi_fefavfilter_DeviceFeature(this);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_openapi_fefavfilter_DeviceFeature( DeviceFeature feature )
	{
		// The base initializer must run before the addMeta calls, because they use its
		// fieldMetadata.
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(feature);
		feature.fieldMetadata.addMeta(new StringFieldMeta("name", null, null, null, null, null, null));
		feature.fieldMetadata.addMeta(new BooleanFieldMeta("enabled", null, null, null));
	}


	public static Object __hx_createEmpty()
	{
		return new DeviceFeature(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new DeviceFeature();
	}


	public String name;

	public boolean enabled;

	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch ( field )
		{
			case "name":
				return this.name;
			case "enabled":
				return this.enabled;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

	}


	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		switch ( field )
		{
			case "name":
				// The value is converted on the way in, but the caller gets back the unconverted
				// value it passed.
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			case "enabled":
				this.enabled = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				return super.__hx_setField(field, value, handleProperties);
		}

	}


	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		// This class's names go first, then those added by the superclass.
		baseArr.push("enabled");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}


}
