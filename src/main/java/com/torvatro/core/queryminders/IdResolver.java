package com.torvatro.core.queryminders;

import haxe.lang.IHxObject;

/**
 * A list made of ids: the id (token) behind each row, and where a row moved to after the id
 * list changed.
 */
public interface IdResolver extends IHxObject
{
	public Object tokenForIndex(int index);
	public int remapIndex(int index);
}
