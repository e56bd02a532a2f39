package unnamed;

import com.torvatro.core.trio.Channel;
import com.torvatro.uimodels.model.Device2;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Listens to the answer of a currently-airing offer search and hands it to the channel's tuner.
 */
public class OfferSearchResponseListener extends Function
{
    public final Device2 device;
    public final Channel channel;
    public final ChannelTuner listItemModel;

    public OfferSearchResponseListener(Device2 device, Channel channel, ChannelTuner listItemModel)
    {
        super(-1, -1);
        this.device = device;
        this.channel = channel;
        this.listItemModel = listItemModel;
    }

    @Override
    public Object __hx_invokeDynamic(Array args)
    {
        this.listItemModel.handleCurrentlyAiringOfferSearchResponse();
        return null;
    }
}
