package com.torvatro.uimodels.model;

import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel;
import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl;

import unnamed.AssetTrack;

/**
 * Makes the subtitle entries the player lists (one per text track, plus the "off" entry) and
 * holds the one full-screen playback model that channel tuning and the player share.
 */
public final class AssetSubtitleFactory
{
	private static VideoPlaybackModel sVideoPlaybackModel;

	private AssetSubtitleFactory()
	{
	}

	/**
	 * A subtitle entry named description for the track at index (-1 for "no subtitle");
	 * isCaption marks closed captions as opposed to subtitles.
	 */
	public static AssetTrack createVideoPlayerAssetSubtitle(final String description, final int index, final boolean isCaption)
	{
		return new VideoPlayerAssetSubtitle(description, index, isCaption);
	}

	public static synchronized VideoPlaybackModel getVideoPlaybackModel()
	{
		if (sVideoPlaybackModel == null)
		{
			sVideoPlaybackModel = new VideoPlaybackModelImpl();
		}
		return sVideoPlaybackModel;
	}

	private static final class VideoPlayerAssetSubtitle implements AssetTrack
	{
		private final String description;
		private final int index;
		private final boolean caption;

		VideoPlayerAssetSubtitle(String description, int index, boolean caption)
		{
			this.description = description;
			this.index = index;
			this.caption = caption;
		}

		@Override
		public int getAssetIndex()
		{
			return this.index;
		}

		@Override
		public String getDescription()
		{
			return this.description;
		}

		@Override
		public boolean isClosedCaption()
		{
			return this.caption;
		}

		@Override
		public String toString()
		{
			return (this.caption ? "caption " : "subtitle ") + this.index + " " + this.description;
		}
	}
}
