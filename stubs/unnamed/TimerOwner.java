// Stand-in for the firebase-perf class (not served by any registry here) whose accessor
// TimerRunnable calls: the accessor hands the timer to its owner.
package unnamed;

import com.google.firebase.perf.util.Timer;

abstract class TimerOwner {
    abstract void onTimer(Timer timer);

    static void access$5000(TimerOwner owner, Timer timer) {
        owner.onTimer(timer);
    }
}
