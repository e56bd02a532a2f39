package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    /**
     * CAS on _cur lets a full or frozen array be swapped for its copy without locks.
     */
    private static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        // Starts with a capacity of 8.
        _cur = new ConcurrentArray<E>(8, singleConsumer);
    }

    public final boolean addLast(final E elem) {
        while (true) {
            ConcurrentArray cur = (ConcurrentArray)_cur;
            int result = cur.tryAddLast(elem);
            if (result == 0) {
                return true;
            } else if (result == 1) {
                curUpdater.compareAndSet(this, cur, cur.copy());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            ConcurrentArray cur = (ConcurrentArray)_cur;
            // Loops until the current array reports closed, so repeated calls are harmless.
            if (cur.isClosed()) {
                return;
            }
            curUpdater.compareAndSet(this, cur, cur.copy());
        }
    }

    public final int size() {
        return ((ConcurrentArray)_cur).size();
    }

    public final E removeFirst() {
        while (true) {
            ConcurrentArray cur = (ConcurrentArray)_cur;
            Object result = cur.tryRemoveFirst();
            // EMPTY_MARKER makes this swap in a copy and retry, not return.
            if (result != ConcurrentArray.EMPTY_MARKER) {
                return (E)result;
            }
            curUpdater.compareAndSet(this, cur, cur.copy());
        }
    }
}
