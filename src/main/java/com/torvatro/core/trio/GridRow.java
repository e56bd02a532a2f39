/*
 * Trio object gridRow; create ties a row to one channel.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "gridRow".
 */
public class GridRow extends TrioObject
{
	public GridRow(EmptyObject empty)
	{
		super(empty);
	}

	public GridRow()
	{
		super("gridRow");
	}

	protected GridRow(String wireName)
	{
		super(wireName);
	}

	public static GridRow create(Channel channel)
	{
		GridRow row = new GridRow();
		// The channel goes into field id 196, the only field set here.
		row.setField(196, channel);
		return row;
	}
}
