package unnamed;

import haxe.lang.Function;

/**
 * Handed to the partner channel-change service when it is launched: the service calls
 * onChannelChanged with the channel-change ids before and after each change it makes (either may
 * be null). The handler gets both ids; after destroy the calls are dropped.
 */
public class PartnerChannelChangeCallback
{
    private Function mHandler;

    public PartnerChannelChangeCallback(Function handler)
    {
        this.mHandler = handler;
    }

    public void onChannelChanged(String beforeId, String afterId)
    {
        Function handler;
        synchronized (this)
        {
            handler = this.mHandler;
        }
        if (handler != null)
        {
            handler.__hx_invoke2_o(0.0, beforeId, 0.0, afterId);
        }
    }

    public synchronized void destroy()
    {
        this.mHandler = null;
    }
}
