package unnamed;

import com.torvatro.core.util.CoreThreadDispatcher;

import haxe.lang.Function;

/**
 * Runs zero-argument functions later on the core thread: callBack as soon as the current work is
 * done (never inside the caller's stack), callBackLater after a delay in seconds. The last
 * argument of each is the caller's Haxe position info, which is not used.
 */
public class CallbackScheduler
{
	public static int gNextId = 1;

	public static final java.util.HashMap<Integer, Runnable> gPending = new java.util.HashMap<Integer, Runnable>();

	public static void callBack( Function callback, Object posInfos )
	{
		CoreThreadDispatcher.transferToCoreThread(callback);
	}


	/**
	 * Returns an id for cancelCallBack.
	 */
	public static synchronized int callBackLater( final Function callback, double delaySeconds, Object posInfos )
	{
		final int id = gNextId++;
		Runnable posted = CoreThreadDispatcher.transferToCoreThreadDelayed(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				synchronized ( CallbackScheduler.class )
				{
					gPending.remove(id);
				}

				return callback.__hx_invoke0_o();
			}
		}, (long) Math.max(0.0, delaySeconds * 1000.0));
		gPending.put(id, posted);
		return id;
	}


	/**
	 * A callback that already ran, or an unknown id, is ignored.
	 */
	public static synchronized void cancelCallBack( int id )
	{
		Runnable posted = gPending.remove(id);
		if ( posted != null )
		{
			CoreThreadDispatcher.cancel(posted);
		}

	}


}
