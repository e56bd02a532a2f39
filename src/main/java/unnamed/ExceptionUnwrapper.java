/*
 * Returns the throwable stored in a FailureHolder; a null holder throws.
 */
package unnamed;

public final class ExceptionUnwrapper {
   public static Throwable unwrapThrowable(FailureHolder rxJavaWrapperException) {
      return rxJavaWrapperException.getThrowable();
   }
}
