package unnamed;

import com.torvatro.core.trio.Channel;

/**
 * A live TV session the app plays directly from the station's IP linear URL (session manager
 * type TRIO_SODI_DIRECT).
 */
public class SodiLiveTvDirectSessionModel extends LinearSessionModelBase {
    public SodiLiveTvDirectSessionModel(Channel channel) {
        super("SodiLiveTvDirectSession", channel);
    }
}
