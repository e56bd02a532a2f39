/*
 * Drives a phone/tablet guide list with one row per channel. start() starts a channel search; its
 * response fills mChannels and then starts one offer search for the guide's half-hour slot over
 * every channel's station. That search fills mOnNow, keyed by station id, and each refresh
 * rebuilds the rows from mChannels. When the feature flag is on, a cloud-core guide is built as
 * well; its rows are consulted first for a station's offer, and its item updates trigger the same
 * refresh. mTime is shared state: the scroll, date, resume and schedule calls all read or move it,
 * and any move starts a new offer search.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.service.transport.ContextManager;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelItemModelImpl;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelModelListener;
import com.torvatro.uimodels.model.channel.CloudChannelModelImpl;
import com.torvatro.uimodels.model.contentmodel.ActionImpl;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentAction;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.channel.ChannelRefresher;
import com.torvatro.uimodels.model.channel.ChannelSearchRunner;
import com.torvatro.uimodels.model.channel.ChannelSearchStarter;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Date;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ChannelFilterListener;
import unnamed.ChannelFilterSource;
import unnamed.ChannelScheduleModel;
import unnamed.FeatureFlags;
import unnamed.ChannelSearchModel;
import unnamed.ChannelSearchModelListener;
import unnamed.GuideChannelSelection;
import unnamed.GuideListModel;
import unnamed.GuideOfferModel;
import unnamed.QueryRequest;
import unnamed.ScheduleListListener;
import unnamed.TimeChangeListener;

/**
 * The guide of the phone and tablet screens (ModelFactory's "MobileGuideModel"): a row per
 * channel of the service's line-up, got by the channel search ChannelSearchStarter starts, each
 * row with the offer airing at the guide's time (one offer search over the channels' stations).
 * The time moves in half-hour steps or to a date, within the days the guide covers; each row
 * gives its channel's schedule of a day; the channel search matches number, call sign or name.
 */
public class MobileGuideModelImpl extends ListModelBaseImpl implements GuideListModel, GuideListCallbacks, GuideListSettings
{
    public static final String TAG = "MobileGuideModel";
    public static final double SLOT_MS = 30 * 60 * 1000.0;
    public static final double DAY_MS = 24 * 60 * 60 * 1000.0;
    /** Days of guide data before and after today. */
    public static final int DAYS_BACK = 1;
    public static final int DAYS_AHEAD = 7;

    // Trio field ids: channel list, station id, offer list, count, offer window.
    private static final int F_CHANNEL = 196;
    private static final int F_STATION_ID = 166;
    private static final int F_OFFER = 1266;
    private static final int F_COUNT = 365;
    private static final int F_MAX_START_TIME = 2411;
    private static final int F_MIN_END_TIME = 2412;

    public final ChannelRefresher mRefresher;
    public final ChannelSearchRunner mChannelSearch;
    public List<ChannelItemModel> mChannels;
    /**
     * The offer airing at mTime for each station, keyed by the station id's string form. It is
     * replaced as a whole by each offer-search answer.
     */
    public final Map<String, Offer> mOnNow = new HashMap<>();
    public IQueryQuestionAnswer mOfferQuery;
    /**
     * The guide's time: always the start of a half-hour slot, in epoch milliseconds.
     */
    public double mTime;
    /**
     * Index into mChannels of the last channel matched by setSelectedChannel; -1 until one
     * matches.
     */
    public int mSelectedChannel = -1;
    public ChannelFilterListener mFilterListener;
    public TimeChangeListener mTimeListener;
    public StreamingSetupHandler mStreamingListener;
    public final ChannelSearch mSearch = new ChannelSearch();
    /** The cloud-core guide (rows from GET /v1/guideRows), made when the OpenAPI guide is on. */
    public CloudCoreGuideListModelImpl mCloudGuide;
    /** The device's channel model, whose channel filter the guide lists; a change searches again. */
    public ChannelModel mChannelModel;
    public final ChannelModelListener mFilterChange = new ChannelModelListener()
    {
        @Override
        public void onAllChannelsChanged()
        {
        }

        @Override
        public void onFilteredChannelsChanged()
        {
            // Searches only when the filter differs from the one last searched with.
            // searchChannels records the new filter before it searches, so repeated notices with
            // an unchanged filter do nothing.
            if (mChannelModel != null && mChannelModel.getGuideChannelFilter() != mChannelSearch.mChannelFilterType)
            {
                searchChannels(true);
            }
        }

        @Override
        public void onChannelModelReadyForSearch()
        {
        }

        @Override
        public void onChannelSearchFailed(TrioError error)
        {
        }
    };

    public MobileGuideModelImpl()
    {
        super();
        this.mRefresher = new ChannelRefresher(currentBodyId());
        this.mChannelSearch = new ChannelSearchRunner(TAG, GuideChannelFilterType.ALL_CHANNELS, GuideCategoryFilterType.ALL);
        // Starts at the slot of the current clock: for example, 10:47 becomes 10:30.
        this.mTime = slotOf(System.currentTimeMillis());
    }

    private static Id currentBodyId()
    {
        ServiceContext context = ContextManager.getInternal().get_currentContext();
        String bodyId = context == null || context.get_config() == null ? null : context.get_config().get_BodyId();
        // Gives null for a missing context, missing config, empty id or the value "-", so the
        // refresher is built without a body id.
        return bodyId == null || bodyId.isEmpty() || bodyId.equals("-") ? null : new Id(bodyId);
    }

    private static double slotOf(double time)
    {
        return Math.floor(time / SLOT_MS) * SLOT_MS;
    }

    private static double today()
    {
        // Floors to a whole epoch day, so "today" starts at UTC midnight, not local midnight.
        return Math.floor(System.currentTimeMillis() / DAY_MS) * DAY_MS;
    }

    // ---- channels ----

    /** Starts listing; the first start asks the service for the channels. */
    @Override
    public void start()
    {
        // The cloud-core guide lists the channels of the signed-in device's body: made once a device is current.
        Device2 device = AppContext.get();
        // Passes this model twice to the cloud-core guide: it also implements the guide's
        // callbacks and its settings, four slots wide.
        if (this.mCloudGuide == null && device != null && FeatureFlags.getBool(RuntimeValueEnum.ENABLE_OPENAPI_GUIDE_REMOVE_IN_IPTV_24198, null, null))
        {
            this.mCloudGuide = new CloudCoreGuideListModelImpl(new CloudChannelModelImpl(device.getBodyId()), this, this);
            this.mCloudGuide.addListener(new CloudRowsListener());
            this.mCloudGuide.start();
        }
        // The filter listener is added only once; onDestroy removes it.
        if (this.mChannelModel == null && device != null && device.getChannelModel() != null)
        {
            this.mChannelModel = device.getChannelModel();
            this.mChannelModel.addListener(this.mFilterChange);
        }
        // Only the first start searches for channels; later starts reuse mChannels until a filter
        // change forces a new search.
        if (this.mChannels == null)
        {
            searchChannels(false);
        }
        super.start();
    }

    private void searchChannels(boolean forceRefresh)
    {
        // Records the filter being searched with; the filter-change listener compares against it.
        this.mChannelSearch.mChannelFilterType = this.mChannelModel == null ? GuideChannelFilterType.ALL_CHANNELS : this.mChannelModel.getGuideChannelFilter();
        Function onComplete = new Function(1, 0)
        {
            @Override
            public Object __hx_invoke1_o(double ignored, Object response)
            {
                onChannels(response);
                return null;
            }
        };
        // The search is started by invoking the starter directly; its answer comes back through
        // onComplete into onChannels.
        new ChannelSearchStarter(onComplete, forceRefresh, this.mChannelSearch, this.mRefresher).__hx_invoke0_o();
    }

    private void onChannels(Object response)
    {
        List<ChannelItemModel> channels = new ArrayList<>();
        // Keeps only Channel entries of the channel field. Any other response, including a missing
        // field, gives an empty line-up and zero rows.
        Object list = response instanceof TrioObject ? ((TrioObject) response).getField(F_CHANNEL) : null;
        if (list instanceof Array)
        {
            Array<?> array = (Array<?>) list;
            for (int i = 0; i < array.length; i++)
            {
                if (array.__get(i) instanceof Channel)
                {
                    channels.add(new ChannelItemModelImpl((Channel) array.__get(i), null));
                }
            }
        }
        this.mChannels = channels;
        // The base list sizes itself from this count, so it has to be set before the refresh
        // below.
        this.mDefaultCount = channels.size();
        if (this.mTimeListener != null)
        {
            // The range runs from the start of yesterday to the last millisecond of the seventh
            // day after today.
            this.mTimeListener.setDateRange(today() - DAYS_BACK * DAY_MS, today() + (DAYS_AHEAD + 1) * DAY_MS - 1);
        }
        searchOffersOnNow();
        super.refresh();
    }

    /** One offer search for what airs at the guide's time on every channel's station. */
    private void searchOffersOnNow()
    {
        if (this.mOfferQuery != null)
        {
            // Only one offer search is kept at a time; the one it replaces is destroyed first.
            this.mOfferQuery.destroy();
        }
        Array<Object> stations = new Array<Object>(new Object[]{});
        for (ChannelItemModel channel : this.mChannels)
        {
            Object station = channel.getChannel() == null ? null : channel.getChannel().getField(F_STATION_ID);
            if (station != null)
            {
                stations.push(station);
            }
        }
        // Without any station ids no search is sent, and mOnNow keeps its previous offers.
        if (stations.length == 0)
        {
            return;
        }
        OfferSearch search = OfferSearch.create();
        search.setField(80, this.mRefresher.mBodyId);
        search.setField(F_STATION_ID, stations);
        // Both time bounds of the search are set to the guide's time, so the answer is the offers
        // spanning that moment.
        search.setField(F_MIN_END_TIME, Date.fromTime(this.mTime));
        search.setField(F_MAX_START_TIME, Date.fromTime(this.mTime));
        // Asks for as many offers as there are stations, one per station.
        search.setField(F_COUNT, Integer.valueOf(stations.length));
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(search, TAG + ".onNow", null,
                new MindRpcChannel(Boolean.TRUE, 0, QueryTimeoutValue.OFFER_SEARCH, null, null));
        this.mOfferQuery = query;
        query.get_responseSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                onOffersOnNow(query.get_response());
                return null;
            }
        }, null);
        query.get_errorSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                LogProvider.get().log(LogLevel.ERROR, TAG, "offers on now not found: " + query.get_response());
                // On error the map is cleared through the same path with an empty answer, so the
                // rows are rebuilt without offers rather than keeping offers from another time.
                onOffersOnNow(null);
                return null;
            }
        }, null);
        query.start(null, null);
    }

    private void onOffersOnNow(QueryRequest response)
    {
        this.mOnNow.clear();
        for (Offer offer : offersOf(response))
        {
            Object station = offer.getField(F_STATION_ID);
            if (station != null)
            {
                // If two offers share a station, the later one in the answer wins.
                this.mOnNow.put(station.toString(), offer);
            }
        }
        super.refresh();
    }

    static List<Offer> offersOf(Object response)
    {
        List<Offer> offers = new ArrayList<>();
        // Any answer without an offer list, including null, gives an empty list.
        Object list = response instanceof TrioObject ? ((TrioObject) response).getField(F_OFFER) : null;
        if (list instanceof Array)
        {
            Array<?> array = (Array<?>) list;
            for (int i = 0; i < array.length; i++)
            {
                if (array.__get(i) instanceof Offer)
                {
                    offers.add((Offer) array.__get(i));
                }
            }
        }
        return offers;
    }

    @Override
    public Object onGetCacheData(int position)
    {
        return this.mChannels != null && position >= 0 && position < this.mChannels.size() ? this.mChannels.get(position) : null;
    }

    @Override
    public ListItemModel onCreateListItem(Object data, int position)
    {
        if (!(data instanceof ChannelItemModel))
        {
            return null;
        }
        ChannelItemModel channel = (ChannelItemModel) data;
        Object station = channel.getChannel() == null ? null : channel.getChannel().getField(F_STATION_ID);
        // A cloud-core row's offer takes precedence; the on-now map is only a fallback for a
        // station the cloud-core guide has no airing cell for.
        Offer offer = station == null ? null : cloudOfferAt(station.toString(), this.mTime);
        if (offer == null && station != null)
        {
            offer = this.mOnNow.get(station.toString());
        }
        // The row is built even when no offer is found; it then holds an empty offer cell.
        return new Row(this, channel, offer, position);
    }

    /** With the cloud-core guide on, the offer of its row for the station airing at the time. */
    private Offer cloudOfferAt(String station, double time)
    {
        CloudCoreGuideListModelImpl cloud = this.mCloudGuide;
        // A linear scan over every cloud-core row and its cells, done each time a row is created;
        // with no cloud-core guide it returns null at once.
        for (int i = 0; cloud != null && i < cloud.getCount(); i++)
        {
            GuideListItemModel item = cloud.getGuideListItemModel(i, false);
            CloudCoreGuideListItemModelImpl row = item instanceof CloudCoreGuideListItemModelImpl ? (CloudCoreGuideListItemModelImpl) item : null;
            if (row == null || row.getChannelItemModel() == null || !station.equals(row.getChannelItemModel().getStationIdString()))
            {
                continue;
            }
            Array<GuideRowItemModel> cells = row.mItemModels;
            for (int j = 0; cells != null && j < cells.length; j++)
            {
                GuideRowItemModel cell = cells.__get(j);
                if (cell instanceof CloudCoreGuideRowItemModelImpl && !cell.isEmpty()
                        && cell.getStartTime() <= time && time < cell.getEndTime())
                {
                    return ((CloudCoreGuideRowItemModelImpl) cell).getOffer();
                }
            }
        }
        return null;
    }

    /** The cloud-core guide's rows arrived or changed: the channel rows are read again. */
    private class CloudRowsListener implements ListModelListener
    {
        /**
         * Only new items matter here: the refresh rebuilds the channel rows, which now find offers
         * from the cloud-core rows.
         */
        @Override public void onItemsReady(int index, int count) { MobileGuideModelImpl.super.refresh(); }
        @Override public void onItemsDeleted(int index, int count) { }
        @Override public void onItemsFetchError(int index, int count) { }
        @Override public void onIdsReady() { }
        @Override public void onEmptyList() { }
        @Override public void onSizeChanged() { }
        @Override public void onQueryReset() { }
        @Override public void onCleanUp() { }
        @Override public void onScrollToPosition(int position) { }
        @Override public void onSelectionChanged(int currentItemPosition) { }
        @Override public void onSelectionModeStarted(int allSelectedCount) { }
        @Override public void onSelectionModeEnded(int allSelectedCount) { }
        @Override public void onModelReady() { }
        @Override public void onModelError(com.torvatro.shared.common.ModelError error) { }
        @Override public void onModelStarted(boolean isLastModelInIteration) { }
    }

    @Override
    public GuideChannelSelection getGuideListItemModel(int index, boolean createPlaceholder)
    {
        Object item = getItem(index, true);
        // On a miss, a placeholder row is built straight from the channel cache data at the
        // remapped index instead of waiting for the list to load it.
        if (item == null && createPlaceholder && onGetCacheData(remapIndex(index)) != null)
        {
            item = onCreateListItem(onGetCacheData(remapIndex(index)), index);
        }
        return item instanceof GuideChannelSelection ? (GuideChannelSelection) item : null;
    }

    @Override
    public int getSelectedChannelIndex()
    {
        return this.mSelectedChannel;
    }

    @Override
    public void setSelectedChannel(ChannelItem channel)
    {
        if (channel == null || this.mChannels == null)
        {
            return;
        }
        for (int i = 0; i < this.mChannels.size(); i++)
        {
            String id = this.mChannels.get(i).getChannelItemModelIdentifier();
            // Channels are matched by identifier, not by object, so a channel item from another
            // model still finds its row.
            if (id != null && id.equals(channel.getChannelItemModelIdentifier()))
            {
                this.mSelectedChannel = i;
                setSelectedIndex(i);
                return;
            }
        }
        // A channel not in the line-up is reported as unavailable. A null channel, or one given
        // before the line-up arrives, is ignored silently.
        if (this.mFilterListener != null)
        {
            this.mFilterListener.showChannelUnavailable();
        }
    }

    /** Back on screen: the guide's time catches up with the clock, the rows are read again. */
    @Override
    public void resumeGuide(boolean returningFromPlayer)
    {
        if (this.mTime < slotOf(System.currentTimeMillis()))
        {
            // setDateAndTime also starts a new offer search, so the else branch is needed only
            // when the time is unchanged.
            setDateAndTime(System.currentTimeMillis());
        }
        else if (this.mChannels != null)
        {
            searchOffersOnNow();
        }
    }

    @Override
    public void scrollLeft()
    {
        // One half-hour step; setDateAndTime keeps it from leaving the covered days.
        setDateAndTime(this.mTime - SLOT_MS);
    }

    @Override
    public void scrollRight()
    {
        setDateAndTime(this.mTime + SLOT_MS);
    }

    /** Moves the guide to the half hour of the time, kept within the days the guide covers. */
    @Override
    public void setDateAndTime(double time)
    {
        double first = today() - DAYS_BACK * DAY_MS;
        // The last slot starts half an hour before the end of the seventh day after today.
        double last = today() + (DAYS_AHEAD + 1) * DAY_MS - SLOT_MS;
        // For example, a time of 10:47 today becomes 10:30, and a time two days before today
        // becomes the start of yesterday.
        this.mTime = Math.max(first, Math.min(last, slotOf(time)));
        if (this.mTimeListener != null)
        {
            // The two flags tell whether the time is above the first slot and below the last, so
            // both are false only if those two slots coincide.
            this.mTimeListener.onTimeChanged(this.mTime, this.mTime > first, this.mTime < last);
        }
        if (this.mChannels != null)
        {
            searchOffersOnNow();
        }
    }

    @Override
    public ChannelSearchModel getChannelSearchModel()
    {
        return this.mSearch;
    }

    /** Streaming in the home is not offered by this service's channels. */
    @Override
    public boolean foundIHStreamableChannels()
    {
        return false;
    }

    @Override
    public void addChannelFilterListener(ChannelFilterListener listener)
    {
        this.mFilterListener = listener;
        if (listener != null)
        {
            ChannelFilterSource filters = ModelFactory.createChannelFilterModel();
            // A new listener is handed a freshly created filter model at once.
            listener.onFilterModelChanged(filters);
        }
    }

    @Override
    public void setTimeChangeListener(TimeChangeListener listener)
    {
        this.mTimeListener = listener;
        if (listener != null)
        {
            // A new listener is told the current time at once, with both flags true whatever the
            // time.
            listener.onTimeChanged(this.mTime, true, true);
        }
    }

    @Override
    public void setStreamingSetupListener(StreamingSetupHandler listener)
    {
        this.mStreamingListener = listener;
    }

    @Override
    public void onDestroy()
    {
        // Releases the cloud-core guide, the filter listener, the channel search and the offer
        // query, and only then the base list.
        if (this.mCloudGuide != null)
        {
            this.mCloudGuide.destroy();
            this.mCloudGuide = null;
        }
        if (this.mChannelModel != null)
        {
            this.mChannelModel.removeListener(this.mFilterChange);
            this.mChannelModel = null;
        }
        this.mChannelSearch.stop();
        if (this.mOfferQuery != null)
        {
            this.mOfferQuery.destroy();
            this.mOfferQuery = null;
        }
        super.onDestroy();
    }

    // ---- channel search ----

    /** The guide's channel search: the channels whose number starts with the text, or whose call sign or name contains it. */
    // ---- the cloud-core guide's callbacks and time constants ----

    @Override
    public GuideCategoryFilterType getCurrentCategoryFilterType()
    {
        return GuideCategoryFilterType.ALL;
    }

    @Override
    public GuideCategoryListModel getCategoryListModel()
    {
        return null;
    }

    @Override
    public boolean setGuideCategoryAndChannelFilter(GuideFilterOptions categoryFilter, GuideChannelFilterType channelFilter)
    {
        // The category filter is ignored; only the channel filter is passed on, and false is
        // returned when no channel model is set.
        return this.mChannelModel != null && this.mChannelModel.setGuideChannelFilter(channelFilter);
    }

    @Override
    public boolean hasDoneListener()
    {
        return false;
    }

    @Override
    public void onChannelOptionsDone()
    {
    }

    @Override
    public void onGuideOptionsDone()
    {
    }

    @Override
    public void onChannelLogoVisibilityChange()
    {
    }

    @Override
    public double getVisibleWindowMillis()
    {
        // Four half-hour slots, so the cloud-core guide's visible window is two hours.
        return 4 * SLOT_MS;
    }

    @Override
    public double getTimeSlotMillis()
    {
        return SLOT_MS;
    }

    @Override
    public double getPastRangeMillis()
    {
        return DAYS_BACK * DAY_MS;
    }

    @Override
    public double getFutureRangeMillis()
    {
        return DAYS_AHEAD * DAY_MS;
    }

    public class ChannelSearch implements ChannelSearchModel
    {
        public ChannelSearchModelListener mListener;
        /**
         * Replaced in full by each search; indexes given by getChannelSearchItem refer to the last
         * search.
         */
        public final List<ChannelItemModel> mResults = new ArrayList<>();

        @Override
        public void setListener(ChannelSearchModelListener listener)
        {
            this.mListener = listener;
        }

        @Override
        public int getCount()
        {
            return this.mResults.size();
        }

        @Override
        public ChannelItemModel getChannelSearchItem(int index)
        {
            return index >= 0 && index < this.mResults.size() ? this.mResults.get(index) : null;
        }

        @Override
        public void search(String text)
        {
            this.mResults.clear();
            // Matching is case-insensitive, with Locale.ROOT, on the trimmed text. For example, "
            // 5 " matches channel number 502 but not 15, and "new" matches any call sign or name
            // containing it.
            String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
            // Empty text, or a line-up that has not arrived yet, gives no results, but the
            // listener is still told the search completed.
            if (!needle.isEmpty() && mChannels != null)
            {
                for (ChannelItemModel channel : mChannels)
                {
                    if (startsWith(channel.getChannelNumberString(), needle) || contains(channel.getChannelCallSign(), needle)
                            || contains(channel.getChannelName(), needle))
                    {
                        this.mResults.add(channel);
                    }
                }
            }
            if (this.mListener != null)
            {
                this.mListener.onDataChanged();
                this.mListener.onSearchCompleted();
            }
        }
    }

    private static boolean startsWith(String value, String needle)
    {
        return value != null && value.toLowerCase(Locale.ROOT).startsWith(needle);
    }

    private static boolean contains(String value, String needle)
    {
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }

    // ---- rows ----

    /** A channel row: the channel and the offer airing at the guide's time. */
    public static class Row extends ListItemModel implements GuideChannelSelection
    {
        public final MobileGuideModelImpl mGuide;
        public final ChannelItemModel mChannel;
        public final GuideOfferModelImpl mOffer;

        public Row(MobileGuideModelImpl guide, ChannelItemModel channel, Offer offer, int position)
        {
            super();
            this.mGuide = guide;
            this.mChannel = channel;
            this.mIndex = position;
            this.mData = channel;
            // Every row has an offer model, even without an offer, so getOfferModel never returns
            // null.
            this.mOffer = new GuideOfferModelImpl(offer, position, channel);
        }

        @Override
        public ChannelItem getChannelItemModel()
        {
            return this.mChannel;
        }

        @Override
        public GuideOfferModel getOfferModel()
        {
            return this.mOffer;
        }

        @Override
        public void saveChannel()
        {
            this.mChannel.persistChannelNumber();
        }

        /** Selects the row and watches its offer on now live, through the guide's streaming flow. */
        @Override
        public void fastTuneToChannel()
        {
            this.mGuide.setSelectedChannel(this.mChannel);
            // The content model comes from the row's offer, so a row without an offer yields an
            // empty cell with no actions.
            ContentViewModel content = this.mOffer.createContentViewModel();
            content.setStreamingSetupListener(this.mGuide.mStreamingListener);
            ContentAction watch = content.getActionListModel().getAction(ActionType.WATCH_PREVIEW);
            ActionImpl onDevice = watch == null ? null
                    : AppModels.getExtendedActionConverter().getWatchOnDeviceAction(watch.getSubActionListModel().getAction(ActionType.WATCH_ON_DEVICE));
            // If no watch-preview action or no watch-on-device sub-action converts to an action,
            // the channel is selected but nothing plays.
            if (onDevice != null)
            {
                onDevice.executeWatchOnDeviceAction(true);
            }
        }

        @Override
        public ChannelScheduleModel getGuideScheduleListModel(ScheduleListListener listener)
        {
            // The schedule starts from the guide's current time, so its day follows wherever the
            // guide has been scrolled.
            return new ChannelScheduleModelImpl(this.mGuide, this.mIndex, this.mGuide.mTime, listener);
        }
    }
}
