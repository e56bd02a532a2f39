package com.torvatro.uimodels.model.playnext;

/**
 * Remembers what plays after the current live (channel) playback. Cleared whenever live TV is
 * tuned anew.
 */
public final class CLPlayNextModelManager
{
	private static CLPlayNextModelManager sInstance;

	private Object mNextModel;

	private CLPlayNextModelManager()
	{
	}

	public static synchronized CLPlayNextModelManager get()
	{
		if (sInstance == null)
		{
			sInstance = new CLPlayNextModelManager();
		}
		return sInstance;
	}

	public synchronized void clear()
	{
		this.mNextModel = null;
	}
}
