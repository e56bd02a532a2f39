/*
 * Request type "directTuneInstructionsGet" whose create() fills four fields: a body id, a source
 * id, a client version and a debug flag.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "directTuneInstructionsGet": fetches directTuneInstructions.
 */
public class DirectTuneInstructionsGet extends TrioObject
{
	public DirectTuneInstructionsGet(EmptyObject empty)
	{
		super(empty);
	}

	public DirectTuneInstructionsGet()
	{
		super("directTuneInstructionsGet");
	}

	protected DirectTuneInstructionsGet(String wireName)
	{
		super(wireName);
	}

	public static DirectTuneInstructionsGet create(Id bodyId, String sourceId, String clientVersion, boolean debug)
	{
		DirectTuneInstructionsGet get = new DirectTuneInstructionsGet();
		get.setField(80, bodyId);
		get.setField(2401, sourceId);
		get.setField(2402, clientVersion);
		// Only the debug flag is boxed, under field 2403; bodyId, sourceId and clientVersion are
		// stored as given under fields 80, 2401 and 2402.
		get.setField(2403, Boolean.valueOf(debug));
		return get;
	}
}
