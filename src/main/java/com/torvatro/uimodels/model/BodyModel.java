/*
 * Declares what the UI layer can ask of, and tell, one body: its identity strings, several int
 * version values, a long run of boolean capability queries, and void setters that load capability
 * data (audio modes, video capabilities and outputs, menu languages, body features, HLS serving
 * capabilities, wake-on-LAN) into it. It extends IHxObject, so implementations are Haxe runtime
 * objects and can be reached through its dynamic calls. Lists cross the interface as
 * haxe.root.Array of core trio types, not java.util collections, in both getters and setters.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.trio.AudioOutputMode;
import com.torvatro.core.trio.BodyFeature;
import com.torvatro.core.trio.BodyHlsServingCapabilities;
import com.torvatro.core.trio.CallbackSeconds;
import com.torvatro.core.trio.DeviceRemoteButtons;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Language;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.VideoCapabilities;
import com.torvatro.core.trio.VideoOutput;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.MindVersionSource;
import com.torvatro.shared.util.SupportedPpvFeatureType;
import com.torvatro.uimodels.common.FeatureKeys;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.model.navigation.NavigationMenuItemType;

import haxe.lang.IHxObject;
import haxe.root.Array;

public interface BodyModel extends IHxObject
{
	String getBodyId();

	String getFriendlyName();

	String getHostBodyId();

	/**
	 * Pairs with setLocalMindVersion below. It is one of five int version values on this
	 * interface, beside the service, client, best and default versions, so callers must pick the
	 * one they mean.
	 */
	int getLocalMindVersion();

	/**
	 * Unlike the void setters further down, this one takes a MindVersionSource with the value and
	 * returns an int. An implementation is therefore told where the version came from, and the
	 * caller gets a value back from the update.
	 */
	int setLocalMindVersion(int value, MindVersionSource source);

	boolean canCreateOnePass();

	boolean canDownload();

	boolean canGetSuggestions();

	boolean canOnlyScheduleSingleRecordings();

	boolean canPermanentlyDeleteRecordings();

	boolean canRecord();

	boolean canRecordInPast();

	boolean canSupportMyShows();

	boolean canWatchOnDevice();

	int getServiceVersion();

	int getClientVersion();

	int getBestMindVersion();

	int getDefaultMindVersion();

	SupportedPpvFeatureType getSupportedPpvFeatureType();

	ProvisioningInfoModel getProvisioningInfo();

	String getMak();

	int getTunerNumber();

	Array<String> getSupportedMenuLanguages();

	boolean isEasMandatory();

	boolean requiresBodyIdForMindQueries();

	boolean supportsCloudRecordings();

	boolean supportsLocalRecordings();

	/**
	 * Uses the get_ form of a Haxe property accessor rather than the plain supports… form around
	 * it. Implementations and callers must use this exact name.
	 */
	boolean get_supportsWishlists();

	boolean supportsManagingOnePasses();

	boolean supportsRecordingHistory();

	boolean supportsSeasonPassReordering();

	boolean supportsToDoList();

	boolean isPurchasePinSupported();

	boolean supportsTranscoding();

	boolean supportsTrickplay();

	boolean isImpulsePpvSupported();

	boolean isCallAheadPpvSupported();

	boolean supportsDeviceFilterInVodBrowse();

	boolean isIpOnlySupported();

	boolean isPreRollPromotionSupported();

	boolean supportsModifyingVideoProviderList();

	boolean supportsReceivingBodyWake();

	boolean supportsWatchOnTvActions();

	boolean isWatchOnTVFromProviderSupported();

	boolean isWatchLiveBroadcastOnTvActionSupported();

	/**
	 * Takes a whole FeatureKeys value rather than one flag, so one boolean answers for the full
	 * set of keys passed.
	 */
	boolean checkFeatureRequirements(FeatureKeys featureKeys);

	NavigationMenuItemType getDefaultFirstScreen();

	boolean isMenuItemEnabled(NavigationMenuItemType itemType);

	/**
	 * Declared separately from isMenuItemEnabled for the same NavigationMenuItemType, so an
	 * implementation may give the two queries different answers for one item.
	 */
	boolean isMenuItemDisplayEnabled(NavigationMenuItemType itemType);

	boolean isFavoritesChannelFilterEnabled();

	CallbackSeconds getDefaultCallbackSecond();

	boolean shouldUseMyShowsFolderDelete();

	boolean hasFinishedGuidedSetup();

	boolean supportsDigitalVideoOutputsOnly();

	boolean shouldPresentOTAChannelSettings();

	boolean supportsDeviceOutOfHome();

	boolean isUdfBasedPgdSupported();

	String getAnalyticsMode();

	boolean hasOnlyCloudMyShows();

	boolean hasCloudMyShows();

	boolean hasLocalmind();

	boolean supportQuickTuneFromGuide();

	boolean supportShowDownloadList();

	boolean hasCloudScheduler();

	GuideChannelFilterType getDefaultGuideChannelFilterType();

	UiMessageType getUiMessageType();

	boolean hasCableCardSupport();

	boolean shouldPresentCloudUIOptions();

	boolean shouldFallbackToDefaultChannelLineupInRequests();

	boolean shouldUpdateMaxMindVersion();

	boolean isTivoHH();

	boolean showTabsInWatchOverlayDialog();

	boolean isSocuSupported();

	boolean hasThumbsOnRemote();

	boolean isUhdSupported();

	boolean isDiskless();

	boolean isTunerless();

	boolean shouldEnforceLocationRestriction();

	boolean requiresEnforcingEntitlements();

	/**
	 * Returns a haxe.root.Array of DeviceRemoteButtons, not a boolean, so callers can check each
	 * button separately.
	 */
	Array<DeviceRemoteButtons> getRemoteButtonAvailability();

	boolean shouldPresentMyShowsCustomizationSettings();

	boolean shouldMenuScreenItemsShowDisconnectedStateNotifications();

	boolean shouldAllowSchedulingInDisconnectedState();

	boolean shouldAllowResumePlaybackInDisconnectedState();

	boolean shouldShowOnePassManagerInDisconnectedState();

	boolean shouldShowMyShowsInDisconnectedState();

	boolean shouldShowMyAppsInDisconnectedState();

	boolean shouldPresentCloudDiskMeter();

	boolean shouldAdjustStreamingResourcesOnConnection();

	boolean shouldOmitChannelsWithNoStations();

	boolean shouldCheckSignInEligibility();

	boolean supportsPreResolvingOptimizingQueries();

	boolean supportsMonitoringQueries();

	/**
	 * Takes no arguments and returns nothing, so it can only act on state the implementation
	 * already holds and on a device context it can reach itself.
	 */
	void syncDeviceInfoWithDeviceContext();

	boolean shouldSupportStandaloneDiagnosticLogger();

	boolean shouldFetchHostBodyId();

	boolean shouldShowGuideInPlayer();

	boolean shouldShowHostInformation();

	boolean isLocalMindHostRemote();

	boolean supportsIdResolveRecordingFilterSearch();

	boolean isDolbyAtmosSupported();

	boolean isDynamicRangeConversionSupported();

	boolean isDynamicRangeOutputSupported();

	boolean supportDeviceSupportedFeatureSearch();

	boolean supportsFavoriteChannels();

	/**
	 * Read side of the HLS capability pair, in the same Array<BodyHlsServingCapabilities> shape
	 * that setBodyHlsCapabilities accepts.
	 */
	Array<BodyHlsServingCapabilities> getBodyHlsCapabilities();

	void setBodyHlsCapabilities(Array<BodyHlsServingCapabilities> capabilities);

	boolean supportsServingHlsAdaptiveBitrateControl();

	boolean supportsServingHlsSessionsWithPreferredAudio();

	boolean supportsIpLinearStreaming();

	boolean supportsDirectlyUploadingLiveLogEvents();

	boolean supportsRemoteTivoTvApp();

	boolean supportsUploadingToCloud();

	boolean shouldUseDeviceCert();

	boolean supportsRecentActivity();

	boolean shouldUpdateTimezone();

	boolean shouldUpdateTsnLocale();

	boolean supportsRecordingFilterStore();

	boolean supportsSubscribedCollectionSearch();

	boolean supportsManualRecording();

	boolean supportsReorderFavoriteApps();

	boolean supportsLiveStreaming();

	boolean isVoiceControlSupported();

	boolean isCommandAndControlSupported();

	boolean isSecondScreenSupported();

	boolean isFeedItemFindSupported();

	/**
	 * Returns one FeatureAvailability object rather than a single flag, unlike the boolean queries
	 * above.
	 */
	FeatureAvailability getFeatureAvailability();

	/**
	 * Opens a group of void setters that hand capability data in core trio types to the body
	 * model. None of them returns a result to the caller.
	 */
	void setBodySupportedAudioOutputModes(Array<AudioOutputMode> modes);

	void setVideoCapabilities(VideoCapabilities capabilities);

	void setSupportedVideoOutputs(Array<VideoOutput> outputs);

	void setMenuLanguageCapabilities(Array<Language> languages);

	void setFriendlyName(String friendlyName);

	void setHostBodyId(String hostBodyId);

	void setWakeOnLanCapabilities(boolean enabled);

	void setBodyFeatures(Array<BodyFeature> features);

	/**
	 * Takes any ITrioObject request and returns an Array of StreamingDeviceType, so the answer can
	 * hold several device types and can differ from one request to the next.
	 */
	Array<StreamingDeviceType> getDeviceTypeForRequest(ITrioObject request);
}
