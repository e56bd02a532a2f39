package unnamed;

final class DispatchRunnable implements Runnable {
    final MessageDispatcher owner;
    final PendingMessage payload;

    DispatchRunnable(MessageDispatcher messageDispatcher, PendingMessage pendingMessage) {
        this.owner = messageDispatcher;
        this.payload = pendingMessage;
    }

    @Override
    public final void run() {
        // The lock is held across the null check and delivery, so the listener cannot change
        // between them.
        synchronized (MessageDispatcher.getLock(this.owner)) {
            if (MessageDispatcher.getListener(this.owner) != null) {
                MessageDispatcher.getListener(this.owner).deliver(this.payload);
            }
        }
    }
}
