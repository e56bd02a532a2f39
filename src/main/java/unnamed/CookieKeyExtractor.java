package unnamed;

import haxe.lang.Function;

/**
 * Array.map function for OpenApiOperationImpl.toHttpRequest. Cookies all go in one "Cookie" header, whatever the line holds.
 */
public class CookieKeyExtractor extends Function
{
	public static CookieKeyExtractor instance;

	public CookieKeyExtractor()
	{
		super(1, 0);
	}


	@Override
	public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		String line = ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1);
		return "Cookie";
	}


}
