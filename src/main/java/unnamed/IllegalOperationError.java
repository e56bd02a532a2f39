package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * Error object (home package com.torvatro.core.errors) thrown when an operation is not allowed
 * in the current state. Haxe throws it as a plain object, which haxe.lang.HaxeException wraps.
 */
public class IllegalOperationError extends HxObject
{
	public String message;

	public IllegalOperationError(EmptyObject empty)
	{
		super(empty);
	}

	public IllegalOperationError(String message)
	{
		IllegalOperationError.__hx_ctor_com_torvatro_core_errors_IllegalOperationError(this, message);
	}

	public static void __hx_ctor_com_torvatro_core_errors_IllegalOperationError(IllegalOperationError error, String message)
	{
		error.message = message;
	}

	public String get_message()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + ": " + message;
	}
}
