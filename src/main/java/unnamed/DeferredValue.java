/*
 * A Kotlin function type whose result is read through getValue.
 */
package unnamed;

public interface DeferredValue<R> extends kotlin.Function<R> {
   R getValue();
}
