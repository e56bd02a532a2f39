package unnamed;

import haxe.lang.IHxObject;

/**
 * An OpenAPI object as the cloud-core classes of this package see it: every generated model,
 * and the EmptyResponse and ErrorResponse a task answers with.
 */
public interface OpenApiObject extends com.torvatro.core.cloudcore.openapi.internal.OpenApiObject, IHxObject
{
}
