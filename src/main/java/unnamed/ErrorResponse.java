/*
 * Wraps a CloudCoreError as an OpenApiObjectImpl, so a failure travels the same path as a normal
 * response object. The error is exposed through the dynamic field accessors under the name
 * "error".
 */
package unnamed;

import com.torvatro.core.cloudcore.CloudCoreError;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * The answer a cloud-core query gets when its operation failed; error says why. Queries treat
 * any ErrorResponse as a failure.
 */
public class ErrorResponse extends OpenApiObjectImpl
{
	/**
	 * Used by __hx_createEmpty; leaves error null and skips the parent's initialising constructor.
	 */
	public ErrorResponse( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public ErrorResponse( CloudCoreError error )
	{
		super(EmptyObject.EMPTY);
		// The super call passes EMPTY, so no parent initialisation runs there; this static call
		// performs it before error is set.
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
		this.error = error;
	}


	public static Object __hx_createEmpty()
	{
		return new ErrorResponse(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		// Expects the error as the array's first element; any other type there fails the cast.
		return new ErrorResponse((CloudCoreError) arr.__get(0));
	}


	public CloudCoreError error;

	@Override
	public String toString()
	{
		return "ErrorResponse: " + this.error;
	}


	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		if ( field.equals("error") )
		{
			return this.error;
		}

		// Names other than "error" are handed to the parent.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		if ( field.equals("error") )
		{
			this.error = (CloudCoreError) value;
			return value;
		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public void __hx_getFields( Array<String> baseArr )
	{
		// "error" is listed before the parent's fields.
		baseArr.push("error");
		super.__hx_getFields(baseArr);
	}


}
