/*
 * Converts Kotlin sequences into Iterable views and collections. toList goes through
 * toMutableList, which goes through toCollection, so every conversion except asIterable drains the
 * sequence eagerly and does not return for an infinite one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

class SequencesKt extends SequenceUtilsBase
{
	/**
	 * Lazy view: each iterator() call asks the sequence for a fresh iterator, so iterating again
	 * works only if the sequence allows it.
	 */
	public static <T> Iterable<T> asIterable(final Sequence<? extends T> sequence)
	{
		Intrinsics.checkNotNullParameter(sequence, "<this>");
		return new Iterable<T>()
		{
			@Override
			public Iterator<T> iterator()
			{
				return (Iterator<T>) sequence.iterator();
			}
		};
	}

	public static final <T, C extends Collection<? super T>> C toCollection(final Sequence<? extends T> sequence, final C destination)
	{
		Intrinsics.checkNotNullParameter(sequence, "<this>");
		Intrinsics.checkNotNullParameter(destination, "destination");
		final Iterator<? extends T> iterator = sequence.iterator();
		while (iterator.hasNext())
		{
			destination.add(iterator.next());
		}
		return destination;
	}

	/**
	 * optimizeReadOnlyList returns emptyList for 0 elements and a single-element list for 1;
	 * larger results, such as 3 elements, stay in the ArrayList.
	 */
	public static <T> List<T> toList(final Sequence<? extends T> sequence)
	{
		Intrinsics.checkNotNullParameter(sequence, "<this>");
		return kotlin.collections.CollectionsKt.optimizeReadOnlyList(toMutableList(sequence));
	}

	public static final <T> List<T> toMutableList(final Sequence<? extends T> sequence)
	{
		Intrinsics.checkNotNullParameter(sequence, "<this>");
		return toCollection(sequence, new ArrayList<>());
	}
}
