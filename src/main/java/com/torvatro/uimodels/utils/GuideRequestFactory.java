package com.torvatro.uimodels.utils;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.trio.AuthenticationConfigurationGet;
import com.torvatro.core.trio.AuthenticationConfigurationSearch;
import com.torvatro.core.trio.AuthenticationTokenGet;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.EpisodeGuide1ContentSearch;
import com.torvatro.core.trio.EpisodeGuideViewType;
import com.torvatro.core.trio.MixSearch;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.myshows.OnePassViewType;
import com.torvatro.uimodels.model.myshows.OnePassViewTypeConverter;

import haxe.root.Array;
import haxe.root.Date;

import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.MindCurrentTimeGet;
import com.torvatro.core.trio.MultiFeatureSearch;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.trio.StreamingDeviceType;

/**
 * Builds the service requests the models send.
 */
public final class GuideRequestFactory {

    private GuideRequestFactory() {
    }

    /** Asks the service for its current time (the trusted time). */
    public static MindCurrentTimeGet createTimeStampGetRequest() {
        return MindCurrentTimeGet.create();
    }

    /** Sign-in to the service with the account's user name and password. */
    public static BodyAuthenticate getMmaBodyAuthenticateRequest(String userName, String password) {
        return BodyAuthenticate.createUsernamePassword(userName, password);
    }

    /** Sign-in to the service with the domain token of an earlier (SAML or service) login. */
    public static BodyAuthenticate getDomainTokenBodyAuthenticateRequest(String domainToken, String domain) {
        return BodyAuthenticate.createDomainToken(domainToken, domain);
    }

    /** Sign-in of a box on the local network by its media access key. */
    public static BodyAuthenticate getMakAuthenticationRequest(String mak) {
        return BodyAuthenticate.createMak(mak);
    }

    /**
     * Login to the service with a SAML token; the answer carries the partner body info (body id,
     * domain token, access token). Absent values are left out of the request.
     */
    public static ServiceLogin getServiceLoginRequest(String samlToken, String domain, String caDeviceId,
            DeviceConfiguration deviceConfiguration, Id bodyId, String provisioningData) {
        ServiceLogin request = ServiceLogin.create();
        request.setField(1151, samlToken);
        request.setField(fieldId("domain"), domain);
        request.setField(81, caDeviceId);
        request.setField(fieldId("deviceConfiguration"), deviceConfiguration);
        request.setField(80, bodyId);
        request.setField(fieldId("provisioningData"), provisioningData);
        return request;
    }

    /** The authentication configuration (SAML login and logout pages) of a domain. */
    public static AuthenticationConfigurationGet getAuthenticationConfigurationGetRequest(String domain) {
        AuthenticationConfigurationGet request = AuthenticationConfigurationGet.create();
        request.setField(73, domain);
        return request;
    }

    /** The authentication configurations offered to this kind of device of an operator. */
    public static AuthenticationConfigurationSearch getAuthenticationConfigurationSearchRequest(
            DeviceConfiguration deviceConfiguration, String msoName) {
        AuthenticationConfigurationSearch request = AuthenticationConfigurationSearch.create();
        request.setField(fieldId("deviceConfiguration"), deviceConfiguration);
        request.setField(fieldId("msoName"), msoName);
        return request;
    }

    /**
     * The authentication token (license plate) of a managed device; isNew asks for a new license
     * plate code instead of the current one.
     */
    public static AuthenticationTokenGet getAuthenticationTokenGetRequest(String caDeviceId,
            StreamingDeviceType deviceType, String domain, String hardwareSerialNumber, boolean isNew) {
        AuthenticationTokenGet request = AuthenticationTokenGet.create();
        request.setField(81, caDeviceId);
        request.setField(67, deviceType);
        request.setField(fieldId("domain"), domain);
        request.setField(784, hardwareSerialNumber);
        request.setField(499, isNew);
        return request;
    }

    /** The features of a body (device) for this kind of client. */
    public static MultiFeatureSearch createMultiFeatureSearchRequest(String bodyId, StreamingDeviceType deviceType) {
        MultiFeatureSearch request = MultiFeatureSearch.create();
        request.setField(80, bodyId == null ? null : new Id(bodyId));
        request.setField(394, deviceType);
        return request;
    }
    // ---- content requests

    /**
     * The episodes of a OnePass (collection) on a body in one view (all, recordings, ...),
     * optionally of one season or year, one page (offset, count) and the objects to select.
     */
    public static EpisodeGuide1ContentSearch createOnePassContentSearch(Id bodyId, Id collectionId,
            EpisodeGuideViewType viewType, Integer seasonOrYear, Integer offset, Integer count,
            Array<Object> objectIdAndType) {
        EpisodeGuide1ContentSearch request = EpisodeGuide1ContentSearch.create();
        request.setField(80, bodyId);
        request.setField(199, collectionId);
        request.setField(216, viewType);
        request.setField(215, seasonOrYear);
        request.setField(643, offset);
        request.setField(365, count);
        request.setField(633, objectIdAndType);
        return request;
    }

    /** As createOnePassContentSearch, for the episodes available on demand (unavailable ones left out). */
    public static EpisodeGuide1ContentSearch createOnePassOnDemandContentSearch(Id bodyId, Id collectionId,
            EpisodeGuideViewType viewType, Integer seasonOrYear, Integer offset, Integer count,
            Array<Object> objectIdAndType) {
        EpisodeGuide1ContentSearch request = createOnePassContentSearch(bodyId, collectionId, viewType, seasonOrYear,
                offset, count, objectIdAndType);
        request.setField(352, Boolean.FALSE);
        return request;
    }

    /** The seasons (episode guide info) of a OnePass in a view, for the season picker. */
    public static TrioObject createOnePassSeasonPickerRequest(Id bodyId, Id collectionId, OnePassViewType viewType) {
        TrioObject request = new TrioObject("episodeGuide1InfoGet");
        request.setField(80, bodyId);
        request.setField(199, collectionId);
        request.setField(216, viewType == null ? null : OnePassViewTypeConverter.convertOnePassViewTypeToEpisodeGuideViewType(viewType));
        return request;
    }

    /** The provider that alone may play a collection (exclusive play partner). */
    public static TrioObject createExclusiveProviderObjectSearch(Id bodyId, Id collectionId) {
        TrioObject request = new TrioObject("exclusiveProviderObjectSearch");
        request.setField(80, bodyId);
        request.setField(199, collectionId);
        return request;
    }

    /** The broadcasts of a collection that have not ended yet, at most count of them when given. */
    public static OfferSearch createUpcomingBroadcastOffersSearch(Id collectionId, Id bodyId, Integer count) {
        OfferSearch request = OfferSearch.create();
        request.setField(199, collectionId);
        request.setField(80, bodyId);
        request.setField(2412, Date.fromTime(System.currentTimeMillis()));
        request.setField(365, count);
        return request;
    }

    /** The offer of a channel's station that airs between two times (milliseconds). */
    public static OfferSearch createVideoPlayerOfferSearch(Id bodyId, Channel channel, double startTime, double endTime) {
        OfferSearch request = OfferSearch.create();
        request.setField(80, bodyId);
        request.setField(166, channel == null || !channel.hasField(166) ? null : channel.getField(166));
        request.setField(2412, Date.fromTime(startTime));
        request.setField(2411, Date.fromTime(endTime));
        return request;
    }

    /** The VOD browse mixes of an entry point, of one partner when given. */
    public static MixSearch buildVodMixSearch(Id bodyId, String entryPoint, Id partnerId) {
        MixSearch request = MixSearch.create();
        request.setField(80, bodyId);
        request.setField(437, entryPoint);
        request.setField(39, partnerId);
        return request;
    }

    /** The stations of a body in a station namespace. */
    public static TrioObject getStationSearch(String bodyId, String namespace) {
        TrioObject request = new TrioObject("stationSearch");
        request.setField(80, bodyId == null ? null : new Id(bodyId));
        request.setField(fieldId("namespace"), namespace);
        return request;
    }
}
