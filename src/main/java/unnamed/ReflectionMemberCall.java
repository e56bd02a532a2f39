/*
 * Bound zero-argument property reference; every argument goes unchanged to Kotlin's
 * PropertyReference0Impl constructor.
 */
package unnamed;

public class ReflectionMemberCall extends kotlin.jvm.internal.PropertyReference0Impl
{
	public ReflectionMemberCall(final Object owner, final Class<?> declaringClass, final String memberName, final String memberSignature, final int flags)
	{
		super(owner, declaringClass, memberName, memberSignature, flags);
	}
}
