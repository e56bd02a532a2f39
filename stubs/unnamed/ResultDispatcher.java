// Stand-in for play-services-tasks' package-private failure-listener holder (zzl in 18.0.2): the
// lock and OnFailureListener that CallbackRunner reads are reachable there only through
// synthetic accessors, which javac cannot call. Holds exactly those two.
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

final class ResultDispatcher {
    private final Object lock = new Object();
    private OnFailureListener listener;

    static Object lockOf(ResultDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnFailureListener listenerOf(ResultDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
