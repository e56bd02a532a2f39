package unnamed;

import haxe.lang.IHxObject;

/**
 * Marks the objects of the cloud-core OpenAPI (every OpenAPI model is one), as against Trio
 * objects: the persistent query cache stores such an object as its JSON text together with its
 * class, and reads it back by filling a new instance of that class.
 */
public interface IOpenApiObject extends IHxObject, QueryRequest
{
}
