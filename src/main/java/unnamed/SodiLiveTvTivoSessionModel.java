package unnamed;

import com.torvatro.core.trio.Channel;

/**
 * A live TV session managed by the service's SODI session manager (TRIO_SODI, TRIO_SODI_TI_VO_PLUS
 * and jump channels). It plays the station's IP linear URL; the service-side session request
 * is not part of this client (its message is not known here).
 */
public class SodiLiveTvTivoSessionModel extends LinearSessionModelBase {
    public SodiLiveTvTivoSessionModel(Channel channel) {
        super("SodiLiveTvTivoSession", channel);
    }
}
