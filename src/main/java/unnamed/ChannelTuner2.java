package unnamed;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

/**
 * The bridge to the partner channel-change service of managed Android TV devices: the platform
 * registers the service (setService); launchService hands it the channel line-up (JSON array of
 * partner app entries and plain channel ids) and the callback for channel changes it makes;
 * tuneToChannel asks it to tune to a partner channel by its channel-change id. Without a
 * registered service, or before a successful launch, both report failure.
 */
public final class ChannelTuner2
{
    /** The platform's partner channel-change service. */
    public interface Service
    {
        boolean launch(String channelsJson, PartnerChannelChangeCallback callback);

        boolean tune(String channelChangeId);
    }

    private static final String TAG = "ChannelTuner";

    private static Service sService;
    private static boolean sLaunched;

    private ChannelTuner2()
    {
    }

    public static synchronized void setService(Service service)
    {
        sService = service;
        sLaunched = false;
    }

    public static synchronized boolean launchService(String channelsJson, PartnerChannelChangeCallback callback)
    {
        if (sService == null)
        {
            Logger.feedLogger(LogLevel.ERROR, TAG, "No partner channel change service");
            return false;
        }
        sLaunched = sService.launch(channelsJson, callback);
        return sLaunched;
    }

    public static synchronized boolean tuneToChannel(String channelChangeId)
    {
        if (sService == null || !sLaunched || channelChangeId == null)
        {
            Logger.feedLogger(LogLevel.ERROR, TAG, "Cannot tune to partner channel " + channelChangeId);
            return false;
        }
        return sService.tune(channelChangeId);
    }
}
