package unnamed;

import haxe.lang.Function;

/**
 * Array.map function for OpenApiOperationImpl.toHttpRequest. A cookie line ("a=1; b=2") is the Cookie header's value as it is.
 */
public class CookieValueExtractor extends Function
{
	public static CookieValueExtractor instance;

	public CookieValueExtractor()
	{
		super(1, 0);
	}


	@Override
	public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		String line = ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1);
		return line;
	}


}
