/*
 * Yields a value of type T on demand, with no arguments.
 */
package unnamed;

public interface Supplier<T>
{
	T get();
}
