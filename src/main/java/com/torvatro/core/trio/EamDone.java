package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "eamDone": the user finished with the emergency alert eamId (reason, details).
 */
public class EamDone extends TrioObject
{
	public EamDone(EmptyObject empty)
	{
		super(empty);
	}

	public EamDone()
	{
		super("eamDone");
	}

	protected EamDone(String wireName)
	{
		super(wireName);
	}

	public static EamDone create(Id eamId, String reason, String details)
	{
		EamDone done = new EamDone();
		done.setField(2426, eamId);
		done.setField(2428, reason);
		done.setField(2429, details);
		return done;
	}
}
