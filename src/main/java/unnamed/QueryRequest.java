package unnamed;

import haxe.lang.IHxObject;

/**
 * A service object: what a query sends and what it answers with (Trio objects over MindRpc,
 * OpenAPI objects over HTTP). Value semantics come from ValueObject.
 */
public interface QueryRequest extends ValueObject, IHxObject
{
}
