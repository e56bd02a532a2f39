/*
 * Turns an ExoPlayer MediaItem and a ChromecastSessionDataModel into a Google Cast MediaInfo that
 * a receiver can load. buildMediaInfo fills a Cast MediaMetadata with display fields such as
 * title, images, channel and episode data. It then attaches custom data from buildRequestJson,
 * which nests the media item, DRM, session, SLS endpoint and analytics objects and a contentInfo
 * block. buildMediaInfo and the request and session builders read the shared cast handler from
 * AppModels for the mobile TSN, access token and device type, so that handler must be ready before
 * a build. toStreamingTypeName and fromStreamingTypeName convert between streaming-type enum
 * constants and the names sent in the session JSON.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.eastlink.tivostream.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.common.DurationModel;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.chromecast.ChromecastCastHandler;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel;
import com.torvatro.uimodels.model.chromecast.ChromecastSlsEndpointId;
import com.torvatro.uimodels.model.chromecast.ChromecastStreamingType;
import com.torvatro.util.AndroidDeviceUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChromecastMediaInfoBuilder {

    /**
     * Single shared instance, created in the static initializer. The private constructor keeps
     * other code from making more, and the builder has no fields, so calls share no state through
     * it.
     */
    public static final ChromecastMediaInfoBuilder INSTANCE;

    static {
        ChromecastMediaInfoBuilder builder = new ChromecastMediaInfoBuilder();
        INSTANCE = builder;
    }

    private ChromecastMediaInfoBuilder() {
        super();
    }

    /**
     * Builds the analytics object of the custom data. Fields guarded by a null check are left out
     * when null, and the title and managed IP fields are also left out when empty. For the
     * unguarded puts, the platform JSONObject removes the key when the value is null, so a null
     * device model yields no deviceModel key.
     */
    private final JSONObject buildAnalyticsJson(ChromecastSessionDataModel chromecastSessionDataModel, Context context) throws JSONException {
        boolean isQeTestingEnabled;
        JSONObject obj = new JSONObject();
        obj.put("deviceId", chromecastSessionDataModel.getDeviceId());
        obj.put("deviceModel", chromecastSessionDataModel.getDeviceModel());
        obj.put("assetBounds", chromecastSessionDataModel.getAssetBounds());
        obj.put("regionMode", chromecastSessionDataModel.getRegionMode());
        obj.put("connectionMode", chromecastSessionDataModel.getConnectionMode());
        obj.put("isPpv", chromecastSessionDataModel.isPpv());
        if (chromecastSessionDataModel.getSessionType() != null) {
            obj.put("sessionType", chromecastSessionDataModel.getSessionType());
        }

        if (chromecastSessionDataModel.getVideoSource() != null) {
            obj.put("source", chromecastSessionDataModel.getVideoSource());
        }

        if (chromecastSessionDataModel.getPartnerCustomerId() != null) {
            obj.put("pcid", chromecastSessionDataModel.getPartnerCustomerId());
        }

        if (chromecastSessionDataModel.getMsoServiceId() != null) {
            obj.put("msoServiceId", chromecastSessionDataModel.getMsoServiceId());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getContentTitle())) {
            obj.put("contentTitle", chromecastSessionDataModel.getContentTitle());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getCollectionTitle())) {
            obj.put("collectionTitle", chromecastSessionDataModel.getCollectionTitle());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getManagedIP())) {
            obj.put("managedIP", chromecastSessionDataModel.getManagedIP());
        }

        if (isQeTestingEnabled(context)) {
            isQeTestingEnabled = true;
        } else {
            isQeTestingEnabled = false;
        }

        obj.put("isQETesting", isQeTestingEnabled);
        // playbackMode is sent as a string, not a number: "2" when the session is
        // play-and-connect, "1" otherwise.
        String playMode;
        if (chromecastSessionDataModel.isPlayAndConnect()) {
            playMode = "2";
        } else {
            playMode = "1";
        }

        obj.put("playbackMode", playMode);
        obj.put("requestStartTime", chromecastSessionDataModel.getWatchActionInitiatedTime());
        if (chromecastSessionDataModel.getWatchContentTransactionId() != null) {
            obj.put("watchContentTransactionId", chromecastSessionDataModel.getWatchContentTransactionId());
        }

        if (chromecastSessionDataModel.getStreamingSessionTransactionId() != null) {
            obj.put("streamingSessionTransactionId", chromecastSessionDataModel.getStreamingSessionTransactionId());
        }

        return obj;
    }

    /**
     * Assembles the custom-data object sent with the MediaInfo: mediaItem, an optional
     * drmConfiguration, then session, sls, analytics and contentInfo. Any JSONException from the
     * helpers is rethrown as an unchecked RuntimeException, so buildMediaInfo needs no throws
     * clause and never gets a partly built object.
     */
    private final JSONObject buildRequestJson(ChromecastSessionDataModel chromecastSessionDataModel, MediaItem mediaItem, Context context) {
        MediaItem.DrmConfiguration drmConfiguration;
        ChromecastCastHandler chromecastHandler = AppModels.getChromeCastInfoModel();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mediaItem", buildMediaItemJson(mediaItem));
            MediaItem.LocalConfiguration playbackProperties = mediaItem.playbackProperties;
            Intrinsics.checkNotNull(playbackProperties);
            // drmConfiguration is added only when the item's playback properties carry one; a
            // stream without DRM gets no drmConfiguration key.
            if (playbackProperties.drmConfiguration != null) {
                MediaItem.LocalConfiguration playbackProperties2 = mediaItem.playbackProperties;
                Intrinsics.checkNotNull(playbackProperties2);
                drmConfiguration = playbackProperties2.drmConfiguration;
                jSONObject.put("drmConfiguration", buildDrmJson(drmConfiguration));
            }

            jSONObject.put("session", buildSessionJson(chromecastSessionDataModel));
            jSONObject.put("sls", buildSlsJson(chromecastSessionDataModel));
            jSONObject.put("analytics", buildAnalyticsJson(chromecastSessionDataModel, context));
            // contentInfo holds the access token from the shared cast handler, the asset id and
            // the preview flags. Token and assetId are left out when null, while the three preview
            // fields are always written.
            JSONObject jSONObject2 = new JSONObject();
            if (chromecastHandler.getAccessToken() != null) {
                jSONObject2.put("token", chromecastHandler.getAccessToken());
            }

            if (chromecastSessionDataModel.getAssetId() != null) {
                jSONObject2.put("assetId", chromecastSessionDataModel.getAssetId());
            }

            jSONObject2.put("isPreview", chromecastSessionDataModel.isPreviewAsset());
            jSONObject2.put("enableSessionCreateForPreviews", chromecastSessionDataModel.enableSessionCreateForPreviews());
            jSONObject2.put("previewEncodingType", chromecastSessionDataModel.getPreviewAssetEncodingType());
            jSONObject.put("contentInfo", jSONObject2);
            return jSONObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Describes the item's DRM setup for the receiver, with withCredentials always false.
     * protectionSystem is "widevine" or "playready" when the UUID matches ExoPlayer's constants
     * and stays an empty string for any other scheme, such as ClearKey; the raw uuid is sent in
     * every case.
     */
    private final JSONObject buildDrmJson(MediaItem.DrmConfiguration drmConfiguration) throws JSONException {
        String protectionSystem = "";
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("withCredentials", false);
        Intrinsics.checkNotNull(drmConfiguration);
        jSONObject.put("uuid", drmConfiguration.uuid);
        if (Intrinsics.areEqual(C.WIDEVINE_UUID, drmConfiguration.uuid)) {
            protectionSystem = "widevine";
        } else if (Intrinsics.areEqual(C.PLAYREADY_UUID, drmConfiguration.uuid)) {
            protectionSystem = "playready";
        }

        jSONObject.put("protectionSystem", protectionSystem);
        if (drmConfiguration.licenseUri != null) {
            jSONObject.put("licenseUrl", drmConfiguration.licenseUri);
        }

        // Headers are copied into a nested object only when there is at least one; an empty map
        // produces no requestHeaders key.
        Map<String, String> requestHeaders = drmConfiguration.requestHeaders;
        Intrinsics.checkNotNullExpressionValue(requestHeaders, "drmConfiguration.requestHeaders");
        if (!requestHeaders.isEmpty()) {
            jSONObject.put("requestHeaders", new JSONObject(drmConfiguration.requestHeaders));
        }

        return jSONObject;
    }

    /**
     * Minimal description of the ExoPlayer item: the title from its metadata (no key when null),
     * the playback URI as a string and the MIME type. Assertions.checkNotNull fails first if
     * playback properties are missing.
     */
    private final JSONObject buildMediaItemJson(MediaItem mediaItem) throws JSONException {
        Assertions.checkNotNull(mediaItem.playbackProperties);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("title", mediaItem.mediaMetadata.title);
        MediaItem.LocalConfiguration playbackProperties = mediaItem.playbackProperties;
        Intrinsics.checkNotNull(playbackProperties);
        jSONObject.put("uri", playbackProperties.uri.toString());
        MediaItem.LocalConfiguration playbackProperties2 = mediaItem.playbackProperties;
        Intrinsics.checkNotNull(playbackProperties2);
        jSONObject.put("mimeType", playbackProperties2.mimeType);
        return jSONObject;
    }

    /**
     * Looks up five service endpoints by id on the session model and writes each under its short
     * key only when the lookup returns non-null. With none configured, the result is an empty
     * object, not null.
     */
    private final JSONObject buildSlsJson(ChromecastSessionDataModel chromecastSessionDataModel) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String sessionEndPoint = chromecastSessionDataModel.getSLSEndpointById(ChromecastSlsEndpointId.SESSION_MANAGER);
        if (sessionEndPoint != null) {
            jSONObject.put("sessionManager", sessionEndPoint);
        }

        String provisionEndPoint = chromecastSessionDataModel.getSLSEndpointById(ChromecastSlsEndpointId.CASTING_DRM_DEVICE);
        if (provisionEndPoint != null) {
            jSONObject.put("provision", provisionEndPoint);
        }

        String bookmarkEndpoint = chromecastSessionDataModel.getSLSEndpointById(ChromecastSlsEndpointId.VIEWED_POSITION_SYNC);
        if (bookmarkEndpoint != null) {
            jSONObject.put("bookmark", bookmarkEndpoint);
        }

        String liveLoggingEndpoint = chromecastSessionDataModel.getSLSEndpointById(ChromecastSlsEndpointId.LIVE_LOGGING);
        if (liveLoggingEndpoint != null) {
            jSONObject.put("liveLogging", liveLoggingEndpoint);
        }

        String olgEndPoint = chromecastSessionDataModel.getSLSEndpointById(ChromecastSlsEndpointId.CLOUDCORE_GUIDE);
        if (olgEndPoint != null) {
            jSONObject.put("olg", olgEndPoint);
        }

        return jSONObject;
    }

    /**
     * Builds the session object. tsn is skipped when the handler's mobile TSN is empty.
     * streamingType uses the name from toStreamingTypeName, so an unmapped type is sent as "none".
     */
    private final JSONObject buildSessionJson(ChromecastSessionDataModel chromecastSessionDataModel) throws JSONException {
        ChromecastCastHandler chromecastHandler = AppModels.getChromeCastInfoModel();
        JSONObject jSONObject = new JSONObject();
        if (chromecastHandler.getMobileTSN().length() > 0) {
            jSONObject.put("tsn", chromecastHandler.getMobileTSN());
        }

        ChromecastStreamingType chromecastStreamingType = chromecastSessionDataModel.getChromecastStreamingType();
        Intrinsics.checkNotNullExpressionValue(chromecastStreamingType, "chromecastSessionDataModel.chromecastStreamingType");
        jSONObject.put("streamingType", toStreamingTypeName(chromecastStreamingType));
        if (chromecastSessionDataModel.getDrmConfiguration() != null) {
            // The DRM server type's enum name is lower-cased with Locale.ROOT so the result does
            // not change with the device language; a constant named ABC_DEF becomes "abc_def". No
            // drmType key is written without a DRM configuration.
            String drmName = chromecastSessionDataModel.getDrmConfiguration().getMobileDrmServerType().name();
            String drmNameLowerCase = drmName.toLowerCase(Locale.ROOT);
            jSONObject.put("drmType", drmNameLowerCase);
        }

        jSONObject.put("deviceType", chromecastHandler.getDeviceType());
        // The partner id that is sent depends on the streaming type. IP_LINEAR uses the linear
        // provider id. NETWORK_PVR sends the recording id plus the recording provider id. Every
        // other type falls back to the generic partner id, and only when it is non-empty. So a
        // NETWORK_PVR session never sends the generic partner id, even when one is set.
        ChromecastStreamingType chromecastStreamingType2 = chromecastSessionDataModel.getChromecastStreamingType();
        if (chromecastStreamingType2 == ChromecastStreamingType.IP_LINEAR) {
            jSONObject.put("partnerId", chromecastSessionDataModel.getLinearProviderPartnerId());
        } else if (chromecastStreamingType2 == ChromecastStreamingType.NETWORK_PVR) {
            jSONObject.put("partnerRecordingId", chromecastSessionDataModel.getPartnerRecordingId());
            jSONObject.put("partnerId", chromecastSessionDataModel.getRecordingProviderPartnerId());
        } else if (!TextUtils.isEmpty(chromecastSessionDataModel.getPartnerId())) {
            jSONObject.put("partnerId", chromecastSessionDataModel.getPartnerId());
        }

        if (chromecastSessionDataModel.getPartnerAssetId() != null) {
            jSONObject.put("partnerAssetId", chromecastSessionDataModel.getPartnerAssetId());
        }

        if (chromecastSessionDataModel.getPartnerRootOfferId() != null) {
            jSONObject.put("partnerRootOfferId", chromecastSessionDataModel.getPartnerRootOfferId());
        }

        if (chromecastSessionDataModel.getPartnerServicesBodyId() != null) {
            jSONObject.put("partnerServicesBodyId", chromecastSessionDataModel.getPartnerServicesBodyId());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getStationId())) {
            jSONObject.put("stationId", chromecastSessionDataModel.getStationId());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getPartnerStationId())) {
            jSONObject.put("partnerStationId", chromecastSessionDataModel.getPartnerStationId());
        }

        // wanIpAddress is written without a check; a null value leaves the key out, as with the
        // other unguarded puts.
        jSONObject.put("wanIpAddress", chromecastSessionDataModel.getWanIpAddress());
        if (chromecastSessionDataModel.getTransportEncodingType() != null) {
            jSONObject.put("transportEncodingType", chromecastSessionDataModel.getTransportEncodingType());
        }

        if (!TextUtils.isEmpty(chromecastSessionDataModel.getPartnerServicesCustomerId())) {
            jSONObject.put("partnerServicesCustomerId", chromecastSessionDataModel.getPartnerServicesCustomerId());
        }

        if (chromecastSessionDataModel.getMsoPartnerInfoId() != null) {
            jSONObject.put("msoPartnerId", chromecastSessionDataModel.getMsoPartnerInfoId());
        }

        return jSONObject;
    }

    /**
     * Maps a streaming type to its wire name. Unlisted types and a null argument give "none",
     * which fromStreamingTypeName does not map back.
     */
    private final String toStreamingTypeName(ChromecastStreamingType chromecastStreamingType) {
        String name;
        ChromecastStreamingType chromecastStreamingType1 = chromecastStreamingType;
        if (chromecastStreamingType1 == ChromecastStreamingType.IP_LINEAR) {
            name = "IpLinear";
        } else if (chromecastStreamingType1 == ChromecastStreamingType.NETWORK_PVR) {
            name = "NetworkPvr";
        } else if (chromecastStreamingType1 == ChromecastStreamingType.IP_VOD) {
            name = "IpVod";
        } else if (chromecastStreamingType1 == ChromecastStreamingType.SOCU) {
            name = "Socu";
        } else {
            name = "none";
        }

        return name;
    }

    /**
     * Reverse of toStreamingTypeName. Matching is exact and case-sensitive: "NetworkPvr" gives
     * NETWORK_PVR, but "networkpvr" or "none" give null, so callers must handle a null result. A
     * null argument is rejected by the Kotlin parameter check before the switch runs.
     */
    public final ChromecastStreamingType fromStreamingTypeName(String str) {
        Intrinsics.checkNotNullParameter(str, "streamingType");
        return switch (str) {
            case "IpLinear" -> ChromecastStreamingType.IP_LINEAR;
            case "NetworkPvr" -> ChromecastStreamingType.NETWORK_PVR;
            case "IpVod" -> ChromecastStreamingType.IP_VOD;
            case "Socu" -> ChromecastStreamingType.SOCU;
            default -> null;
        };
    }

    /**
     * Entry point. It reads four pixel sizes from dimension resources so image and logo URLs are
     * requested at display size, then builds the Cast metadata, then the MediaInfo. The item's
     * playback properties must be present and must give a MIME type; otherwise an exception is
     * thrown before any metadata is built.
     */
    public final MediaInfo buildMediaInfo(MediaItem mediaItem, ChromecastSessionDataModel chromecastSessionDataModel, Context context) {
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        Intrinsics.checkNotNullParameter(chromecastSessionDataModel, "chromecastSessionDataModel");
        Intrinsics.checkNotNullParameter(context, "context");
        ChromecastCastHandler chromecastHandler = AppModels.getChromeCastInfoModel();
        String thumbnailUrl;
        int serVariableInt = AndroidDeviceUtils.getDimensionPixelSize(context, R.dimen.metadata_image_url_width);
        int imgUrlHeight = AndroidDeviceUtils.getDimensionPixelSize(context, R.dimen.metadata_image_url_height);
        String imageUrl = "";
        int cardLogoWidth = AndroidDeviceUtils.getDimensionPixelSize(context, R.dimen.metadata_channel_logo_width);
        int cardLogoHeight = AndroidDeviceUtils.getDimensionPixelSize(context, R.dimen.metadata_channel_logo_height);
        Assertions.checkNotNull(mediaItem.playbackProperties);
        MediaItem.LocalConfiguration playbackProperties = mediaItem.playbackProperties;
        Intrinsics.checkNotNull(playbackProperties);
        // A null MIME type is rejected with IllegalArgumentException because it becomes the
        // MediaInfo content type further down.
        if (playbackProperties.mimeType == null) {
            throw new IllegalArgumentException("The item must specify its mimeType".toString());
        } else {
            MediaMetadata mediaMetadata = new MediaMetadata(1);
            ProgramTitle programTitle = chromecastSessionDataModel.getTitle();
            // The title starts as the program title, or as an empty string when the model has no
            // title; it may be replaced later by the item's own title.
            String title = "";
            if (programTitle != null) {
                String titleStr = programTitle.getTitle();
                if (titleStr != null) {
                    title = titleStr;
                }

            }

            mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
            // Duration is sent in whole seconds, narrowed to int; a model with no duration leaves
            // programDuration out.
            DurationModel duration = chromecastSessionDataModel.getDuration();
            if (duration != null) {
                mediaMetadata.putInt("programDuration", (int)duration.getSeconds());
            }

            // Movies ask for a poster image and other content asks for a banner, both at the
            // metadata image size. The URL is written as thumbnailUrl and also added as a
            // WebImage. isMovie is set to 1 only for a movie that has a poster URL, so a movie
            // without one looks like a non-movie to the receiver.
            if (chromecastSessionDataModel.isMovie()) {
                thumbnailUrl = chromecastSessionDataModel.getImageUrl(serVariableInt, imgUrlHeight, ImageUrlType.MOVIE_POSTER);
                if (thumbnailUrl != null) {
                    mediaMetadata.putString("thumbnailUrl", thumbnailUrl);
                    mediaMetadata.putInt("isMovie", 1);
                    Uri uri = Uri.parse(thumbnailUrl);
                    mediaMetadata.addImage(new WebImage(uri));
                }

            } else {
                thumbnailUrl = chromecastSessionDataModel.getImageUrl(serVariableInt, imgUrlHeight, ImageUrlType.EPISODE_BANNER);
                if (thumbnailUrl != null) {
                    mediaMetadata.putString("thumbnailUrl", thumbnailUrl);
                    Uri uri = Uri.parse(thumbnailUrl);
                    mediaMetadata.addImage(new WebImage(uri));
                }

            }

            // The subtitle is always written, as an empty string when absent.
            String subTitle = chromecastSessionDataModel.getSubTitle();
            if (subTitle == null) {
                subTitle = "";
            }

            mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", subTitle);
            // year, seasonNumber and episodeNumber are written only when positive, so 0 means
            // unknown. For example, season 3 with episode 0 sends seasonNumber 3 and no
            // episodeNumber.
            if (programTitle != null) {
                int movieYear = programTitle.getMovieYear();
                if (movieYear > 0) {
                    mediaMetadata.putString("year", String.valueOf(movieYear));
                }

            }

            if (chromecastSessionDataModel.getSeasonNumber() > 0) {
                mediaMetadata.putInt("seasonNumber", chromecastSessionDataModel.getSeasonNumber());
            }

            if (chromecastSessionDataModel.getEpisodeNumber() > 0) {
                mediaMetadata.putInt("episodeNumber", chromecastSessionDataModel.getEpisodeNumber());
            }

            // The channel logo URL is requested at channel logo size and left out when the model
            // has none.
            String channelLogoUrl = chromecastSessionDataModel.getChannelLogoUrl(cardLogoWidth, cardLogoHeight);
            if (channelLogoUrl != null) {
                mediaMetadata.putString("logoUrl", channelLogoUrl);
            }

            // The channel call sign, number, name and id keys are always present, defaulting to
            // empty strings when the model returns null.
            String channelCallSign = chromecastSessionDataModel.getChannelCallSign();
            if (channelCallSign == null) {
                channelCallSign = "";
            }

            mediaMetadata.putString("channelCallSign", channelCallSign);
            String channelNumber = chromecastSessionDataModel.getChannelNumber();
            if (channelNumber == null) {
                channelNumber = "";
            }

            mediaMetadata.putString("channelNumber", channelNumber);
            String channelName = chromecastSessionDataModel.getChannelName();
            if (channelName == null) {
                channelName = "";
            }

            mediaMetadata.putString("channelName", channelName);
            String channelId = chromecastSessionDataModel.getChannelId();
            if (channelId == null) {
                channelId = "";
            }

            mediaMetadata.putString("channelId", channelId);
            // The variable imageUrl, which starts as an empty string, carries the category label
            // here, so genre is empty when there is no label.
            String categoryLabel = chromecastSessionDataModel.getCategoryLabel();
            if (categoryLabel != null) {
                imageUrl = categoryLabel;
            }

            mediaMetadata.putString("genre", imageUrl);
            // This runs after the program title is written, so a non-null title on the ExoPlayer
            // item replaces the model's title under the same key.
            CharSequence title3 = mediaItem.mediaMetadata.title;
            if (title3 != null) {
                mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title3.toString());
            }

            // The three nDVR values are narrowed to int with a cast and written even when zero.
            mediaMetadata.putInt("ndvrRequestedShowDuration", (int)chromecastSessionDataModel.getNdvrRequestedShowDuration());
            mediaMetadata.putInt("ndvrNonSeekableStartPart", (int)chromecastSessionDataModel.getNdvrNonSeekableStartPart());
            mediaMetadata.putInt("ndvrNonSeekableEndPart", (int)chromecastSessionDataModel.getNdvrNonSeekableEndPart());
            if (chromecastSessionDataModel.getLinearProviderPartnerId() != null) {
                mediaMetadata.putString("LinearProviderPartnerId", chromecastSessionDataModel.getLinearProviderPartnerId());
            }

            if (chromecastSessionDataModel.getRecordingProviderPartnerId() != null) {
                mediaMetadata.putString("RecordingProviderPartnerId", chromecastSessionDataModel.getRecordingProviderPartnerId());
            }

            if (!TextUtils.isEmpty(chromecastSessionDataModel.getImageBaseUrl())) {
                mediaMetadata.putString("imageBaseUrl", chromecastSessionDataModel.getImageBaseUrl());
            }

            // MobileTSN comes from the shared cast handler and is written even when empty, unlike
            // tsn in the session object. BookmarkPosition is also always written.
            mediaMetadata.putString("MobileTSN", chromecastHandler.getMobileTSN());
            mediaMetadata.putInt("BookmarkPosition", chromecastSessionDataModel.getBookmarkPosition());
            // Each of the remaining string fields is left out when null or empty.
            if (!TextUtils.isEmpty(chromecastSessionDataModel.getChannelInfoString())) {
                mediaMetadata.putString("ChannelInfoString", chromecastSessionDataModel.getChannelInfoString());
            }

            if (!TextUtils.isEmpty(chromecastSessionDataModel.getOriginalAirDate())) {
                mediaMetadata.putString("originalAirDate", chromecastSessionDataModel.getOriginalAirDate());
            }

            if (!TextUtils.isEmpty(chromecastSessionDataModel.getCollectionType())) {
                mediaMetadata.putString("itemType", chromecastSessionDataModel.getCollectionType());
            }

            if (!TextUtils.isEmpty(chromecastSessionDataModel.getCollectionId())) {
                mediaMetadata.putString("collectionId", chromecastSessionDataModel.getCollectionId());
            }

            if (!TextUtils.isEmpty(chromecastSessionDataModel.getContentId())) {
                mediaMetadata.putString("contentId", chromecastSessionDataModel.getContentId());
            }

            // The section start time is the phone's wall-clock time, in milliseconds, at the
            // moment this MediaInfo is built.
            mediaMetadata.putTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME", System.currentTimeMillis());
            // Stream type defaults to 1 and becomes 2 only for IP_LINEAR, so every other streaming
            // type is loaded with the same stream type.
            int mediaStreamingType = 1;
            if (chromecastSessionDataModel.getChromecastStreamingType() == ChromecastStreamingType.IP_LINEAR) {
                mediaStreamingType = 2;
            }

            MediaItem.LocalConfiguration playbackProperties1 = mediaItem.playbackProperties;
            Intrinsics.checkNotNull(playbackProperties1);
            // The playback URI string is used twice: as the content id passed to the Builder and
            // as the content URL set below.
            MediaInfo.Builder mediaItem1 = new MediaInfo.Builder(playbackProperties1.uri.toString());
            MediaInfo.Builder builder = mediaItem1;
            MediaItem.LocalConfiguration playbackProperties2 = mediaItem.playbackProperties;
            Intrinsics.checkNotNull(playbackProperties2);
            String mimeType = playbackProperties2.mimeType;
            Intrinsics.checkNotNull(mimeType);
            MediaInfo.Builder mediaInfo = builder.setContentType(mimeType);
            mediaItem1 = mediaInfo;
            MediaItem.LocalConfiguration theProperties = mediaItem.playbackProperties;
            Intrinsics.checkNotNull(theProperties);
            mediaItem1 = mediaItem1.setMetadata(mediaMetadata).setStreamType(mediaStreamingType).setContentUrl(theProperties.uri.toString());
            // Custom data is built last, after the metadata. buildRequestJson reads the session
            // model and cast handler again, and throws a RuntimeException if any JSON step fails.
            mediaItem1 = mediaItem1.setCustomData(buildRequestJson(chromecastSessionDataModel, mediaItem, context));
            MediaInfo mediaInf = mediaItem1.build();
            Intrinsics.checkNotNullExpressionValue(mediaInf, "Builder(item.playbackPro\u2026xt))\n            .build()");
            return mediaInf;
        }
    }

    private final boolean isQeTestingEnabled(Context context) {
        return false;
    }
}
