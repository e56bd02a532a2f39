package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Thrown (wrapped in a HaxeException) when an OpenAPI body cannot be parsed into the expected
 * objects: bad JSON, a wrong value type, a missing required field. CloudCoreTaskImpl turns it into
 * an error response for the caller.
 */
public class CloudCoreException extends HxObject
{
	public CloudCoreException( EmptyObject empty )
	{
	}


	public CloudCoreException( String message )
	{
		CloudCoreException.__hx_ctor_com_torvatro_core_cloudcore_CloudCoreException(this, message);
	}


	public static void __hx_ctor_com_torvatro_core_cloudcore_CloudCoreException( CloudCoreException __hx_this, String message )
	{
		__hx_this.message = message;
	}


	public static Object __hx_createEmpty()
	{
		return new CloudCoreException(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new CloudCoreException(haxe.lang.Runtime.toString(arr.__get(0)));
	}


	public String message;

	@Override
	public String toString()
	{
		return "CloudCoreException: " + this.message;
	}


}
