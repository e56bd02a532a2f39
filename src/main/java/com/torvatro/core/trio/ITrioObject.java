package com.torvatro.core.trio;

import haxe.lang.IHxObject;

import unnamed.QueryRequest;

/**
 * A Trio object: the service's data model. Every object has a type name (the wire name used in
 * JSON, e.g. "offerSearch"), a numeric type id, and fields addressed by numeric field id.
 */
public interface ITrioObject extends IHxObject, QueryRequest
{
	public String get_type();
	public int get_typeId();
	public String toJsonString(Object options);
}
