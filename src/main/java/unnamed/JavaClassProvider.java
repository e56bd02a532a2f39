package unnamed;

public interface JavaClassProvider extends kotlin.reflect.c {
   /**
    * Returns an untyped Class<?>, so callers must cast it themselves.
    */
   Class<?> getJavaClass();
}
