package unnamed;

import haxe.lang.Function;

/**
 * Array.map function for OpenApiOperationImpl.toHttpRequest. The header name of a "Name: value" line: the text before the first ":", trimmed.
 */
public class KeyOnlyExtractor extends Function
{
	public static KeyOnlyExtractor instance;

	public KeyOnlyExtractor()
	{
		super(1, 0);
	}


	@Override
	public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		String line = ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1);
		int colon = line.indexOf(":");
		return ( colon < 0 ) ? line.trim() : line.substring(0, colon).trim();
	}


}
