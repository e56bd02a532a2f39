package com.torvatro.uimodels.common;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.ModelErrorCode;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.shared.util.Task;
import com.torvatro.shared.util.TaskExecutor;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.DynamicObject;
import haxe.lang.HxObject;

/**
 * Loads a JSON document stored earlier by a cloud data model (e.g. the channel list of a body),
 * reading and parsing it in the background. The listener hears onModelReady with the data at
 * getLoadedData(), or onModelError. Files live in a "cloud-data" folder of the app's storage,
 * named by prefix and body id.
 */
public class StoredJsonLoader extends HxObject
{
	/**
	 * The folder of the stored files; the system temporary folder (the app's cache folder on
	 * Android) unless the app sets another.
	 */
	public static String gStorageDirectory;

	/**
	 * E.g. ("channels-", "tsn:123") gives {storage}/cloud-data/channels-tsn_123.json; null without
	 * a body id.
	 */
	public static String getStoredJsonFilePath( String prefix, String bodyId )
	{
		if ( bodyId == null || bodyId.length() == 0 )
		{
			return null;
		}

		String base = ( gStorageDirectory != null ) ? gStorageDirectory : System.getProperty("java.io.tmpdir");
		return new java.io.File(new java.io.File(base, "cloud-data"), prefix + bodyId.replaceAll("[^A-Za-z0-9._-]", "_") + ".json").getPath();
	}


	public StoredJsonLoader( String filePath )
	{
		this.mFilePath = filePath;
	}


	public String mFilePath;

	public ModelListener2 mListener;

	public Object mLoadedData;

	public boolean mDestroyed;

	public void setListener( ModelListener2 listener )
	{
		this.mListener = listener;
	}


	public void start()
	{
		final StoredJsonLoader loader = this;
		TaskExecutor.get().execute(new Task()
		{
			public Object data;

			public String error;

			@Override
			public void execute()
			{
				try
				{
					byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(loader.mFilePath).toPath());
					this.data = JsonData.parse(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
				}
				catch ( java.io.IOException | RuntimeException e )
				{
					this.error = "Cannot load " + loader.mFilePath + ": " + e;
				}

			}


			@Override
			public void complete()
			{
				loader.onLoaded(this.data, this.error);
			}
		});
	}


	public void onLoaded( Object data, String error )
	{
		if ( this.mDestroyed )
		{
			return;
		}

		if ( error != null )
		{
			LogProvider.get().log(LogLevel.ERROR, "StoredJsonLoader", error);
			if ( this.mListener != null )
			{
				this.mListener.onModelError(new ModelErrorImpl(ModelErrorCode.RESOURCE_UNAVAILABLE, error, error));
			}

			return;
		}

		this.mLoadedData = data;
		if ( this.mListener != null )
		{
			this.mListener.onModelReady();
		}

	}


	public Object getLoadedData()
	{
		return this.mLoadedData;
	}


	/**
	 * The "dataVersion" member the stored document carries, or null.
	 */
	public String getDataVersion()
	{
		Object version = ( this.mLoadedData instanceof DynamicObject ) ? haxe.lang.Runtime.getField(this.mLoadedData, "dataVersion", false) : null;
		return ( version == null ) ? null : haxe.lang.Runtime.toString(version);
	}


	public void destroy()
	{
		this.mDestroyed = true;
		this.mListener = null;
	}


}
