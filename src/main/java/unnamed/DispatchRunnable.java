/*
 * Delivers a completed Task to a MessageDispatcher's listener when run, if one is set.
 */
package unnamed;

final class DispatchRunnable implements Runnable {
    final MessageDispatcher owner;
    final com.google.android.gms.tasks.Task payload;

    DispatchRunnable(MessageDispatcher messageDispatcher, com.google.android.gms.tasks.Task pendingMessage) {
        this.owner = messageDispatcher;
        this.payload = pendingMessage;
    }

    @Override
    public final void run() {
        // Holding the dispatcher's lock across the check and the call keeps a listener change made
        // under that lock from slipping between them.
        synchronized (MessageDispatcher.getLock(this.owner)) {
            if (MessageDispatcher.getListener(this.owner) != null) {
                MessageDispatcher.getListener(this.owner).onComplete(this.payload);
            }
        }
    }
}
