/*
 * Stands in for the main coroutine dispatcher when it cannot be used. Dispatching, asking whether
 * dispatch is needed and scheduling a delayed resume all end in throwInitFailure, so the first
 * coroutine that actually runs on it fails with a descriptive exception. From the stored cause and
 * optional detail it throws either the library's standard missing-dispatcher error or an
 * IllegalStateException wrapping the cause. getImmediate returns this same object, so the
 * immediate variant fails the same way.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * A replacement dispatcher class if the Main Dispatcher is missing.
 */
final class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {

    private final Throwable cause;
    private final String detail;

    public MissingMainDispatcher(Throwable cause, String detail) {
        this.cause = cause;
        this.detail = detail;
    }

    /**
     * With no cause, the library call throws the standard missing-main-dispatcher exception; the
     * next throw keeps the method from completing normally should that call return.
     */
    private Void throwInitFailure() {
        if (this.cause == null) {
            kotlinx.coroutines.internal.MainDispatchersKt.throwMissingMainDispatcherException();
            throw new KotlinNothingValueException();
        }

        // A detail of "x" makes the message end in "initialize. x"; a null detail adds nothing.
        final String detail = (this.detail != null) ? ". " + this.detail : "";
        throw new IllegalStateException("Module with the Main dispatcher had failed to initialize" + detail, cause);
    }

    public Void scheduleFailure(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        throwInitFailure();
        throw new KotlinNothingValueException();
    }

    public Void dispatchFailure(CoroutineContext context, Runnable block) {
        throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public String toString() {
        // Gives Dispatchers.Main[missing] with no cause, or Dispatchers.Main[missing, cause=...]
        // with the cause's own text when one is set.
        return "Dispatchers.Main[missing" + (this.cause != null ? ", cause=" + this.cause : "") + ']';
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatchFailure(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        throwInitFailure();
        throw new KotlinNothingValueException();
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        scheduleFailure(timeMillis, continuation);
    }

    // Delay's defaults, which javac does not inherit from a Kotlin interface.
    @Override
    public Object delay(long time, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The interface default returns at once for a time of zero or less; otherwise it suspends
        // through scheduleResumeAfterDelay and so fails as well.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public kotlinx.coroutines.DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
