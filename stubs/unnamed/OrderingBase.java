// Stand-in for the Kotlin standard library's multi-file part classes of kotlin.comparisons, the
// base unnamed.ComparableUtils extends: those parts are package-private, and each declares or
// inherits a static final compareValues that ComparableUtils' own would clash with. ComparableUtils
// calls none of its members.
package unnamed;

class OrderingBase {
}
