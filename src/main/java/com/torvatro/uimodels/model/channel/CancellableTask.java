/*
 * Adds a cancel operation to a Haxe-runtime task whose execute and complete come from Task.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.util.Task;

import haxe.lang.IHxObject;

public interface CancellableTask extends IHxObject, Task{
	@Override
	public void execute( );
	public void cancel( );
	@Override
	public void complete( );
}
