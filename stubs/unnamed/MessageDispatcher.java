// Stand-in for play-services-tasks' package-private completion-listener holder (zzj in 18.0.2):
// the lock and OnCompleteListener that DispatchRunnable reads are reachable there only through
// synthetic accessors, which javac cannot call. Holds exactly those two.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;

final class MessageDispatcher {
    private final Object lock = new Object();
    private OnCompleteListener listener;

    static Object getLock(MessageDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnCompleteListener getListener(MessageDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
