/*
 * List model for editing channels, built from the full channel array of a ChannelModel. It listens
 * to that model and starts itself when all channels change, or when a search fails while full data
 * is ready; otherwise a failed search reports the list empty. Its minder is a static result over
 * the Channel objects taken from each channel item when the minder is created, and each entry
 * becomes a ChannelEditListItemImpl. Start-up work is queued as tasks on the core thread. On
 * destroy it fires a channel-database sync for the current device, detaches from and unfreezes the
 * channel model, and drops its references.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.queryminders.Minder;
import com.torvatro.core.queryminders.QueryBagFactory;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.DatabaseName;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.SyncRequest;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

import unnamed.SyncRequestUtils;

public class ChannelEditListModelImpl extends ListModelBaseImpl implements ChannelModelListener, ChannelEditListModel
{
    /* constructor */ public ChannelEditListModelImpl(EmptyObject empty)
    {
        // Allocation-only constructor: no initialisation runs, so the fields keep Java defaults.
        super(haxe.lang.EmptyObject.EMPTY);
    }

    /* constructor */ public ChannelEditListModelImpl(ChannelModel channelModel)
    {
        super(haxe.lang.EmptyObject.EMPTY);
        // All field setup is in the static helper below.
        __hx_ctor_com_torvatro_uimodels_model_channel_ChannelEditListModelImpl(this,channelModel);
    }

    /* constructor */ public static void __hx_ctor_com_torvatro_uimodels_model_channel_ChannelEditListModelImpl(com.torvatro.uimodels.model.channel.ChannelEditListModelImpl __hx_this, ChannelModel channelModel)
    {
        // mStarted is reset before the base initialisation runs, and the channel model is stored
        // after it.
        __hx_this.mStarted = false;
        ListModelBaseImpl.__hx_ctor_com_torvatro_uimodels_model_ListModelBaseImpl(((ListModelBaseImpl) (__hx_this)));
        __hx_this.mChannelModel = channelModel;
    }


    public static Object __hx_createEmpty()
    {
        return new ChannelEditListModelImpl(haxe.lang.EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        // Expects the ChannelModel as element 0 of arr.
        return new ChannelEditListModelImpl(((ChannelModel) (arr.__get(0))));
    }


    /**
     * Guards startModelIfRequired so that the first-start task and start run only once.
     */
    public boolean mStarted;

    /**
     * Channel objects handed to the minder; rebuilt on each onCreateMinder and set to null on
     * destroy.
     */
    public Array<ITrioObject> mChannels;

    /**
     * Source of all channel data; set to null in onDestroy.
     */
    public ChannelModel mChannelModel;

    /**
     * Also used as the tag of the fire-and-forget sync query sent on destroy.
     */
    public static String TAG = "ChannelEditListModelImpl";


    @Override
    public ChannelEditListItem getChannelEditListItem(int index, boolean wait)
    {
        // The cast holds because onCreateListItem builds every item as a ChannelEditListItemImpl.
        return (ChannelEditListItem)this.getItem(index, wait);
    }


    @Override
    public void onAllChannelsChanged()
    {

        // A change to all channels is the signal that starts this model the first time.
        this.startModelIfRequired();
    }


    @Override
    public void onChannelModelReadyForSearch()
    {

    }


    @Override
    public void onChannelSearchFailed(TrioError error)
    {

        // A failed search still starts the list when full channel data is present; otherwise the
        // list is reported empty.
        if (this.mChannelModel.isAllChannelDataReady())
        {
            this.startModelIfRequired();
        }
        else
        {
            this.notifyEmpty();
        }
    }


    @Override
    public ListItemModel onCreateListItem(Object data, int index)
    {

        // data must be a Channel, which is what onCreateMinder puts in mChannels; index is passed
        // on unchanged.
        return (new ChannelEditListItemImpl(((Channel) (data)), index, this));
    }


    @Override
    public Minder onCreateMinder()
    {

        this.mChannels = new Array<ITrioObject>();
        Array<ChannelItemModel> channelArray = this.mChannelModel.getAllChannelArrayInternal();
        {
            int i = 0;

            // Copies each item's Channel in array order, so list positions match the channel
            // model's order.
            while (i < channelArray.length)
            {
                ChannelItemModel channelItemModel = channelArray.__get(i);

                ++i;
                this.mChannels.push(channelItemModel.getChannel());
            }
        }
        return (QueryBagFactory.get().createStaticResultMinder(null, this.mChannels, null));
    }


    @Override
    public void onDestroy()
    {

        // The sync request targets the channel database of the current device, identified by its
        // body id.
        Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();

        SyncRequest request = SyncRequestUtils.createSyncRequestForDatabase(new Id(haxe.lang.Runtime.toString(device.getBodyId())), DatabaseName.CHANNEL);
        // Started with null callbacks, so the sync result is not observed here.
        QueryFactory.get_factory().createFireAndForget(request, TAG, null).start(null, null);

        // Removing the listener and unfreezing must happen before mChannelModel is nulled, because
        // both calls go through it.
        this.mChannelModel.removeListener(((ChannelModelListener)(this) ));
        this.mChannelModel.freeze(false);
        this.mChannelModel = null;
        this.mChannels = null;
    }


    @Override
    public void onFilteredChannelsChanged()
    {

    }


    @Override
    public void start()
    {
        Function function;
        // With data ready, three steps run in order: a before-start task is queued, the base start
        // runs, then an after-start task is queued. Without ready data, only a data-pending task
        // is queued.
        if (this.mChannelModel.isAllChannelDataReady())
        {
            CoreThreadDispatcher.transferToCoreThread(new ChannelEditListBeforeStartTask(this));
            super.start();
            function = new ChannelEditListAfterStartTask(this);
        }
        else
        {
            // channel data is not ready yet
            function = new ChannelEditListDataPendingTask(this);
        }
        CoreThreadDispatcher.transferToCoreThread(function);
    }


    public void startModelIfRequired()
    {
        // The listener is removed on every call, even after the model has started, so later
        // channel-model events stop reaching this list.
        this.mChannelModel.removeListener(((ChannelModelListener)(this) ));
        if (!this.mStarted)
        {
            // The first-start task is queued ahead of the tasks that start() queues.
            CoreThreadDispatcher.transferToCoreThread(new ChannelEditListFirstStartTask(this));

            this.start();

            // The flag is set only after start returns, so a second call made from inside start
            // would run the start-up again.
            this.mStarted = true;
        }
    }


    /**
     * Queues a task on the core thread that calls notifyItemsReady through a closure;
     * __hx_invokeField routes that name to onListItemDataReady(index).
     */
    public void updateItem(final int index)
    {

        // tell the list to notify the updated item
        CoreThreadDispatcher.transferToCoreThread(new NotifyItemsReadyTask(new Closure(this, "notifyItemsReady"), index));
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Dynamic field read by name: methods come back as closures bound to this, and fields come
        // back as their current values. Unknown names go to the base class.
        switch (field)
        {
            case "start":
                return new Closure(this, "start");

            case "onDestroy":
                return new Closure(this, "onDestroy");

            case "mStarted":
                return this.mStarted;

            case "onAllChannelsChanged":
                return new Closure(this, "onAllChannelsChanged");

            case "onChannelSearchFailed":
                return new Closure(this, "onChannelSearchFailed");

            case "getChannelEditListItem":
                return new Closure(this, "getChannelEditListItem");

            case "onChannelModelReadyForSearch":
                return new Closure(this, "onChannelModelReadyForSearch");

            case "onFilteredChannelsChanged":
                return new Closure(this, "onFilteredChannelsChanged");

            case "onCreateMinder":
                return new Closure(this, "onCreateMinder");

            case "onCreateListItem":
                return new Closure(this, "onCreateListItem");

            case "mChannels":
                return this.mChannels;

            case "mChannelModel":
                return this.mChannelModel;

            case "updateItem":
                return new Closure(this, "updateItem");

            case "startModelIfRequired":
                return new Closure(this, "startModelIfRequired");

            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);

        }
    }


    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Values are cast to the field type, so a value of the wrong type throws
        // ClassCastException; the value given is returned as passed.
        switch (field)
        {
            case "mStarted":
                this.mStarted = haxe.lang.Runtime.toBool(value);
                return value;

            case "mChannels":
                this.mChannels = ((Array<ITrioObject>) (value));
                return value;

            case "mChannelModel":
                this.mChannelModel = ((ChannelModel) (value));
                return value;

            default:
                return super.__hx_setField(field, value, handleProperties);

        }
    }


    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr)
    {
        // This class's field names are added before the base class's.
        baseArr.push("mStarted");
        baseArr.push("mChannels");
        baseArr.push("mChannelModel");
        super.__hx_getFields(baseArr);
    }


    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        // Dynamic call by name. start, onDestroy, onCreateMinder and onCreateListItem go through
        // slowCallField, while void methods break out and return null. notifyItemsReady is routed
        // to onListItemDataReady with the index taken from dynargs.
        switch (field)
        {
            case "start":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);

            case "onDestroy":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);

            case "onAllChannelsChanged":
                this.onAllChannelsChanged();
                break;

            case "onChannelSearchFailed":
                this.onChannelSearchFailed(((TrioError) (dynargs.__get(0))));
                break;

            case "getChannelEditListItem":
                return this.getChannelEditListItem(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toBool(dynargs.__get(1)));

            case "onChannelModelReadyForSearch":
                this.onChannelModelReadyForSearch();
                break;

            case "onFilteredChannelsChanged":
                this.onFilteredChannelsChanged();
                break;

            case "onCreateMinder":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);

            case "onCreateListItem":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);

            case "updateItem":
                this.updateItem(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                break;

            case "notifyItemsReady":
                this.onListItemDataReady(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                break;

            case "startModelIfRequired":
                this.startModelIfRequired();
                break;

            default:
                return super.__hx_invokeField(field, dynargs);
        }

        return null;
    }

}
