package unnamed;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * The answer of a successful operation whose status has no body class (e.g. 200 of a POST that
 * only stores, or 204): success with no content.
 */
public class EmptyResponse extends OpenApiObjectImpl
{
	public EmptyResponse( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}


	public EmptyResponse()
	{
		super(EmptyObject.EMPTY);
		OpenApiObjectImpl.__hx_ctor_com_torvatro_core_cloudcore_openapi_OpenApiObjectImpl(this);
	}


	public static Object __hx_createEmpty()
	{
		return new EmptyResponse(EmptyObject.EMPTY);
	}


	public static Object __hx_create( Array arr )
	{
		return new EmptyResponse();
	}


}
