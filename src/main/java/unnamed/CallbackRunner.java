package unnamed;

/**
 * Runnable that hands a pending message's payload to the dispatcher's listener, holding the
 * dispatcher's lock throughout. The payload is dropped when no listener is set.
 */
final class CallbackRunner implements Runnable {
    CallbackRunner(ResultDispatcher dispatcher, PendingMessage pendingMessage) {
        owner = dispatcher;
        result = pendingMessage;
    }

    @Override
    public final void run() {
        // The check and the delivery share the lock, so a listener cleared under the same lock
        // cannot vanish between them.
        synchronized (ResultDispatcher.lockOf(owner)) {
            if (ResultDispatcher.listenerOf(owner) != null) {
                ResultDispatcher.listenerOf(owner).deliver(com.google.android.gms.common.internal.l.i(result.getPayload()));
            }
            return;
        }
    }

    // Reference to Parent Object
    final ResultDispatcher owner;
    final PendingMessage result;
}
