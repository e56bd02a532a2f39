/*
 * Answers the device and app-context questions from three name-keyed maps that callers fill in:
 * capabilities, named values, and attached models. A capability getter reads its own method name
 * as the key, and a key that was never set reads as false. A model getter, and most of the start
 * and create methods, returns whatever was attached under a fixed name, or under a name built from
 * its arguments. Model steps (collectBodyConfig, refreshVideoPartners, ...) are forwarded by
 * method name to each attached Haxe model that has that method. collectGlobalInfoBy calls start on
 * each attached model, sets the collected flag, and then sends the three global-info callbacks in
 * order.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.trio.AudioOutputMode;
import com.torvatro.core.trio.BodyFeature;
import com.torvatro.core.trio.BodyHlsServingCapabilities;
import com.torvatro.core.trio.CallbackSeconds;
import com.torvatro.core.trio.DeviceRemoteButtons;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ImageType;
import com.torvatro.core.trio.Language;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.VideoCapabilities;
import com.torvatro.core.trio.VideoOutput;
import com.torvatro.core.trio.mindrpc.MindVersionType;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.AppLaunchPointType;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.MindVersionSource;
import com.torvatro.shared.util.SupportedPpvFeatureType;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.DeviceModelsAccessor;
import com.torvatro.uimodels.common.FeatureKeys;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.model.navigation.NavigationMenuItemType;
import com.torvatro.uimodels.model.partners.PartnerInfoModel;
import com.torvatro.uimodels.model.partners.VideoPartnersModel;
import haxe.lang.HxObject;
import haxe.root.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device of the account as the app knows it (see Device): its identity (body id, name, MAK,
 * host body), how it is reached (service location, LAN or not), its capabilities and its models.
 * <p>
 * The device manager creates it and fills it: the body configuration setters, setCapability for
 * what the service's feature list and body configuration say the device can do (a capability
 * nobody set is false), setValue for other named values, and attachModel for the device's models
 * (the feature availability model, the provisioning info, the channel and partner models, ...),
 * which the getters and the start/create methods then answer. collectGlobalInfo starts the
 * attached models (runModelStep calls their method of the same name through the Haxe runtime)
 * and then tells the global info listeners.
 */
public class Device2 extends HxObject implements Device, AppContext {

    /**
     * Keyed by the capability getter's name, or by "name/argument" for the getters that go through
     * capabilityFor. Body feature names are added here as TRUE.
     */
    private final Map<String, Boolean> mCapabilities = new HashMap<>();
    /**
     * Named values. Several getters build the key from their method name and their arguments'
     * string forms, so the setter must use exactly the same text.
     */
    private final Map<String, Object> mValues = new HashMap<>();
    /**
     * Feature attributes by external name. getFeatureAttributeValue returns the caller's default
     * when a name is absent.
     */
    private final Map<String, String> mFeatureAttributes = new HashMap<>();
    /**
     * A LinkedHashMap, so startModels and runModelStep visit models in the order they were first
     * attached. Putting a model again under an existing name replaces the value but keeps its
     * place. Keys are plain model names such as "ChannelModel", or composite keys such as
     * "PartnerInfo/<id>/<context>".
     */
    private final Map<String, Object> mModels = new LinkedHashMap<>();
    /**
     * Availability listeners with no duplicates (by equals). Only the entries that are also
     * DeviceListener are ever called.
     */
    private final List<Object> mAvailabilityListeners = new ArrayList<>();
    /**
     * Global-info listeners with no duplicates. DeviceListener entries are called directly, and
     * other Haxe objects by callback name.
     */
    private final List<Object> mGlobalInfoListeners = new ArrayList<>();
    /**
     * Cleared at the start of collectGlobalInfoBy and by clearGlobalInfoModels. Set again only
     * after every model's start has been called.
     */
    private boolean mGlobalInfoCollected;
    /**
     * Starts equal to the constructor's localMode. Only setLanAccessible changes it afterwards.
     */
    private boolean mLanAccessible;
    private String mAnalyticsMode;
    /**
     * A value of 0 or less means unknown. getMindVersion then falls back to the larger of the
     * local and service versions.
     */
    private int mBestMindVersion;
    private Array<BodyFeature> mBodyFeatures;
    private Array<BodyHlsServingCapabilities> mBodyHlsCapabilities;
    private String mBodyId;
    private Array<AudioOutputMode> mBodySupportedAudioOutputModes;
    private String mChannelLogoBaseUrl;
    private int mClientVersion;
    private int mDefaultMindVersion;
    /**
     * Added to GMT milliseconds in getDvrLocalTime. It may be negative, and it is 0 until
     * setDvrTimeOffsetMilliseconds is called.
     */
    private double mDvrTimeOffsetMillis;
    private String mExternalBaseUrl;
    private String mExternalVodBaseUrl;
    private FeatureAvailability mFeatureAvailability;
    private String mFriendlyName;
    /**
     * The last availability passed to onDefaultHostAvailabilityChanged. notifyAvailability
     * compares it with AVAILABLE.
     */
    private com.torvatro.core.trio.MindAvailability mHostAvailability;
    private String mHostBodyId;
    private String mImageBaseUrl;
    private String mInternalBaseUrl;
    private String mInternalVodBaseUrl;
    private int mLocalMindVersion;
    private boolean mLocalMode;
    private String mMak;
    private Array<Language> mMenuLanguageCapabilities;
    private String mMsoPartnerInfoId;
    private ServiceInfo mServiceInfo;
    private int mServiceVersion;
    private Array<String> mSupportedMenuLanguages;
    private Array<VideoOutput> mSupportedVideoOutputs;
    private String mTsnLocale;
    private int mTunerNumber;
    /**
     * SERVICE_DEVICE from the constructor until setUiMessageType replaces it.
     */
    private UiMessageType mUiMessageType;
    private VideoCapabilities mVideoCapabilities;
    private boolean mWakeOnLanCapabilities;
    private boolean mWakeUpAttemptMade;

    /**
     * The device starts with empty maps, so every capability reads false, and every model getter
     * returns null until setCapability, setBodyFeatures and attachModel fill them in.
     */
    public Device2(String bodyId, String friendlyName, String mak, ServiceInfo serviceInfo, boolean localMode) {
        this.mBodyId = bodyId;
        this.mFriendlyName = friendlyName;
        this.mMak = mak;
        this.mServiceInfo = serviceInfo;
        this.mLocalMode = localMode;
        // A device created in local mode is taken to be reachable on the LAN; otherwise the flag
        // starts false.
        this.mLanAccessible = localMode;
        this.mUiMessageType = UiMessageType.SERVICE_DEVICE;
    }

    // ---- filled by the device manager

    public void setCapability(String name, boolean value) {
        // A later call for the same name overwrites the earlier one. Passing "isMenuItemEnabled/"
        // plus an item type's string form sets that one item, and this overrides the plain
        // "isMenuItemEnabled" entry.
        this.mCapabilities.put(name, value);
    }

    public void setValue(String name, Object value) {
        // HashMap accepts null values. For "hideAdult", a stored null reads the same as no entry
        // at all: adult content is hidden.
        this.mValues.put(name, value);
    }

    /**
     * The last value stored for a name wins.
     */
    public void setFeatureAttribute(String name, String value) {
        this.mFeatureAttributes.put(name, value);
    }

    /** Attaches one of the device's models under its name (e.g. "FeatureAvailabilityModel"). */
    public void attachModel(String name, Object model) {
        // A null model removes the name, so the matching getter returns null again and the name no
        // longer takes part in start or in model steps.
        if (model == null) {
            this.mModels.remove(name);
        } else {
            this.mModels.put(name, model);
        }
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        // The service location can be replaced at any time, and getServiceInfo returns the latest
        // one.
        this.mServiceInfo = serviceInfo;
    }

    public void setLocalMode(boolean localMode) {
        // Does not touch mLanAccessible. Only setLanAccessible(false) forces local mode off.
        this.mLocalMode = localMode;
    }

    public void setWakeUpAttemptMade(boolean made) {
        this.mWakeUpAttemptMade = made;
    }

    public void setDvrTimeOffsetMilliseconds(double offsetMillis) {
        // The value is kept as given, in milliseconds, and getDvrLocalTime adds it to GMT times.
        this.mDvrTimeOffsetMillis = offsetMillis;
    }

    public void setUiMessageType(UiMessageType type) {
        this.mUiMessageType = type;
    }

    /**
     * Whether adult content is left out of this device's searches: the device's parental setting
     * ("hideAdult", filled from its parental settings), hidden while it is not known.
     */
    public boolean shouldHideAdult() {
        Object hide = this.mValues.get("hideAdult");
        // An absent key or null gives true, and Boolean.TRUE gives true. Boolean.FALSE, and any
        // non-Boolean value such as the string "false", gives false.
        return hide == null || Boolean.TRUE.equals(hide);
    }

    public boolean isGlobalInfoCollected() {
        // True from the end of a collectGlobalInfoBy pass until the next pass begins or
        // clearGlobalInfoModels runs.
        return this.mGlobalInfoCollected;
    }

    private boolean capability(String name) {
        Boolean v = this.mCapabilities.get(name);
        // Checking for null first avoids an unboxing NullPointerException when the name was never
        // set, and the absent name reads as false.
        return v != null && v;
    }

    /** The capability set for this argument ("name/argument"), else the capability of the name. */
    private boolean capabilityFor(String name, Object arg) {
        // The key uses the argument's string form. For example, isMenuItemEnabled with item X
        // first looks up "isMenuItemEnabled/X"; if that is absent, it uses "isMenuItemEnabled",
        // and if that is absent too, false.
        Boolean v = this.mCapabilities.get(name + "/" + arg);
        // An explicit per-argument false wins over a general true, because only a missing
        // per-argument key falls back.
        return v != null ? v : capability(name);
    }

    /** Each body feature the service listed turns on the capability of its name. */
    private void updateCapabilitiesFromBodyFeatures() {
        // Before setBodyFeatures is called, or after it is called with null, no capability
        // changes.
        if (this.mBodyFeatures == null) {
            return;
        }
        // Entries are only ever set to TRUE here. A feature missing from a later list leaves its
        // earlier TRUE in place.
        for (int i = 0; i < this.mBodyFeatures.length; i++) {
            Object feature = this.mBodyFeatures.__get(i);
            if (feature != null) {
                // The feature's string form becomes the key. It turns a getter on only when that
                // string equals the name the getter reads; null entries are skipped.
                this.mCapabilities.put(haxe.root.Std.string(feature), Boolean.TRUE);
            }
        }
    }

    /**
     * Calls start with no arguments on each attached Haxe model. Unlike runModelStep, it does not
     * first check that the model has a start field, so calling a model without one goes through
     * the catch below.
     */
    private void startModels(boolean forceRetrieveAll) {
        // The loop walks a copy, so a start that attaches or removes models does not break the
        // iteration with a ConcurrentModificationException.
        for (Object model : new ArrayList<>(this.mModels.values())) {
            // Attached values that are not Haxe objects, such as plain Java values, are only
            // looked up by getters and are never started.
            if (model instanceof haxe.lang.IHxObject) {
                try {
                    ((haxe.lang.IHxObject) model).__hx_invokeField("start", new Array<Object>());
                } catch (RuntimeException e) {
                    // A failing start is logged, and the remaining models are still started.
                    // collectGlobalInfoBy still reports the info as ready afterwards.
                    Logger.feedLogger(LogLevel.WARNING, "Device2", "model did not start: " + e);
                }
            }
        }
    }

    /**
     * Runs a step of the device's models: each attached model that has the method gets the call. A
     * step that fails is logged, and the other models still get theirs.
     */
    private void runModelStep(String method, Object... args) {
        // The loop walks a copy of the models, for the same reason as in startModels: a step may
        // change mModels.
        for (Object model : new ArrayList<>(this.mModels.values())) {
            if (model instanceof haxe.lang.IHxObject) {
                haxe.lang.IHxObject hxModel = (haxe.lang.IHxObject) model;
                // Runtime.undefined means the model has no member with this name. Such a model is
                // skipped without a log line.
                if (hxModel.__hx_getField(method, false, true, false) == haxe.lang.Runtime.undefined) {
                    // a model without this step
                    continue;
                }
                try {
                    // The varargs become the Haxe argument array. For example,
                    // onBodyConfigReady(true) invokes onBodyConfigReady with one element, true.
                    hxModel.__hx_invokeField(method, new Array<Object>(args));
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught. It is logged with the step's name, and the
                    // loop goes on to the next model.
                    Logger.feedLogger(LogLevel.WARNING, "Device2", "model step " + method + " failed: " + e);
                }
            }
        }
    }

    /**
     * The loop walks a copy, so a listener may remove itself during its callback without breaking
     * the loop for the others.
     */
    private void notifyGlobalInfo(String callback) {
        for (Object listener : new ArrayList<>(this.mGlobalInfoListeners)) {
            if (listener instanceof DeviceListener) {
                DeviceListener l = (DeviceListener) listener;
                switch (callback) {
                    // Each name in the switch maps to the DeviceListener method of the same name.
                    case "globalInfoReady":
                        l.globalInfoReady();
                        break;
                    case "globalExtraInfoReady":
                        l.globalExtraInfoReady();
                        break;
                    default:
                        // Any callback name other than the first two lands here.
                        // collectGlobalInfoBy passes only the three known names.
                        l.contentScreenGlobalInfoReady();
                        break;
                }
            } else if (listener instanceof haxe.lang.IHxObject) {
                ((haxe.lang.IHxObject) listener).__hx_invokeField(callback, new Array<Object>());
            }
        }
    }

    /**
     * Called after each host availability change, with the state already stored.
     */
    private void notifyAvailability() {
        for (Object listener : new ArrayList<>(this.mAvailabilityListeners)) {
            // Only DeviceListener entries are called, and only while the host is not AVAILABLE. A
            // change to AVAILABLE produces no call.
            if (listener instanceof DeviceListener && this.mHostAvailability != com.torvatro.core.trio.MindAvailability.AVAILABLE) {
                ((DeviceListener) listener).onDeviceUnavailable();
            }
        }
    }

    @Override
    public int getMindVersion(com.torvatro.core.trio.mindrpc.MindVersionType type) {
        // LOCAL returns the local box's version whatever its value, including 0.
        if (type == com.torvatro.core.trio.mindrpc.MindVersionType.LOCAL) {
            return this.mLocalMindVersion;
        }
        // REMOTE returns the service's version.
        if (type == com.torvatro.core.trio.mindrpc.MindVersionType.REMOTE) {
            return this.mServiceVersion;
        }
        // Any other type uses the best version when it is positive. Otherwise it uses the larger
        // of the other two. For example, best 0, local 30 and service 32 give 32.
        return this.mBestMindVersion > 0 ? this.mBestMindVersion : Math.max(this.mLocalMindVersion, this.mServiceVersion);
    }

    @Override
    public String toString() {
        // Produces, for example, "Device2{<body id>, <name>, local}". The ", local" part appears
        // only in local mode.
        return "Device2{" + this.mBodyId + ", " + this.mFriendlyName + (this.mLocalMode ? ", local" : "") + "}";
    }

    @Override
    public String getBodyId() {
        return this.mBodyId;
    }

    @Override
    public String getFriendlyName() {
        return this.mFriendlyName;
    }

    @Override
    public String getHostBodyId() {
        return this.mHostBodyId;
    }

    @Override
    public int getLocalMindVersion() {
        return this.mLocalMindVersion;
    }

    @Override
    public int setLocalMindVersion(int value, MindVersionSource source) {
        // The source argument is not stored. The return value is the version just set.
        this.mLocalMindVersion = value;
        return this.mLocalMindVersion;
    }

    @Override
    public boolean canCreateOnePass() {
        // Like the other capability getters, this reads the key equal to its own name and is false
        // until setCapability or a body feature sets it.
        return capability("canCreateOnePass");
    }

    @Override
    public boolean canDownload() {
        return capability("canDownload");
    }

    @Override
    public boolean canGetSuggestions() {
        return capability("canGetSuggestions");
    }

    @Override
    public boolean canOnlyScheduleSingleRecordings() {
        return capability("canOnlyScheduleSingleRecordings");
    }

    @Override
    public boolean canPermanentlyDeleteRecordings() {
        return capability("canPermanentlyDeleteRecordings");
    }

    @Override
    public boolean canRecord() {
        return capability("canRecord");
    }

    @Override
    public boolean canRecordInPast() {
        return capability("canRecordInPast");
    }

    @Override
    public boolean canSupportMyShows() {
        return capability("canSupportMyShows");
    }

    @Override
    public boolean canWatchOnDevice() {
        return capability("canWatchOnDevice");
    }

    @Override
    public int getServiceVersion() {
        return this.mServiceVersion;
    }

    @Override
    public int getClientVersion() {
        return this.mClientVersion;
    }

    @Override
    public int getBestMindVersion() {
        return this.mBestMindVersion;
    }

    @Override
    public int getDefaultMindVersion() {
        return this.mDefaultMindVersion;
    }

    @Override
    public SupportedPpvFeatureType getSupportedPpvFeatureType() {
        // Model-map getters cast whatever was attached under their name. Attaching an object of
        // another type makes the getter throw ClassCastException when it is called, not when the
        // object is attached.
        return (SupportedPpvFeatureType) this.mModels.get("SupportedPpvFeatureType");
    }

    @Override
    public ProvisioningInfoModel getProvisioningInfo() {
        // Reads the same key as getProvisioningInfoModel, so both return the same object.
        return (ProvisioningInfoModel) this.mModels.get("ProvisioningInfoModel");
    }

    @Override
    public String getMak() {
        return this.mMak;
    }

    @Override
    public int getTunerNumber() {
        return this.mTunerNumber;
    }

    @Override
    public Array<String> getSupportedMenuLanguages() {
        // Returns the stored Array itself, which is null when nothing has set it.
        return this.mSupportedMenuLanguages;
    }

    @Override
    public boolean isEasMandatory() {
        return capability("isEasMandatory");
    }

    @Override
    public boolean requiresBodyIdForMindQueries() {
        return capability("requiresBodyIdForMindQueries");
    }

    @Override
    public boolean supportsCloudRecordings() {
        return capability("supportsCloudRecordings");
    }

    @Override
    public boolean supportsLocalRecordings() {
        return capability("supportsLocalRecordings");
    }

    @Override
    public boolean get_supportsWishlists() {
        // The key keeps the "get_" prefix of the method name, so the setter must use
        // "get_supportsWishlists".
        return capability("get_supportsWishlists");
    }

    @Override
    public boolean supportsManagingOnePasses() {
        return capability("supportsManagingOnePasses");
    }

    @Override
    public boolean supportsRecordingHistory() {
        return capability("supportsRecordingHistory");
    }

    @Override
    public boolean supportsSeasonPassReordering() {
        return capability("supportsSeasonPassReordering");
    }

    @Override
    public boolean supportsToDoList() {
        return capability("supportsToDoList");
    }

    @Override
    public boolean isPurchasePinSupported() {
        return capability("isPurchasePinSupported");
    }

    @Override
    public boolean supportsTranscoding() {
        return capability("supportsTranscoding");
    }

    @Override
    public boolean supportsTrickplay() {
        return capability("supportsTrickplay");
    }

    @Override
    public boolean isImpulsePpvSupported() {
        return capability("isImpulsePpvSupported");
    }

    @Override
    public boolean isCallAheadPpvSupported() {
        return capability("isCallAheadPpvSupported");
    }

    @Override
    public boolean supportsDeviceFilterInVodBrowse() {
        return capability("supportsDeviceFilterInVodBrowse");
    }

    @Override
    public boolean isIpOnlySupported() {
        return capability("isIpOnlySupported");
    }

    @Override
    public boolean isPreRollPromotionSupported() {
        return capability("isPreRollPromotionSupported");
    }

    @Override
    public boolean supportsModifyingVideoProviderList() {
        return capability("supportsModifyingVideoProviderList");
    }

    @Override
    public boolean supportsReceivingBodyWake() {
        return capability("supportsReceivingBodyWake");
    }

    @Override
    public boolean supportsWatchOnTvActions() {
        return capability("supportsWatchOnTvActions");
    }

    @Override
    public boolean isWatchOnTVFromProviderSupported() {
        return capability("isWatchOnTVFromProviderSupported");
    }

    @Override
    public boolean isWatchLiveBroadcastOnTvActionSupported() {
        return capability("isWatchLiveBroadcastOnTvActionSupported");
    }

    @Override
    public boolean checkFeatureRequirements(FeatureKeys featureKeys) {
        // Per-feature answer through capabilityFor. The key is "checkFeatureRequirements/" plus
        // the FeatureKeys value's string form, with the plain name as fallback.
        return capabilityFor("checkFeatureRequirements", featureKeys);
    }

    @Override
    public NavigationMenuItemType getDefaultFirstScreen() {
        // The default first screen is stored in the model map under "DefaultFirstScreen", not in
        // mValues.
        return (NavigationMenuItemType) this.mModels.get("DefaultFirstScreen");
    }

    @Override
    public boolean isMenuItemEnabled(NavigationMenuItemType itemType) {
        // Per-item answer. "isMenuItemEnabled/<item>" is tried first, then "isMenuItemEnabled".
        return capabilityFor("isMenuItemEnabled", itemType);
    }

    @Override
    public boolean isMenuItemDisplayEnabled(NavigationMenuItemType itemType) {
        // The display flag has its own keys, separate from isMenuItemEnabled, so an item can be
        // enabled without being displayed and the other way round.
        return capabilityFor("isMenuItemDisplayEnabled", itemType);
    }

    @Override
    public boolean isFavoritesChannelFilterEnabled() {
        return capability("isFavoritesChannelFilterEnabled");
    }

    @Override
    public CallbackSeconds getDefaultCallbackSecond() {
        // A CallbackSeconds value attached as a model. It is null when nothing is attached under
        // that name.
        return (CallbackSeconds) this.mModels.get("DefaultCallbackSecond");
    }

    @Override
    public boolean shouldUseMyShowsFolderDelete() {
        return capability("shouldUseMyShowsFolderDelete");
    }

    @Override
    public boolean hasFinishedGuidedSetup() {
        return capability("hasFinishedGuidedSetup");
    }

    @Override
    public boolean supportsDigitalVideoOutputsOnly() {
        return capability("supportsDigitalVideoOutputsOnly");
    }

    @Override
    public boolean shouldPresentOTAChannelSettings() {
        return capability("shouldPresentOTAChannelSettings");
    }

    @Override
    public boolean supportsDeviceOutOfHome() {
        return capability("supportsDeviceOutOfHome");
    }

    @Override
    public boolean isUdfBasedPgdSupported() {
        return capability("isUdfBasedPgdSupported");
    }

    @Override
    public String getAnalyticsMode() {
        return this.mAnalyticsMode;
    }

    @Override
    public boolean hasOnlyCloudMyShows() {
        return capability("hasOnlyCloudMyShows");
    }

    @Override
    public boolean hasCloudMyShows() {
        return capability("hasCloudMyShows");
    }

    @Override
    public boolean hasLocalmind() {
        return capability("hasLocalmind");
    }

    @Override
    public boolean supportQuickTuneFromGuide() {
        return capability("supportQuickTuneFromGuide");
    }

    @Override
    public boolean supportShowDownloadList() {
        return capability("supportShowDownloadList");
    }

    @Override
    public boolean hasCloudScheduler() {
        return capability("hasCloudScheduler");
    }

    @Override
    public GuideChannelFilterType getDefaultGuideChannelFilterType() {
        return (GuideChannelFilterType) this.mModels.get("DefaultGuideChannelFilterType");
    }

    @Override
    public UiMessageType getUiMessageType() {
        return this.mUiMessageType;
    }

    @Override
    public boolean hasCableCardSupport() {
        return capability("hasCableCardSupport");
    }

    @Override
    public boolean shouldPresentCloudUIOptions() {
        return capability("shouldPresentCloudUIOptions");
    }

    @Override
    public boolean shouldFallbackToDefaultChannelLineupInRequests() {
        return capability("shouldFallbackToDefaultChannelLineupInRequests");
    }

    @Override
    public boolean shouldUpdateMaxMindVersion() {
        return capability("shouldUpdateMaxMindVersion");
    }

    @Override
    public boolean isTivoHH() {
        return capability("isTivoHH");
    }

    @Override
    public boolean showTabsInWatchOverlayDialog() {
        return capability("showTabsInWatchOverlayDialog");
    }

    @Override
    public boolean isSocuSupported() {
        return capability("isSocuSupported");
    }

    @Override
    public boolean hasThumbsOnRemote() {
        return capability("hasThumbsOnRemote");
    }

    @Override
    public boolean isUhdSupported() {
        return capability("isUhdSupported");
    }

    @Override
    public boolean isDiskless() {
        return capability("isDiskless");
    }

    @Override
    public boolean isTunerless() {
        return capability("isTunerless");
    }

    @Override
    public boolean shouldEnforceLocationRestriction() {
        return capability("shouldEnforceLocationRestriction");
    }

    @Override
    public boolean requiresEnforcingEntitlements() {
        return capability("requiresEnforcingEntitlements");
    }

    @Override
    public Array<DeviceRemoteButtons> getRemoteButtonAvailability() {
        // An unchecked cast: a mismatched element type surfaces only when the elements are read.
        return (Array<DeviceRemoteButtons>) this.mModels.get("RemoteButtonAvailability");
    }

    @Override
    public boolean shouldPresentMyShowsCustomizationSettings() {
        return capability("shouldPresentMyShowsCustomizationSettings");
    }

    @Override
    public boolean shouldMenuScreenItemsShowDisconnectedStateNotifications() {
        return capability("shouldMenuScreenItemsShowDisconnectedStateNotifications");
    }

    @Override
    public boolean shouldAllowSchedulingInDisconnectedState() {
        return capability("shouldAllowSchedulingInDisconnectedState");
    }

    @Override
    public boolean shouldAllowResumePlaybackInDisconnectedState() {
        return capability("shouldAllowResumePlaybackInDisconnectedState");
    }

    @Override
    public boolean shouldShowOnePassManagerInDisconnectedState() {
        return capability("shouldShowOnePassManagerInDisconnectedState");
    }

    @Override
    public boolean shouldShowMyShowsInDisconnectedState() {
        return capability("shouldShowMyShowsInDisconnectedState");
    }

    @Override
    public boolean shouldShowMyAppsInDisconnectedState() {
        return capability("shouldShowMyAppsInDisconnectedState");
    }

    @Override
    public boolean shouldPresentCloudDiskMeter() {
        return capability("shouldPresentCloudDiskMeter");
    }

    @Override
    public boolean shouldAdjustStreamingResourcesOnConnection() {
        return capability("shouldAdjustStreamingResourcesOnConnection");
    }

    @Override
    public boolean shouldOmitChannelsWithNoStations() {
        return capability("shouldOmitChannelsWithNoStations");
    }

    @Override
    public boolean shouldCheckSignInEligibility() {
        return capability("shouldCheckSignInEligibility");
    }

    @Override
    public boolean supportsPreResolvingOptimizingQueries() {
        return capability("supportsPreResolvingOptimizingQueries");
    }

    @Override
    public boolean supportsMonitoringQueries() {
        return capability("supportsMonitoringQueries");
    }

    @Override
    public void syncDeviceInfoWithDeviceContext() {
        // Forwarded as a model step, so only attached models with a member of this name run it.
        runModelStep("syncDeviceInfoWithDeviceContext");
    }

    @Override
    public boolean shouldSupportStandaloneDiagnosticLogger() {
        return capability("shouldSupportStandaloneDiagnosticLogger");
    }

    @Override
    public boolean shouldFetchHostBodyId() {
        return capability("shouldFetchHostBodyId");
    }

    @Override
    public boolean shouldShowGuideInPlayer() {
        return capability("shouldShowGuideInPlayer");
    }

    @Override
    public boolean shouldShowHostInformation() {
        return capability("shouldShowHostInformation");
    }

    @Override
    public boolean isLocalMindHostRemote() {
        return capability("isLocalMindHostRemote");
    }

    @Override
    public boolean supportsIdResolveRecordingFilterSearch() {
        return capability("supportsIdResolveRecordingFilterSearch");
    }

    @Override
    public boolean isDolbyAtmosSupported() {
        return capability("isDolbyAtmosSupported");
    }

    @Override
    public boolean isDynamicRangeConversionSupported() {
        return capability("isDynamicRangeConversionSupported");
    }

    @Override
    public boolean isDynamicRangeOutputSupported() {
        return capability("isDynamicRangeOutputSupported");
    }

    @Override
    public boolean supportDeviceSupportedFeatureSearch() {
        return capability("supportDeviceSupportedFeatureSearch");
    }

    @Override
    public boolean supportsFavoriteChannels() {
        return capability("supportsFavoriteChannels");
    }

    @Override
    public Array<BodyHlsServingCapabilities> getBodyHlsCapabilities() {
        return this.mBodyHlsCapabilities;
    }

    @Override
    public void setBodyHlsCapabilities(Array<BodyHlsServingCapabilities> capabilities) {
        // Replaces the stored array. Nothing here derives capabilities from it, unlike
        // setBodyFeatures.
        this.mBodyHlsCapabilities = capabilities;
    }

    @Override
    public boolean supportsServingHlsAdaptiveBitrateControl() {
        return capability("supportsServingHlsAdaptiveBitrateControl");
    }

    @Override
    public boolean supportsServingHlsSessionsWithPreferredAudio() {
        return capability("supportsServingHlsSessionsWithPreferredAudio");
    }

    @Override
    public boolean supportsIpLinearStreaming() {
        return capability("supportsIpLinearStreaming");
    }

    @Override
    public boolean supportsDirectlyUploadingLiveLogEvents() {
        return capability("supportsDirectlyUploadingLiveLogEvents");
    }

    @Override
    public boolean supportsRemoteTivoTvApp() {
        return capability("supportsRemoteTivoTvApp");
    }

    @Override
    public boolean supportsUploadingToCloud() {
        return capability("supportsUploadingToCloud");
    }

    @Override
    public boolean shouldUseDeviceCert() {
        return capability("shouldUseDeviceCert");
    }

    @Override
    public boolean supportsRecentActivity() {
        return capability("supportsRecentActivity");
    }

    @Override
    public boolean shouldUpdateTimezone() {
        return capability("shouldUpdateTimezone");
    }

    @Override
    public boolean shouldUpdateTsnLocale() {
        return capability("shouldUpdateTsnLocale");
    }

    @Override
    public boolean supportsRecordingFilterStore() {
        return capability("supportsRecordingFilterStore");
    }

    @Override
    public boolean supportsSubscribedCollectionSearch() {
        return capability("supportsSubscribedCollectionSearch");
    }

    @Override
    public boolean supportsManualRecording() {
        return capability("supportsManualRecording");
    }

    @Override
    public boolean supportsReorderFavoriteApps() {
        return capability("supportsReorderFavoriteApps");
    }

    @Override
    public boolean supportsLiveStreaming() {
        return capability("supportsLiveStreaming");
    }

    @Override
    public boolean isVoiceControlSupported() {
        return capability("isVoiceControlSupported");
    }

    @Override
    public boolean isCommandAndControlSupported() {
        return capability("isCommandAndControlSupported");
    }

    @Override
    public boolean isSecondScreenSupported() {
        return capability("isSecondScreenSupported");
    }

    @Override
    public boolean isFeedItemFindSupported() {
        return capability("isFeedItemFindSupported");
    }

    @Override
    public FeatureAvailability getFeatureAvailability() {
        return this.mFeatureAvailability;
    }

    @Override
    public void setBodySupportedAudioOutputModes(Array<AudioOutputMode> modes) {
        this.mBodySupportedAudioOutputModes = modes;
    }

    @Override
    public void setVideoCapabilities(VideoCapabilities capabilities) {
        this.mVideoCapabilities = capabilities;
    }

    @Override
    public void setSupportedVideoOutputs(Array<VideoOutput> outputs) {
        this.mSupportedVideoOutputs = outputs;
    }

    @Override
    public void setMenuLanguageCapabilities(Array<Language> languages) {
        this.mMenuLanguageCapabilities = languages;
    }

    @Override
    public void setFriendlyName(String friendlyName) {
        this.mFriendlyName = friendlyName;
    }

    @Override
    public void setHostBodyId(String hostBodyId) {
        this.mHostBodyId = hostBodyId;
    }

    @Override
    public void setWakeOnLanCapabilities(boolean enabled) {
        this.mWakeOnLanCapabilities = enabled;
    }

    @Override
    public void setBodyFeatures(Array<BodyFeature> features) {
        this.mBodyFeatures = features;
        // The features are stored first, then each one is copied into mCapabilities as TRUE.
        updateCapabilitiesFromBodyFeatures();
    }

    @Override
    public Array<StreamingDeviceType> getDeviceTypeForRequest(ITrioObject request) {
        // The key uses String.valueOf, so a null request looks up "DeviceTypeForRequest/null".
        return (Array<StreamingDeviceType>) this.mModels.get("DeviceTypeForRequest/" + String.valueOf(request));
    }

    @Override
    public com.torvatro.shared.common.CapabilityModel getCapabilityModel() {
        return (com.torvatro.shared.common.CapabilityModel) this.mModels.get("CapabilityModel");
    }

    @Override
    public com.torvatro.shared.common.CapabilityModel startCapabilityModel() {
        // Returns the attached capability model, the same object as getCapabilityModel, without
        // starting it.
        return (com.torvatro.shared.common.CapabilityModel) this.mModels.get("CapabilityModel");
    }

    @Override
    public com.torvatro.shared.common.HwCapsModel getHwCapsModel() {
        return (com.torvatro.shared.common.HwCapsModel) this.mModels.get("HwCapsModel");
    }

    @Override
    public com.torvatro.shared.common.HwCapsModel startHardwareCapsModel() {
        // Returns the same attached object as getHwCapsModel.
        return (com.torvatro.shared.common.HwCapsModel) this.mModels.get("HwCapsModel");
    }

    @Override
    public com.torvatro.shared.common.LocalMindHostModel startLocalMindHostModel(com.torvatro.shared.common.UiCacheUpdateMessageModel config) {
        // The config argument is not used. The result is the attached "LocalMindHostModel".
        return (com.torvatro.shared.common.LocalMindHostModel) this.mModels.get("LocalMindHostModel");
    }

    @Override
    public com.torvatro.shared.common.LocalMindHostModel getLocalMindHostModel(java.lang.Object deliveryConfig) {
        // The delivery config is not used either, so both LocalMindHostModel methods return the
        // same object.
        return (com.torvatro.shared.common.LocalMindHostModel) this.mModels.get("LocalMindHostModel");
    }

    @Override
    public com.torvatro.shared.common.UiCacheUpdateMessageModel getUiCacheUpdateMessageModel() {
        return (com.torvatro.shared.common.UiCacheUpdateMessageModel) this.mModels.get("UiCacheUpdateMessageModel");
    }

    @Override
    public com.torvatro.shared.common.UiCacheUpdateMessageModel createUiCacheUpdateMessageModel() {
        // Creates nothing: it returns the attached "UiCacheUpdateMessageModel", or null when there
        // is none.
        return (com.torvatro.shared.common.UiCacheUpdateMessageModel) this.mModels.get("UiCacheUpdateMessageModel");
    }

    @Override
    public void onDefaultHostAvailabilityChanged(com.torvatro.core.trio.MindAvailability mindAvailability) {
        // The state is stored before the listeners are told, so notifyAvailability compares
        // against the new value.
        this.mHostAvailability = mindAvailability;
        notifyAvailability();
    }

    @Override
    public com.torvatro.shared.common.UiVideoPartnersModel createUiVideoPartnersModel() {
        return (com.torvatro.shared.common.UiVideoPartnersModel) this.mModels.get("UiVideoPartnersModel");
    }

    @Override
    public unnamed.VideoProfilesModel getVideoProfileModel() {
        return (unnamed.VideoProfilesModel) this.mModels.get("VideoProfileModel");
    }

    @Override
    public com.torvatro.uimodels.model.channel.StationChannelModel getStationModel() {
        return (com.torvatro.uimodels.model.channel.StationChannelModel) this.mModels.get("StationModel");
    }

    @Override
    public com.torvatro.uimodels.model.channel.DirectTuneModel getDirectTuneModel() {
        return (com.torvatro.uimodels.model.channel.DirectTuneModel) this.mModels.get("DirectTuneModel");
    }

    @Override
    public com.torvatro.uimodels.model.channel.ChannelModel getChannelModel() {
        return (com.torvatro.uimodels.model.channel.ChannelModel) this.mModels.get("ChannelModel");
    }

    @Override
    public com.torvatro.shared.common.FeatureAvailabilityModel getFeatureAvailabilityModel() {
        return (com.torvatro.shared.common.FeatureAvailabilityModel) this.mModels.get("FeatureAvailabilityModel");
    }

    @Override
    public com.torvatro.shared.common.FeatureAvailabilityModel createFeatureAvailabilityModel() {
        // Same key as getFeatureAvailabilityModel. This reads the model map, not the
        // mFeatureAvailability field behind getFeatureAvailability.
        return (com.torvatro.shared.common.FeatureAvailabilityModel) this.mModels.get("FeatureAvailabilityModel");
    }

    @Override
    public com.torvatro.uimodels.model.FeatureStatusModel getFeatureStatusModel() {
        return (com.torvatro.uimodels.model.FeatureStatusModel) this.mModels.get("FeatureStatusModel");
    }

    @Override
    public com.torvatro.shared.common.BodyConfigModel getBodyConfigModel() {
        return (com.torvatro.shared.common.BodyConfigModel) this.mModels.get("BodyConfigModel");
    }

    @Override
    public com.torvatro.shared.common.ApplicationActivationModel getApplicationActivationModel() {
        return (com.torvatro.shared.common.ApplicationActivationModel) this.mModels.get("ApplicationActivationModel");
    }

    @Override
    public com.torvatro.shared.common.ApplicationActivationModel startApplicationActivationModel(boolean enableActivation) {
        // The enableActivation flag is not used, and the attached activation model is returned as
        // is.
        return (com.torvatro.shared.common.ApplicationActivationModel) this.mModels.get("ApplicationActivationModel");
    }

    @Override
    public com.torvatro.shared.common.GlobalRecordingSettingsModel getGlobalRecordingSettingsModel() {
        return (com.torvatro.shared.common.GlobalRecordingSettingsModel) this.mModels.get("GlobalRecordingSettingsModel");
    }

    @Override
    public com.torvatro.shared.common.GlobalRecordingSettingsModel startGlobalRecordingSettingsModel(com.torvatro.shared.common.LocalMindHostModel mindHostModel) {
        // The host model argument is not used.
        return (com.torvatro.shared.common.GlobalRecordingSettingsModel) this.mModels.get("GlobalRecordingSettingsModel");
    }

    @Override
    public com.torvatro.shared.record.RecordingSettingsModel getRecordingSettingsModel() {
        return (com.torvatro.shared.record.RecordingSettingsModel) this.mModels.get("RecordingSettingsModel");
    }

    @Override
    public com.torvatro.uimodels.model.partners.VideoPartnersModel startVideoPartnersModel(com.torvatro.shared.common.UiCacheUpdateMessageModel mindHostModel) {
        // Returns the attached "VideoPartnersModel", the same object as getVideoPartnersModel,
        // unlike the device-specific "DeviceVideoPartnersModel".
        return (com.torvatro.uimodels.model.partners.VideoPartnersModel) this.mModels.get("VideoPartnersModel");
    }

    @Override
    public com.torvatro.uimodels.model.partners.VideoPartnersModel getVideoPartnersModel() {
        return (com.torvatro.uimodels.model.partners.VideoPartnersModel) this.mModels.get("VideoPartnersModel");
    }

    @Override
    public void startVideoProfileModel() {
        runModelStep("startVideoProfileModel");
    }

    @Override
    public void collectBodyConfig(java.lang.Object delaySeconds) {
        // The delay object is passed through as the step's single argument, including when it is
        // null.
        runModelStep("collectBodyConfig", delaySeconds);
    }

    @Override
    public void onBodyConfigReady(boolean autoLogin) {
        runModelStep("onBodyConfigReady", autoLogin);
    }

    @Override
    public void onGlobaDeviceDataSequencerDone() {
        runModelStep("onGlobaDeviceDataSequencerDone");
    }

    @Override
    public void onBodyConfigError(boolean retry) {
        runModelStep("onBodyConfigError", retry);
    }

    @Override
    public void addDeviceAvailabliltyListener(com.torvatro.shared.util.ConfigurationListener listener) {
        // Null and duplicates, by equals, are ignored, so adding the same listener twice still
        // gives one callback.
        if (listener != null && !this.mAvailabilityListeners.contains(listener)) {
            this.mAvailabilityListeners.add(listener);
        }
    }

    @Override
    public void removeDeviceAvailabliltyListener(com.torvatro.shared.util.ConfigurationListener listener) {
        // Removing a listener that is not registered, or null, changes nothing.
        this.mAvailabilityListeners.remove(listener);
    }

    @Override
    public void removeAllDeviceAvailabilityListener() {
        this.mAvailabilityListeners.clear();
    }

    @Override
    public void addGlobalInfoListener(com.torvatro.shared.util.TimerListener listener) {
        // The same rules as availability listeners: no null, no duplicates.
        if (listener != null && !this.mGlobalInfoListeners.contains(listener)) {
            this.mGlobalInfoListeners.add(listener);
        }
    }

    @Override
    public void removeGlobalInfoListener(com.torvatro.shared.util.TimerListener listener) {
        // Removal by equals. A listener removed during a notification still gets that
        // notification, because the loop walks a copy made before it started.
        this.mGlobalInfoListeners.remove(listener);
    }

    @Override
    public void removeAllGlobalInfoListener() {
        this.mGlobalInfoListeners.clear();
    }

    @Override
    public void startGlobalRemoteMonitoringQueries() {
        runModelStep("startGlobalRemoteMonitoringQueries");
    }

    @Override
    public com.torvatro.shared.util.SpigotModel getSpigotModel() {
        // Returns the same attached object as startSpigotModel.
        return (com.torvatro.shared.util.SpigotModel) this.mModels.get("SpigotModel");
    }

    @Override
    public com.torvatro.shared.util.SpigotModel startSpigotModel() {
        return (com.torvatro.shared.util.SpigotModel) this.mModels.get("SpigotModel");
    }

    @Override
    public void startGlobalMonitoringQueries() {
        runModelStep("startGlobalMonitoringQueries");
    }

    @Override
    public void clearGlobalInfoModels() {
        // Drops every attached model, including the parental control model, and marks global info
        // as not collected. Capabilities, values and listeners are kept.
        this.mModels.clear();
        this.mGlobalInfoCollected = false;
    }

    @Override
    public void clearParentalControlModel() {
        // Removes only this one model. A later createParentalControlSettingsModel step goes to the
        // remaining models.
        this.mModels.remove("ParentalControlSettingsModel");
    }

    @Override
    public void createParentalControlSettingsModel() {
        // A model step, so it reaches only the models still attached that have a member of this
        // name.
        runModelStep("createParentalControlSettingsModel");
    }

    @Override
    public void collectGlobalInfoBy(boolean forceRetrieveAll) {
        // Cleared first, so isGlobalInfoCollected reads false while models are starting.
        this.mGlobalInfoCollected = false;
        // The forceRetrieveAll flag is passed on, and startModels calls start with no arguments.
        startModels(forceRetrieveAll);
        // Set even when some starts failed, because startModels logs failures and continues.
        this.mGlobalInfoCollected = true;
        // The three callbacks go out in this order, each to every listener before the next one
        // begins.
        notifyGlobalInfo("globalInfoReady");
        notifyGlobalInfo("globalExtraInfoReady");
        notifyGlobalInfo("contentScreenGlobalInfoReady");
    }

    @Override
    public com.torvatro.uimodels.model.ad.AdManager getAdManager() {
        return (com.torvatro.uimodels.model.ad.AdManager) this.mModels.get("AdManager");
    }

    @Override
    public com.torvatro.uimodels.model.vodbrowse.VodBrowseModel getVodBrowseModel() {
        return (com.torvatro.uimodels.model.vodbrowse.VodBrowseModel) this.mModels.get("VodBrowseModel");
    }

    @Override
    public ProvisioningInfoModel getProvisioningInfoModel() {
        return (ProvisioningInfoModel) this.mModels.get("ProvisioningInfoModel");
    }

    @Override
    public com.torvatro.uimodels.model.parentalcontrol.ParentalControlSettingsModel getParentalControlSettingsModel() {
        return (com.torvatro.uimodels.model.parentalcontrol.ParentalControlSettingsModel) this.mModels.get("ParentalControlSettingsModel");
    }

    @Override
    public com.torvatro.uimodels.model.partners.VideoPartnersModel getDeviceVideoPartnersModel() {
        return (com.torvatro.uimodels.model.partners.VideoPartnersModel) this.mModels.get("DeviceVideoPartnersModel");
    }

    @Override
    public String getExternalBaseUrl() {
        return this.mExternalBaseUrl;
    }

    @Override
    public String getInternalBaseUrl() {
        return this.mInternalBaseUrl;
    }

    @Override
    public String getExternalVodBaseUrl() {
        return this.mExternalVodBaseUrl;
    }

    @Override
    public String getInternalVodBaseUrl() {
        return this.mInternalVodBaseUrl;
    }

    @Override
    public com.torvatro.uimodels.model.partners.VideoPartnersModel startDeviceVideoPartnersModel(StreamingDeviceType streamingDeviceType) {
        return (com.torvatro.uimodels.model.partners.VideoPartnersModel) this.mModels.get("DeviceVideoPartnersModel");
    }

    @Override
    public WakeOnLanModel getWakeOnLanModel() {
        return (WakeOnLanModel) this.mModels.get("WakeOnLanModel");
    }

    @Override
    public String getFeatureAttributeValue(java.lang.String externalName, java.lang.String defaultValue) {
        String v = this.mFeatureAttributes.get(externalName);
        // An absent name gives the caller's default, which may itself be null.
        return v != null ? v : defaultValue;
    }

    @Override
    public com.torvatro.uimodels.model.Model getFeatureAttributeModel() {
        return (com.torvatro.uimodels.model.Model) this.mModels.get("FeatureAttributeModel");
    }

    @Override
    public unnamed.GlobalMonitoringQueryModel getGlobalMonitoringQueryModel() {
        return (unnamed.GlobalMonitoringQueryModel) this.mModels.get("GlobalMonitoringQueryModel");
    }

    @Override
    public haxe.root.Array<com.torvatro.core.trio.Id> getPartnerIds() {
        return (haxe.root.Array<com.torvatro.core.trio.Id>) this.mModels.get("PartnerIds");
    }

    @Override
    public com.torvatro.uimodels.model.partners.PartnerInfoModel getPartnerInfo(com.torvatro.core.trio.Id partnerId, java.lang.Object context) {
        // Both the id and the context go into the key through String.valueOf, so a null context
        // looks up "PartnerInfo/<id>/null".
        return (com.torvatro.uimodels.model.partners.PartnerInfoModel) this.mModels.get("PartnerInfo/" + String.valueOf(partnerId) + "/" + String.valueOf(context));
    }

    @Override
    public String getAppLaunchPointUri(AppLaunchPointType type, boolean bForceDefaultIfExternal) {
        // The key ends with "true" or "false". For example, type T with the flag set reads
        // "getAppLaunchPointUri/T/true", and a missing key returns null.
        return (String) this.mValues.get("getAppLaunchPointUri/" + type + "/" + bForceDefaultIfExternal + "");
    }

    @Override
    public com.torvatro.core.trio.PartnerInfo getMsoPartnerInfo() {
        return (com.torvatro.core.trio.PartnerInfo) this.mModels.get("MsoPartnerInfo");
    }

    @Override
    public String getMsoPartnerInfoId() {
        return this.mMsoPartnerInfoId;
    }

    @Override
    public com.torvatro.core.trio.UiDestinationInstance getUiDestinationInstanceByPartnerId(com.torvatro.core.trio.Id partnerId, boolean returnDefaultDestination) {
        // Both the partner id and the flag are part of the key, so the same partner with the flag
        // true and with it false can hold different destinations.
        return (com.torvatro.core.trio.UiDestinationInstance) this.mModels.get("UiDestinationInstanceByPartnerId/" + String.valueOf(partnerId) + "/" + String.valueOf(returnDefaultDestination));
    }

    @Override
    public String getPlayerLocationUriForLinearClientPartnerId(com.torvatro.core.trio.Id partnerId) {
        // The partner id goes into the key through string concatenation, so a null id gives the
        // key ending "/null".
        return (String) this.mValues.get("getPlayerLocationUriForLinearClientPartnerId/" + partnerId + "");
    }

    @Override
    public String getAppDownLoadLocationByPartnerId(com.torvatro.core.trio.Id partnerId) {
        return (String) this.mValues.get("getAppDownLoadLocationByPartnerId/" + partnerId + "");
    }

    @Override
    public String getImageBaseUrl() {
        return this.mImageBaseUrl;
    }

    @Override
    public com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager getPersistentQueryCacheManager() {
        return (com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager) this.mModels.get("PersistentQueryCacheManager");
    }

    @Override
    public unnamed.LiveCatchUpSettings getSettingsModel() {
        return (unnamed.LiveCatchUpSettings) this.mModels.get("SettingsModel");
    }

    @Override
    public String getChannelLogoBaseUrl() {
        return this.mChannelLogoBaseUrl;
    }

    @Override
    public com.torvatro.core.trio.Id getPartnerIdForBrandingPartnerId(com.torvatro.core.trio.Id partnerId) {
        // The branding partner's id is mapped to another id stored as a model under a composite
        // key.
        return (com.torvatro.core.trio.Id) this.mModels.get("PartnerIdForBrandingPartnerId/" + String.valueOf(partnerId));
    }

    @Override
    public String getImageUrlFromPartnerInfoByImageType(int width, int height, ImageType imageType) {
        // For example, width 320, height 180 and type T look up
        // "getImageUrlFromPartnerInfoByImageType/320/180/T". Any other size is a different key.
        return (String) this.mValues.get("getImageUrlFromPartnerInfoByImageType/" + width + "/" + height + "/" + imageType + "");
    }

    @Override
    public com.torvatro.uimodels.model.voice.GoogleAssistantCloud2CloudConfigModel getVoiceGoogleAssistantCloud2CloudConfigModel() {
        return (com.torvatro.uimodels.model.voice.GoogleAssistantCloud2CloudConfigModel) this.mModels.get("VoiceGoogleAssistantCloud2CloudConfigModel");
    }

    @Override
    public com.torvatro.core.trio.Station getStation(com.torvatro.core.trio.Id stationId) {
        // One attached entry per station id, under "Station/<id>".
        return (com.torvatro.core.trio.Station) this.mModels.get("Station/" + String.valueOf(stationId));
    }

    @Override
    public boolean isLocalMode() {
        return this.mLocalMode;
    }

    @Override
    public void setLanAccessible(boolean accessible) {
        // Losing the LAN forces local mode off. Regaining it does not turn local mode back on;
        // setLocalMode does that.
        this.mLanAccessible = accessible;
        if (!accessible) {
            this.mLocalMode = false;
        }
    }

    @Override
    public boolean isDeviceWakeUpAttemptMade() {
        return this.mWakeUpAttemptMade;
    }

    @Override
    public ServiceInfo getServiceInfo() {
        return this.mServiceInfo;
    }

    @Override
    public void collectGlobalInfo() {
        // The same as collectGlobalInfoBy with forceRetrieveAll false.
        collectGlobalInfoBy(false);
    }

    @Override
    public double getDvrTimeOffsetMilliseconds() {
        return this.mDvrTimeOffsetMillis;
    }

    @Override
    public double getDvrLocalTime(double gmtMillis) {
        // For example, GMT 10,000,000 ms with an offset of -3,600,000 gives 6,400,000 ms.
        return gmtMillis + this.mDvrTimeOffsetMillis;
    }

    @Override
    public String getTsnLocale() {
        return this.mTsnLocale;
    }

    @Override
    public boolean hasTsnLocale() {
        // Answered from the capability map, separately from the stored locale. updateTsnLocale
        // leaves it unchanged.
        return capability("hasTsnLocale");
    }

    @Override
    public void updateTsnLocale(String locale) {
        // Stores the locale that getTsnLocale returns. A null argument clears it.
        this.mTsnLocale = locale;
    }

    @Override
    public boolean isInternalRatingSupported() {
        return capability("isInternalRatingSupported");
    }

    @Override
    public boolean isOohStreamingEnabled() {
        return capability("isOohStreamingEnabled");
    }

    @Override
    public ChannelModel getChannelModelInternal() {
        // A separate key from "ChannelModel", so the two getters can return different objects.
        return (ChannelModel) this.mModels.get("ChannelModelInternal");
    }

    @Override
    public PartnerInfoModel getInfoForPartnerId(Id partnerId, Object context) {
        // A separate key family from getPartnerInfo ("InfoForPartnerId/" instead of
        // "PartnerInfo/"), even for the same id and context.
        return (PartnerInfoModel) this.mModels.get("InfoForPartnerId/" + String.valueOf(partnerId) + "/" + String.valueOf(context));
    }

    @Override
    public PartnerInfoModel getPartnerInfoModelByUiDestinationId(Id uiDestinationId) {
        // Looked up by the destination id's string form under its own key family.
        return (PartnerInfoModel) this.mModels.get("PartnerInfoModelByUiDestinationId/" + String.valueOf(uiDestinationId));
    }

    @Override
    public VideoPartnersModel getVideoPartnersForUiDelegate() {
        return (VideoPartnersModel) this.mModels.get("VideoPartnersForUiDelegate");
    }

    @Override
    public void refreshVideoPartners() {
        // Forwarded as a model step. Only models with a refreshVideoPartners member are called.
        runModelStep("refreshVideoPartners");
    }

    @Override
    public void provisionDeviceWithCubiware() {
        // Forwarded by name like the other steps. Failures are logged per model.
        runModelStep("provisionDeviceWithCubiware");
    }
}
