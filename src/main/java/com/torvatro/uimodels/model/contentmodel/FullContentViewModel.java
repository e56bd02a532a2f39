package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Offer;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * Content view model of a guide program at full detail (the info pane). When given a change
 * listener (the row item), it is told whenever this model changes. An offer on now can be
 * watched live.
 */
public class FullContentViewModel extends AbstractContentViewModelImpl
{
    public ModelChangeListener mChangeListener;
    /** The OnePass of the offer's collection, looked up once the model starts. */
    public OnePassLookup mOnePass;
    /** The cloud recording this content is (a My Shows recording), or null. */
    public CloudRecording mCloudRecording;

    /**
     * The content of a list row's data (a to-do entry, a season pass, an episode, a showing, a
     * past recording): its content fields as an offer; null while the row has no data.
     */
    public static FullContentViewModel ofFields(Object data)
    {
        if (!(data instanceof com.torvatro.core.trio.TrioObject))
        {
            return null;
        }
        return new FullContentViewModel((Offer) new Offer().setFields((com.torvatro.core.trio.TrioObject) data), null, null);
    }

    public FullContentViewModel(Offer offer, ChannelItem channel, ModelChangeListener changeListener)
    {
        super(offer, channel, ContentViewModelType.CONTENT);
        this.mChangeListener = changeListener;
    }

    /**
     * Get show, once the offer names its collection: a series collection (not a movie) can be got
     * as a OnePass, and a showing of any content can be recorded.
     */
    @Override
    public ActionListModel getActionListModel()
    {
        String collectionId = getCollectionId();
        if (collectionId != null && !this.mActionListModel.existsAction(ActionType.GET_SHOW))
        {
            GetShowAction getShow = new GetShowAction();
            if (!isMovie())
            {
                getShow.mSubActions.addAction(ActionType.CREATE_ONEPASS, new CreateOnePassAction(this, new com.torvatro.core.trio.Id(collectionId)));
            }
            // A showing (an offer of a channel) can be recorded.
            if (this.mOffer.mFields.get(com.torvatro.core.trio.TrioSchema.fieldId("offerId")) != null)
            {
                getShow.mSubActions.addAction(ActionType.RECORD, new RecordAction(this));
            }
            this.mActionListModel.addAction(ActionType.GET_SHOW, getShow);
        }
        // A OnePass of the collection can be modified or cancelled.
        boolean hasOnePass = this.mOnePass != null && this.mOnePass.mSubscription != null;
        if (hasOnePass && !this.mActionListModel.existsAction(ActionType.MODIFY))
        {
            this.mActionListModel.addAction(ActionType.MODIFY, new ModifyAction(this, this.mOnePass));
        }
        else if (!hasOnePass)
        {
            this.mActionListModel.removeAction(ActionType.MODIFY);
        }
        // An offer airing now on a channel of the line-up can be watched live on this device,
        // through the screen's streaming flow (the action keeps the flow it was made with).
        com.torvatro.core.trio.Channel channel = this.mChannel instanceof com.torvatro.uimodels.model.channel.ChannelItemModel
                ? ((com.torvatro.uimodels.model.channel.ChannelItemModel) this.mChannel).getChannel() : null;
        ContentAction watch = this.mActionListModel.getAction(ActionType.WATCH_PREVIEW);
        ContentAction onDevice = watch == null ? null : watch.getSubActionListModel().getAction(ActionType.WATCH_ON_DEVICE);
        if (channel != null && isOnNow() && (!(onDevice instanceof WatchIPTVOnDeviceActionImpl)
                || ((WatchIPTVOnDeviceActionImpl) onDevice).mStreamingFlowListener != this.mStreamingFlowListener))
        {
            WatchNowAction watchNow = new WatchNowAction();
            watchNow.mSubActions.addAction(ActionType.WATCH_ON_DEVICE, new WatchIPTVOnDeviceActionImpl(ActionType.WATCH_ON_DEVICE,
                    new PlaybackModelListenerImpl(null, null, null), this, channel, this.mStreamingFlowListener, null));
            this.mActionListModel.addAction(ActionType.WATCH_PREVIEW, watchNow);
        }
        this.addWatchAction();
        return this.mActionListModel;
    }

    /** The options of the collection's OnePass, null without one. */
    @Override
    public SubscriptionPreviewModel createSubscriptionPreviewModel()
    {
        return this.mOnePass == null ? null : this.mOnePass.createOptionModel(getSchedulingModel());
    }

    @Override
    public void start()
    {
        super.start();
        String collectionId = getCollectionId();
        if (collectionId != null && this.mOnePass == null)
        {
            this.mOnePass = new OnePassLookup(this, new com.torvatro.core.trio.Id(collectionId));
            this.mOnePass.start();
        }
    }

    /** The content is this cloud recording: it is watched from the cloud. */
    public void setCloudRecording(CloudRecording recording)
    {
        this.mCloudRecording = recording;
    }

    /**
     * Watch now, once the screen's streaming flow listener is set: a recording is watched from the
     * cloud on this device; a VOD offer (one of a VOD provider, field 39) from its beginning, and
     * its preview offer (field 417) when it has one.
     */
    private void addWatchAction()
    {
        if (this.mActionListModel.existsAction(ActionType.WATCH_PREVIEW) || this.mStreamingFlowListener == null)
        {
            return;
        }
        WatchNowAction watch = new WatchNowAction();
        if (this.mCloudRecording != null)
        {
            watch.mSubActions.addAction(ActionType.WATCH_ON_DEVICE, new WatchFromCloudOnDeviceActionImpl(ActionType.WATCH_ON_DEVICE, null,
                    this.mStreamingFlowListener, this, this.mCloudRecording, null, null, null, null));
        }
        else if (this.mOffer != null && this.mOffer.mFields.get(39) != null)
        {
            watch.mSubActions.addAction(ActionType.WATCH_FROM_BEGINNING, new WatchVodFromBookmarkOnDeviceAction(ActionType.WATCH_FROM_BEGINNING, true, null,
                    this.mOffer, this, false, null, getTitle(), null, null, null));
            if (this.mOffer.mFields.get(417) != null)
            {
                watch.mSubActions.addAction(ActionType.WATCH_PREVIEW_ON_DEVICE, new WatchVodFromBookmarkOnDeviceAction(ActionType.WATCH_FROM_BEGINNING, true, null,
                        this.mOffer, this, true, null, getTitle(), null, null, null));
            }
        }
        if (watch.hasSubActions())
        {
            this.mActionListModel.addAction(ActionType.WATCH_PREVIEW, watch);
        }
    }

    /**
     * The recording this content is was deleted: the episodes its explore model shows lose its
     * row, then the listeners hear it.
     */
    public void onRecordingDeleted(Object recordingId)
    {
        Object shown = this.mExploreModel == null ? null : this.mExploreModel.getEpisodesModel();
        if (shown instanceof com.torvatro.uimodels.model.myshows.EpisodesListModelImpl)
        {
            ((com.torvatro.uimodels.model.myshows.EpisodesListModelImpl) shown).removeRecording(recordingId);
        }
        for (ContentModelListener listener : new java.util.ArrayList<>(this.mListeners))
        {
            listener.onContentDeleted();
        }
    }

    /** Whether the offer airs now: it has started and not ended. */
    private boolean isOnNow()
    {
        Object start = this.mOffer == null ? null : this.mOffer.mFields.get(com.torvatro.core.trio.TrioSchema.fieldId("startTime"));
        Object duration = this.mOffer == null ? null : this.mOffer.mFields.get(com.torvatro.core.trio.TrioSchema.fieldId("duration"));
        if (start == null || duration == null)
        {
            return false;
        }
        double begin = start instanceof haxe.root.Date ? ((haxe.root.Date) start).getTime() : haxe.lang.Runtime.toDouble(start);
        double now = com.torvatro.core.ds.TimeSource.getNowTime().getTime();
        return begin <= now && now < begin + haxe.lang.Runtime.toDouble(duration) * 1000.0;
    }

    /** The offer may have been filled meanwhile (its collection type, its offerId): Get show is made again from it. */
    @Override
    public void refresh()
    {
        this.mActionListModel.removeAction(ActionType.GET_SHOW);
        super.refresh();
        if (this.mChangeListener != null)
        {
            this.mChangeListener.onModelChanged();
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        this.mChangeListener = null;
    }
}
