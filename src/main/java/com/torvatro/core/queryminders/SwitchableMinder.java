/*
 * A Minder whose backing can be swapped for a plain data array or another Minder.
 */
package com.torvatro.core.queryminders;

public interface SwitchableMinder extends Minder, haxe.lang.IHxObject
{
	public abstract   void changeToData(haxe.root.Array data);
	
	
	public abstract   void changeToInputMinder(Minder minder);
}
