package unnamed;

import com.torvatro.core.trio.UiLaunchPoint;
import com.torvatro.platform.logger.AnalyticsLogger;

import haxe.ds.StringMap;

/**
 * Analytics events the core logs for the application.
 */
public final class AnalyticsHelper {

    public static final String APP_LAUNCH_EVENT = "appLaunch";

    private AnalyticsHelper() {
    }

    public static void logEvent(String eventName, StringMap<String> values) {
        AnalyticsLogger.logEvent(eventName, values);
    }

    /** Adds the VOD browse device filter (which devices' offers are shown) to an event's values. */
    public static void addVodDeviceFilterField(StringMap<String> values, com.torvatro.uimodels.model.vodbrowse.VodBrowseDeviceFilter filter) {
        if (values != null && filter != null) {
            values.set("vodDeviceFilter", filter == com.torvatro.uimodels.model.vodbrowse.VodBrowseDeviceFilter.ALL_DEVICES ? "allDevices" : "currentDevice");
        }
    }

    /** The parameters every screen event carries: those of the current device, when there is one. */
    public static StringMap<String> getGlobalParamsMap() {
        if (!com.torvatro.shared.util.AppContext.hasCurrentDevice()) {
            return new StringMap<String>();
        }
        com.torvatro.uimodels.model.Device device = com.torvatro.shared.util.AppContext.get();
        return getTSNParamsMap(device);
    }

    /** The parameters that name a device (TSN) in an analytics event. */
    public static StringMap<String> getTSNParamsMap(com.torvatro.uimodels.model.Device device) {
        StringMap<String> values = new StringMap<String>();
        if (device != null) {
            values.set("tsn", device.getBodyId() == null ? "" : device.getBodyId());
            values.set("deviceName", device.getFriendlyName() == null ? "" : device.getFriendlyName());
            values.set("localMode", String.valueOf(device.isLocalMode()));
        }
        return values;
    }

    /** A third-party app launched from the client, with where it was launched from. */
    public static void logAppLaunchEvent(String appId, UiLaunchPoint launchPoint, StringMap<String> extraValues) {
        StringMap<String> values = extraValues != null ? extraValues : new StringMap<String>();
        values.set("appId", appId == null ? "" : appId);
        if (launchPoint != null) {
            values.set("launchPoint", launchPoint.toString());
        }
        AnalyticsLogger.logEvent(APP_LAUNCH_EVENT, values);
    }

    /** Field ids and the names the events give them, for the selected item's metadata. */
    private static final int[] ITEM_FIELDS = {199, 25, 342, 197, 166, 247, 131};
    private static final String[] ITEM_FIELD_NAMES = {"collectionId", "contentId", "offerId", "recordingId", "stationId", "title", "callSign"};

    /**
     * Adds the ids and the title of the selected item (an offer, a recording, a channel) to an
     * event's values: those of its fields it has.
     */
    public static void createSelectedItemMetaData(com.torvatro.core.trio.TrioObject item, StringMap<String> values) {
        if (item == null || values == null) {
            return;
        }
        for (int i = 0; i < ITEM_FIELDS.length; i++) {
            if (item.hasField(ITEM_FIELDS[i])) {
                Object value = item.getField(ITEM_FIELDS[i]);
                if (value != null) {
                    values.set(ITEM_FIELD_NAMES[i], value.toString());
                }
            }
        }
    }

    /**
     * Adds a content's description to an event's values: its ids and titles when known, and its
     * season, episode and year when set (above zero).
     */
    public static void createContentMetaData(String collectionId, String contentId, String offerId, String title,
            String subtitle, int seasonNumber, int episodeNumber, int movieYear, StringMap<String> values) {
        if (values == null) {
            return;
        }
        putIfPresent(values, "collectionId", collectionId);
        putIfPresent(values, "contentId", contentId);
        putIfPresent(values, "offerId", offerId);
        putIfPresent(values, "title", title);
        putIfPresent(values, "subtitle", subtitle);
        if (seasonNumber > 0) {
            values.set("seasonNumber", Integer.toString(seasonNumber));
        }
        if (episodeNumber > 0) {
            values.set("episodeNumber", Integer.toString(episodeNumber));
        }
        if (movieYear > 0) {
            values.set("movieYear", Integer.toString(movieYear));
        }
    }

    /**
     * What kind of streaming offer a content is (catch-up, start-over, pay-per-view, rented,
     * subscribed channel, video format), as the values of a streaming event.
     */
    public static StringMap<String> getStreamingOfferInfoMap(com.torvatro.uimodels.model.contentmodel.ContentViewModel content) {
        StringMap<String> values = new StringMap<String>();
        if (content == null) {
            return values;
        }
        values.set("isCatchup", String.valueOf(content.isCatchup()));
        values.set("isStartover", String.valueOf(content.isStartover()));
        values.set("isPpv", String.valueOf(content.isPpv()));
        values.set("isRented", String.valueOf(content.getIsRented()));
        values.set("isChannelSubscribed", String.valueOf(content.isChannelSubscribed()));
        if (content.getChannelVideoFormat() != null) {
            values.set("videoFormat", content.getChannelVideoFormat().toString());
        }
        return values;
    }

    /**
     * The VOD asset type for analytics from a content's entitlement data: "SVOD" when a
     * subscription entitles it, "TVOD" when it is entitled for a window (a rental or purchase),
     * "FVOD" when it is entitled otherwise (free); null when unknown or not entitled.
     */
    public static String getVodTypeBasedOnEntitlement(Object entitlementStatusData) {
        if (!(entitlementStatusData instanceof com.torvatro.core.trio.TrioObject)) {
            return null;
        }
        com.torvatro.core.trio.TrioObject entitlement = (com.torvatro.core.trio.TrioObject) entitlementStatusData;
        haxe.root.Array<Object> subscriptions = entitlement.hasField(2420) ? entitlement.getArrayField(2420) : null;
        if (subscriptions != null && subscriptions.length > 0) {
            return "SVOD";
        }
        if (!Boolean.TRUE.equals(entitlement.getField(145))) {
            return null;
        }
        return entitlement.hasField(139) || entitlement.hasField(140) ? "TVOD" : "FVOD";
    }

    /** Adds the video resolution (SD, HD, UHD) of an offer to an event's values, when known. */
    public static void addVideoResolutionField(StringMap<String> values, com.torvatro.core.trio.Offer offer) {
        if (values == null || offer == null) {
            return;
        }
        if (offer.hasField(51) && offer.getField(51) != null) {
            values.set("videoResolution", offer.getField(51).toString());
        } else if (offer.hasField(55)) {
            values.set("videoResolution", Boolean.TRUE.equals(offer.getField(55)) ? "HD" : "SD");
        }
    }

    /** Adds where playback starts (from the beginning, or resumed at the bookmark) to an event's values. */
    public static void addWatchStartingPointField(StringMap<String> values, boolean fromBeginning) {
        if (values != null) {
            values.set("watchStartingPoint", fromBeginning ? "beginning" : "resume");
        }
    }

    private static void putIfPresent(StringMap<String> values, String key, String value) {
        if (value != null && !value.isEmpty()) {
            values.set(key, value);
        }
    }
}
