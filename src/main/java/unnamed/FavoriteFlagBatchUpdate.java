package unnamed;

import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.util.DebouncedAction;
import com.torvatro.uimodels.model.channel.CloudChannelItemModelImpl;
import com.torvatro.uimodels.model.channel.CloudChannelModelImpl;

import haxe.lang.Function;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the favourite flag changes the user makes in a burst and stores them to the service
 * together: one "channelStore" request per changed channel (its Trio channel carries the new
 * flag), sent a short while after the first change; then the done function runs (the channel
 * model refreshes its data). A channel changed twice in one burst is stored once, with its last
 * flag.
 */
public class FavoriteFlagBatchUpdate
{
    private static final String TAG = "FavoriteFlagBatchUpdate";
    /** Field ids in the Trio schema. */
    private static final int FIELD_BODY_ID = 80;
    private static final int FIELD_CHANNEL = 196;
    private static final double BATCH_WINDOW_MS = 1000.0;

    private final Map<String, CloudChannelItemModelImpl> mPending = new LinkedHashMap<>();
    private Function mDone;
    private DebouncedAction mFlush;

    public FavoriteFlagBatchUpdate(Function done)
    {
        this.mDone = done;
        this.mFlush = new DebouncedAction(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                flush();
                return null;
            }
        }, BATCH_WINDOW_MS);
    }

    public void add(CloudChannelItemModelImpl item)
    {
        if (item == null || this.mFlush == null)
        {
            return;
        }
        synchronized (this.mPending)
        {
            this.mPending.put(item.getStationIdString(), item);
        }
        this.mFlush.commit();
    }

    private void flush()
    {
        CloudChannelItemModelImpl[] items;
        synchronized (this.mPending)
        {
            items = this.mPending.values().toArray(new CloudChannelItemModelImpl[0]);
            this.mPending.clear();
        }
        for (CloudChannelItemModelImpl item : items)
        {
            CloudChannelModelImpl model = item.getChannelModel();
            Channel channel = item.createTrioChannel();
            if (model == null || model.mBodyId == null || channel == null)
            {
                continue;
            }
            TrioObject store = new TrioObject("channelStore");
            store.setField(FIELD_BODY_ID, new Id(model.mBodyId));
            store.setField(FIELD_CHANNEL, channel);
            QueryFactory.get_factory().createFireAndForget(store, TAG, null).start(null, null);
        }
        Function done = this.mDone;
        if (done != null && items.length > 0)
        {
            done.__hx_invoke0_o();
        }
    }

    /** Drops pending changes and stops; the done function is not called any more. */
    public void destroy()
    {
        if (this.mFlush != null)
        {
            this.mFlush.destroy();
            this.mFlush = null;
        }
        this.mDone = null;
        synchronized (this.mPending)
        {
            this.mPending.clear();
        }
    }
}
