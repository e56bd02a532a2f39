/*
 * Trio object "viewBroadcast"; its create() fills three fields at once.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "viewBroadcast".
 */
public class ViewBroadcast extends TrioObject
{
	public ViewBroadcast(EmptyObject empty)
	{
		super(empty);
	}

	public ViewBroadcast()
	{
		super("viewBroadcast");
	}

	protected ViewBroadcast(String wireName)
	{
		super(wireName);
	}

	/**
	 * Each argument goes through setField, so a null one leaves that field unset, and the
	 * descriptor audits every write.
	 */
	public static ViewBroadcast create(ChannelNumber channelNumber, ChannelSourceType sourceType, Id stationId)
	{
		ViewBroadcast view = new ViewBroadcast();
		view.setField(163, channelNumber);
		view.setField(165, sourceType);
		view.setField(166, stationId);
		return view;
	}
}
