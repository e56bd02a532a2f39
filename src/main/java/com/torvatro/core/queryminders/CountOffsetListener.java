package com.torvatro.core.queryminders;

import haxe.lang.IHxObject;

/**
 * Told the total a count-offset minder resolved.
 */
public interface CountOffsetListener extends IHxObject
{
	public void onCountResolved(int count);
}
