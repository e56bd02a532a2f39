package unnamed;

import com.torvatro.core.trio.Offer;
import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * An IP VOD session of the service's SODI session manager; useBasicUrl asks for the offer's basic URL, useExternalSessionMgr for an external session manager.
 */
public class SodiVodTivoSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantE {
    public final boolean mUseBasicUrl;
    public final boolean mUseExternalSessionMgr;

    public SodiVodTivoSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
        super("SodiVodTivoSessionModel", offer, StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND);
        this.mUseBasicUrl = useBasicUrl;
        this.mUseExternalSessionMgr = useExternalSessionMgr;
    }
}
