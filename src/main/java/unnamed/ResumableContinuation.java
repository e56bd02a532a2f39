/*
 * Scoped coroutine that wraps a caller's continuation. Its final state is converted by
 * recoverResult into a success or failure and passed to delegate. getCallerFrame links debug stack
 * walking to delegate when delegate is itself a stack frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

// Coroutine that hands its final state back to the wrapped continuation.
public class ResumableContinuation<T> extends kotlinx.coroutines.AbstractCoroutine<T> implements CoroutineStackFrame
{
	public final Continuation<T> delegate;

	public ResumableContinuation(CoroutineContext context, Continuation<? super T> delegate)
	{
		// These arguments initialise the parent job from context and start the coroutine active.
		super(context, true, true);
		this.delegate = (Continuation<T>)delegate;
	}

	@Override
	public final CoroutineStackFrame getCallerFrame()
	{
		Continuation<T> delegate = this.delegate;
		return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame)delegate : null;
	}

	// Resumes the wrapped continuation directly.
	@Override
	protected void afterResume(final Object state)
	{
		Continuation<T> delegate = this.delegate;
		// recoverResult turns an exceptional final state into a failure Result for delegate.
		delegate.resumeWith(kotlinx.coroutines.CompletionStateKt.recoverResult(state, delegate));
	}

	// Resumes the wrapped continuation through its dispatcher.
	@Override
	protected void afterCompletion(final Object state)
	{
		kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(this.delegate), kotlinx.coroutines.CompletionStateKt.recoverResult(state, this.delegate), null);
	}

	@Override
	protected final boolean isScopedCoroutine()
	{
		return true;
	}

	@Override
	public final StackTraceElement getStackTraceElement()
	{
		return null;
	}
}
