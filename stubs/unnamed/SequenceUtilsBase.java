// Stand-in for the Kotlin standard library's multi-file part class
// kotlin.sequences.SequencesKt___SequencesJvmKt, the base unnamed.SequencesKt extends: that part is
// package-private to kotlin.sequences, and a class named SequencesKt cannot move there without
// replacing the library's own facade. SequencesKt calls none of its members.
package unnamed;

class SequenceUtilsBase {
}
