package unnamed;

import haxe.lang.IHxObject;

/**
 * A request of the cloud core: one OpenAPI operation (path, method, parameters, response map).
 * CloudCoreContextImpl only accepts requests of this kind.
 */
public interface OpenApiOperation extends QueryRequest, ValueObject, IHxObject
{
}
