/*
 * Declares the device-level entry points that UI code uses to reach shared models, URLs and
 * partner data without depending on the implementing class. Most models come as a getter paired
 * with a start or create method that returns the same type. Some start methods take another model
 * from this interface as input, for instance a LocalMindHostModel for global recording settings,
 * so that input model has to exist first. Listener registration, global-info collection and
 * body-config callbacks complete the contract, and extending IHxObject means implementers also
 * satisfy the Haxe runtime's dynamic object interface.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.trio.ImageType;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.shared.util.AppLaunchPointType;
import com.torvatro.uimodels.model.ProvisioningInfoModel;
import com.torvatro.uimodels.model.WakeOnLanModel;

import haxe.lang.IHxObject;

public interface DeviceModelsAccessor extends IHxObject
{
    /**
     * Each get/start or get/create pair below shares one return type, so the start or create
     * variant hands back the same kind of model the matching getter returns.
     */
    com.torvatro.shared.common.CapabilityModel getCapabilityModel();
    com.torvatro.shared.common.CapabilityModel startCapabilityModel();

    com.torvatro.shared.common.HwCapsModel getHwCapsModel();
    com.torvatro.shared.common.HwCapsModel startHardwareCapsModel();
    /**
     * Takes the UiCacheUpdateMessageModel that createUiCacheUpdateMessageModel or
     * getUiCacheUpdateMessageModel supplies, while the getter on the next line takes an untyped
     * deliveryConfig object instead.
     */
    com.torvatro.shared.common.LocalMindHostModel startLocalMindHostModel(com.torvatro.shared.common.UiCacheUpdateMessageModel config);
    com.torvatro.shared.common.LocalMindHostModel getLocalMindHostModel(java.lang.Object deliveryConfig);

    com.torvatro.shared.common.UiCacheUpdateMessageModel getUiCacheUpdateMessageModel();
    com.torvatro.shared.common.UiCacheUpdateMessageModel createUiCacheUpdateMessageModel();

    void onDefaultHostAvailabilityChanged(com.torvatro.core.trio.MindAvailability mindAvailability);

    com.torvatro.shared.common.UiVideoPartnersModel createUiVideoPartnersModel();
    unnamed.VideoProfilesModel getVideoProfileModel();
    com.torvatro.uimodels.model.channel.StationChannelModel getStationModel();
    com.torvatro.uimodels.model.channel.DirectTuneModel getDirectTuneModel();
    com.torvatro.uimodels.model.channel.ChannelModel getChannelModel();
    com.torvatro.shared.common.FeatureAvailabilityModel getFeatureAvailabilityModel();
    com.torvatro.shared.common.FeatureAvailabilityModel createFeatureAvailabilityModel();
    com.torvatro.uimodels.model.FeatureStatusModel getFeatureStatusModel();
    com.torvatro.shared.common.BodyConfigModel getBodyConfigModel();
    com.torvatro.shared.common.ApplicationActivationModel getApplicationActivationModel();
    com.torvatro.shared.common.ApplicationActivationModel startApplicationActivationModel(boolean enableActivation);

    com.torvatro.shared.common.GlobalRecordingSettingsModel getGlobalRecordingSettingsModel();
    /**
     * Its parameter is the LocalMindHostModel type returned by startLocalMindHostModel or
     * getLocalMindHostModel, so that model must be obtained before this one can be started.
     */
    com.torvatro.shared.common.GlobalRecordingSettingsModel startGlobalRecordingSettingsModel(com.torvatro.shared.common.LocalMindHostModel mindHostModel);

    com.torvatro.shared.record.RecordingSettingsModel getRecordingSettingsModel();

    /**
     * Takes a UiCacheUpdateMessageModel, the same type startLocalMindHostModel accepts, so one
     * cache update model can feed both calls.
     */
    com.torvatro.uimodels.model.partners.VideoPartnersModel startVideoPartnersModel(com.torvatro.shared.common.UiCacheUpdateMessageModel mindHostModel);

    com.torvatro.uimodels.model.partners.VideoPartnersModel getVideoPartnersModel();

    void startVideoProfileModel();


    /**
     * The delay is an untyped Object, so the compiler does not check its type; the two
     * onBodyConfig callbacks that follow each carry a single boolean flag.
     */
    void collectBodyConfig(java.lang.Object delaySeconds);
    void onBodyConfigReady(boolean autoLogin);

    void onGlobaDeviceDataSequencerDone();
    void onBodyConfigError(boolean retry);

    /**
     * Each listener group has add, remove and remove-all methods; device availability takes
     * ConfigurationListener instances, while global info takes TimerListener instances.
     */
    void addDeviceAvailabliltyListener(com.torvatro.shared.util.ConfigurationListener listener);
    void removeDeviceAvailabliltyListener(com.torvatro.shared.util.ConfigurationListener listener);
    void removeAllDeviceAvailabilityListener();

    void addGlobalInfoListener(com.torvatro.shared.util.TimerListener listener);
    void removeGlobalInfoListener(com.torvatro.shared.util.TimerListener listener);
    void removeAllGlobalInfoListener();

    void startGlobalRemoteMonitoringQueries();

    com.torvatro.shared.util.SpigotModel getSpigotModel();
    com.torvatro.shared.util.SpigotModel startSpigotModel();

    void startGlobalMonitoringQueries();

    void clearGlobalInfoModels();
    void clearParentalControlModel();

    void createParentalControlSettingsModel();

    void collectGlobalInfoBy(boolean forceRetrieveAll);

    com.torvatro.uimodels.model.ad.AdManager getAdManager();

    com.torvatro.uimodels.model.vodbrowse.VodBrowseModel getVodBrowseModel();

    ProvisioningInfoModel getProvisioningInfoModel();

    com.torvatro.uimodels.model.parentalcontrol.ParentalControlSettingsModel getParentalControlSettingsModel();

    

    

    

    com.torvatro.uimodels.model.partners.VideoPartnersModel getDeviceVideoPartnersModel();

    

    

    String getExternalBaseUrl();
    String getInternalBaseUrl();
    String getExternalVodBaseUrl();
    String getInternalVodBaseUrl();

    /**
     * Unlike startVideoPartnersModel, this variant is keyed by a StreamingDeviceType rather than
     * by a cache update model, and getDeviceVideoPartnersModel is its matching getter.
     */
    com.torvatro.uimodels.model.partners.VideoPartnersModel startDeviceVideoPartnersModel(StreamingDeviceType streamingDeviceType);

    WakeOnLanModel getWakeOnLanModel();

    
    /**
     * Callers pass a defaultValue together with the externalName, and getFeatureAttributeModel
     * below exposes the underlying Model itself.
     */
    String getFeatureAttributeValue(java.lang.String externalName, java.lang.String defaultValue);

    com.torvatro.uimodels.model.Model getFeatureAttributeModel();

    unnamed.GlobalMonitoringQueryModel getGlobalMonitoringQueryModel();

    /**
     * Partner ids come back in a Haxe Array, as the same Id type that getPartnerInfo,
     * getUiDestinationInstanceByPartnerId and the other partner lookups below accept.
     */
    haxe.root.Array<com.torvatro.core.trio.Id> getPartnerIds();

    com.torvatro.uimodels.model.partners.PartnerInfoModel getPartnerInfo(com.torvatro.core.trio.Id partnerId, java.lang.Object context);

    String getAppLaunchPointUri(AppLaunchPointType type, boolean bForceDefaultIfExternal);

    com.torvatro.core.trio.PartnerInfo getMsoPartnerInfo();

    String getMsoPartnerInfoId();

    com.torvatro.core.trio.UiDestinationInstance getUiDestinationInstanceByPartnerId(com.torvatro.core.trio.Id partnerId, boolean returnDefaultDestination);

    String getPlayerLocationUriForLinearClientPartnerId(com.torvatro.core.trio.Id partnerId);

    String getAppDownLoadLocationByPartnerId(com.torvatro.core.trio.Id partnerId);

    String getImageBaseUrl();

    com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager getPersistentQueryCacheManager();

    unnamed.LiveCatchUpSettings getSettingsModel();

    String getChannelLogoBaseUrl();

    com.torvatro.core.trio.Id getPartnerIdForBrandingPartnerId(com.torvatro.core.trio.Id partnerId);

    /**
     * Width and height are plain ints, and unlike the partner lookups above, no partner id is
     * passed.
     */
    String getImageUrlFromPartnerInfoByImageType(int width, int height, ImageType imageType);

    com.torvatro.uimodels.model.voice.GoogleAssistantCloud2CloudConfigModel getVoiceGoogleAssistantCloud2CloudConfigModel();

    com.torvatro.core.trio.Station getStation(com.torvatro.core.trio.Id stationId);

}
