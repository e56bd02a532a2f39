package com.torvatro.core.trio;

/**
 * Field group interface of the Trio schema: objects that share these fields.
 */
public interface ITrioObjectList extends ITrioObject
{
	/** The list's elements (the value of its one list field). */
	haxe.root.Array<Object> get_elements();
}
