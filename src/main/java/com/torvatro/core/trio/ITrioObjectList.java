package com.torvatro.core.trio;

/**
 * Trio field group shared by list responses, whose one list field holds the elements.
 */
public interface ITrioObjectList extends ITrioObject
{
	/** The list's elements (the value of its one list field). */
	haxe.root.Array<Object> get_elements();
}
