// Stand-in for the Haxe standard library's sys.thread.Mutex (Haxe runtime, no registry serves it).
package sys.thread;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A re-entrant lock the Haxe way: acquire blocks until the calling thread holds it, tryAcquire
 * does not block, release gives up one hold.
 */
public class Mutex
{
	private final ReentrantLock lock = new ReentrantLock();

	public void acquire()
	{
		this.lock.lock();
	}

	public boolean tryAcquire()
	{
		return this.lock.tryLock();
	}

	public void release()
	{
		this.lock.unlock();
	}
}
