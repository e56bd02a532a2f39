/*
 * List response featureList, read through ITrioObjectList; create() returns a new instance tagged
 * featureList with no fields set here.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "featureList": a list of feature objects.
 */
public class FeatureList extends TrioObject implements ITrioObjectList
{
	public FeatureList(EmptyObject empty)
	{
		super(empty);
	}

	public FeatureList()
	{
		super("featureList");
	}

	protected FeatureList(String wireName)
	{
		super(wireName);
	}

	public static FeatureList create()
	{
		return new FeatureList();
	}
}
