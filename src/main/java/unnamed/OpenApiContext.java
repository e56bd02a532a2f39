package unnamed;

import haxe.lang.IHxObject;

/**
 * A service context that runs OpenAPI operations: it creates the tasks and is their delegate.
 */
public interface OpenApiContext extends IOpenApiContextTaskDelegate, IHxObject
{
	public boolean isDestroyed( );
}
