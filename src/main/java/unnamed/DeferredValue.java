package unnamed;

public interface DeferredValue<R> extends kotlin.c<R> {
   /**
    * Adds a getValue accessor on top of kotlin.c.
    */
   R getValue();
}
