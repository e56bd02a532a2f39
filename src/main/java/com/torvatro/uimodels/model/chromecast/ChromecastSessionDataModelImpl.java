/*
 * Collects the metadata a Chromecast session needs from the content object that fits its streaming
 * type. IP_LINEAR uses a Channel, IP_VOD and SOCU use an Offer (plus a preview Offer), and
 * NETWORK_PVR uses a Recording with its CloudRecording. The constructor fixes the streaming type,
 * captures the current device and takes bookmark and analytics ids from an ongoing session. A
 * caller must then store the content through setChannel, setOffer, setPreviewOffer or setRecording
 * before the getters run, because many getters branch on mStreamingType and read that object
 * without a null check. Provisioning data comes from ChromeCastInfoModelImpl, and
 * fetchSLSEndpointsAndNotifyReadyForCast with handleSLSEndpointResponse tells the
 * StreamingFlowListener when the five SLS endpoint lookups have all answered.
 */
package com.torvatro.uimodels.model.chromecast;

import com.torvatro.core.trio.Asset;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.CloudRecordingState;
import com.torvatro.core.trio.CollectionType;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.EncodingType;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.Recording;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.TransportEncodingType;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.QueryCallbacks;
import com.torvatro.uimodels.common.DurationModel;
import com.torvatro.uimodels.common.DurationFactory;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ProvisioningInfoModel;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.PartnerServicesInfo;
import com.torvatro.uimodels.model.businessrules.WanIpLocation;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModel;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModelImpl;
import com.torvatro.uimodels.stream.drm.DrmTypeConverter;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.StreamingSourceType;
import com.torvatro.uimodels.utils.ChannelLogoUrlBuilder;
import com.torvatro.uimodels.utils.LocationUtils;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.FavoriteFilterType;

/**
 * Extends HxObject so the haxe runtime can reach every data field and method by name through the
 * reflection overrides below, as well as through direct Java calls on the
 * ChromecastSessionDataModel interface.
 */
public class ChromecastSessionDataModelImpl extends HxObject implements ChromecastSessionDataModel
{
    /**
     * Runs once at class load. __meta__ tags getDevice with test_overridable. gDebugEnv is
     * registered under the class name. The three ASSET_BOUND strings carry the same text that
     * getAssetBounds returns for the cached, growing and fixed cases.
     */
    static
    {
        DynamicObject testOverridable = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
        DynamicObject getDeviceMeta = new DynamicObject(new String[]{"getDevice"}, new Object[]{testOverridable}, new String[0], new double[0]);
        ChromecastSessionDataModelImpl.__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{getDeviceMeta}, new String[0], new double[0]);
        ChromecastSessionDataModelImpl.TAG = "ChromecastSessionDataModelImpl";
        ChromecastSessionDataModelImpl.gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("ChromecastSessionDataModelImpl");
        ChromecastSessionDataModelImpl.ASSET_BOUND_FIXED = "Fixed";
        ChromecastSessionDataModelImpl.ASSET_BOUND_GROWING = "Growing";
        ChromecastSessionDataModelImpl.ASSET_BOUND_CACHING = "Caching";
    }

    /**
     * Skips all initialisation, so every field keeps its Java default: mCurrentPosition is 0
     * rather than -1, BOOKMARK_UPDATE_INTERVAL is 0, mStreamingType is null and mIsPreview is
     * false. The fields stay that way until they are set through reflection.
     */
    public ChromecastSessionDataModelImpl(EmptyObject empty)
    {
    }

    /**
     * Sends all setup through the static __hx_ctor method, which takes the instance as its first
     * argument and performs every field assignment.
     */
    public ChromecastSessionDataModelImpl(StreamingSourceType x, ChromecastPlayStartPosition mPlayStartPosition, StreamingFlowListener mStreamingFlowListener, String mLiveLogQueryId, StreamingSessionModel mOngoingStreamingSessionModel)
    {
        __hx_ctor_com_torvatro_uimodels_model_chromecast_ChromecastSessionDataModelImpl(this, x, mPlayStartPosition, mStreamingFlowListener, mLiveLogQueryId, mOngoingStreamingSessionModel);
    }

    /**
     * Writes every default first and then derives the streaming type and device. Only after that
     * does it let an ongoing StreamingSessionModel overwrite the position and transaction ids.
     * With a null ongoing session, mCurrentPosition stays -1 and both transaction ids stay null.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_chromecast_ChromecastSessionDataModelImpl(ChromecastSessionDataModelImpl self, StreamingSourceType x, ChromecastPlayStartPosition mPlayStartPosition, StreamingFlowListener mStreamingFlowListener, String mLiveLogQueryId, StreamingSessionModel mOngoingStreamingSessionModel)
    {
        self.mStreamingSessionTransactionId = null;
        self.mWatchContentTransactionId = null;
        // The NETWORK_PVR bookmark interval; getBookmarkUpdateInterval returns it divided by 1000,
        // so 60000 becomes 60.
        self.BOOKMARK_UPDATE_INTERVAL = 60000;
        // -1 means no known position. getBookmarkPosition maps any value of 0 or below to 0 in
        // RESUME_FROM_CURRENT_POSITION mode, so this default never reaches a caller as -1 from
        // that mode.
        self.mCurrentPosition = -1;
        self.mPreviewOffer = null;
        self.mOffer = null;
        self.mChannel = null;
        self.mRecording = null;
        self.mCloudRecording = null;
        // Must run before the getters are used, since they branch on this value. A
        // StreamingSourceType whose index is not 0 to 3 leaves it null, and then every type check
        // in the getters fails.
        self.mStreamingType = self.getStreamingType(x);
        // The device is looked up once here. getStation, getDrmConfiguration and getChannelLogoUrl
        // use this cached instance, while getImageBaseUrl calls getDevice again each time.
        self.mDevice = self.getDevice();
        self.mPlayStartPosition = mPlayStartPosition;
        self.mStreamingFlowListener = mStreamingFlowListener;
        self.mIsPreview = false;
        self.mLiveLogQueryId = mLiveLogQueryId;
        self.mOngoingStreamingSessionModel = mOngoingStreamingSessionModel;
        // When resuming an ongoing session, its bookmark replaces the -1 default, so
        // RESUME_FROM_CURRENT_POSITION can continue from where that session stood.
        if (mOngoingStreamingSessionModel != null)
        {
            self.mCurrentPosition = mOngoingStreamingSessionModel.getCurrentBookmarkPosition();
            // Both ids come from the same analytics model. Without one,
            // getWatchContentTransactionId and getStreamingSessionTransactionId return null.
            if (self.mOngoingStreamingSessionModel.getStreamingAnalyticsModel() != null)
            {
                self.mWatchContentTransactionId = ((StreamingAnalyticsModel) self.mOngoingStreamingSessionModel.getStreamingAnalyticsModel()).getWatchContentTransactionId();
                self.mStreamingSessionTransactionId = ((StreamingAnalyticsModel) self.mOngoingStreamingSessionModel.getStreamingAnalyticsModel()).getStreamingSessionCookie();
            }

        }

    }

    /**
     * Lets the haxe runtime allocate an instance without running the constructor body; the result
     * has only Java default field values.
     */
    public static Object __hx_createEmpty()
    {
        return new ChromecastSessionDataModelImpl(EmptyObject.EMPTY);
    }

    /**
     * Rebuilds an instance from a dynamic argument array in constructor order: source type, start
     * position, listener, live log query id, ongoing session. The fourth entry is converted with
     * Runtime.toString and the rest are cast.
     */
    public static Object __hx_create(Array arr)
    {
        return new ChromecastSessionDataModelImpl(((StreamingSourceType) (arr.__get(0))), ((ChromecastPlayStartPosition) (arr.__get(1))), ((StreamingFlowListener) (arr.__get(2))), Runtime.toString(arr.__get(3)), ((StreamingSessionModel) (arr.__get(4))));
    }

    /**
     * Reflective read by name. Data fields return their current value, and method names return a
     * Closure bound to this instance that the runtime can call later. Any name not listed here
     * falls through to HxObject's lookup, so adding a member without a case here keeps it out of
     * this switch.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "mCloudRecording":
                return this.mCloudRecording;
            case "mCurrentPosition":
                // The int is boxed on this path; __hx_getField_f returns the same field as a
                // double without boxing.
                return this.mCurrentPosition;
            case "getStationId":
                return new Closure(this, "getStationId");
            case "mStreamingType":
                return this.mStreamingType;
            case "getVODAssetType":
                return new Closure(this, "getVODAssetType");
            case "getOriginalAirDate":
                return new Closure(this, "getOriginalAirDate");
            case "getWatchContentTransactionId":
                return new Closure(this, "getWatchContentTransactionId");
            case "getContentTitle":
                return new Closure(this, "getContentTitle");
            case "mLiveLogQueryId":
                return this.mLiveLogQueryId;
            case "getPartnerId":
                return new Closure(this, "getPartnerId");
            case "getDrmConfiguration":
                return new Closure(this, "getDrmConfiguration");
            case "setRecording":
                return new Closure(this, "setRecording");
            case "getWatchActionInitiatedTime":
                return new Closure(this, "getWatchActionInitiatedTime");
            case "getTransportEncodingType":
                return new Closure(this, "getTransportEncodingType");
            case "getLinearProviderPartnerId":
                return new Closure(this, "getLinearProviderPartnerId");
            case "mRecording":
                return this.mRecording;
            case "getNdvrRequestedShowDuration":
                return new Closure(this, "getNdvrRequestedShowDuration");
            case "getDeviceId":
                return new Closure(this, "getDeviceId");
            case "mOffer":
                return this.mOffer;
            case "getCollectionId":
                return new Closure(this, "getCollectionId");
            case "getNdvrNonSeekableStartPart":
                return new Closure(this, "getNdvrNonSeekableStartPart");
            case "getPartnerServicesBodyId":
                return new Closure(this, "getPartnerServicesBodyId");
            case "mChannel":
                return this.mChannel;
            case "getStation":
                return new Closure(this, "getStation");
            case "fetchSLSEndpointForEndpointId":
                return new Closure(this, "fetchSLSEndpointForEndpointId");
            case "getCategoryLabel":
                return new Closure(this, "getCategoryLabel");
            case "getChannelLogoUrl":
                return new Closure(this, "getChannelLogoUrl");
            case "getPartnerServicesCustomerId":
                return new Closure(this, "getPartnerServicesCustomerId");
            case "getTransportEncodingTypeAsString":
                return new Closure(this, "getTransportEncodingTypeAsString");
            case "getSessionType":
                return new Closure(this, "getSessionType");
            case "getPartnerStationId":
                return new Closure(this, "getPartnerStationId");
            case "setChannel":
                return new Closure(this, "setChannel");
            case "getChannelInfoString":
                return new Closure(this, "getChannelInfoString");
            case "getMsoServiceId":
                return new Closure(this, "getMsoServiceId");
            case "getManagedIP":
                return new Closure(this, "getManagedIP");
            case "setVodAssetType":
                return new Closure(this, "setVodAssetType");
            case "mVodAssetType":
                return this.mVodAssetType;
            case "getContentId":
                return new Closure(this, "getContentId");
            case "getChannelName":
                return new Closure(this, "getChannelName");
            case "getStreamingType":
                return new Closure(this, "getStreamingType");
            case "getPreviewUrl":
                return new Closure(this, "getPreviewUrl");
            case "enableSessionCreateForPreviews":
                return new Closure(this, "enableSessionCreateForPreviews");
            case "getChannelCallSign":
                return new Closure(this, "getChannelCallSign");
            case "getPartnerAssetId":
                return new Closure(this, "getPartnerAssetId");
            case "handleSLSEndpointResponse":
                return new Closure(this, "handleSLSEndpointResponse");
            case "fetchSLSEndpointsAndNotifyReadyForCast":
                return new Closure(this, "fetchSLSEndpointsAndNotifyReadyForCast");
            case "getSubTitle":
                return new Closure(this, "getSubTitle");
            case "mDevice":
                return this.mDevice;
            case "getCollectionType":
                return new Closure(this, "getCollectionType");
            case "mSlsEndpointPendingRequests":
                return this.mSlsEndpointPendingRequests;
            case "mWatchContentTransactionId":
                return this.mWatchContentTransactionId;
            case "getDuration":
                return new Closure(this, "getDuration");
            case "isPpv":
                return new Closure(this, "isPpv");
            case "BOOKMARK_UPDATE_INTERVAL":
                return this.BOOKMARK_UPDATE_INTERVAL;
            case "mStreamingFlowListener":
                return this.mStreamingFlowListener;
            case "getAssetBounds":
                return new Closure(this, "getAssetBounds");
            case "getChannelNumber":
                return new Closure(this, "getChannelNumber");
            case "getSlsEndpointId":
                return new Closure(this, "getSlsEndpointId");
            case "getChromecastStreamingType":
                return new Closure(this, "getChromecastStreamingType");
            case "getSeasonNumber":
                return new Closure(this, "getSeasonNumber");
            case "getAssetId":
                return new Closure(this, "getAssetId");
            case "getPartnerRecordingId":
                return new Closure(this, "getPartnerRecordingId");
            case "getDevice":
                return new Closure(this, "getDevice");
            case "getPreviewAssetEncodingType":
                return new Closure(this, "getPreviewAssetEncodingType");
            case "getVideoSource":
                return new Closure(this, "getVideoSource");
            case "getCollectionTitle":
                return new Closure(this, "getCollectionTitle");
            case "getBookmarkUpdateInterval":
                return new Closure(this, "getBookmarkUpdateInterval");
            case "getMobileTSN":
                return new Closure(this, "getMobileTSN");
            case "getAiringStartTime":
                return new Closure(this, "getAiringStartTime");
            case "getWanIpAddress":
                return new Closure(this, "getWanIpAddress");
            case "getMsoPartnerInfoId":
                return new Closure(this, "getMsoPartnerInfoId");
            case "createDrmConfigurationModelImpl":
                return new Closure(this, "createDrmConfigurationModelImpl");
            case "getConnectionMode":
                return new Closure(this, "getConnectionMode");
            case "getBookmarkPosition":
                return new Closure(this, "getBookmarkPosition");
            case "mPlayStartPosition":
                return this.mPlayStartPosition;
            case "mSlsEndpointIdToUrlMap":
                return this.mSlsEndpointIdToUrlMap;
            case "setPreviewOffer":
                return new Closure(this, "setPreviewOffer");
            case "mIsPreview":
                return this.mIsPreview;
            case "mPreviewOffer":
                return this.mPreviewOffer;
            case "getMovieYear":
                return new Closure(this, "getMovieYear");
            case "getImageUrl":
                return new Closure(this, "getImageUrl");
            case "getEpisodeNumber":
                return new Closure(this, "getEpisodeNumber");
            case "setWatchActionInitiatedTime":
                return new Closure(this, "setWatchActionInitiatedTime");
            case "isPlayAndConnect":
                return new Closure(this, "isPlayAndConnect");
            case "getNdvrNonSeekableEndPart":
                return new Closure(this, "getNdvrNonSeekableEndPart");
            case "setOffer":
                return new Closure(this, "setOffer");
            case "getChannelId":
                return new Closure(this, "getChannelId");
            case "mStreamingSessionTransactionId":
                return this.mStreamingSessionTransactionId;
            case "getPartnerCustomerId":
                return new Closure(this, "getPartnerCustomerId");
            case "getPartnerRootOfferId":
                return new Closure(this, "getPartnerRootOfferId");
            case "getRecordingProviderPartnerId":
                return new Closure(this, "getRecordingProviderPartnerId");
            case "getEncodingTypeAsString":
                return new Closure(this, "getEncodingTypeAsString");
            case "getStreamingSessionTransactionId":
                return new Closure(this, "getStreamingSessionTransactionId");
            case "watchActionInitiatedTime":
                return this.watchActionInitiatedTime;
            case "getImageBaseUrl":
                return new Closure(this, "getImageBaseUrl");
            case "getAsset":
                return new Closure(this, "getAsset");
            case "getTitle":
                return new Closure(this, "getTitle");
            case "getRegionMode":
                return new Closure(this, "getRegionMode");
            case "supportsStandaloneDiagnosticLoggerInternal":
                return new Closure(this, "supportsStandaloneDiagnosticLoggerInternal");
            case "isLocal":
                return new Closure(this, "isLocal");
            case "isMovie":
                return new Closure(this, "isMovie");
            case "getSLSEndpointById":
                return new Closure(this, "getSLSEndpointById");
            case "getLiveLogQueryId":
                return new Closure(this, "getLiveLogQueryId");
            case "getDeviceModel":
                return new Closure(this, "getDeviceModel");
            case "mOngoingStreamingSessionModel":
                return this.mOngoingStreamingSessionModel;
            case "isPreviewAsset":
                return new Closure(this, "isPreviewAsset");
            default:
                break;
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Numeric fast path for the three numeric fields. The ints widen to double, so the
     * constructor's BOOKMARK_UPDATE_INTERVAL of 60000 reads back as 60000.0 and the default
     * position -1 as -1.0.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "watchActionInitiatedTime":
                return this.watchActionInitiatedTime;
            case "BOOKMARK_UPDATE_INTERVAL":
                return this.BOOKMARK_UPDATE_INTERVAL;
            case "mCurrentPosition":
                return this.mCurrentPosition;
            default:
                break;
        }

        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Adds the instance field names before HxObject appends its own, giving the list reflection
     * uses to enumerate fields. The static fields such as TAG and the ASSET_BOUND strings are not
     * listed.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        baseArr.push("mStreamingSessionTransactionId");
        baseArr.push("mWatchContentTransactionId");
        baseArr.push("mOngoingStreamingSessionModel");
        baseArr.push("watchActionInitiatedTime");
        baseArr.push("mVodAssetType");
        baseArr.push("mLiveLogQueryId");
        baseArr.push("BOOKMARK_UPDATE_INTERVAL");
        baseArr.push("mSlsEndpointIdToUrlMap");
        baseArr.push("mSlsEndpointPendingRequests");
        baseArr.push("mStreamingFlowListener");
        baseArr.push("mIsPreview");
        baseArr.push("mCurrentPosition");
        baseArr.push("mPlayStartPosition");
        baseArr.push("mDevice");
        baseArr.push("mPreviewOffer");
        baseArr.push("mOffer");
        baseArr.push("mChannel");
        baseArr.push("mRecording");
        baseArr.push("mCloudRecording");
        baseArr.push("mStreamingType");
        super.__hx_getFields(baseArr);
    }

    /**
     * Calls a method by name, unpacking its arguments from dynargs with Runtime conversions or
     * casts. Methods with a result return straight from the switch. Void methods clear callSuper
     * and break, so the call ends with null instead of being passed on to HxObject.
     */
    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        boolean callSuper = true;
        switch (field)
        {
            case "getStationId":
                return this.getStationId();
            case "getVODAssetType":
                return this.getVODAssetType();
            case "getOriginalAirDate":
                return this.getOriginalAirDate();
            case "getWatchContentTransactionId":
                return this.getWatchContentTransactionId();
            case "getContentTitle":
                return this.getContentTitle();
            case "getPartnerId":
                return this.getPartnerId();
            case "getDrmConfiguration":
                return this.getDrmConfiguration();
            case "setRecording":
                // setRecording takes two arguments, so entry 0 must be the Recording and entry 1
                // the CloudRecording; a mismatched order fails at the cast.
                this.setRecording((Recording) dynargs.__get(0), (CloudRecording) dynargs.__get(1));
                callSuper = false;
                break;
            case "getWatchActionInitiatedTime":
                return this.getWatchActionInitiatedTime();
            case "getTransportEncodingType":
                return this.getTransportEncodingType();
            case "getLinearProviderPartnerId":
                return this.getLinearProviderPartnerId();
            case "getNdvrRequestedShowDuration":
                return this.getNdvrRequestedShowDuration();
            case "getDeviceId":
                return this.getDeviceId();
            case "getCollectionId":
                return this.getCollectionId();
            case "getNdvrNonSeekableStartPart":
                return this.getNdvrNonSeekableStartPart();
            case "getPartnerServicesBodyId":
                return this.getPartnerServicesBodyId();
            case "getStation":
                return this.getStation();
            case "fetchSLSEndpointForEndpointId":
                this.fetchSLSEndpointForEndpointId(Runtime.toString(dynargs.__get(0)));
                callSuper = false;
                break;
            case "getCategoryLabel":
                return this.getCategoryLabel();
            case "getChannelLogoUrl":
                return this.getChannelLogoUrl(Runtime.toInt(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)));
            case "getPartnerServicesCustomerId":
                return this.getPartnerServicesCustomerId();
            case "getTransportEncodingTypeAsString":
                return this.getTransportEncodingTypeAsString((TransportEncodingType) dynargs.__get(0));
            case "getSessionType":
                return this.getSessionType();
            case "getPartnerStationId":
                return this.getPartnerStationId();
            case "setChannel":
                this.setChannel((Channel) dynargs.__get(0));
                callSuper = false;
                break;
            case "getChannelInfoString":
                return this.getChannelInfoString();
            case "getMsoServiceId":
                return this.getMsoServiceId();
            case "getManagedIP":
                return this.getManagedIP();
            case "setVodAssetType":
                this.setVodAssetType(Runtime.toString(dynargs.__get(0)));
                callSuper = false;
                break;
            case "getContentId":
                return this.getContentId();
            case "getChannelName":
                return this.getChannelName();
            case "getStreamingType":
                return this.getStreamingType((StreamingSourceType) dynargs.__get(0));
            case "getPreviewUrl":
                return this.getPreviewUrl();
            case "enableSessionCreateForPreviews":
                return this.enableSessionCreateForPreviews();
            case "getChannelCallSign":
                return this.getChannelCallSign();
            case "getPartnerAssetId":
                return this.getPartnerAssetId();
            case "handleSLSEndpointResponse":
                this.handleSLSEndpointResponse(Runtime.toString(dynargs.__get(0)));
                callSuper = false;
                break;
            case "fetchSLSEndpointsAndNotifyReadyForCast":
                this.fetchSLSEndpointsAndNotifyReadyForCast();
                callSuper = false;
                break;
            case "getSubTitle":
                return this.getSubTitle();
            case "getCollectionType":
                return this.getCollectionType();
            case "getDuration":
                return this.getDuration();
            case "isPpv":
                return this.isPpv();
            case "getAssetBounds":
                return this.getAssetBounds();
            case "getChannelNumber":
                return this.getChannelNumber();
            case "getSlsEndpointId":
                return this.getSlsEndpointId((ChromecastSlsEndpointId) dynargs.__get(0));
            case "getChromecastStreamingType":
                return this.getChromecastStreamingType();
            case "getSeasonNumber":
                return this.getSeasonNumber();
            case "getAssetId":
                return this.getAssetId();
            case "getPartnerRecordingId":
                return this.getPartnerRecordingId();
            case "getDevice":
                return this.getDevice();
            case "getPreviewAssetEncodingType":
                return this.getPreviewAssetEncodingType();
            case "getVideoSource":
                return this.getVideoSource();
            case "getCollectionTitle":
                return this.getCollectionTitle();
            case "getBookmarkUpdateInterval":
                return this.getBookmarkUpdateInterval();
            case "getMobileTSN":
                return this.getMobileTSN();
            case "getAiringStartTime":
                return this.getAiringStartTime();
            case "getWanIpAddress":
                return this.getWanIpAddress();
            case "getMsoPartnerInfoId":
                return this.getMsoPartnerInfoId();
            case "createDrmConfigurationModelImpl":
                return this.createDrmConfigurationModelImpl(Runtime.toString(dynargs.__get(0)), (DrmType) dynargs.__get(1));
            case "getConnectionMode":
                return this.getConnectionMode();
            case "getBookmarkPosition":
                return this.getBookmarkPosition();
            case "setPreviewOffer":
                // The preview offer comes first and the main offer second, matching
                // setPreviewOffer's parameters.
                this.setPreviewOffer((Offer) dynargs.__get(0), (Offer) dynargs.__get(1));
                callSuper = false;
                break;
            case "getMovieYear":
                return this.getMovieYear();
            case "getImageUrl":
                return this.getImageUrl(Runtime.toInt(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)), (ImageUrlType) dynargs.__get(2));
            case "getEpisodeNumber":
                return this.getEpisodeNumber();
            case "setWatchActionInitiatedTime":
                this.setWatchActionInitiatedTime(Runtime.toDouble(dynargs.__get(0)));
                callSuper = false;
                break;
            case "isPlayAndConnect":
                return this.isPlayAndConnect();
            case "getNdvrNonSeekableEndPart":
                return this.getNdvrNonSeekableEndPart();
            case "setOffer":
                this.setOffer((Offer) dynargs.__get(0));
                callSuper = false;
                break;
            case "getChannelId":
                return this.getChannelId();
            case "getPartnerCustomerId":
                return this.getPartnerCustomerId();
            case "getPartnerRootOfferId":
                return this.getPartnerRootOfferId();
            case "getRecordingProviderPartnerId":
                return this.getRecordingProviderPartnerId();
            case "getEncodingTypeAsString":
                return this.getEncodingTypeAsString((EncodingType) dynargs.__get(0));
            case "getStreamingSessionTransactionId":
                return this.getStreamingSessionTransactionId();
            case "getImageBaseUrl":
                return this.getImageBaseUrl();
            case "getAsset":
                return this.getAsset();
            case "getTitle":
                return this.getTitle();
            case "getRegionMode":
                return this.getRegionMode();
            case "supportsStandaloneDiagnosticLoggerInternal":
                return this.supportsStandaloneDiagnosticLoggerInternal();
            case "isLocal":
                return this.isLocal();
            case "isMovie":
                return this.isMovie();
            case "getSLSEndpointById":
                return this.getSLSEndpointById((ChromecastSlsEndpointId) dynargs.__get(0));
            case "getLiveLogQueryId":
                return this.getLiveLogQueryId();
            case "getDeviceModel":
                return this.getDeviceModel();
            case "isPreviewAsset":
                return this.isPreviewAsset();
            default:
                break;
        }

        // Only names that matched no case reach HxObject. A void method that matched has already
        // cleared callSuper.
        if (callSuper)
        {
            return super.__hx_invokeField(field, dynargs);
        }

        return null;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mCloudRecording":
                this.mCloudRecording = (CloudRecording) value;
                return value;
            case "mCurrentPosition":
                this.mCurrentPosition = Runtime.toInt(value);
                return value;
            case "mStreamingType":
                this.mStreamingType = (ChromecastStreamingType) value;
                return value;
            case "mLiveLogQueryId":
                this.mLiveLogQueryId = Runtime.toString(value);
                return value;
            case "mRecording":
                this.mRecording = (Recording) value;
                return value;
            case "mOffer":
                this.mOffer = (Offer) value;
                return value;
            case "mChannel":
                this.mChannel = (Channel) value;
                return value;
            case "mVodAssetType":
                this.mVodAssetType = Runtime.toString(value);
                return value;
            case "mDevice":
                this.mDevice = (Device2) value;
                return value;
            case "mSlsEndpointPendingRequests":
                this.mSlsEndpointPendingRequests = (Array) value;
                return value;
            case "mWatchContentTransactionId":
                this.mWatchContentTransactionId = Runtime.toString(value);
                return value;
            case "BOOKMARK_UPDATE_INTERVAL":
                this.BOOKMARK_UPDATE_INTERVAL = Runtime.toInt(value);
                return value;
            case "mStreamingFlowListener":
                this.mStreamingFlowListener = (StreamingFlowListener) value;
                return value;
            case "mPlayStartPosition":
                this.mPlayStartPosition = (ChromecastPlayStartPosition) value;
                return value;
            case "mSlsEndpointIdToUrlMap":
                this.mSlsEndpointIdToUrlMap = (StringMap) value;
                return value;
            case "mIsPreview":
                this.mIsPreview = Runtime.toBool(value);
                return value;
            case "mPreviewOffer":
                this.mPreviewOffer = (Offer) value;
                return value;
            case "mStreamingSessionTransactionId":
                this.mStreamingSessionTransactionId = Runtime.toString(value);
                return value;
            case "watchActionInitiatedTime":
                this.watchActionInitiatedTime = Runtime.toDouble(value);
                return value;
            case "mOngoingStreamingSessionModel":
                this.mOngoingStreamingSessionModel = (StreamingSessionModel) value;
                return value;
            default:
                break;
        }

        return super.__hx_setField(field, value, handleProperties);
    }

    /**
     * Numeric write path. The int fields take the double through a Java cast, which truncates
     * toward zero, so writing 2999.9 into mCurrentPosition stores 2999 and writing -0.5 stores 0.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        switch (field)
        {
            case "watchActionInitiatedTime":
                this.watchActionInitiatedTime = value;
                return value;
            case "BOOKMARK_UPDATE_INTERVAL":
                this.BOOKMARK_UPDATE_INTERVAL = (int) value;
                return value;
            case "mCurrentPosition":
                this.mCurrentPosition = (int) value;
                return value;
            default:
                break;
        }

        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * Wraps a license URL and DrmType into a DrmConfigurationModelImpl. The DrmType is first
     * translated by DrmTypeConverter.fromDrmType with a null second argument, and the last two
     * constructor arguments are null.
     */
    public DrmConfigurationModel createDrmConfigurationModelImpl(String licenseUrl, DrmType drm)
    {
        return new DrmConfigurationModelImpl(licenseUrl, DrmTypeConverter.fromDrmType(drm, null), null, null);
    }


    /**
     * True only for an IP_VOD preview whose provisioning IP VOD configuration, looked up by the
     * preview offer, has a truthy field 1347. A SOCU session, a non-preview session, a missing
     * configuration or a missing field all give false.
     */
    @Override
    public boolean enableSessionCreateForPreviews()
    {
        if (this.mStreamingType == ChromecastStreamingType.IP_VOD)
        {
            ProvisioningInfoModel provisioningInfoModel = ChromeCastInfoModelImpl.get().getChromecastProvisionInfoModel();
            if (this.mIsPreview)
            {
                TrioObject ipVodConfig = provisioningInfoModel.getIpVodConfiguration(this.mPreviewOffer);
                if (ipVodConfig != null)
                {
                    // An absent value is replaced by Boolean.FALSE before conversion, so
                    // Runtime.toBool does not receive null here.
                    Object enabled = ipVodConfig.mFields.get(1347);
                    return Runtime.toBool((enabled == null) ? Boolean.FALSE : enabled);
                }

            }

        }

        return false;
    }


    /**
     * Sends one SLS endpoint query whose string array holds only the partner body id from
     * getMobileTSN. The success and error handlers both carry the endpoint id and this model, so
     * each reply is tied to the name it was sent for.
     */
    public void fetchSLSEndpointForEndpointId(String endpointId)
    {
        CoreImpl.getInstanceInternal().getSls().queryEndpoint(new Array<String>(new String[]{this.getMobileTSN()}), endpointId, new QueryCallbacks(new SlsEndpointQueryResponseHandler(endpointId, this), new SlsEndpointQueryErrorHandler(endpointId, this)));
    }


    /**
     * Starts a fresh round of SLS lookups. It replaces the pending list and the URL map, which
     * drops the state of any earlier round, and queues all five names before sending any query.
     * Queuing first means a reply that comes back while later queries are still being sent cannot
     * empty the list early and report readiness too soon. The order of the fetches does not affect
     * completion, because handleSLSEndpointResponse removes entries by name.
     */
    public void fetchSLSEndpointsAndNotifyReadyForCast()
    {
        this.mSlsEndpointPendingRequests = new Array<String>();
        this.mSlsEndpointIdToUrlMap = new StringMap<String>();
        this.mSlsEndpointPendingRequests.push(FavoriteFilterType.SESSION_MANAGER);
        this.mSlsEndpointPendingRequests.push(FavoriteFilterType.VIEW_EVENTS);
        this.mSlsEndpointPendingRequests.push(FavoriteFilterType.LAST_VIEWED_POSITION);
        this.mSlsEndpointPendingRequests.push(FavoriteFilterType.CASTING_DRM_DEVICE);
        this.mSlsEndpointPendingRequests.push(FavoriteFilterType.CLOUDCORE_GUIDE);

        // These five names match the entries pushed above one for one; adding an endpoint means
        // adding both a push and a fetch, or the list never drains.
        this.fetchSLSEndpointForEndpointId(FavoriteFilterType.SESSION_MANAGER);
        this.fetchSLSEndpointForEndpointId(FavoriteFilterType.VIEW_EVENTS);
        this.fetchSLSEndpointForEndpointId(FavoriteFilterType.LAST_VIEWED_POSITION);
        this.fetchSLSEndpointForEndpointId(FavoriteFilterType.CASTING_DRM_DEVICE);
        this.fetchSLSEndpointForEndpointId(FavoriteFilterType.CLOUDCORE_GUIDE);
    }


    /**
     * For NETWORK_PVR, returns the cloud recording's airing start (field 209, read as a Date) as
     * epoch milliseconds; other types give 0.0. It needs setRecording to have supplied a cloud
     * recording, because the field is read without checking the object.
     */
    @Override
    public double getAiringStartTime()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mDescriptor.auditGetValue(209, cloudRec.mHasCalled.exists(209), cloudRec.mFields.exists(209));
            Date airingStart = (Date) cloudRec.mFields.get(209);
            // The local calendar is built lazily from the UTC calendar and stored back on the
            // Date, so later reads of the same Date reuse it. Both calendars are set from the same
            // instant, so the milliseconds returned equal the UTC value.
            if (airingStart.calendar == null)
            {
                airingStart.calendar = new GregorianCalendar();
                airingStart.calendar.setTimeInMillis(airingStart.utcCalendar.getTimeInMillis());
            }

            return Runtime.toDouble(airingStart.calendar.getTimeInMillis());
        }

        return 0.0;
    }


    /**
     * Resolves the Asset for IP_VOD and SOCU. A preview session reads it directly from field 500
     * of mOffer; otherwise ChannelUtils takes it from the offer's first transport. Other types
     * have no asset and return null. getAssetId, getPartnerAssetId, getPreviewUrl and
     * getPreviewAssetEncodingType build on this.
     */
    public Asset getAsset()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            if (this.mIsPreview)
            {
                Object asset = this.mOffer.mFields.get(500);
                return (asset != null) ? (Asset) asset : null;
            }

            return ChannelUtils.getAssetFromFirstTransport(this.mOffer);
        }

        return null;
    }


    /**
     * Describes how the stream's extent behaves. IP_LINEAR with a channel gives Caching, SOCU
     * gives Growing, IP_VOD gives Fixed, and NETWORK_PVR gives Growing while the cloud recording
     * is IN_PROGRESS and Fixed otherwise. A linear session without a channel, a PVR session
     * without a cloud recording, or any other type yields an empty string.
     */
    @Override
    public String getAssetBounds()
    {
        if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
        {
            if (this.mChannel != null)
            {
                return ChromecastSessionDataModelImpl.ASSET_BOUND_CACHING;
            }

            return "";
        }

        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            if (this.mCloudRecording == null)
            {
                return "";
            }

            TrioObject cloudRec = this.mCloudRecording;
            // Field 5 is compared against CloudRecordingState.IN_PROGRESS. Any other state,
            // including an absent value that casts to null, counts as Fixed.
            cloudRec.mDescriptor.auditGetValue(5, cloudRec.mHasCalled.exists(5), cloudRec.mFields.exists(5));
            return ((CloudRecordingState) cloudRec.mFields.get(5) == CloudRecordingState.IN_PROGRESS) ? "Growing" : "Fixed";
        }

        else
        {
            if (this.mStreamingType == ChromecastStreamingType.SOCU)
            {
                return "Growing";
            }

            return (this.mStreamingType == ChromecastStreamingType.IP_VOD) ? "Fixed" : "";
        }

    }


    /**
     * Returns the asset's id (field 52, an Id) as a string for IP_VOD and SOCU once getAsset has
     * produced an asset; otherwise null.
     */
    @Override
    public String getAssetId()
    {
        if (((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU)) && this.getAsset() != null)
        {
            TrioObject id = this.getAsset();
            id.mDescriptor.auditGetValue(52, id.mHasCalled.exists(52), id.mFields.exists(52));
            return ((Id) id.mFields.get(52)).toString();
        }

        return null;
    }


    /**
     * Chooses where playback should start. PLAY_FROM_BEGINNING gives -1.
     * RESUME_FROM_CURRENT_POSITION gives mCurrentPosition when positive, else 0, so the default -1
     * becomes 0 and 4500 stays 4500. RESUME_FROM_PREVIOUS_PAUSE_POSITION gives -1 for IP_LINEAR,
     * the parsed NPT offset for NETWORK_PVR, and the saved bookmark of the preview or main offer
     * for IP_VOD and SOCU. A recording without an offset, or any other case, ends at the final 0.
     */
    @Override
    public int getBookmarkPosition()
    {
        switch (this.mPlayStartPosition)
        {
            case PLAY_FROM_BEGINNING:
            {
                return -1;
            }

            case RESUME_FROM_CURRENT_POSITION:
            {
                if (this.mCurrentPosition > 0)
                {
                    return this.mCurrentPosition;
                }

                return 0;
            }

            case RESUME_FROM_PREVIOUS_PAUSE_POSITION:
            {
                if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
                {
                    return -1;
                }

                if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
                {
                    TrioObject cloudRec = this.mCloudRecording;
                    // The pattern used across this class: mHasCalled is set for a field before its
                    // presence test. The later auditGetValue call then receives true for
                    // mHasCalled.exists, together with whether the field is present, before the
                    // value is read.
                    cloudRec.mHasCalled.set(208, true);
                    if (cloudRec.mFields.get(208) != null)
                    {
                        TrioObject trioObject = this.mCloudRecording;
                        trioObject.mDescriptor.auditGetValue(208, trioObject.mHasCalled.exists(208), trioObject.mFields.exists(208));
                        // The NPT string is parsed to a double and then cast to int, which
                        // truncates the fraction toward zero; a parsed 12.7 returns 12.
                        double offset = ChannelUtils.parseNpt(Runtime.toString(trioObject.mFields.get(208)));
                        return (int) offset;
                    }

                    // Breaking out here, rather than returning, sends a recording without an
                    // offset to the method's final return 0.
                    break;
                }

                if ((this.mStreamingType != ChromecastStreamingType.IP_VOD) && (this.mStreamingType != ChromecastStreamingType.SOCU))
                {
                    break;
                }

                // The preview flag decides which offer holds the saved bookmark; ChannelUtils
                // reads it from that offer.
                return (this.mIsPreview) ? ChannelUtils.getSavedBookmarkPositionFromVodOffer(this.mPreviewOffer) : ChannelUtils.getSavedBookmarkPositionFromVodOffer(this.mOffer);
            }

            default:
            {
                break;
            }

        }

        return 0;
    }


    /**
     * Returns the bookmark update interval. IP_VOD and SOCU take field 1348 of the IP VOD
     * configuration for the preview or main offer, and 0 when there is no configuration.
     * NETWORK_PVR returns BOOKMARK_UPDATE_INTERVAL / 1000, so 60000 gives 60. IP_LINEAR and other
     * types give 0.
     */
    @Override
    public int getBookmarkUpdateInterval()
    {
        switch (this.mStreamingType)
        {
            case IP_VOD:
            case SOCU:
            {
                ProvisioningInfoModel provisioningInfoModel = ChromeCastInfoModelImpl.get().getChromecastProvisionInfoModel();
                if (this.mIsPreview)
                {
                    TrioObject trioObject = provisioningInfoModel.getIpVodConfiguration(this.mPreviewOffer);
                    if (trioObject != null)
                    {
                        trioObject.mDescriptor.auditGetValue(1348, trioObject.mHasCalled.exists(1348), trioObject.mFields.exists(1348));
                        return Runtime.toInt(trioObject.mFields.get(1348));
                    }

                }

                else
                {
                    TrioObject trioObject = provisioningInfoModel.getIpVodConfiguration(this.mOffer);
                    if (trioObject != null)
                    {
                        trioObject.mDescriptor.auditGetValue(1348, trioObject.mHasCalled.exists(1348), trioObject.mFields.exists(1348));
                        return Runtime.toInt(trioObject.mFields.get(1348));
                    }

                }

                return 0;
            }

            case NETWORK_PVR:
            {
                return this.BOOKMARK_UPDATE_INTERVAL / 1000;
            }

            default:
            {
                return 0;
            }

        }

    }


    /**
     * Builds a category label by passing the list in field 222 to ChannelUtils.getCategoryList.
     * The list is taken from mRecording for NETWORK_PVR and from mOffer for IP_VOD and SOCU,
     * whether or not the session is a preview; other types give null.
     */
    @Override
    public String getCategoryLabel()
    {
        TrioObject rec;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            rec = this.mRecording;
        }

        else
        {
            if ((this.mStreamingType != ChromecastStreamingType.IP_VOD) && (this.mStreamingType != ChromecastStreamingType.SOCU))
            {
                return null;
            }

            rec = this.mOffer;
        }

        rec.mDescriptor.auditGetValue(222, rec.mHasCalled.exists(222), rec.mFields.exists(222));
        return ChannelUtils.getCategoryList((Array) rec.mFields.get(222));
    }


    /**
     * Returns the call sign, field 131 of a Channel. NETWORK_PVR reads it from the recording's
     * channel (field 196) when one exists, IP_LINEAR from mChannel, and non-preview IP_VOD and
     * SOCU from the offer's channel. A missing channel or call sign gives null, and a recording
     * without a channel fails the later type checks and also ends at null.
     */
    @Override
    public String getChannelCallSign()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            Object callSign = ((Channel) trioObject.mFields.get(196)).mFields.get(131);
            return (callSign != null) ? Runtime.toString(callSign) : null;
        }

        if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
        {
            Object callSign = this.mChannel.mFields.get(131);
            return (callSign != null) ? Runtime.toString(callSign) : null;
        }

        if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
        {
            // Previews return null without consulting the offer's channel. getChannelName,
            // getChannelNumber and getChannelLogoUrl apply the same rule.
            if (this.mIsPreview)
            {
                return null;
            }

            TrioObject rec_1 = this.mOffer;
            rec_1.mHasCalled.set(196, true);
            boolean offerHasChannel = rec_1.mFields.get(196) != null;
            boolean hasCallSign = false;
            if (offerHasChannel)
            {
                TrioObject trioObject_2 = this.mOffer;
                trioObject_2.mDescriptor.auditGetValue(196, trioObject_2.mHasCalled.exists(196), trioObject_2.mFields.exists(196));
                TrioObject ch_1 = (Channel) trioObject_2.mFields.get(196);
                ch_1.mHasCalled.set(131, true);
                hasCallSign = ch_1.mFields.get(131) != null;
            }

            // Both flags must hold; the second can only be true after the channel was found, so
            // the channel is not dereferenced when it is missing.
            if (offerHasChannel && hasCallSign)
            {
                TrioObject trioObject_3 = this.mOffer;
                trioObject_3.mDescriptor.auditGetValue(196, trioObject_3.mHasCalled.exists(196), trioObject_3.mFields.exists(196));
                TrioObject ch_2 = (Channel) trioObject_3.mFields.get(196);
                ch_2.mDescriptor.auditGetValue(131, ch_2.mHasCalled.exists(131), ch_2.mFields.exists(131));
                return Runtime.toString(ch_2.mFields.get(131));
            }

        }

        return null;
    }


    /**
     * Returns the channel id, field 132 of the Channel found in field 196, for NETWORK_PVR
     * recordings and for IP_VOD and SOCU offers. IP_LINEAR returns the station id (field 166) of
     * mChannel instead. A missing channel or id gives null, and previews are handled like other
     * offers here.
     */
    @Override
    public String getChannelId()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            TrioObject ref = (Channel) trioObject.mFields.get(196);
            ref.mHasCalled.set(132, true);
            if (ref.mFields.get(132) != null)
            {
                TrioObject trioObject_1 = this.mRecording;
                trioObject_1.mDescriptor.auditGetValue(196, trioObject_1.mHasCalled.exists(196), trioObject_1.mFields.exists(196));
                TrioObject ch = (Channel) trioObject_1.mFields.get(196);
                ch.mDescriptor.auditGetValue(132, ch.mHasCalled.exists(132), ch.mFields.exists(132));
                return ((Id) ch.mFields.get(132)).toString();
            }

        }

        else
        {
            if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
            {
                // For linear sessions the station id doubles as the channel id, so getChannelId
                // and getStationId return the same string for IP_LINEAR.
                Object stationRef = this.mChannel.mFields.get(166);
                Id id = (stationRef == null) ? null : (Id) stationRef;
                if (id != null)
                {
                    return id.toString();
                }

                return null;
            }

            if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
            {
                TrioObject rec_2 = this.mOffer;
                rec_2.mHasCalled.set(196, true);
                boolean offerHasChannel = rec_2.mFields.get(196) != null;
                boolean hasChannelId = false;
                if (offerHasChannel)
                {
                    TrioObject trioObject_4 = this.mOffer;
                    trioObject_4.mDescriptor.auditGetValue(196, trioObject_4.mHasCalled.exists(196), trioObject_4.mFields.exists(196));
                    TrioObject ref_2 = (Channel) trioObject_4.mFields.get(196);
                    ref_2.mHasCalled.set(132, true);
                    hasChannelId = ref_2.mFields.get(132) != null;
                }

                if (offerHasChannel && hasChannelId)
                {
                    TrioObject trioObject_6 = this.mOffer;
                    trioObject_6.mDescriptor.auditGetValue(196, trioObject_6.mHasCalled.exists(196), trioObject_6.mFields.exists(196));
                    TrioObject ch_5 = (Channel) trioObject_6.mFields.get(196);
                    ch_5.mDescriptor.auditGetValue(132, ch_5.mHasCalled.exists(132), ch_5.mFields.exists(132));
                    return ((Id) ch_5.mFields.get(132)).toString();
                }

            }

        }

        return null;
    }


    /**
     * Picks the session's Channel: the recording's channel for NETWORK_PVR, mChannel for
     * IP_LINEAR, or the offer's channel for IP_VOD and SOCU. It formats that Channel with
     * ChannelUtils.formatChannelForDisplay, passing false and two nulls. A recording without a
     * channel goes to the else branch, where the type check returns null.
     */
    @Override
    public String getChannelInfoString()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        Channel channel;
        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            channel = (Channel) trioObject.mFields.get(196);
        }

        else if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
        {
            channel = this.mChannel;
        }

        else
        {
            if ((this.mStreamingType != ChromecastStreamingType.IP_VOD) && (this.mStreamingType != ChromecastStreamingType.SOCU))
            {
                return null;
            }

            // Offers without a channel return null before formatting. Preview sessions are not
            // excluded here, unlike in the channel name and number getters.
            TrioObject rec_1 = this.mOffer;
            rec_1.mHasCalled.set(196, true);
            if (rec_1.mFields.get(196) == null)
            {
                return null;
            }

            TrioObject trioObject_3 = this.mOffer;
            trioObject_3.mDescriptor.auditGetValue(196, trioObject_3.mHasCalled.exists(196), trioObject_3.mFields.exists(196));
            channel = (Channel) trioObject_3.mFields.get(196);
        }

        return ChannelUtils.formatChannelForDisplay(channel, false, null, null);
    }


    /**
     * Builds a channel logo URL from the cached device's logo base URL and the value in field 155
     * of the session's Channel. The local stationId holds that field 155 value. -1 marks no
     * channel or no value, and any -1 returns null before ChannelLogoUrlBuilder is called.
     */
    @Override
    public String getChannelLogoUrl(int width, int height)
    {
        int stationId;
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            Object logoIndex = ((Channel) trioObject.mFields.get(196)).mFields.get(155);
            stationId = Runtime.toInt((logoIndex != null) ? logoIndex : -1);
        }

        else
        {
            if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
            {
                Object logoIndex = this.mChannel.mFields.get(155);
                stationId = Runtime.toInt((logoIndex != null) ? logoIndex : -1);
            }

            else
            {
                if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
                {
                    if (this.mIsPreview)
                    {
                        return null;
                    }

                    TrioObject rec_1 = this.mOffer;
                    rec_1.mHasCalled.set(196, true);
                    if (rec_1.mFields.get(196) != null)
                    {
                        TrioObject trioObject_4 = this.mOffer;
                        trioObject_4.mDescriptor.auditGetValue(196, trioObject_4.mHasCalled.exists(196), trioObject_4.mFields.exists(196));
                        Object logoIndex = ((Channel) trioObject_4.mFields.get(196)).mFields.get(155);
                        stationId = Runtime.toInt((logoIndex != null) ? logoIndex : -1);
                    }

                    else
                    {
                        stationId = -1;
                    }

                }

                else
                {
                    stationId = -1;
                }

            }

        }

        // A channel whose field 155 actually holds -1 cannot be told apart from the no-value case
        // and also yields null.
        if (stationId == -1)
        {
            return null;
        }

        return ChannelLogoUrlBuilder.getChannelLogoUrl(this.mDevice.getChannelLogoBaseUrl(), stationId, null, null);
    }


    /**
     * Returns the channel name, field 156 of a Channel. NETWORK_PVR and IP_LINEAR give an empty
     * string when the channel has no name. IP_VOD and SOCU give null for previews, or for a
     * missing offer, channel or name. Only this VOD branch checks mOffer itself for null.
     */
    @Override
    public String getChannelName()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            Object name = ((Channel) trioObject.mFields.get(196)).mFields.get(156);
            return (name != null) ? Runtime.toString(name) : "";
        }

        if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
        {
            Object name = this.mChannel.mFields.get(156);
            return (name != null) ? Runtime.toString(name) : "";
        }

        if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
        {
            if (this.mIsPreview)
            {
                return null;
            }

            TrioObject rec_1 = this.mOffer;
            boolean hasOffer = rec_1 != null;
            boolean offerHasChannel = false;
            if (hasOffer)
            {
                rec_1.mHasCalled.set(196, true);
                offerHasChannel = rec_1.mFields.get(196) != null;
            }

            if (hasOffer && offerHasChannel)
            {
                TrioObject trioObject_3 = this.mOffer;
                trioObject_3.mDescriptor.auditGetValue(196, trioObject_3.mHasCalled.exists(196), trioObject_3.mFields.exists(196));
                TrioObject ref = (Channel) trioObject_3.mFields.get(196);
                ref.mHasCalled.set(156, true);
                if (ref.mFields.get(156) != null)
                {
                    TrioObject trioObject_5 = this.mOffer;
                    trioObject_5.mDescriptor.auditGetValue(196, trioObject_5.mHasCalled.exists(196), trioObject_5.mFields.exists(196));
                    TrioObject ch_5 = (Channel) trioObject_5.mFields.get(196);
                    ch_5.mDescriptor.auditGetValue(156, ch_5.mHasCalled.exists(156), ch_5.mFields.exists(156));
                    return Runtime.toString(ch_5.mFields.get(156)).toString();
                }

            }

        }

        return null;
    }


    /**
     * Returns the channel number (field 163, a ChannelNumber) as a string. It is read from the
     * recording's channel for NETWORK_PVR, from mChannel for IP_LINEAR, and from the offer's
     * channel for non-preview IP_VOD and SOCU; any missing value gives null.
     */
    @Override
    public String getChannelNumber()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
            Object numberValue = ((Channel) trioObject.mFields.get(196)).mFields.get(163);
            ChannelNumber number = (numberValue == null) ? null : (ChannelNumber) numberValue;
            if (number != null)
            {
                return number.toString();
            }

            return null;
        }

        // A linear channel without a number skips this block, fails the VOD check below and ends
        // at null.
        boolean isLinear = this.mStreamingType == ChromecastStreamingType.IP_LINEAR;
        boolean hasNumber = false;
        if (isLinear)
        {
            TrioObject ch_2 = this.mChannel;
            ch_2.mHasCalled.set(163, true);
            hasNumber = ch_2.mFields.get(163) != null;
        }

        if (isLinear && hasNumber)
        {
            TrioObject trioObject_3 = this.mChannel;
            trioObject_3.mDescriptor.auditGetValue(163, trioObject_3.mHasCalled.exists(163), trioObject_3.mFields.exists(163));
            ChannelNumber number = (ChannelNumber) trioObject_3.mFields.get(163);
            if (number != null)
            {
                return number.toString();
            }

            return null;
        }

        if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
        {
            if (this.mIsPreview)
            {
                return null;
            }

            TrioObject rec_1 = this.mOffer;
            rec_1.mHasCalled.set(196, true);
            if (rec_1.mFields.get(196) != null)
            {
                TrioObject trioObject_6 = this.mOffer;
                trioObject_6.mDescriptor.auditGetValue(196, trioObject_6.mHasCalled.exists(196), trioObject_6.mFields.exists(196));
                TrioObject ref_3 = (Channel) trioObject_6.mFields.get(196);
                ref_3.mHasCalled.set(163, true);
                if (ref_3.mFields.get(163) != null)
                {
                    TrioObject trioObject_8 = this.mOffer;
                    trioObject_8.mDescriptor.auditGetValue(196, trioObject_8.mHasCalled.exists(196), trioObject_8.mFields.exists(196));
                    TrioObject ch_8 = (Channel) trioObject_8.mFields.get(196);
                    ch_8.mDescriptor.auditGetValue(163, ch_8.mHasCalled.exists(163), ch_8.mFields.exists(163));
                    return ((ChannelNumber) ch_8.mFields.get(163)).toString();
                }

            }

        }

        return null;
    }


    @Override
    public ChromecastStreamingType getChromecastStreamingType()
    {
        return this.mStreamingType;
    }


    /**
     * Returns the collection id (field 199, an Id) from mRecording for NETWORK_PVR or from mOffer
     * for IP_VOD and SOCU. A recording without the field goes to the else branch, where the type
     * check returns null.
     */
    @Override
    public String getCollectionId()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasCollectionId = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(199, true);
            hasCollectionId = rec.mFields.get(199) != null;
        }

        TrioObject source;
        if (isNpvr && hasCollectionId)
        {
            source = this.mRecording;
        }

        else
        {
            if ((this.mStreamingType != ChromecastStreamingType.IP_VOD) && (this.mStreamingType != ChromecastStreamingType.SOCU))
            {
                return null;
            }

            TrioObject rec_1 = this.mOffer;
            rec_1.mHasCalled.set(199, true);
            if (rec_1.mFields.get(199) == null)
            {
                return null;
            }

            source = this.mOffer;
        }

        source.mDescriptor.auditGetValue(199, source.mHasCalled.exists(199), source.mFields.exists(199));
        return ((Id) source.mFields.get(199)).toString();
    }


    /**
     * Returns field 247 of the recording or offer. getTitle and getContentTitle read this same
     * field as their title.
     */
    @Override
    public String getCollectionTitle()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Object title = this.mRecording.mFields.get(247);
            return (title != null) ? Runtime.toString(title) : null;
        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            Object title = this.mOffer.mFields.get(247);
            return (title != null) ? Runtime.toString(title) : null;
        }

        return null;
    }


    /**
     * Returns the collection type as a string. NETWORK_PVR converts the CloudRecording's field 200
     * with Std.string, IP_VOD and SOCU convert the Offer's, and IP_LINEAR returns the fixed string
     * channel. An absent object or field, or any other type, gives null. isMovie and getTitle read
     * field 200 from mRecording, not from mCloudRecording.
     */
    @Override
    public String getCollectionType()
    {
        CollectionType type;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            boolean hasCloudRec = cloudRec != null;
            boolean hasType = false;
            if (hasCloudRec)
            {
                cloudRec.mHasCalled.set(200, true);
                hasType = cloudRec.mFields.get(200) != null;
            }

            if (hasCloudRec && hasType)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(200, trioObject.mHasCalled.exists(200), trioObject.mFields.exists(200));
                type = (CollectionType) trioObject.mFields.get(200);
            }

            else
            {
                type = null;
            }

        }

        else
        {
            if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
            {
                TrioObject off = this.mOffer;
                boolean hasOffer = off != null;
                boolean hasType = false;
                if (hasOffer)
                {
                    off.mHasCalled.set(200, true);
                    hasType = off.mFields.get(200) != null;
                }

                if (hasOffer && hasType)
                {
                    TrioObject trioObject_2 = this.mOffer;
                    trioObject_2.mDescriptor.auditGetValue(200, trioObject_2.mHasCalled.exists(200), trioObject_2.mFields.exists(200));
                    type = (CollectionType) trioObject_2.mFields.get(200);
                }

                else
                {
                    type = null;
                }

            }

            else
            {
                if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
                {
                    return "channel";
                }

                type = null;
            }

        }

        return (type != null) ? Std.string(type) : null;
    }


    /**
     * Classifies the connection in priority order. Offline mode gives Offline. A local result from
     * LocationUtils gives Local, and so does a device that supports the standalone diagnostic
     * logger while the WAN IP location is In region. Everything else gives Away. The order
     * matters: an offline device that is also local must report Offline, so the offline test has
     * to come first.
     */
    @Override
    public String getConnectionMode()
    {
        if (CoreImpl.getInstance().getApplicationModel().isOfflineMode())
        {
            return "Offline";
        }

        if (this.isLocal())
        {
            return "Local";
        }

        if (this.supportsStandaloneDiagnosticLoggerInternal())
        {
            if (WanIpAddressLocationModel.getInstance().getInRegionState() == WanIpLocation.In)
            {
                return "Local";
            }

        }

        return "Away";
    }


    /**
     * Returns the content id (field 25) of the recording or offer as a string. When the field is
     * absent, an Id built from an empty string is converted instead of returning null. Other types
     * give null.
     */
    @Override
    public String getContentId()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Id emptyId = new Id(Runtime.toString(""));
            Object contentId = this.mRecording.mFields.get(25);
            return ((contentId != null) ? (Id) contentId : emptyId).toString();
        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            Id emptyId = new Id(Runtime.toString(""));
            Object contentId = this.mOffer.mFields.get(25);
            return ((contentId != null) ? (Id) contentId : emptyId).toString();
        }

        return null;
    }


    /**
     * Prefers field 281 over field 247, reading the recording for NETWORK_PVR and the offer for
     * IP_VOD and SOCU. An item with field 281 reports it, and one without falls back to field 247;
     * other types give null.
     */
    @Override
    public String getContentTitle()
    {
        boolean tmpBool = false;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(281, true);
            tmpBool = rec.mFields.get(281) != null;
            if (tmpBool)
            {
                Object subtitle = this.mRecording.mFields.get(281);
                return (subtitle != null) ? Runtime.toString(subtitle) : null;
            }

            else
            {
                Object title = this.mRecording.mFields.get(247);
                return (title != null) ? Runtime.toString(title) : null;
            }

        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            TrioObject off = this.mOffer;
            off.mHasCalled.set(281, true);
            tmpBool = off.mFields.get(281) != null;
            if (tmpBool)
            {
                Object subtitle = this.mOffer.mFields.get(281);
                return (subtitle != null) ? Runtime.toString(subtitle) : null;
            }

            else
            {
                Object title = this.mOffer.mFields.get(247);
                return (title != null) ? Runtime.toString(title) : null;
            }

        }

        return null;
    }


    /**
     * Asks the core device manager for the current device on every call. The constructor keeps one
     * result in mDevice, and __meta__ tags this method test_overridable.
     */
    public Device2 getDevice()
    {
        return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
    }


    /**
     * Comes from the global device management settings, not from mDevice.
     */
    @Override
    public String getDeviceId()
    {
        return AppModels.getGlobalSettingsModel().getDeviceManagementModel().getCaDeviceId();
    }


    @Override
    public String getDeviceModel()
    {
        return DeviceInfo.getDeviceModel();
    }


    /**
     * Builds the DRM configuration from the provisioning entry that fits the session. IP_VOD and
     * SOCU use the IP VOD configuration of the preview or main offer, IP_LINEAR uses the IP linear
     * configuration of mChannel's station, and NETWORK_PVR uses the NPVR configuration of the
     * cloud recording. Any other type, a missing configuration or an incomplete DRM entry returns
     * null.
     */
    @Override
    public DrmConfigurationModel getDrmConfiguration()
    {
        // Checks that one of the setters has run: at least one of the three content objects is
        // expected before a configuration can be chosen.
        if ((this.mOffer == null) && (this.mChannel == null) && (this.mCloudRecording == null))
        {
            Asserts.INTERNAL_fail(false, false, "false", "One of mOffer or mChannel or mCloudRecording should be non-null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "getDrmConfiguration" }, new String[]{"lineNumber"}, new double[]{ 503.0 }));
        }

        ProvisioningInfoModel provisioningInfoModel = ChromeCastInfoModelImpl.get().getChromecastProvisionInfoModel();
        TrioObject trioObject;
        switch (this.mStreamingType)
        {
            case IP_VOD:
            case SOCU:
            {
                if (this.mIsPreview)
                {
                    trioObject = provisioningInfoModel.getIpVodConfiguration(this.mPreviewOffer);
                }

                else
                {
                    trioObject = provisioningInfoModel.getIpVodConfiguration(this.mOffer);
                }

                break;
            }

            case IP_LINEAR:
            {
                Object stationRef = this.mChannel.mFields.get(166);
                Id stationId = (stationRef == null) ? null : (Id) stationRef;
                // The station is resolved through the cached device from field 166 of mChannel; an
                // absent station id is passed to getStation as null.
                trioObject = provisioningInfoModel.getIpLinearConfiguration(this.mDevice.getStation(stationId));
                break;
            }

            case NETWORK_PVR:
            {
                trioObject = provisioningInfoModel.getNpvrConfiguration(this.mCloudRecording);
                break;
            }

            default:
            {
                return null;
            }

        }

        // a DRM configuration needs both the DRM type (1331) and its URL (1332)
        boolean hasConfig = trioObject != null;
        boolean hasDrmType = false;
        boolean hasDrmUrl = false;
        if (hasConfig)
        {
            trioObject.mHasCalled.set(1331, true);
            hasDrmType = trioObject.mFields.get(1331) != null;
            // The URL is only checked once the type is known to exist, so hasDrmUrl stays false
            // whenever the type is missing.
            if (hasDrmType)
            {
                trioObject.mHasCalled.set(1332, true);
                hasDrmUrl = trioObject.mFields.get(1332) != null;
            }

        }

        if (!(hasConfig && hasDrmType && hasDrmUrl))
        {
            return null;
        }

        // The URL is read before the type, and both reads reach the audit hook after their
        // presence was marked above.
        trioObject.mDescriptor.auditGetValue(1332, trioObject.mHasCalled.exists(1332), trioObject.mFields.exists(1332));
        String licenseUrl = Runtime.toString(trioObject.mFields.get(1332));
        trioObject.mDescriptor.auditGetValue(1331, trioObject.mHasCalled.exists(1331), trioObject.mFields.exists(1331));
        return this.createDrmConfigurationModelImpl(licenseUrl, (DrmType) trioObject.mFields.get(1331));
    }


    /**
     * Builds the playback duration. NETWORK_PVR adds both paddings (fields 204 and 210) to the
     * scheduled length (field 203) whatever their sign, so 1800 + 120 + (-60) gives 1860 seconds.
     * IP_VOD and SOCU use field 28 of the offer in seconds: previews read the preview offer
     * directly, and a main offer without the field gives a zero duration. Other types give null.
     */
    @Override
    public DurationModel getDuration()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mDescriptor.auditGetValue(203, cloudRec.mHasCalled.exists(203), cloudRec.mFields.exists(203));
            int duration = Runtime.toInt(cloudRec.mFields.get(203));
            TrioObject cloudRec_1 = this.mCloudRecording;
            cloudRec_1.mHasCalled.set(204, true);
            if (cloudRec_1.mFields.get(204) != null)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(204, trioObject.mHasCalled.exists(204), trioObject.mFields.exists(204));
                duration = duration + Runtime.toInt(trioObject.mFields.get(204));
            }

            TrioObject cloudRec_3 = this.mCloudRecording;
            cloudRec_3.mHasCalled.set(210, true);
            if (cloudRec_3.mFields.get(210) != null)
            {
                TrioObject trioObject_1 = this.mCloudRecording;
                trioObject_1.mDescriptor.auditGetValue(210, trioObject_1.mHasCalled.exists(210), trioObject_1.mFields.exists(210));
                duration = duration + Runtime.toInt(trioObject_1.mFields.get(210));
            }

            return DurationFactory.createFromSeconds((double) duration);
        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            if (this.mIsPreview)
            {
                // The preview offer's field 28 is read without the presence check used for the
                // main offer below.
                return DurationFactory.createFromSeconds(Runtime.toDouble(this.mPreviewOffer.mFields.get(28)));
            }

            TrioObject off = this.mOffer;
            off.mHasCalled.set(28, true);
            if (off.mFields.get(28) != null)
            {
                return DurationFactory.createFromSeconds(Runtime.toDouble(this.mOffer.mFields.get(28)));
            }

            return DurationFactory.createFromMilliSeconds(0.0);
        }

        return null;
    }


    /**
     * Maps an EncodingType to its string name. Null gives null, and any value not listed,
     * including ones added later, gives unknown.
     */
    public String getEncodingTypeAsString(EncodingType eType)
    {
        if (eType == null)
        {
            return null;
        }

        String encodingType;
        switch (eType)
        {
            case MPEG_2_PROGRAM_STREAM:
            {
                encodingType = "mpeg2ProgramStream";
                break;
            }

            case MPEG_2_TRANSPORT_STREAM:
            {
                encodingType = "mpeg2TransportStream";
                break;
            }

            case VC_1_AP_L_3:
            {
                encodingType = "vc1ApL3";
                break;
            }

            case HEVC_L_51:
            {
                encodingType = "hevcL51";
                break;
            }

            case AVC_L_41_M_P_4:
            {
                encodingType = "avcL41MP4";
                break;
            }

            default:
            {
                encodingType = "unknown";
                break;
            }

        }

        return encodingType;
    }


    /**
     * Returns the first entry of the list in field 287. NETWORK_PVR uses the recording only when
     * it has field 279 and a non-empty list; otherwise it fails the VOD type check and returns 0.
     * IP_VOD and SOCU use the offer and return 0 for an empty list; other types return 0.
     */
    @Override
    public int getEpisodeNumber()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasSeason = false;
        boolean hasEpisode = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(279, true);
            hasSeason = rec.mFields.get(279) != null;
            if (hasSeason)
            {
                TrioObject rec_1 = this.mRecording;
                rec_1.mDescriptor.auditGetValue(287, rec_1.mHasCalled.exists(287), rec_1.mFields.exists(287));
                // The list is only read once field 279 is present, so a recording without it never
                // has field 287 audited here.
                hasEpisode = ((Array) rec_1.mFields.get(287)).length > 0;
            }

        }

        TrioObject source;
        if (isNpvr && hasSeason && hasEpisode)
        {
            source = this.mRecording;
        }

        else
        {
            if ((this.mStreamingType != ChromecastStreamingType.SOCU) && (this.mStreamingType != ChromecastStreamingType.IP_VOD))
            {
                return 0;
            }

            TrioObject off = this.mOffer;
            off.mDescriptor.auditGetValue(287, off.mHasCalled.exists(287), off.mFields.exists(287));
            if (((Array) off.mFields.get(287)).length <= 0)
            {
                return 0;
            }

            source = this.mOffer;
        }

        source.mDescriptor.auditGetValue(287, source.mHasCalled.exists(287), source.mFields.exists(287));
        return Runtime.toInt(((Array) source.mFields.get(287)).__get(0));
    }


    /**
     * Asks getDevice afresh instead of using the cached mDevice.
     */
    @Override
    public String getImageBaseUrl()
    {
        return this.getDevice().getImageBaseUrl();
    }


    /**
     * Builds an image URL at the requested size from the device's image base URL, for the
     * recording (NETWORK_PVR) or the offer (SOCU, IP_VOD). IP_LINEAR and other types give null.
     */
    @Override
    public String getImageUrl(int width, int height, ImageUrlType type)
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            return ChannelLogoUrlBuilder.buildImageUrl(this.getImageBaseUrl(), this.mRecording, width, height, null, null);
        }

        if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
        {
            return ChannelLogoUrlBuilder.buildImageUrl(this.getImageBaseUrl(), this.mOffer, width, height, null, null);
        }

        return null;
    }


    /**
     * For IP_LINEAR, returns the station's field 1333 (an Id) as a string. A missing station or
     * field, or any other type, gives null. Each getStation call resolves the station again
     * through the device.
     */
    @Override
    public String getLinearProviderPartnerId()
    {
        if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
        {
            Station stream = this.getStation();
            boolean hasStation = stream != null;
            boolean hasProvider = false;
            if (hasStation)
            {
                TrioObject stream_1 = this.getStation();
                stream_1.mHasCalled.set(1333, true);
                hasProvider = stream_1.mFields.get(1333) != null;
            }

            if (hasStation && hasProvider)
            {
                TrioObject stream_2 = this.getStation();
                stream_2.mDescriptor.auditGetValue(1333, stream_2.mHasCalled.exists(1333), stream_2.mFields.exists(1333));
                return ((Id) stream_2.mFields.get(1333)).toString();
            }

        }

        return null;
    }


    @Override
    public String getLiveLogQueryId()
    {
        return this.mLiveLogQueryId;
    }


    @Override
    public String getManagedIP()
    {
        return WanIpAddressLocationModel.getInstance().getCurrentIpAddress();
    }


    /**
     * Returns the partner body id from AccountInfoManager. fetchSLSEndpointForEndpointId passes it
     * as the only element of the string array given to queryEndpoint.
     */
    public String getMobileTSN()
    {
        return AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
    }


    /**
     * Returns field 240 of the recording or offer, or -1 when absent. Other types give 0, so a
     * missing year reads as -1 or 0 depending on the streaming type.
     */
    @Override
    public int getMovieYear()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Object year = this.mRecording.mFields.get(240);
            return Runtime.toInt((year != null) ? year : -1);
        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            Object year = this.mOffer.mFields.get(240);
            return Runtime.toInt((year != null) ? year : -1);
        }

        return 0;
    }


    /**
     * AppContext.get is only used after hasCurrentDevice confirms a device, otherwise the result
     * is null.
     */
    @Override
    public String getMsoPartnerInfoId()
    {
        if (AppContext.hasCurrentDevice())
        {
            return AppContext.get().getMsoPartnerInfoId();
        }

        return null;
    }


    @Override
    public String getMsoServiceId()
    {
        return AccountInfoManager.getInstance().getMsoServiceId();
    }


    /**
     * Reports the non-seekable end span for NETWORK_PVR. Only a negative end padding (field 204)
     * counts, taken as its magnitude times 1000: -60 gives 60000.0, while zero, positive or
     * missing padding gives 0.0. Positive padding is counted in getNdvrRequestedShowDuration
     * instead.
     */
    @Override
    public double getNdvrNonSeekableEndPart()
    {
        double nonSeekableEnd = 0.0;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mHasCalled.set(204, true);
            boolean hasPadding = cloudRec.mFields.get(204) != null;
            boolean isNegative = false;
            if (hasPadding)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(204, trioObject.mHasCalled.exists(204), trioObject.mFields.exists(204));
                isNegative = Runtime.toInt(trioObject.mFields.get(204)) < 0;
            }

            if (hasPadding && isNegative)
            {
                TrioObject trioObject_1 = this.mCloudRecording;
                trioObject_1.mDescriptor.auditGetValue(204, trioObject_1.mHasCalled.exists(204), trioObject_1.mFields.exists(204));
                nonSeekableEnd = 1000.0 * Math.abs((double) Runtime.toInt(trioObject_1.mFields.get(204)));
            }

        }

        return nonSeekableEnd;
    }


    /**
     * Same rule as the end part but for field 210: -45 gives 45000.0, and zero, positive or
     * missing padding gives 0.0.
     */
    @Override
    public double getNdvrNonSeekableStartPart()
    {
        double nonSeekableStart = 0.0;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mHasCalled.set(210, true);
            boolean hasPadding = cloudRec.mFields.get(210) != null;
            boolean isNegative = false;
            if (hasPadding)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(210, trioObject.mHasCalled.exists(210), trioObject.mFields.exists(210));
                isNegative = Runtime.toInt(trioObject.mFields.get(210)) < 0;
            }

            if (hasPadding && isNegative)
            {
                TrioObject trioObject_1 = this.mCloudRecording;
                trioObject_1.mDescriptor.auditGetValue(210, trioObject_1.mHasCalled.exists(210), trioObject_1.mFields.exists(210));
                nonSeekableStart = nonSeekableStart + Math.abs((double) Runtime.toInt(trioObject_1.mFields.get(210))) * 1000.0;
            }

        }

        return nonSeekableStart;
    }


    /**
     * Total requested length for NETWORK_PVR: the scheduled length (field 203) plus any positive
     * start (210) and end (204) padding, times 1000. With 1800, 120 and -60 the result is (1800 +
     * 120) * 1000 = 1920000.0. Other types give 0.0.
     */
    @Override
    public double getNdvrRequestedShowDuration()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mDescriptor.auditGetValue(203, cloudRec.mHasCalled.exists(203), cloudRec.mFields.exists(203));
            int showDuration = Runtime.toInt(cloudRec.mFields.get(203));
            TrioObject cloudRec_1 = this.mCloudRecording;
            cloudRec_1.mHasCalled.set(210, true);
            boolean hasStartPadding = cloudRec_1.mFields.get(210) != null;
            boolean startPaddingPositive = false;
            if (hasStartPadding)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(210, trioObject.mHasCalled.exists(210), trioObject.mFields.exists(210));
                startPaddingPositive = Runtime.toInt(trioObject.mFields.get(210)) > 0;
            }

            if (hasStartPadding && startPaddingPositive)
            {
                TrioObject trioObject_1 = this.mCloudRecording;
                trioObject_1.mDescriptor.auditGetValue(210, trioObject_1.mHasCalled.exists(210), trioObject_1.mFields.exists(210));
                showDuration = showDuration + Runtime.toInt(trioObject_1.mFields.get(210));
            }

            TrioObject cloudRec_3 = this.mCloudRecording;
            cloudRec_3.mHasCalled.set(204, true);
            boolean hasEndPadding = cloudRec_3.mFields.get(204) != null;
            boolean endPaddingPositive = false;
            if (hasEndPadding)
            {
                TrioObject trioObject_2 = this.mCloudRecording;
                trioObject_2.mDescriptor.auditGetValue(204, trioObject_2.mHasCalled.exists(204), trioObject_2.mFields.exists(204));
                endPaddingPositive = Runtime.toInt(trioObject_2.mFields.get(204)) > 0;
            }

            if (hasEndPadding && endPaddingPositive)
            {
                TrioObject trioObject_3 = this.mCloudRecording;
                trioObject_3.mDescriptor.auditGetValue(204, trioObject_3.mHasCalled.exists(204), trioObject_3.mFields.exists(204));
                showDuration = showDuration + Runtime.toInt(trioObject_3.mFields.get(204));
            }

            // The multiplication is done in int before widening to the double return type.
            return showDuration * 1000;
        }

        return 0.0;
    }


    /**
     * For NETWORK_PVR, formats the recording's field 295 (a Date) as day, month and year after
     * subtracting the device's default time offset. A recording without the field, and every other
     * type, end with null.
     */
    @Override
    public String getOriginalAirDate()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean tmpBool = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(295, true);
            tmpBool = rec.mFields.get(295) != null;
        }

        if (isNpvr && tmpBool)
        {
            // The offset is subtracted directly from epoch milliseconds, so it is applied as a
            // millisecond amount.
            int tWt = DeviceInfo.getDefaultTimeOffsetOfDevice();
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(295, trioObject.mHasCalled.exists(295), trioObject.mFields.exists(295));
            Date airDate = (Date) trioObject.mFields.get(295);
            if (airDate.calendar == null)
            {
                airDate.calendar = new GregorianCalendar();
                airDate.calendar.setTimeInMillis(airDate.utcCalendar.getTimeInMillis());
            }

            return TimeSource.formatToDayMonthYear(Date.fromTime(Runtime.toDouble(airDate.calendar.getTimeInMillis()) - tWt));
        }

        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            Object airDateValue = this.mOffer.mFields.get(295);
            if (((airDateValue == null) ? null : (Date) airDateValue) != null)
            {
                Date airDate = (Date) this.mOffer.mFields.get(295);
                if (airDate.calendar == null)
                {
                    airDate.calendar = new GregorianCalendar();
                    airDate.calendar.setTimeInMillis(airDate.utcCalendar.getTimeInMillis());
                }

                airDate.calendar.getTimeInMillis();
            }

        }

        return null;
    }


    /**
     * Returns field 37 of the asset as a string for IP_VOD and SOCU, or null when there is no
     * asset or no such field.
     */
    @Override
    public String getPartnerAssetId()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            Asset as = this.getAsset();
            boolean hasAsset = as != null;
            boolean hasPartnerAssetId = false;
            if (hasAsset)
            {
                TrioObject as_1 = this.getAsset();
                as_1.mHasCalled.set(37, true);
                hasPartnerAssetId = as_1.mFields.get(37) != null;
            }

            if (hasAsset && hasPartnerAssetId)
            {
                TrioObject trioObject = this.getAsset();
                trioObject.mDescriptor.auditGetValue(37, trioObject.mHasCalled.exists(37), trioObject.mFields.exists(37));
                return Runtime.toString(trioObject.mFields.get(37));
            }

        }

        return null;
    }


    @Override
    public String getPartnerCustomerId()
    {
        return AccountInfoManager.getInstance().getPartnerCustomerId();
    }


    /**
     * Returns field 39 (an Id) of the preview offer for previews and of the main offer otherwise,
     * for IP_VOD and SOCU only; an absent field gives null.
     */
    @Override
    public String getPartnerId()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            if (this.mIsPreview)
            {
                Object partnerId = this.mPreviewOffer.mFields.get(39);
                return (partnerId != null) ? ((Id) partnerId).toString() : null;
            }

            Object partnerId = this.mOffer.mFields.get(39);
            return (partnerId != null) ? ((Id) partnerId).toString() : null;
        }

        return null;
    }


    /**
     * Reads field 197 of the cloud recording without a presence check, so it relies on
     * setRecording having supplied a cloud recording that carries it.
     */
    @Override
    public String getPartnerRecordingId()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mDescriptor.auditGetValue(197, cloudRec.mHasCalled.exists(197), cloudRec.mFields.exists(197));
            return ((Id) cloudRec.mFields.get(197)).toString();
        }

        return null;
    }


    /**
     * Returns field 527 of the preview or main offer as a string for IP_VOD and SOCU. An absent
     * field returns null before the audited read.
     */
    @Override
    public String getPartnerRootOfferId()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
        {
            TrioObject source;
            if (this.mIsPreview)
            {
                TrioObject prevOffer = this.mPreviewOffer;
                prevOffer.mHasCalled.set(527, true);
                if (prevOffer.mFields.get(527) == null)
                {
                    return null;
                }

                source = this.mPreviewOffer;
            }

            else
            {
                TrioObject off = this.mOffer;
                off.mHasCalled.set(527, true);
                if (off.mFields.get(527) == null)
                {
                    return null;
                }

                source = this.mOffer;
            }

            source.mDescriptor.auditGetValue(527, source.mHasCalled.exists(527), source.mFields.exists(527));
            return Runtime.toString(source.mFields.get(527));
        }

        return null;
    }


    /**
     * Chooses partner services info by content type. IP_LINEAR with a station looks it up by the
     * station's field 1333, while IP_VOD, SOCU and NETWORK_PVR use the generally available info.
     * It returns that info's body id, or null when none is found. A linear session without a
     * station goes to the else branch and ends with null.
     */
    @Override
    public String getPartnerServicesBodyId()
    {
        if ((this.getStation() != null) && (this.mStreamingType == ChromecastStreamingType.IP_LINEAR))
        {
            Object providerRef = this.getStation().mFields.get(1333);
            Id providerId = (providerRef == null) ? null : (Id) providerRef;
            PartnerServicesInfo tmp = AccountInfoManager.getInstance().getVideoProviderPartnerServicesInfo(providerId);
            if (tmp != null)
            {
                return tmp.getPartnerServicesBodyId();
            }

        }

        else
        {
            if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR))
            {
                PartnerServicesInfo tmp = AccountInfoManager.getInstance().getAvailablePartnerServicesInfo();
                if (tmp != null)
                {
                    return tmp.getPartnerServicesBodyId();
                }

            }

        }

        return null;
    }


    /**
     * Uses the same selection as getPartnerServicesBodyId but returns the customer id. The linear
     * conditions are written in the other order here, which does not change the outcome.
     */
    @Override
    public String getPartnerServicesCustomerId()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_LINEAR) && (this.getStation() != null))
        {
            Object providerRef = this.getStation().mFields.get(1333);
            Id providerId = (providerRef == null) ? null : (Id) providerRef;
            PartnerServicesInfo tmp = AccountInfoManager.getInstance().getVideoProviderPartnerServicesInfo(providerId);
            if (tmp != null)
            {
                return tmp.getPartnerServicesCustomerId();
            }

        }

        else
        {
            if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR))
            {
                PartnerServicesInfo tmp = AccountInfoManager.getInstance().getAvailablePartnerServicesInfo();
                if (tmp != null)
                {
                    return tmp.getPartnerServicesCustomerId();
                }

            }

        }

        return null;
    }


    /**
     * NETWORK_PVR returns field 164 of the cloud recording's channel. IP_LINEAR, when both station
     * and channel exist, prefers the station's field 2020 and otherwise falls back to mChannel's
     * station id (field 166). Other cases give null.
     */
    @Override
    public String getPartnerStationId()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            boolean hasCloudRec = cloudRec != null;
            boolean hasChannel = false;
            if (hasCloudRec)
            {
                cloudRec.mHasCalled.set(196, true);
                hasChannel = cloudRec.mFields.get(196) != null;
            }

            if (hasCloudRec && hasChannel)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
                Object partnerStationId = ((Channel) trioObject.mFields.get(196)).mFields.get(164);
                return (partnerStationId != null) ? Runtime.toString(partnerStationId) : null;
            }

        }

        else
        {
            if ((this.mStreamingType == ChromecastStreamingType.IP_LINEAR) && (this.getStation() != null) && (this.mChannel != null))
            {
                TrioObject ref = this.getStation();
                ref.mHasCalled.set(2020, true);
                if (ref.mFields.get(2020) != null)
                {
                    TrioObject trioObject_2 = this.getStation();
                    trioObject_2.mDescriptor.auditGetValue(2020, trioObject_2.mHasCalled.exists(2020), trioObject_2.mFields.exists(2020));
                    return Runtime.toString(trioObject_2.mFields.get(2020));
                }

                else
                {
                    Object stationRef = this.mChannel.mFields.get(166);
                    return ((stationRef != null) ? (Id) stationRef : null).toString();
                }

            }

        }

        return null;
    }


    /**
     * Only IP_VOD previews with an asset report an encoding. Field 29 of the asset goes through
     * getEncodingTypeAsString, so an absent field gives null rather than unknown.
     */
    @Override
    public String getPreviewAssetEncodingType()
    {
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) && this.mIsPreview && (this.getAsset() != null))
        {
            Object encoding = this.getAsset().mFields.get(29);
            return this.getEncodingTypeAsString((encoding != null) ? (EncodingType) encoding : null);
        }

        return null;
    }


    /**
     * Returns field 48 of the asset for IP_VOD previews. SOCU previews, non-preview sessions and a
     * missing field give null.
     */
    @Override
    public String getPreviewUrl()
    {
        String previewUrl = null;
        if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) && this.mIsPreview && (this.getAsset() != null))
        {
            Object url = this.getAsset().mFields.get(48);
            if (url != null)
            {
                previewUrl = Runtime.toString(url);
            }

        }

        return previewUrl;
    }


    /**
     * Returns field 206 of the cloud recording as a string for NETWORK_PVR, or null when it is
     * absent or for other types.
     */
    @Override
    public String getRecordingProviderPartnerId()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            TrioObject cloudRec = this.mCloudRecording;
            cloudRec.mHasCalled.set(206, true);
            if (cloudRec.mFields.get(206) != null)
            {
                TrioObject trioObject = this.mCloudRecording;
                trioObject.mDescriptor.auditGetValue(206, trioObject.mHasCalled.exists(206), trioObject.mFields.exists(206));
                return ((Id) trioObject.mFields.get(206)).toString();
            }

        }

        return null;
    }


    /**
     * Converts the WAN IP in-region state to text with Std.string; getConnectionMode compares the
     * same state against WanIpLocation.In.
     */
    @Override
    public String getRegionMode()
    {
        return Std.string(WanIpAddressLocationModel.getInstance().getInRegionState());
    }


    /**
     * Maps the enum through getSlsEndpointId and reads the stored URL for that name.
     * mSlsEndpointIdToUrlMap is created by fetchSLSEndpointsAndNotifyReadyForCast, so that method
     * must have run before this lookup.
     */
    @Override
    public String getSLSEndpointById(ChromecastSlsEndpointId slsEndpointId)
    {
        String endpointId = this.getSlsEndpointId(slsEndpointId);
        if (endpointId != null)
        {
            return Runtime.toString(this.mSlsEndpointIdToUrlMap.get(endpointId));
        }

        return null;
    }


    /**
     * Returns field 279. NETWORK_PVR needs both that field and a non-empty list in field 287,
     * otherwise it returns 0. IP_VOD and SOCU read the offer's field directly without those
     * checks, and other types give 0.
     */
    @Override
    public int getSeasonNumber()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasSeason = false;
        boolean hasEpisode = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(279, true);
            hasSeason = rec.mFields.get(279) != null;
            if (hasSeason)
            {
                TrioObject rec_1 = this.mRecording;
                rec_1.mDescriptor.auditGetValue(287, rec_1.mHasCalled.exists(287), rec_1.mFields.exists(287));
                hasEpisode = ((Array) rec_1.mFields.get(287)).length > 0;
            }

        }

        if (isNpvr && hasSeason && hasEpisode)
        {
            TrioObject trioObject = this.mRecording;
            trioObject.mDescriptor.auditGetValue(279, trioObject.mHasCalled.exists(279), trioObject.mFields.exists(279));
            return Runtime.toInt(trioObject.mFields.get(279));
        }

        if ((this.mStreamingType != ChromecastStreamingType.SOCU) && (this.mStreamingType != ChromecastStreamingType.IP_VOD))
        {
            return 0;
        }

        return Runtime.toInt(this.mOffer.mFields.get(279));
    }


    /**
     * Session type label: Vod for IP_VOD, Socu for SOCU, LiveTv for IP_LINEAR and Dvr for
     * NETWORK_PVR. Unlike getVideoSource, SOCU gets its own label here.
     */
    @Override
    public String getSessionType()
    {
        switch (this.mStreamingType)
        {
            case IP_VOD:
            {
                return "Vod";
            }

            case SOCU:
            {
                return "Socu";
            }

            case IP_LINEAR:
            {
                return "LiveTv";
            }

            case NETWORK_PVR:
            {
                return "Dvr";
            }

            default:
            {
                return null;
            }

        }

    }


    /**
     * Translates a ChromecastSlsEndpointId into the FavoriteFilterType name used for SLS queries
     * and map keys. VIEWED_POSITION_SYNC maps to LAST_VIEWED_POSITION and LIVE_LOGGING to
     * VIEW_EVENTS, so the names differ for those two.
     */
    public String getSlsEndpointId(ChromecastSlsEndpointId endpointId)
    {
        switch (endpointId)
        {
            case SESSION_MANAGER:
            {
                return FavoriteFilterType.SESSION_MANAGER;
            }

            case VIEWED_POSITION_SYNC:
            {
                return FavoriteFilterType.LAST_VIEWED_POSITION;
            }

            case LIVE_LOGGING:
            {
                return FavoriteFilterType.VIEW_EVENTS;
            }

            case CASTING_DRM_DEVICE:
            {
                return FavoriteFilterType.CASTING_DRM_DEVICE;
            }

            case CLOUDCORE_GUIDE:
            {
                return FavoriteFilterType.CLOUDCORE_GUIDE;
            }

            default:
            {
                return null;
            }

        }

    }


    /**
     * Resolves the Station through the cached device, using field 166 of the recording's channel
     * for NETWORK_PVR or of mChannel for IP_LINEAR. VOD types, and a recording channel without
     * that field, give null.
     */
    public Station getStation()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        if (isNpvr && hasChannel)
        {
            TrioObject rec_1 = this.mRecording;
            rec_1.mDescriptor.auditGetValue(196, rec_1.mHasCalled.exists(196), rec_1.mFields.exists(196));
            TrioObject ref = (Channel) rec_1.mFields.get(196);
            ref.mHasCalled.set(166, true);
            if (ref.mFields.get(166) != null)
            {
                TrioObject trioObject = this.mRecording;
                trioObject.mDescriptor.auditGetValue(196, trioObject.mHasCalled.exists(196), trioObject.mFields.exists(196));
                TrioObject ch = (Channel) trioObject.mFields.get(196);
                ch.mDescriptor.auditGetValue(166, ch.mHasCalled.exists(166), ch.mFields.exists(166));
                Id stationId = (Id) ch.mFields.get(166);
                return this.mDevice.getStation(stationId);
            }

        }

        else
        {
            if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
            {
                Object stationRef = this.mChannel.mFields.get(166);
                Id stationId = (stationRef != null) ? (Id) stationRef : null;
                return this.mDevice.getStation(stationId);
            }

        }

        return null;
    }


    /**
     * Returns field 166 as a string, taken from the recording's channel for NETWORK_PVR, from
     * mChannel for IP_LINEAR, and from the offer's channel for IP_VOD and SOCU. A missing channel
     * or id returns null early, so the shared read at the end only runs after presence was checked
     * on the chosen source.
     */
    @Override
    public String getStationId()
    {
        boolean isNpvr = this.mStreamingType == ChromecastStreamingType.NETWORK_PVR;
        boolean hasChannel = false;
        if (isNpvr)
        {
            TrioObject rec = this.mRecording;
            rec.mHasCalled.set(196, true);
            hasChannel = rec.mFields.get(196) != null;
        }

        TrioObject source;
        if (isNpvr && hasChannel)
        {
            TrioObject rec_1 = this.mRecording;
            rec_1.mDescriptor.auditGetValue(196, rec_1.mHasCalled.exists(196), rec_1.mFields.exists(196));
            TrioObject ref = (Channel) rec_1.mFields.get(196);
            ref.mHasCalled.set(166, true);
            if (ref.mFields.get(166) == null)
            {
                return null;
            }

            source = this.mRecording;
        }

        else
        {
            if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
            {
                Object stationRef = this.mChannel.mFields.get(166);
                Id stationId = (stationRef == null) ? null : (Id) stationRef;
                if (stationId != null)
                {
                    return stationId.toString();
                }

                return null;
            }

            if ((this.mStreamingType != ChromecastStreamingType.IP_VOD) && (this.mStreamingType != ChromecastStreamingType.SOCU))
            {
                return null;
            }

            TrioObject rec_2 = this.mOffer;
            rec_2.mHasCalled.set(196, true);
            if (rec_2.mFields.get(196) == null)
            {
                return null;
            }

            TrioObject trioObject_2 = this.mOffer;
            trioObject_2.mDescriptor.auditGetValue(196, trioObject_2.mHasCalled.exists(196), trioObject_2.mFields.exists(196));
            TrioObject ref_2 = (Channel) trioObject_2.mFields.get(196);
            ref_2.mHasCalled.set(166, true);
            if (ref_2.mFields.get(166) == null)
            {
                return null;
            }

            source = this.mOffer;
        }

        source.mDescriptor.auditGetValue(196, source.mHasCalled.exists(196), source.mFields.exists(196));
        TrioObject ch = (Channel) source.mFields.get(196);
        ch.mDescriptor.auditGetValue(166, ch.mHasCalled.exists(166), ch.mFields.exists(166));
        return ((Id) ch.mFields.get(166)).toString();
    }


    @Override
    public String getStreamingSessionTransactionId()
    {
        return this.mStreamingSessionTransactionId;
    }


    /**
     * Maps the source type by its enum index: 0 gives IP_LINEAR, 1 IP_VOD, 2 NETWORK_PVR, 3 SOCU,
     * and anything else null. The result depends on the constructor order of StreamingSourceType,
     * so reordering that enum changes the mapping.
     */
    public ChromecastStreamingType getStreamingType(StreamingSourceType x)
    {
        switch (x.index)
        {
            case 0:
            {
                return ChromecastStreamingType.IP_LINEAR;
            }

            case 1:
            {
                return ChromecastStreamingType.IP_VOD;
            }

            case 2:
            {
                return ChromecastStreamingType.NETWORK_PVR;
            }

            case 3:
            {
                return ChromecastStreamingType.SOCU;
            }

            default:
            {
                return null;
            }

        }

    }


    /**
     * Returns field 281 of the recording or offer, or null when absent or for other types.
     */
    @Override
    public String getSubTitle()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Object subtitle = this.mRecording.mFields.get(281);
            return (subtitle != null) ? Runtime.toString(subtitle) : null;
        }

        if ((this.mStreamingType == ChromecastStreamingType.SOCU) || (this.mStreamingType == ChromecastStreamingType.IP_VOD))
        {
            Object subtitle = this.mOffer.mFields.get(281);
            return (subtitle != null) ? Runtime.toString(subtitle) : null;
        }

        return null;
    }


    /**
     * Builds a TitleModel. NETWORK_PVR sets the title from field 247 and returns early unless the
     * recording's field 200 is MOVIE; for a movie it adds the year from field 240. IP_VOD and SOCU
     * add the year on every call. IP_LINEAR returns null, and any other type returns an empty
     * TitleModel.
     */
    @Override
    public ProgramTitle getTitle()
    {
        TitleModel title = new TitleModel();
        // Starts at -1, so a missing year is stored as -1 through setMovieYear.
        Object movieYear = -1;
        Object yearValue;
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Object titleValue = this.mRecording.mFields.get(247);
            title.setTitle((titleValue == null) ? null : Runtime.toString(titleValue));
            Object typeValue = this.mRecording.mFields.get(200);
            if (((typeValue != null) ? (CollectionType) typeValue : null) != CollectionType.MOVIE)
            {
                return title;
            }

            yearValue = this.mRecording.mFields.get(240);
            if (yearValue != null)
            {
                movieYear = yearValue;
            }

        }

        else
        {
            if ((this.mStreamingType != ChromecastStreamingType.SOCU) && (this.mStreamingType != ChromecastStreamingType.IP_VOD))
            {
                if (this.mStreamingType == ChromecastStreamingType.IP_LINEAR)
                {
                    return null;
                }

                return title;
            }

            Object titleValue = this.mOffer.mFields.get(247);
            title.setTitle((titleValue == null) ? null : Runtime.toString(titleValue));
            yearValue = this.mOffer.mFields.get(240);
            if (yearValue != null)
            {
                movieYear = yearValue;
            }

        }

        title.setMovieYear(Runtime.toInt(movieYear));
        return title;
    }


    /**
     * Returns the first transport encoding listed in field 47 of the provisioning configuration,
     * as a string. IP_LINEAR uses the station's linear configuration and returns null when it is
     * missing or its list is empty. IP_VOD and SOCU use the preview or main offer's VOD
     * configuration, and NETWORK_PVR the cloud recording's NPVR configuration. A linear session
     * without a station falls through to the final type check and returns null.
     */
    @Override
    public String getTransportEncodingType()
    {
        ProvisioningInfoModel provisioningInfoModel = ChromeCastInfoModelImpl.get().getChromecastProvisionInfoModel();
        TrioObject trioObject;
        if ((this.getStation() != null) && (this.mStreamingType == ChromecastStreamingType.IP_LINEAR))
        {
            trioObject = provisioningInfoModel.getIpLinearConfiguration(this.getStation());
            boolean hasConfig = trioObject != null;
            boolean hasTypes = false;
            if (hasConfig)
            {
                trioObject.mDescriptor.auditGetValue(47, trioObject.mHasCalled.exists(47), trioObject.mFields.exists(47));
                hasTypes = ((Array) trioObject.mFields.get(47)).length > 0;
            }

            if (!(hasConfig && hasTypes))
            {
                return null;
            }

        }

        else
        {
            if ((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU))
            {
                trioObject = provisioningInfoModel.getIpVodConfiguration((this.mIsPreview) ? this.mPreviewOffer : this.mOffer);
                if (trioObject == null)
                {
                    return null;
                }

            }

            else
            {
                if (this.mStreamingType != ChromecastStreamingType.NETWORK_PVR)
                {
                    return null;
                }

                trioObject = provisioningInfoModel.getNpvrConfiguration(this.mCloudRecording);
            }

        }

        // Only the first list entry is used; its TransportEncodingType decides the string.
        trioObject.mDescriptor.auditGetValue(47, trioObject.mHasCalled.exists(47), trioObject.mFields.exists(47));
        return this.getTransportEncodingTypeAsString((TransportEncodingType) ((Array) trioObject.mFields.get(47)).__get(0));
    }


    /**
     * Maps a TransportEncodingType to its string name. UNKNOWN gives unknown, while a value not
     * listed gives null, whereas getEncodingTypeAsString falls back to unknown.
     */
    public String getTransportEncodingTypeAsString(TransportEncodingType transport)
    {
        String transportEncodingType;
        switch (transport)
        {
            case DASH_TRANSPORT_STREAM:
            {
                transportEncodingType = "dashTransportStream";
                break;
            }

            case HLS_TRANSPORT_STREAM:
            {
                transportEncodingType = "hlsTransportStream";
                break;
            }

            case MPEG_2_TRANSPORT_STREAM:
            {
                transportEncodingType = "mpeg2TransportStream";
                break;
            }

            case SMOOTH_TRANSPORT_STREAM:
            {
                transportEncodingType = "smoothTransportStream";
                break;
            }

            case HLS_FMP_4_TRANSPORT_STREAM:
            {
                transportEncodingType = "hlsFmp4TransportStream";
                break;
            }

            case DASH_FMP_4_TRANSPORT_STREAM:
            {
                transportEncodingType = "dashFmp4TransportStream";
                break;
            }

            case UNKNOWN:
            {
                transportEncodingType = "unknown";
                break;
            }

            default:
            {
                transportEncodingType = null;
                break;
            }

        }

        return transportEncodingType;
    }


    /**
     * Returns the value stored by setVodAssetType for IP_VOD and SOCU. NETWORK_PVR, IP_LINEAR and
     * an unmapped type give null.
     */
    @Override
    public String getVODAssetType()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            return null;
        }

        if (!((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU)))
        {
            return null;
        }

        return this.mVodAssetType;
    }


    /**
     * Video source label: Vod for IP_VOD and SOCU alike, Iptv for IP_LINEAR and nDVR for
     * NETWORK_PVR.
     */
    @Override
    public String getVideoSource()
    {
        switch (this.mStreamingType)
        {
            case IP_VOD:
            case SOCU:
            {
                return "Vod";
            }

            case IP_LINEAR:
            {
                return "Iptv";
            }

            case NETWORK_PVR:
            {
                return "nDVR";
            }

            default:
            {
                return null;
            }

        }

    }


    /**
     * Gives the same value as getManagedIP, the current IP address from the WAN IP location model.
     */
    @Override
    public String getWanIpAddress()
    {
        return WanIpAddressLocationModel.getInstance().getCurrentIpAddress();
    }


    @Override
    public double getWatchActionInitiatedTime()
    {
        return this.watchActionInitiatedTime;
    }


    @Override
    public String getWatchContentTransactionId()
    {
        return this.mWatchContentTransactionId;
    }


    /**
     * Called for each endpoint response. It removes that name from the pending list and, once the
     * list is empty, passes this model to the listener's onReadyForCasting.
     * fetchSLSEndpointsAndNotifyReadyForCast must have created the list first. Removing a name
     * that is not pending changes nothing, but an already empty list still notifies the listener
     * again.
     */
    public void handleSLSEndpointResponse(String endpointName)
    {
        this.mSlsEndpointPendingRequests.remove(endpointName);
        if (this.mSlsEndpointPendingRequests.length == 0)
        {
            StreamingFlowListener listener = this.mStreamingFlowListener;
            // A null listener simply drops the notification.
            if (listener != null)
            {
                listener.onReadyForCasting(this);
            }

        }

    }


    /**
     * Delegates to LocationUtils. getConnectionMode checks this only after the offline test.
     */
    public boolean isLocal()
    {
        return LocationUtils.isLocal();
    }


    /**
     * True when field 200 of the recording (NETWORK_PVR) or the offer (IP_VOD, SOCU) is
     * CollectionType.MOVIE. An absent field or any other type gives false.
     */
    @Override
    public boolean isMovie()
    {
        if (this.mStreamingType == ChromecastStreamingType.NETWORK_PVR)
        {
            Object typeValue = this.mRecording.mFields.get(200);
            return ((typeValue != null) ? (CollectionType) typeValue : null) == CollectionType.MOVIE;
        }

        if (!((this.mStreamingType == ChromecastStreamingType.IP_VOD) || (this.mStreamingType == ChromecastStreamingType.SOCU)))
        {
            return false;
        }

        Object typeValue = this.mOffer.mFields.get(200);
        return ((typeValue != null) ? (CollectionType) typeValue : null) == CollectionType.MOVIE;
    }


    /**
     * True only for RESUME_FROM_CURRENT_POSITION, the mode in which getBookmarkPosition returns
     * mCurrentPosition.
     */
    @Override
    public boolean isPlayAndConnect()
    {
        return this.mPlayStartPosition == ChromecastPlayStartPosition.RESUME_FROM_CURRENT_POSITION;
    }


    /**
     * Fixed at false for every session type.
     */
    @Override
    public boolean isPpv()
    {
        return false;
    }


    @Override
    public boolean isPreviewAsset()
    {
        return this.mIsPreview;
    }


    /**
     * Stores the channel for IP_LINEAR sessions. The value is assigned before the null assertion,
     * so a null still replaces any earlier channel.
     */
    public void setChannel(Channel ch)
    {
        this.mChannel = ch;
        if (this.mChannel == null)
        {
            Asserts.INTERNAL_fail(false, false, "mChannel != null", "Channel should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setChannel" }, new String[]{"lineNumber"}, new double[]{ 136.0 }));
        }

    }


    /**
     * Stores the main offer for IP_VOD and SOCU, assigning before the null assertion like
     * setChannel, so a null replaces any earlier offer.
     */
    public void setOffer(Offer off)
    {
        this.mOffer = off;
        if (this.mOffer == null)
        {
            Asserts.INTERNAL_fail(false, false, "mOffer != null", "Offer should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setOffer" }, new String[]{"lineNumber"}, new double[]{ 142.0 }));
        }

    }


    /**
     * Stores the preview offer and its main offer, asserts both are non-null, and puts the session
     * into preview mode. In that mode bookmark, DRM, transport, duration, partner id, root offer
     * and bookmark interval lookups use mPreviewOffer, and channel name, number, call sign and
     * logo return null.
     */
    public void setPreviewOffer(Offer previewOff, Offer off)
    {
        this.mPreviewOffer = previewOff;
        this.mOffer = off;
        if (this.mPreviewOffer == null)
        {
            Asserts.INTERNAL_fail(false, false, "mPreviewOffer != null", "Preview offer should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setPreviewOffer" }, new String[]{"lineNumber"}, new double[]{ 154.0 }));
        }

        if (this.mOffer == null)
        {
            Asserts.INTERNAL_fail(false, false, "mOffer != null", "Offer should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setPreviewOffer" }, new String[]{"lineNumber"}, new double[]{ 155.0 }));
        }

        // The constructor sets mIsPreview to false, and this is the setter that turns it on.
        this.mIsPreview = true;
    }


    /**
     * Stores the Recording and the CloudRecording for NETWORK_PVR, then asserts each. Title,
     * channel and episode getters read mRecording, while duration, padding, airing time, state,
     * partner recording id and DRM read mCloudRecording, so both are needed.
     */
    public void setRecording(Recording rec, CloudRecording cloudRec)
    {
        this.mRecording = rec;
        this.mCloudRecording = cloudRec;
        if (this.mRecording == null)
        {
            Asserts.INTERNAL_fail(false, false, "mRecording != null", "Recording should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setRecording" }, new String[]{"lineNumber"}, new double[]{ 163.0 }));
        }

        if (this.mCloudRecording == null)
        {
            Asserts.INTERNAL_fail(false, false, "mCloudRecording != null", "Cloud Recording should not be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{ "com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModelImpl", "ChromecastSessionDataModelImpl.hx", "setRecording" }, new String[]{"lineNumber"}, new double[]{ 164.0 }));
        }

    }


    public void setVodAssetType(String vodAssetType)
    {
        this.mVodAssetType = vodAssetType;
    }


    /**
     * Stored as given; getWatchActionInitiatedTime returns it unchanged.
     */
    public void setWatchActionInitiatedTime(double time)
    {
        this.watchActionInitiatedTime = time;
    }


    /**
     * Returns false when the core, its device manager or a current device is missing; otherwise
     * the current device decides.
     */
    public boolean supportsStandaloneDiagnosticLoggerInternal()
    {
        CoreImpl cImpl = CoreImpl.getInstanceInternal();
        if (cImpl != null)
        {
            DeviceManagerInternal mgr = cImpl.getDeviceManagerInternal();
            if ((mgr != null) && mgr.hasCurrentDevice())
            {
                return mgr.getCurrentDeviceInternal().shouldSupportStandaloneDiagnosticLogger();
            }

        }

        return false;
    }


    /**
     * NETWORK_PVR bookmark interval, set to 60000 by the constructor and returned divided by 1000.
     */
    public int BOOKMARK_UPDATE_INTERVAL;

    /**
     * Position taken from an ongoing session's bookmark, or -1 when there is none.
     */
    public int mCurrentPosition;

    /**
     * Receives onReadyForCasting once every queued SLS endpoint has answered; may be null.
     */
    public StreamingFlowListener mStreamingFlowListener;

    /**
     * Endpoint names still waiting for a response; null until
     * fetchSLSEndpointsAndNotifyReadyForCast runs.
     */
    public Array<String> mSlsEndpointPendingRequests;

    /**
     * Endpoint name to URL, read by getSLSEndpointById and created empty by
     * fetchSLSEndpointsAndNotifyReadyForCast.
     */
    public StringMap<String> mSlsEndpointIdToUrlMap;

    public String mLiveLogQueryId;

    /**
     * Start mode read by getBookmarkPosition and isPlayAndConnect.
     */
    public ChromecastPlayStartPosition mPlayStartPosition;

    /**
     * Copied from the ongoing session's analytics cookie; null without one.
     */
    public String mStreamingSessionTransactionId;

    public String mWatchContentTransactionId;

    public StreamingSessionModel mOngoingStreamingSessionModel;

    /**
     * Content for IP_LINEAR, set by setChannel.
     */
    public Channel mChannel;

    /**
     * Recording metadata for NETWORK_PVR, set by setRecording.
     */
    public Recording mRecording;

    /**
     * Main offer for IP_VOD and SOCU; in preview mode it still holds the full offer passed to
     * setPreviewOffer.
     */
    public Offer mOffer;

    /**
     * Preview offer, read only on paths where mIsPreview is true.
     */
    public Offer mPreviewOffer;

    /**
     * Device captured at construction and used for station and logo lookups.
     */
    public Device2 mDevice;

    /**
     * Cloud recording for NETWORK_PVR, set by setRecording and read by the duration, padding and
     * DRM getters.
     */
    public CloudRecording mCloudRecording;

    /**
     * Turned on by setPreviewOffer; selects mPreviewOffer in several getters.
     */
    public boolean mIsPreview;

    /**
     * Derived once from the source type; null for an unmapped source.
     */
    public ChromecastStreamingType mStreamingType;

    /**
     * Set by setWatchActionInitiatedTime; 0.0 until then.
     */
    public double watchActionInitiatedTime;

    /**
     * Set by setVodAssetType and returned only for IP_VOD and SOCU.
     */
    public String mVodAssetType;

    public static String TAG;

    public static DebugEnv gDebugEnv;

    public static Object __meta__;

    public static String ASSET_BOUND_FIXED;

    public static String ASSET_BOUND_GROWING;

    public static String ASSET_BOUND_CACHING;
}
