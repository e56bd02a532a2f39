/*
 * Declares one factory surface through which the UI layer obtains its models, managers and
 * helpers. Members come in two shapes. The get… methods take no per-call data, apart from the
 * provider passed to getBrowseRootListModel. The create… methods build an object for one caller
 * from listeners, a FilterListListener tracker, a SortSelector, or plain flags and identifiers.
 * getCore returns a Core object from this same interface. It extends IHxObject, so implementations
 * are Haxe runtime objects. Many parameters share a type with their neighbours, so argument order
 * matters at call sites.
 */
package com.torvatro.uimodels.model;

import com.torvatro.uimodels.Core;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.ScreenTransitionModel;
import com.torvatro.uimodels.model.businessrules.PartnerBusinessRulesModel;
import com.torvatro.uimodels.model.channel.ChannelEditListModel;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.chromecast.ChromecastCastHandler;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementType;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionConverter;
import com.torvatro.uimodels.model.diskmeter.DiskMeterModel;
import com.torvatro.uimodels.model.eam.EamModel;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.guide.GuideModel;
import com.torvatro.uimodels.model.home.FeedItemDetail;
import com.torvatro.uimodels.model.home.SystemTimeModel;
import com.torvatro.uimodels.model.infocard.InfoCardListListener;
import com.torvatro.uimodels.model.infocard.InfoCardListModel;
import com.torvatro.uimodels.model.infocard.InfoCardModel;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModelConverter;
import com.torvatro.uimodels.model.myshows.CloudMyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsModelListener;
import com.torvatro.uimodels.model.myshows.MyShowsSortListener;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsModel;
import com.torvatro.uimodels.model.person.PersonModel;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryFilterList;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryListModel;
import com.torvatro.uimodels.model.search.SearchListModel;
import com.torvatro.uimodels.model.search.SearchModel;
import com.torvatro.uimodels.model.setup.AppMigrationModel;
import com.torvatro.uimodels.model.setup.RemoteMind;
import com.torvatro.uimodels.model.setup.SetupHandler;
import com.torvatro.uimodels.model.setup.SetupObserver;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.model.todo.SubscribedCollectionSearchListModel;
import com.torvatro.uimodels.model.todo.ToDoListListener;
import com.torvatro.uimodels.model.todo.ToDoListModel;
import com.torvatro.uimodels.model.voice.VoiceAssistantModel;
import com.torvatro.uimodels.model.voice.VoiceControlModel;
import com.torvatro.uimodels.model.voice.VoiceListener;
import com.torvatro.uimodels.model.vodbrowse.VodBrowseRootListModel;
import com.torvatro.uimodels.model.whattowatch.WhatToWatchListener;
import com.torvatro.uimodels.model.whattowatch.WhatToWatchModel;
import com.torvatro.uimodels.model.wishlist.WishlistListener;
import com.torvatro.uimodels.model.wishlist.WishlistModel;
import com.torvatro.uimodels.net.NetworkConnectionManager2;
import com.torvatro.uimodels.stream.DeviceRegistrationModel;
import com.torvatro.uimodels.stream.SystemInformationListener;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.TranscoderTestModel;
import com.torvatro.uimodels.stream.TunerSignalStrengthModel;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModel;
import com.torvatro.uimodels.stream.setup.TranscoderSetupListener;

import haxe.lang.IHxObject;

import unnamed.AnalyticsLoggingModel;
import unnamed.AssetTrack;
import unnamed.BrowseListModel;
import unnamed.BrowseRootProvider;
import unnamed.GlobalSettingsModel;
import unnamed.ManualRecordingModel;
import unnamed.OperationalLoggerModel;
import unnamed.QuickAppRatingsModel;
import unnamed.RemoteModel;
import unnamed.RemoteParent;
import unnamed.SageLoggerModel;
import unnamed.VideoPartnersSettingsListModel;

public interface ModelFactory2 extends IHxObject
{
	com.torvatro.uimodels.utils.SoftwareUpgradeManager getSoftwareUpgradeManager();

	ExtendedActionConverter getExtendedActionConverter();

	/**
	 * The lowercase m in Testmodel is part of the name. Callers and implementations must match it
	 * exactly, as with createTranscoderTestmodel.
	 */
	com.torvatro.uimodels.stream.BroadbandTestModel createBroadbandTestmodel();

	GlobalSettingsModel getGlobalSettingsModel();

	OperationalLoggerModel getOperationalLoggerModel();

	QuickAppRatingsModel getQuickAppRatingsModel();

	/**
	 * Takes the same tracker and SortSelector pair as the to-do and My Shows factories. It also
	 * takes two booleans that the caller decides. Both flags are boolean, so passing them in
	 * swapped order still compiles.
	 */
	com.torvatro.uimodels.model.seasonpassmanager.SeasonPassListModel createSeasonPassListModel(FilterListListener tracker, com.torvatro.uimodels.model.scheduling.SortSelector sortSelector, boolean supportsPointCastFilter, boolean serviceSupportsWishlists);

	/**
	 * Takes a SystemInformationListener together with the app version as a plain String. The
	 * caller supplies that version; it is not passed as any typed value.
	 */
	com.torvatro.uimodels.stream.SystemInformationModel createSystemInformationModel(SystemInformationListener postEvent, String appVersionString);

	DeviceListModel createDeviceListModel();

	SystemTimeModel createSystemTimeModel();

	ManualRecordingModel createManualRecordingModel();

	/**
	 * Follows the listener, tracker, SortSelector order. createMyShowsModel uses the same order
	 * before its own flags.
	 */
	ToDoListModel createToDoListModel(ToDoListListener listener, FilterListListener tracker, com.torvatro.uimodels.model.scheduling.SortSelector sortSelector);

	SubscribedCollectionSearchListModel createSubscribedCollectionSearchListModel();

	WishlistModel createWishlistModel(WishlistListener listener, com.torvatro.uimodels.model.scheduling.SortSelector sortSelector);

	/**
	 * Takes three booleans in a fixed order: canRecommend, showOfferingType, showNRecordingsTab.
	 * They share one type, so a call with the flags transposed compiles and silently changes the
	 * model.
	 */
	MyShowsModel createMyShowsModel(MyShowsModelListener listener, FilterListListener tracker, com.torvatro.uimodels.model.scheduling.SortSelector sortSelector, boolean canRecommend, boolean showOfferingType, boolean showNRecordingsTab);

	/**
	 * Differs from createMyShowsModel in taking a MyShowsSortListener rather than a
	 * MyShowsModelListener, and it has no boolean flags.
	 */
	CloudMyShowsModel createCloudMyShowsModel(MyShowsSortListener listener, FilterListListener tracker, com.torvatro.uimodels.model.scheduling.SortSelector sortSelector);

	SearchModel createSearchModel();

	/**
	 * One of three no-argument methods returning SearchListModel, with
	 * createSearchNumericListModel and createRecordingSearchListModel. The method called, not the
	 * return type, decides which model a caller gets.
	 */
	SearchListModel createSearchListModel();

	SearchListModel createSearchNumericListModel();

	ChannelEditListModel createChannelEditListModel();

	GuideModel createGuideModel();

	InfoCardListModel createInfoCardListModel(InfoCardListListener listener);

	/**
	 * The second argument is a bare boolean named flag. Its effect is decided by the
	 * implementation, not by this signature.
	 */
	InfoCardModel createInfoCardModel(ContentViewModel content, boolean flag);

	/**
	 * One of three methods returning FeedItemDetail, each taking different input: a PredictionFeed
	 * with asynchSafe, a tracker, or a feed URI with count and ordering.
	 */
	FeedItemDetail createFeedListModel(PredictionFeed model, boolean asynchSafe);

	FeedItemDetail createFtuxOnePassListModel(FilterListListener tracker);

	/**
	 * Has the same String, int, boolean parameter list as createAssetSubtitleModel and
	 * createNaturalLanguageFeedListModel, but each returns a different type. Pick the method by
	 * the result needed.
	 */
	FeedItemDetail createAppsFeedListModel(String feedUri, int numResults, boolean isOrdered);

	AssetTrack createAssetSubtitleModel(String trackId, int trackType, boolean isOrdered);

	/**
	 * Takes the focused screen as an int and a session id as a String, beside the VoiceListener.
	 */
	VoiceControlModel createVoiceControlModel(VoiceListener mgr, int focusedScreen, String retSessionId);

	com.torvatro.uimodels.model.parentalcontrol.AccountParentalModel getAccountParentalModel();

	/**
	 * Takes the same ClickwrapAgreementType as createClickwrapAcceptanceStatusModel, so one type
	 * value can drive both the agreement and its acceptance status.
	 */
	ClickwrapAgreementModel createClickwrapAgreementModel(ClickwrapAgreementType type);

	ClickwrapAcceptanceStatusModel createClickwrapAcceptanceStatusModel(ClickwrapAgreementType type);

	/**
	 * One of three getters returning DiskMeterModel, for mobile device, cloud DVR and DVR. Only
	 * the method name tells them apart.
	 */
	DiskMeterModel getMobileDeviceDiskMeterModel();

	DiskMeterModel getCloudDvrDiskMeterModel();

	DiskMeterModel getDvrDiskMeterModel();

	Core getCore();

	com.torvatro.uimodels.model.stream.sideload.SideLoadingManager getSideLoadingManager();

	RemoteModel createRemoteModel(RemoteParent remoteParent);

	VoiceAssistantModel getVoiceAssistantModel();

	SearchListModel createRecordingSearchListModel();

	RecordingHistoryListModel createRecordingHistoryListModel(RecordingHistoryFilterList filterList);

	com.torvatro.uimodels.utils.MindContextDebugController getMindContextDebugController();

	VodBrowseRootListModel getVodBrowseRootListModel();

	EamModel getEamModel();

	/**
	 * Builds a model from a single String person id.
	 */
	PersonModel createPersonModel(String personId);

	com.torvatro.uimodels.net.EndpointDiagnosticsListModel createEndpointDiagnosticsListModel();

	/**
	 * Takes a boolean and a default image URL String. The boolean comes first.
	 */
	com.torvatro.uimodels.model.contentmodel.SocialShareConsumeModel createSocialShareConsumeModel(boolean useMobileBusiness, String personalizerDefaultImageUrl);

	com.torvatro.uimodels.model.voice.FeedItemList createNaturalLanguageFeedListModel(String feedUri, int numResults, boolean isOrdered);

	WhatToWatchModel createWhatToWatchModel(WhatToWatchListener mgr, boolean isPersonalizationEnabled);

	PartnerBusinessRulesModel createPartnerBusinessRulesModel();

	VideoPartnersSettingsListModel createVideoPartnersSettingsListModel();

	ExploreModel createExploreModel(String guid);

	ReorderFavoriteAppsListModel createReorderFavoriteAppsListModel();

	ExternalSsoAuthenticationConfiguration createSubscriptionManagementDataModel(ContentViewModel itm);

	PreferenceStore getSharedPreferences();

	ScreenTransitionModel getScreenTransitionModel();

	SetupStateProvider getSignInManager();

	SageLoggerModel getSageLoggerModel();

	/**
	 * Named get… but takes a BrowseRootProvider, so each call depends on the provider passed.
	 */
	BrowseListModel getBrowseRootListModel(BrowseRootProvider browseRootProvider);

	NetworkConnectionManager2 getNetworkConnectionManager();

	VideoPlayerViewModelConverter getVideoPlayerViewModelConverter();

	DeviceBindingStatusModel getDeviceBindingStatusModel();

	ParentalControlsSettingsModel createParentalControlsSettingsModel();

	AnalyticsLoggingModel getAnalyticsLoggingModel();

	UiNavigateModel getUiNavigateModel();

	TunerSignalStrengthModel createTunerSignalStrengthModel();

	ChromecastCastHandler getChromeCastInfoModel();

	DeviceRegistrationModel createStreamingDeviceRegistrationModel();

	TimedMetaDataModel createTranscoderTimedMetaData();

	TranscoderTestModel createTranscoderTestmodel();

	DrmConfigurationModel getPrimaryDrmConfigurationModel();

	/**
	 * Takes the URL, the mak, the port and the body id in that order. Three of the four are
	 * Strings, so mixing up the URL, mak and body id still compiles.
	 */
	RemoteMind createRemoteMindEnvironment(String remoteMindUrl, String mak, int port, String bodyId);

	SetupHandler getAuthenticationConfigurationProvider();

	SetupObserver getClientConfigurationDataManager();

	AppMigrationModel getAppMigrationModel();

	ChannelItem createChannelItemModel(String id);

	/**
	 * Takes a TranscoderSetupListener, here named model.
	 */
	com.torvatro.uimodels.stream.setup.TranscoderSetupModel createTranscoderSetupModel(TranscoderSetupListener model);
}
