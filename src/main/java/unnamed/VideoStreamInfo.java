package unnamed;

/**
 * Video track info of a stream.
 */
public interface VideoStreamInfo extends haxe.lang.IHxObject {
	
	/**
	 * Returns the video bitrate.
	 */
	public   int getVideoBitrate();
	
	
	/**
	 * Returns the video height, paired with getVideoWidth for dimensions.
	 */
	public   int getVideoHeight();
	
	
	public   int getVideoWidth();
	
	
	/**
	 * Returns the video aspect ratio.
	 */
	public   double getAspectRatio();
	
	
	/**
	 * Returns the stream's video profile playback time.
	 */
	public   double getProfilePlaybackTime();
	
	
}
