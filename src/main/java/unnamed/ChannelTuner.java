package unnamed;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.model.Device2;

import haxe.root.Array;

/**
 * A channel of the player's channel list that looks up what airs on it now: queryForCurrentlyAiringOffer
 * searches the offer airing at this moment (CurrentlyAiringOfferQuery), the answer is kept as the
 * current offer and the listener is told; a failed search leaves no current offer.
 */
public class ChannelTuner
{
    public static final String TAG = "ChannelTuner";

    /** Told when the currently airing offer of the channel is known (null when none). */
    public interface Listener
    {
        void onCurrentlyAiringOffer(ChannelTuner tuner, Offer offer);
    }

    public IQueryQuestionAnswer mCurrentOfferQuery;

    private final Device2 mDevice;
    private final Channel mChannel;
    private final Listener mListener;
    private Offer mCurrentOffer;

    public ChannelTuner(Device2 device, Channel channel, Listener listener)
    {
        this.mDevice = device;
        this.mChannel = channel;
        this.mListener = listener;
    }

    public Channel getChannel()
    {
        return this.mChannel;
    }

    public Offer getCurrentOffer()
    {
        return this.mCurrentOffer;
    }

    /** Starts the search for the offer airing now; an earlier search still running is dropped. */
    public void queryForCurrentlyAiringOffer()
    {
        this.destroyQuery();
        new CurrentlyAiringOfferQuery(this.mDevice, this.mChannel, this).__hx_invoke0_o();
    }

    /** The search answered: the first offer of the list airs now. */
    public void handleCurrentlyAiringOfferSearchResponse()
    {
        IQueryQuestionAnswer query = this.mCurrentOfferQuery;
        Object response = query == null ? null : query.get_response();
        Offer offer = null;
        if (response instanceof OfferList)
        {
            OfferList list = (OfferList) response;
            list.mDescriptor.auditGetValue(1266, list.mHasCalled.exists(1266), list.mFields.exists(1266));
            Array offers = (Array) list.mFields.get(1266);
            if (offers != null && offers.length > 0)
            {
                offer = (Offer) offers.__get(0);
            }
        }
        this.mCurrentOffer = offer;
        this.destroyQuery();
        if (this.mListener != null)
        {
            this.mListener.onCurrentlyAiringOffer(this, offer);
        }
    }

    /** The search failed: there is no current offer to show. */
    public void handleCurrentlyAiringOfferSearchErrorResponse()
    {
        Logger.feedLogger(LogLevel.ERROR, TAG, "Currently airing offer search failed");
        this.mCurrentOffer = null;
        this.destroyQuery();
        if (this.mListener != null)
        {
            this.mListener.onCurrentlyAiringOffer(this, null);
        }
    }

    public void destroy()
    {
        this.destroyQuery();
    }

    private void destroyQuery()
    {
        if (this.mCurrentOfferQuery != null)
        {
            this.mCurrentOfferQuery.destroy();
            this.mCurrentOfferQuery = null;
        }
    }
}
