package com.torvatro.uimodels.model.playnext;

/**
 * Remembers what plays after the current recording or VOD asset. The player clears it when it
 * suspends, so a stale "next" never plays after the app comes back.
 */
public final class PlayNextManager
{
	private static PlayNextManager sInstance;

	private PlayNextArguments mArguments;

	private Object mNextItem;

	private PlayNextManager()
	{
	}

	public static synchronized PlayNextManager get()
	{
		if (sInstance == null)
		{
			sInstance = new PlayNextManager();
		}
		return sInstance;
	}

	public synchronized void clear()
	{
		this.mArguments = null;
		this.mNextItem = null;
	}
}
