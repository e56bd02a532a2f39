/*
 * Runnable that reports a task's failure: while holding the dispatcher's lock it hands the task's
 * exception to the dispatcher's listener, and skips the call when no listener is set.
 */
package unnamed;

final class CallbackRunner implements Runnable {
    CallbackRunner(ResultDispatcher dispatcher, com.google.android.gms.tasks.Task pendingMessage) {
        owner = dispatcher;
        result = pendingMessage;
    }

    @Override
    public final void run() {
        synchronized (ResultDispatcher.lockOf(owner)) {
            if (ResultDispatcher.listenerOf(owner) != null) {
                // checkNotNull throws if the task carries no exception, so a task that did not
                // fail ends here with an exception instead of calling onFailure with null.
                ResultDispatcher.listenerOf(owner).onFailure(com.google.android.gms.common.internal.Preconditions.checkNotNull(result.getException()));
            }
            return;
        }
    }

    // Reference to Parent Object
    final ResultDispatcher owner;
    final com.google.android.gms.tasks.Task result;
}
