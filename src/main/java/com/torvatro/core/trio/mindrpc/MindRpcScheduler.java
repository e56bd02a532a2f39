package com.torvatro.core.trio.mindrpc;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs MindRpc callbacks later: on android's main looper when there is one (so models see them on
 * their own thread), otherwise on one daemon thread.
 */
public final class MindRpcScheduler
{
	/** A scheduled callback that can be called off. */
	public interface Cancellable
	{
		void cancel();
	}

	private static ScheduledExecutorService gExecutor;

	private MindRpcScheduler()
	{
	}

	private static android.os.Looper mainLooper()
	{
		try
		{
			return android.os.Looper.getMainLooper();
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	private static synchronized ScheduledExecutorService executor()
	{
		if (gExecutor == null)
			gExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "MindRpc timers");
				t.setDaemon(true);
				return t;
			});
		return gExecutor;
	}

	public static Cancellable postDelayed(final Runnable r, long delayMs)
	{
		android.os.Looper main = mainLooper();
		if (main != null)
		{
			final android.os.Handler h = new android.os.Handler(main);
			h.postDelayed(r, Math.max(0, delayMs));
			return () -> h.removeCallbacks(r);
		}
		final ScheduledFuture<?> f = executor().schedule(r, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
		return () -> f.cancel(false);
	}

	public static Cancellable post(Runnable r)
	{
		return postDelayed(r, 0);
	}
}
