package unnamed;

public final class ComparableUtils extends OrderingBase {
   /**
    * Delegates to ComparisonHelpers.compareValues without changing the arguments.
    */
   public static <T extends Comparable<?>> int compareValues(T first, T second) {
      return ComparisonHelpers.compareValues(first, second);
   }
}
