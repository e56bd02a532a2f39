package unnamed;

import haxe.lang.IHxObject;

/**
 * A value that can be copied and compared by value: the common base of service requests and
 * responses (Trio objects and OpenAPI objects alike).
 */
public interface ValueObject extends IHxObject
{
	public ValueObject clone( );
	public boolean equals( ValueObject other );
}
