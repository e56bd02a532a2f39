/*
 * Starts a suspend function, with or without a receiver, as a new coroutine whose result or
 * exception goes to completion. Each method creates the coroutine unintercepted, then wraps it
 * with the interceptor from completion's context so it runs on that dispatcher. It then resumes
 * the coroutine once to begin.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineStartersKt
{
	public static final <T> void startCoroutine(final kotlin.jvm.functions.Function1<? super Continuation<? super T>, ?> block, final Continuation<? super T> completion)
	{
		Intrinsics.checkNotNullParameter(block, "<this>");
		Intrinsics.checkNotNullParameter(completion, "completion");
		Continuation coroutine = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, completion));
		final kotlin.Result.Companion companion = kotlin.Result.Companion;
		// Result is an inline class, so Unit itself is the success value that starts the block
		// from its beginning.
		coroutine.resumeWith(kotlin.Unit.INSTANCE);
	}

	public static final <R, T> void startCoroutineWithReceiver(final kotlin.jvm.functions.Function2<? super R, ? super Continuation<? super T>, ?> block, final R receiver, final Continuation<? super T> completion)
	{
		Intrinsics.checkNotNullParameter(block, "<this>");
		Intrinsics.checkNotNullParameter(completion, "completion");
		Continuation coroutine = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
		final kotlin.Result.Companion companion = kotlin.Result.Companion;
		coroutine.resumeWith(kotlin.Unit.INSTANCE);
	}
}
