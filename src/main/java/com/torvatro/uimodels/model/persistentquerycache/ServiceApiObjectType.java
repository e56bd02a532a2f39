package com.torvatro.uimodels.model.persistentquerycache;

/**
 * The kind of a cached service object: a Trio object (read back from its JSON alone) or an
 * OpenAPI object (read back into an instance of its stored class).
 */
public enum ServiceApiObjectType
{
	TRIO_OBJECT,
	OPEN_API_OBJECT
}
