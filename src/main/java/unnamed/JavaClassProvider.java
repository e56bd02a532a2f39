/*
 * A Kotlin declaration container that also exposes its Java Class.
 */
package unnamed;

public interface JavaClassProvider extends kotlin.reflect.KDeclarationContainer {
   Class<?> getJavaClass();
}
