/*
 * One channel's day schedule is built in three steps: start() or a channel or date change sets
 * mChannelIndex and mFrom, searchOffers() sends one offer search bounded by them, and onOffers()
 * turns the answer into the rows the list shows. It reads shared guide state: mGuide.mChannels for
 * the channel, mGuide.mTime for today's start and mGuide.mRefresher.mBodyId for the search. Only
 * one query is held at a time, and onDestroy() releases it.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;

import haxe.lang.Function;
import haxe.root.Date;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelScheduleModel;
import unnamed.GuideOfferModel;
import unnamed.ScheduleListListener;

/**
 * One channel's schedule of a day as the guide's schedule pane lists it: the offers of the
 * channel's station from the one airing at the guide's time (or the day's start) to the day's
 * end, got by an offer search. The pane steps to the neighbouring channels of the guide and
 * picks other days; the listener hears both.
 */
public class ChannelScheduleModelImpl extends ListModelBaseImpl implements ChannelScheduleModel
{
    private static final int F_STATION_ID = 166;
    private static final int F_COUNT = 365;
    private static final int F_MAX_START_TIME = 2411;
    private static final int F_MIN_END_TIME = 2412;
    /**
     * Sent as the search's count, so a day with more offers shows only what the search returns.
     */
    private static final int MAX_OFFERS = 100;

    public final MobileGuideModelImpl mGuide;
    public final ScheduleListListener mListener;
    /**
     * Index into mGuide.mChannels; when it is out of range the channel is null and the search goes
     * out without a station.
     */
    public int mChannelIndex;
    /**
     * Start of the listed range in milliseconds; its day also fixes the range's end.
     */
    public double mFrom;
    /**
     * Replaced as a whole by onOffers, never changed in place.
     */
    public List<GuideOfferModelImpl> mOffers = new ArrayList<>();
    public IQueryQuestionAnswer mQuery;

    public ChannelScheduleModelImpl(MobileGuideModelImpl guide, int channelIndex, double from, ScheduleListListener listener)
    {
        super();
        this.mGuide = guide;
        this.mChannelIndex = channelIndex;
        this.mFrom = from;
        this.mListener = listener;
    }

    private int channelCount()
    {
        return this.mGuide.mChannels == null ? 0 : this.mGuide.mChannels.size();
    }

    @Override
    public ChannelItem getChannelItemModel()
    {
        return this.mChannelIndex >= 0 && this.mChannelIndex < channelCount() ? this.mGuide.mChannels.get(this.mChannelIndex) : null;
    }

    @Override
    public void start()
    {
        // A restart after an answer keeps the offers already held; only a first start (or one
        // after onDestroy cleared mQuery) searches.
        if (this.mQuery == null)
        {
            searchOffers();
        }
        super.start();
    }

    private void searchOffers()
    {
        // The previous query is destroyed before a new channel or day is searched.
        if (this.mQuery != null)
        {
            this.mQuery.destroy();
        }
        ChannelItem channel = getChannelItemModel();
        Object station = channel instanceof ChannelItemModel && ((ChannelItemModel) channel).getChannel() != null
                ? ((ChannelItemModel) channel).getChannel().getField(F_STATION_ID) : null;
        // The day is a whole multiple of DAY_MS, with no time-zone shift: with mFrom = 2.5 ×
        // DAY_MS, floor gives 2 and dayEnd is 3 × DAY_MS.
        double dayEnd = Math.floor(this.mFrom / MobileGuideModelImpl.DAY_MS) * MobileGuideModelImpl.DAY_MS + MobileGuideModelImpl.DAY_MS;
        OfferSearch search = OfferSearch.create();
        search.setField(80, this.mGuide.mRefresher.mBodyId);
        search.setField(F_STATION_ID, station);
        search.setField(F_MIN_END_TIME, Date.fromTime(this.mFrom));
        // One millisecond before dayEnd, so an offer starting exactly at dayEnd is left to the
        // next day.
        search.setField(F_MAX_START_TIME, Date.fromTime(dayEnd - 1));
        search.setField(F_COUNT, Integer.valueOf(MAX_OFFERS));
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(search, "ChannelSchedule", null,
                new MindRpcChannel(Boolean.TRUE, 0, QueryTimeoutValue.OFFER_SEARCH, null, null));
        this.mQuery = query;
        query.get_responseSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                // Reads the captured query rather than mQuery, so each handler gets its own
                // query's answer even after mQuery was replaced.
                onOffers(MobileGuideModelImpl.offersOf(query.get_response()));
                return null;
            }
        }, null);
        query.get_errorSignal().add(new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                LogProvider.get().log(LogLevel.ERROR, "ChannelSchedule", "schedule not found: " + query.get_response());
                // A failed search shows as an empty schedule, so the list still refreshes (to zero
                // rows) instead of keeping the old channel's offers.
                onOffers(new ArrayList<Offer>());
                return null;
            }
        }, null);
        query.start(null, null);
    }

    private void onOffers(List<Offer> offers)
    {
        List<GuideOfferModelImpl> items = new ArrayList<>();
        ChannelItem channel = getChannelItemModel();
        for (Offer offer : offers)
        {
            // Each item's index is its place in arrival order, taken before the sort below.
            items.add(new GuideOfferModelImpl(offer, items.size(), channel instanceof ChannelItemModel ? (ChannelItemModel) channel : null));
        }
        // List.sort is stable, so offers with equal start times keep their arrival order.
        items.sort((a, b) -> Double.compare(a.mStartTime, b.mStartTime));
        if (!items.isEmpty())
        {
            // Only the first row carries a date header, the start of its day.
            items.get(0).mHeaderDate = Math.floor(items.get(0).mStartTime / MobileGuideModelImpl.DAY_MS) * MobileGuideModelImpl.DAY_MS;
        }
        this.mOffers = items;
        // The count is set before refresh so the list reports the new size.
        this.mDefaultCount = items.size();
        super.refresh();
    }

    @Override
    public Object onGetCacheData(int position)
    {
        return position >= 0 && position < this.mOffers.size() ? this.mOffers.get(position) : null;
    }

    @Override
    public ListItemModel onCreateListItem(Object data, int position)
    {
        return data instanceof GuideOfferModelImpl ? (GuideOfferModelImpl) data : null;
    }

    @Override
    public GuideOfferModel getItem(int index)
    {
        Object item = getItem(index, true);
        return item instanceof GuideOfferModel ? (GuideOfferModel) item : null;
    }

    @Override
    public void prevChannel()
    {
        moveChannel(-1);
    }

    @Override
    public void nextChannel()
    {
        moveChannel(1);
    }

    private void moveChannel(int step)
    {
        int count = channelCount();
        if (count == 0)
        {
            return;
        }
        // Wraps both ways; Java's % keeps the sign, hence the added count: with 5 channels, index
        // 0 and step -1 gives (-1 % 5 + 5) % 5 = 4, and index 4 with step 1 gives 0.
        this.mChannelIndex = ((this.mChannelIndex + step) % count + count) % count;
        if (this.mListener != null)
        {
            // The listener hears the new channel before its search is sent.
            this.mListener.onChannelChanged(getChannelItemModel());
        }
        searchOffers();
    }

    /** Shows the schedule of the date's day (milliseconds); today's from the guide's time on. */
    @Override
    public void setDate(double date)
    {
        double day = Math.floor(date / MobileGuideModelImpl.DAY_MS) * MobileGuideModelImpl.DAY_MS;
        double time = this.mGuide.mTime;
        // Only today starts at the guide's time: with mTime at noon of the chosen day, mFrom is
        // noon; any other day starts at its midnight.
        this.mFrom = time >= day && time < day + MobileGuideModelImpl.DAY_MS ? time : day;
        if (this.mListener != null)
        {
            this.mListener.onSelectedDateChanged(day);
        }
        searchOffers();
    }

    @Override
    public void onDestroy()
    {
        if (this.mQuery != null)
        {
            this.mQuery.destroy();
            // Cleared so a later start() searches again.
            this.mQuery = null;
        }
        super.onDestroy();
    }
}
