/*
 * Trio list object "uiElementList"; TrioObject.get_elements serves its elements, returning the
 * first array field the type declares, pre-filled empty at construction.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "uiElementList": a list of uiElement objects.
 */
public class UiElementList extends TrioObject implements ITrioObjectList
{
	public UiElementList(EmptyObject empty)
	{
		super(empty);
	}

	public UiElementList()
	{
		super("uiElementList");
	}

	protected UiElementList(String wireName)
	{
		super(wireName);
	}

	public static UiElementList create()
	{
		return new UiElementList();
	}
}
