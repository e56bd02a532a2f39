package unnamed;

import haxe.lang.Function;

/**
 * Array.map function for OpenApiOperationImpl.toHttpRequest. The header value of a "Name: value" line: the text after the first ":", trimmed.
 */
public class ValueOnlyExtractor extends Function
{
	public static ValueOnlyExtractor instance;

	public ValueOnlyExtractor()
	{
		super(1, 0);
	}


	@Override
	public Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		String line = ( __fn_dyn1 == haxe.lang.Runtime.undefined ) ? haxe.lang.Runtime.toString(__fn_float1) : haxe.lang.Runtime.toString(__fn_dyn1);
		int colon = line.indexOf(":");
		return ( colon < 0 ) ? "" : line.substring(colon + 1).trim();
	}


}
