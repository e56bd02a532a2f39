package unnamed;

import com.torvatro.core.trio.Offer;
import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * An IP VOD session of the SeaChange session manager. isRpc21WorkAround selects the older
 * request form some SeaChange servers need.
 */
public class SeaChangeVodSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantB {
    public final boolean mIsRpc21WorkAround;

    public SeaChangeVodSessionModel(Offer offer, boolean isRpc21WorkAround) {
        super("SeaChangeVodSession", offer, StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND);
        this.mIsRpc21WorkAround = isRpc21WorkAround;
    }
}
