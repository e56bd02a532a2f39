package unnamed;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.TrioObject;

import haxe.root.Array;

/**
 * Makes the searches the player model sends to find what it is about to play: the cloud
 * recording of a recording id, and the IP VOD offer of an offer id. Fields by id: 80 body id,
 * 197 recording id, 342 offer id, 67 the streaming device types the answer must suit (an empty
 * list the caller fills in).
 */
public final class OnNowSearchFactory {
    private static final int BODY_ID = 80;
    private static final int RECORDING_ID = 197;
    private static final int OFFER_ID = 342;
    private static final int DEVICE_TYPES = 67;

    private OnNowSearchFactory() {
    }

    private static void set(TrioObject request, int field, Object value) {
        request.mDescriptor.auditSetValue(field, value);
        request.mFields.set(field, value);
    }

    /** A cloudRecordingSearch for one recording of the body; the answer is a cloudRecordingList. */
    public static TrioObject createCloudRecordingSearch(String bodyId, Id recordingId) {
        TrioObject search = TrioObject.createByType("cloudRecordingSearch");
        if (bodyId != null) {
            set(search, BODY_ID, new Id(bodyId));
        }
        set(search, RECORDING_ID, recordingId);
        set(search, DEVICE_TYPES, new Array<Object>());
        return search;
    }

    /**
     * An offerSearch for one IP VOD offer of the body; the answer is an offerList. The two flags
     * say which copies of the asset may answer (any copy, or the primary one first); no field id
     * for them is known in this client, so they are not sent and the service's default applies.
     */
    public static TrioObject createIpVodAssetSearch(String bodyId, Id offerId, boolean allowAnyCopy, boolean preferPrimary) {
        OfferSearch search = OfferSearch.create();
        if (bodyId != null) {
            set(search, BODY_ID, new Id(bodyId));
        }
        set(search, OFFER_ID, offerId);
        set(search, DEVICE_TYPES, new Array<Object>());
        return search;
    }
}
