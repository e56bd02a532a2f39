package unnamed;

import com.torvatro.core.trio.Offer;
import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * An IP VOD session of the Cubiware session manager. shouldCreateSessionVanilla asks for a plain
 * session without the Cubiware authentication step.
 */
public class CubiwareVodSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantA {
    public final boolean mCreateSessionVanilla;

    public CubiwareVodSessionModel(Offer offer, boolean shouldCreateSessionVanilla) {
        super("CubiwareVodSession", offer, StreamErrorEnum.IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND);
        this.mCreateSessionVanilla = shouldCreateSessionVanilla;
    }
}
