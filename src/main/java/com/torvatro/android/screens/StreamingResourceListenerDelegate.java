/*
 * Turns streaming-resource callbacks into intents for the downloading service. Each callback
 * builds an intent for the service class, tags it with a request type naming the acquire or the
 * release, adds the transcoder id when one is given, and hands the intent to the service's
 * scheduler.
 */
package com.torvatro.android.screens;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.service.BaseDownloadingService;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.stream.sideload.StreamingResourceListener;

public class StreamingResourceListenerDelegate implements StreamingResourceListener
{
	/// <summary>
	/// The host of this class.
	/// </summary>
	protected FragmentActivity host;

	/// <summary>
	/// Constructor
	/// </summary>
	public StreamingResourceListenerDelegate(FragmentActivity host)
	{
		this.host = host;
	}

	// StreamingResourceListener
	@Override
	public void onStreamingResourceRequired(String transcoder)
	{
		TivoLogger.debug("StreamingResourceListenerDelegate", "onStreamingResourceRequired transcoder = " + transcoder);

		Intent intent = new Intent(host, BaseDownloadingService.getServiceClass());
		intent.putExtra("requestType", "requireTranscoderForStreaming");
		// A null or empty transcoder is left out, so the service sees no transcoderId extra at all
		// rather than an empty one.
		if (transcoder != null && transcoder.length() != 0) {
			intent.putExtra("transcoderId", transcoder);
		}
		BaseDownloadingService.scheduleDownload(intent);
	}

	@Override
	public void onStreamingResourceReleased(String transcoder) 
	{
		TivoLogger.debug("StreamingResourceListenerDelegate", "onStreamingResourceReleased transcoder = " + transcoder);

		Intent intent = new Intent(host, BaseDownloadingService.getServiceClass());
		intent.putExtra("requestType", "releaseTranscoderForStreaming");
		if (transcoder != null && transcoder.length() != 0) {
			intent.putExtra("transcoderId", transcoder);
		}
		BaseDownloadingService.scheduleDownload(intent);
	}
}
