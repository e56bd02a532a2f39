package com.torvatro.uimodels.model;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.mindrpc.MindVersionType;
import com.torvatro.uimodels.common.DeviceModelsAccessor;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.partners.PartnerInfoModel;
import com.torvatro.uimodels.model.partners.VideoPartnersModel;

/**
 * A device of the account (a "body": a DVR, a streamer, or this app itself as a soft client):
 * what it is and can do (BodyModel), its models (DeviceModelsAccessor), and how the app reaches
 * it (locally on the LAN, or through the service).
 */
public interface Device extends BodyModel, DeviceModelsAccessor {

    /** True while the app reaches the device on the local network. */
    boolean isLocalMode();

    /** Whether the device was found on the LAN (false when it stopped answering there). */
    void setLanAccessible(boolean accessible);

    boolean isDeviceWakeUpAttemptMade();

    /** Where the device's service (MindRpc) is reached. */
    ServiceInfo getServiceInfo();

    /** Collects the device's global info (body config, feature and partner models, ...). */
    void collectGlobalInfo();

    /** The device's offset from GMT, in milliseconds. */
    double getDvrTimeOffsetMilliseconds();

    /** A GMT time (ms) as the device's local time (ms). */
    double getDvrLocalTime(double gmtMillis);

    String getTsnLocale();

    boolean hasTsnLocale();

    void updateTsnLocale(String locale);

    boolean isInternalRatingSupported();

    boolean isOohStreamingEnabled();

    ChannelModel getChannelModelInternal();

    PartnerInfoModel getInfoForPartnerId(Id partnerId, Object context);

    PartnerInfoModel getPartnerInfoModelByUiDestinationId(Id uiDestinationId);

    VideoPartnersModel getVideoPartnersForUiDelegate();

    void refreshVideoPartners();

    void provisionDeviceWithCubiware();

    /** The schema version to talk to this device with: the best known, the local box's or the service's. */
    int getMindVersion(MindVersionType type);
}
