/*
 * Trio object linearChannelSprintfUriParam, a DirectTuneAppParameter subclass; its constructors
 * forward either an EmptyObject or the wire name to DirectTuneAppParameter.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "linearChannelSprintfUriParam".
 */
public class LinearChannelSprintfUriParam extends DirectTuneAppParameter
{
	public LinearChannelSprintfUriParam(EmptyObject empty)
	{
		super(empty);
	}

	public LinearChannelSprintfUriParam()
	{
		super("linearChannelSprintfUriParam");
	}

	protected LinearChannelSprintfUriParam(String wireName)
	{
		super(wireName);
	}

	public static LinearChannelSprintfUriParam create()
	{
		return new LinearChannelSprintfUriParam();
	}
}
