/*
 * Runnable capturing an owner and a Firebase Performance Timer, built through the create factory;
 * run passes both to TimerOwner's access$5000 accessor.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

final class TimerRunnable implements java.lang.Runnable {
	private final TimerOwner owner;
	private final Timer timer;

	private TimerRunnable(TimerOwner owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}

	public static Runnable create(TimerOwner owner, Timer timer) {
		return new TimerRunnable(owner, timer);
	}

	@Override
	public void run() {
		TimerOwner.access$5000(this.owner, this.timer);
	}
}
