/*
 * Most getters read the Trio offer's optional fields through has/get pairs and fall back to null,
 * -1, 0 or false. Pay-per-view, subscription and video format come from the channel instead. The
 * lifecycle is start, then stop or destroy: start reports started at once and ready on a later
 * scheduled callback, refresh only marks the data stale, and destroy drops the listeners. Each
 * notification walks a copy of the listener list. The rental, startover, catch-up, adult-obscuring
 * and parental-lock flags are fixed at false here.
 */
package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionListener;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.utils.ChannelLogoUrlBuilder;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * Content view model over one Trio offer on a channel. Everything shown is read from the offer
 * (title, episode data, rating, flags) and the channel; listeners are kept and told when the
 * model starts, is ready, changes or stops.
 */
public abstract class AbstractContentViewModelImpl extends HxObject implements ContentViewModelInternal
{
    public Offer mOffer;
    public ChannelItem mChannel;
    public ContentViewModelType mType;
    /**
     * True from start's scheduled callback until the next stop or destroy; isReady reports it.
     */
    public boolean mReady;
    /**
     * Set by refresh and cleared only by start's callback, so a refresh made before the model is
     * ready is undone once it becomes ready.
     */
    public boolean mStale;
    /**
     * Initialised at the declaration rather than in a constructor, so the list also exists after
     * the EmptyObject constructor.
     */
    public List<ContentModelListener> mListeners = new ArrayList<>();
    public ParentalControlCheckListener mParentalControlCheckListener;
    public StreamingFlowListener mStreamingFlowListener;
    public SideLoadActionListener mSideLoadingListener;
    public com.torvatro.uimodels.model.scheduling.SchedulingModel mSchedulingModel;
    public WatchFromAppErrorListener mWatchOnAppListener;
    public ActionListModel2 mActionListModel;
    /**
     * Made lazily and cached by getExploreModel.
     */
    public ExploreModel mExploreModel;

    protected AbstractContentViewModelImpl(Offer offer, ChannelItem channel, ContentViewModelType type)
    {
        this.mOffer = offer;
        this.mChannel = channel;
        this.mType = type;
        this.mActionListModel = new ActionListModel2();
    }

    /**
     * Runtime construction path that sets none of the fields: mOffer, mChannel and mType stay null
     * and no action list model is made, which is why destroy checks mActionListModel for null.
     */
    protected AbstractContentViewModelImpl(EmptyObject empty)
    {
        super(empty);
    }

    /**
     * Starting an offer model needs no query: the offer is there, so it is ready as soon as the
     * core thread runs, never inside the caller's start (which sets up its screen after it).
     */
    @Override
    public void start()
    {
        // Iterating a copy lets a listener add or remove listeners during the call without a
        // ConcurrentModificationException.
        for (ContentModelListener listener : new ArrayList<>(this.mListeners))
        {
            listener.onModelStarted(false);
        }
        // The callback reads mListeners when it runs, so only the listeners present at that moment
        // are told the model is ready.
        unnamed.CallbackScheduler.callBack(new haxe.lang.Function(-1, -1)
        {
            @Override
            public Object __hx_invokeDynamic(Array args)
            {
                mReady = true;
                mStale = false;
                for (ContentModelListener listener : new ArrayList<>(mListeners))
                {
                    listener.onModelReady();
                }
                return null;
            }
        }, null);
    }

    @Override
    public void stop()
    {
        // Only readiness is dropped; listeners and the helper listeners stay, so the model can be
        // started again.
        this.mReady = false;
    }

    /** Marks the data stale and tells the listeners it changed. */
    @Override
    public void refresh()
    {
        // Nothing is fetched again; listeners re-read the same offer when told onModelChanged.
        this.mStale = true;
        for (ContentModelListener listener : new ArrayList<>(this.mListeners))
        {
            listener.onModelChanged();
        }
    }

    @Override
    public void destroy()
    {
        this.mReady = false;
        // After this, a start callback still pending finds no listeners to tell.
        this.mListeners.clear();
        if (this.mActionListModel != null)
        {
            this.mActionListModel.destroy();
        }
        this.mParentalControlCheckListener = null;
        this.mStreamingFlowListener = null;
        this.mSideLoadingListener = null;
        this.mWatchOnAppListener = null;
    }

    @Override
    public boolean isReady()
    {
        return this.mReady;
    }

    @Override
    public boolean getIsModelStale()
    {
        return this.mStale;
    }

    @Override
    public ContentViewModelType getContentViewModelType()
    {
        return this.mType;
    }

    public String getCollectionId()
    {
        // The Id's mValue string, or null when there is no offer or the offer has no collection
        // id; getExploreModel relies on this null.
        Id id = (this.mOffer != null && this.mOffer.hasCollectionId()) ? this.mOffer.get_collectionId() : null;
        return id == null ? null : id.mValue;
    }

    public String getContentId()
    {
        Id id = (this.mOffer != null && this.mOffer.hasContentId()) ? this.mOffer.get_contentId() : null;
        return id == null ? null : id.mValue;
    }

    /** The offer's title, subtitle and movie year; null without an offer. */
    @Override
    public ProgramTitle getTitle()
    {
        if (this.mOffer == null)
        {
            return null;
        }
        // A new TitleModel on each call; a missing movie year arrives as 0 from getMovieYear.
        TitleModel title = new TitleModel();
        title.setTitle(this.mOffer.hasTitle() ? this.mOffer.get_title() : null);
        title.setSubtitle(this.getSubTitle());
        title.setMovieYear(this.getMovieYear());
        return title;
    }

    @Override
    public String getSubTitle()
    {
        return (this.mOffer != null && this.mOffer.hasSubtitle()) ? this.mOffer.get_subtitle() : null;
    }

    @Override
    public int getSeasonNumber()
    {
        // A missing season gives a null Integer and so -1; season 3 gives 3.
        Integer season = this.mOffer == null ? null : this.mOffer.getSeasonNumberOrDefault(null);
        return season == null ? -1 : season;
    }

    @Override
    public int getEpisodeNumber()
    {
        Array<Object> numbers = this.mOffer == null ? null : this.mOffer.get_episodeNum();
        // Only the first episode number counts: episodeNum [4, 5] gives 4, and an empty or missing
        // array gives -1.
        return (numbers != null && numbers.length > 0) ? haxe.lang.Runtime.toInt(numbers.__get(0)) : -1;
    }

    @Override
    public int getMovieYear()
    {
        // A missing year is 0, not -1 as for season and episode.
        return (this.mOffer != null && this.mOffer.hasMovieYear()) ? this.mOffer.get_movieYear() : 0;
    }

    @Override
    public String getInternalRating()
    {
        if (this.mOffer == null)
        {
            return null;
        }
        // The TV rating wins over the MPAA rating when the offer has both; the value becomes text
        // through String.valueOf.
        if (this.mOffer.hasTvRating())
        {
            return String.valueOf(this.mOffer.get_tvRating());
        }
        if (this.mOffer.hasMpaaRating())
        {
            return String.valueOf(this.mOffer.get_mpaaRating());
        }
        return null;
    }

    @Override
    public StringMap<Object> getInternalRatingTypeToLevelMap()
    {
        // Always a map, empty without an offer or ratings; it has one entry per rating present,
        // under tvRating and mpaaRating.
        StringMap<Object> map = new StringMap<>();
        if (this.mOffer != null && this.mOffer.hasTvRating())
        {
            map.set("tvRating", this.mOffer.get_tvRating());
        }
        if (this.mOffer != null && this.mOffer.hasMpaaRating())
        {
            map.set("mpaaRating", this.mOffer.get_mpaaRating());
        }
        return map;
    }

    /** A PPV offer's preview can be watched only while it is offered; offers here carry none. */
    public boolean isPpvOfferPreviewAvailableNow()
    {
        return false;
    }

    @Override
    public boolean isMovie()
    {
        return this.mOffer != null && this.mOffer.getCollectionTypeOrDefault(null) == com.torvatro.core.trio.CollectionType.MOVIE;
    }

    @Override
    public boolean isSeries()
    {
        // Boolean.TRUE.equals makes a null answer count as false.
        return this.mOffer != null && Boolean.TRUE.equals(this.mOffer.getEpisodicOrDefault(Boolean.FALSE));
    }

    @Override
    public boolean isSeriesEpisode()
    {
        return this.mOffer != null && Boolean.TRUE.equals(this.mOffer.getIsEpisodeOrDefault(Boolean.FALSE));
    }

    @Override
    public boolean isPpv()
    {
        // Pay-per-view is read from the channel here, and only ChannelItemModel channels can
        // report it; any other channel type gives false.
        return this.mChannel != null && this.mChannel instanceof com.torvatro.uimodels.model.channel.ChannelItemModel
                && ((com.torvatro.uimodels.model.channel.ChannelItemModel) this.mChannel).isPayPerView();
    }

    @Override
    public boolean getIsRented()
    {
        return false;
    }

    @Override
    public boolean isStartover()
    {
        return false;
    }

    @Override
    public boolean isCatchup()
    {
        return false;
    }

    @Override
    public boolean isChannelSubscribed()
    {
        // A model without a channel counts as subscribed.
        return this.mChannel == null || this.mChannel.isChannelSubscribed();
    }

    @Override
    public boolean shouldObscureAdultContent()
    {
        return false;
    }

    @Override
    public boolean getParentalControlContentLockState()
    {
        return false;
    }

    @Override
    public Object getEntitlementStatusData()
    {
        return null;
    }

    @Override
    public ResolutionType getChannelVideoFormat()
    {
        return this.mChannel == null ? null : this.mChannel.getResolutionType();
    }

    /** Image of the offer from the current device's image server. */
    @Override
    public String getImageUrl(int width, int height, ImageUrlType type)
    {
        // The URL is built from the image base URL of whichever device is current at call time;
        // the result is null without a device or an offer.
        Device2 device = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        if (device == null || this.mOffer == null)
        {
            return null;
        }
        return ChannelLogoUrlBuilder.buildImageUrl(device.getImageBaseUrl(), this.mOffer, width, height, null, null);
    }

    @Override
    public ActionListModel getActionListModel()
    {
        return this.mActionListModel;
    }

    /** Guide offers carry no season-pass data, so no preview can be made from them. */
    @Override
    public SubscriptionPreviewModel createSubscriptionPreviewModel()
    {
        return null;
    }

    /** The explore model of the offer's collection (the one a content screen opens), made once; null without a collection. */
    @Override
    public ExploreModel getExploreModel()
    {
        // Made on the first call and cached; without a collection id nothing is cached, so each
        // later call tries again.
        if (this.mExploreModel == null && getCollectionId() != null)
        {
            this.mExploreModel = com.torvatro.uimodels.model.AppModels.createExploreModel(getCollectionId());
        }
        return this.mExploreModel;
    }

    @Override
    public ExploreModel getWalledGardenExploreModel()
    {
        return null;
    }

    @Override
    public void setContentViewModelChangeListener(ContentModelListener listener)
    {
        // Replaces every listener with the given one, so a null argument leaves the model with no
        // listeners.
        this.mListeners.clear();
        if (listener != null)
        {
            this.mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(ContentModelListener listener)
    {
        this.mListeners.remove(listener);
    }

    @Override
    public void setParentalControlCheckListener(ParentalControlCheckListener listener)
    {
        this.mParentalControlCheckListener = listener;
        if (listener != null)
        {
            // Called at once inside the setter, since content here is never locked
            // (getParentalControlContentLockState returns false).
            listener.onUnrestricted();
        }
    }

    @Override
    public void setStreamingSetupListener(StreamingFlowListener listener)
    {
        this.mStreamingFlowListener = listener;
    }

    @Override
    public StreamingFlowListener getStreamingFlowlListener()
    {
        return this.mStreamingFlowListener;
    }

    @Override
    public void setSideLoadingListener(SideLoadActionListener listener)
    {
        this.mSideLoadingListener = listener;
    }

    @Override
    public void setScheduleListener(com.torvatro.uimodels.model.scheduling.SchedulingModel listener)
    {
        // Stored as given and returned by getSchedulingModel; destroy leaves it in place.
        this.mSchedulingModel = listener;
    }

    /** The screen's scheduling flow set by {@link #setScheduleListener}, or null. */
    public com.torvatro.uimodels.model.scheduling.SchedulingModel getSchedulingModel()
    {
        return this.mSchedulingModel;
    }

    @Override
    public void setWatchOnAppActionFlowListener(WatchFromAppErrorListener listener)
    {
        this.mWatchOnAppListener = listener;
    }
}
