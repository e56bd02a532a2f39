/*
 * Wraps a kotlinx.coroutines LockFreeTaskQueueCore, starting at capacity 8, behind a volatile
 * reference swapped by compare-and-set. addLast, close and removeFirst each loop on the current
 * core; when it reports being frozen they install cur.next() and retry there, so threads move the
 * queue onto a new core without a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class LockFreeQueue<E> {
    private static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new LockFreeTaskQueueCore<E>(8, singleConsumer);
    }

    public final boolean addLast(final E elem) {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)_cur;
            int result = cur.addLast(elem);
            if (result == 0) {
                return true;
            } else if (result == 1) {
                // A result of 1 installs cur.next(); losing this CAS is harmless because another
                // thread already moved _cur, and the loop retries either way.
                curUpdater.compareAndSet(this, cur, cur.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)_cur;
            if (cur.close()) {
                return;
            }
            curUpdater.compareAndSet(this, cur, cur.next());
        }
    }

    public final int size() {
        // Reads whichever core is current without retrying, so the count can already be stale when
        // returned.
        return ((LockFreeTaskQueueCore)_cur).getSize();
    }

    public final E removeFirst() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)_cur;
            Object result = cur.removeFirstOrNull();
            // REMOVE_FROZEN makes this swap in a copy and retry, not return.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return (E)result;
            }
            curUpdater.compareAndSet(this, cur, cur.next());
        }
    }
}
