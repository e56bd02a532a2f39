package unnamed;

public final class ComparableUtils extends OrderingBase {
   /**
    * Delegates to kotlin.comparisons.ComparisonsKt.compareValues without changing the arguments.
    */
   public static <T extends Comparable<?>> int compareValues(T first, T second) {
      return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
   }
}
