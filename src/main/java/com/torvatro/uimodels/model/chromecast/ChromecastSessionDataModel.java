/*
 * Declares the read-only values a cast session is built from, as a Haxe-runtime object type (it
 * extends IHxObject). No method takes a listener or a value to store. The only arguments are image
 * sizes, an image type and an SLS endpoint id, so callers can read the values in any order.
 */
package com.torvatro.uimodels.model.chromecast;

import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.common.DurationModel;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModel;
import haxe.lang.IHxObject;

/**
 * What a cast session sends to the receiver about the content being cast: ids, titles and images,
 * channel data, partner and account ids, DRM and streaming configuration, bookmark and session
 * transaction ids.
 */
public interface ChromecastSessionDataModel extends IHxObject
{
	boolean enableSessionCreateForPreviews();

	double getAiringStartTime();

	String getAssetBounds();

	String getAssetId();

	int getBookmarkPosition();

	int getBookmarkUpdateInterval();

	String getCategoryLabel();

	String getChannelCallSign();

	String getChannelId();

	String getChannelInfoString();

	/**
	 * Takes the width and height of the logo wanted.
	 */
	String getChannelLogoUrl(int width, int height);

	String getChannelName();

	String getChannelNumber();

	/**
	 * One of IP_LINEAR, IP_VOD, NETWORK_PVR or SOCU, telling which kind of content the session
	 * casts.
	 */
	ChromecastStreamingType getChromecastStreamingType();

	String getCollectionId();

	String getCollectionTitle();

	String getCollectionType();

	String getConnectionMode();

	String getContentId();

	String getContentTitle();

	String getDeviceId();

	String getDeviceModel();

	DrmConfigurationModel getDrmConfiguration();

	DurationModel getDuration();

	int getEpisodeNumber();

	String getImageBaseUrl();

	/**
	 * Unlike getChannelLogoUrl, this also takes an ImageUrlType along with the width and height.
	 */
	String getImageUrl(int width, int height, ImageUrlType type);

	String getLinearProviderPartnerId();

	String getLiveLogQueryId();

	String getManagedIP();

	int getMovieYear();

	String getMsoPartnerInfoId();

	String getMsoServiceId();

	double getNdvrNonSeekableEndPart();

	double getNdvrNonSeekableStartPart();

	double getNdvrRequestedShowDuration();

	String getOriginalAirDate();

	String getPartnerAssetId();

	String getPartnerCustomerId();

	String getPartnerId();

	String getPartnerRecordingId();

	String getPartnerRootOfferId();

	String getPartnerServicesBodyId();

	String getPartnerServicesCustomerId();

	String getPartnerStationId();

	String getPreviewAssetEncodingType();

	String getPreviewUrl();

	String getRecordingProviderPartnerId();

	String getRegionMode();

	String getSLSEndpointById(ChromecastSlsEndpointId slsEndpointId);

	int getSeasonNumber();

	String getSessionType();

	String getStationId();

	String getStreamingSessionTransactionId();

	String getSubTitle();

	ProgramTitle getTitle();

	String getTransportEncodingType();

	String getVODAssetType();

	String getVideoSource();

	String getWanIpAddress();

	double getWatchActionInitiatedTime();

	String getWatchContentTransactionId();

	boolean isMovie();

	boolean isPlayAndConnect();

	boolean isPpv();

	boolean isPreviewAsset();
}
