package unnamed;

import com.torvatro.core.trio.Offer;
import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * An IP VOD session played directly (TRIO_SODI_DIRECT); useBasicUrl asks for the offer's basic URL, useExternalSessionMgr for an external session manager.
 */
public class SodiVodDirectSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantE {
    public final boolean mUseBasicUrl;
    public final boolean mUseExternalSessionMgr;

    public SodiVodDirectSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
        super("SodiVodDirectSessionModel", offer, StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND);
        this.mUseBasicUrl = useBasicUrl;
        this.mUseExternalSessionMgr = useExternalSessionMgr;
    }
}
