package com.torvatro.uimodels.model;

import com.torvatro.core.trio.TrioObject;

import haxe.lang.Function;

/**
 * Predicate over IpVodConfiguration objects: true for one that carries a DRM custom header (field 273,
 * customHeader). One shared instance is made on first use.
 */
public class IpVodCustomHeaderFilter extends Function
{
	public static IpVodCustomHeaderFilter instance;

	/** IpVodConfiguration.customHeader */
	public static final int FIELD_CUSTOM_HEADER = 273;

	public IpVodCustomHeaderFilter()
	{
		super(1, 0);
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
	{
		if (!(__fn_dyn1 instanceof TrioObject))
		{
			return false;
		}
		TrioObject configuration = (TrioObject) __fn_dyn1;
		configuration.mHasCalled.set(FIELD_CUSTOM_HEADER, Boolean.TRUE);
		return configuration.mFields.get(FIELD_CUSTOM_HEADER) != null;
	}
}
