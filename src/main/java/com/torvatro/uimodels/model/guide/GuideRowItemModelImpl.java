/*
 * Builds one guide cell from an offer: the constructor reads the title, subtitle, movie year,
 * start time and duration out of the offer's field map once, and the new, adult, catchup and
 * startover flags are read from the map each time they are asked for. Recordability, pay-per-view
 * and jump status come from the channel item model, so a cell with no channel answers false to
 * each of them. createContentViewModel picks an empty cell, a limited model or a full model. The
 * item owns the limited model it last made, and destroy releases that model and drops the row
 * listener.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.Offer;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.image.ContentImageModel;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.OpaqueData;
import com.torvatro.uimodels.model.ScheduleStatusIndicator;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelImpl;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.contentmodel.FullContentViewModel;
import com.torvatro.uimodels.model.contentmodel.LimitedContentViewModel;
import com.torvatro.uimodels.utils.AdultContentUtils;

import haxe.lang.EmptyObject;

/**
 * One program (Trio offer) of a channel row of the Trio guide: its times, title and flags are
 * read from the offer's fields; without an offer it is an empty cell of the row.
 */
public class GuideRowItemModelImpl extends ListItemModel implements GuideRowItemModel
{
    // Trio Offer field ids.
    private static final int F_TITLE = 247;
    private static final int F_SUBTITLE = 281;
    private static final int F_MOVIE_YEAR = 240;
    private static final int F_START_TIME = 209;
    private static final int F_DURATION = 28;
    private static final int F_IS_ADULT = 276;
    private static final int F_IS_CATCHUP = 515;
    private static final int F_IS_STARTOVER = 517;
    private static final int F_IS_NEW = 499;

    /**
     * Null for an empty cell or a jump cell; the field reads in text and flag then give null or
     * false.
     */
    public Offer mOffer;
    public double mPositionOffset;
    /**
     * Epoch milliseconds, as read from the offer; 0.0 when the offer has no start field.
     */
    public double mStartTime;
    public double mEndTime;
    public double mDvrGmtOffset;
    public ChannelItemModel mChannelItemModel;
    public GuideListModel mGuideListModel;
    public TitleModel mTitleModel;
    public OpaqueData mOpaqueData;
    public GuideRowItemModelListener mRowListener;
    /**
     * The limited model this item made last. It is owned here, so it is destroyed when replaced
     * and in destroy.
     */
    public ContentViewModel mLimitedCVM;

    public GuideRowItemModelImpl(Offer offer, int index, double positionOffset, ChannelItemModel channelItemModel, GuideListModel listModel)
    {
        super();
        // All field setup lives in the static initializer below, so the EmptyObject constructor
        // can build an instance without running it.
        __hx_ctor_com_torvatro_uimodels_model_guide_GuideRowItemModelImpl(this, offer, index, positionOffset, channelItemModel, listModel);
    }

    public GuideRowItemModelImpl(EmptyObject empty)
    {
        // Runs none of this class's setup: every field keeps its Java default, including a null
        // title model.
        super(empty);
    }

    public static void __hx_ctor_com_torvatro_uimodels_model_guide_GuideRowItemModelImpl(GuideRowItemModelImpl self, Offer offer, int index, double positionOffset, ChannelItemModel channelItemModel, GuideListModel listModel)
    {
        self.mOffer = offer;
        self.mIndex = index;
        // mData and mOffer hold the same offer, so the base list item and this class see the same
        // data.
        self.mData = offer;
        self.mPositionOffset = positionOffset;
        self.mChannelItemModel = channelItemModel;
        self.mGuideListModel = listModel;
        self.mTitleModel = new TitleModel();
        if (offer != null)
        {
            self.mTitleModel.setTitle(self.text(F_TITLE));
            self.mTitleModel.setSubtitle(self.text(F_SUBTITLE));
            Object year = offer.mFields.get(F_MOVIE_YEAR);
            // A missing year becomes 0, which isMovie reads as "not a movie".
            self.mTitleModel.setMovieYear(year == null ? 0 : haxe.lang.Runtime.toInt(year));
            Object start = offer.mFields.get(F_START_TIME);
            // The start field may hold a Date or a plain number. Both become epoch milliseconds;
            // if it is absent, the start stays 0.0.
            if (start instanceof haxe.root.Date)
            {
                self.mStartTime = ((haxe.root.Date) start).getTime();
            }
            else if (start != null)
            {
                self.mStartTime = haxe.lang.Runtime.toDouble(start);
            }
            Object duration = offer.mFields.get(F_DURATION);
            // Duration is scaled by 1000 onto the millisecond start. For example, start 1,000,000
            // with duration 1800 gives end 2,800,000. With no duration, end equals start and
            // getDuration returns 0.
            self.mEndTime = self.mStartTime + (duration == null ? 0.0 : haxe.lang.Runtime.toDouble(duration) * 1000.0);
        }
        else if (channelItemModel != null && channelItemModel.isJump())
        {
            self.mTitleModel.setTitle(channelItemModel.getChannelName());
        }
    }

    private String text(int fieldId)
    {
        // Null when there is no offer or the field is absent; any other value is turned into a
        // string by the runtime.
        Object value = (this.mOffer == null) ? null : this.mOffer.mFields.get(fieldId);
        return (value == null) ? null : haxe.lang.Runtime.toString(value);
    }

    private boolean flag(int fieldId)
    {
        // False without an offer. Otherwise the field value, present or not, is passed to the
        // runtime's boolean conversion.
        return this.mOffer != null && haxe.lang.Runtime.toBool(this.mOffer.mFields.get(fieldId));
    }

    public Offer getOffer()
    {
        return this.mOffer;
    }

    @Override
    public double getStartTime()
    {
        return this.mStartTime;
    }

    @Override
    public double getEndTime()
    {
        return this.mEndTime;
    }

    @Override
    public double getPositionOffset()
    {
        return this.mPositionOffset;
    }

    /** Start time in the DVR's local time when a device is current. */
    @Override
    public double getDisplayProgramStartTime()
    {
        return AppContext.hasCurrentDevice() ? AppContext.get().getDvrLocalTime(this.mStartTime) : this.mStartTime;
    }

    @Override
    public double getDisplayProgramEndTime()
    {
        return AppContext.hasCurrentDevice() ? AppContext.get().getDvrLocalTime(this.mEndTime) : this.mEndTime;
    }

    @Override
    public double getDuration()
    {
        // For example, start 1,000,000 and end 2,800,000 give 1,800,000.
        return this.mEndTime - this.mStartTime;
    }

    @Override
    public ChannelViewModel getChannelViewModel()
    {
        return (this.mChannelItemModel == null) ? null : this.mChannelItemModel.getChannelViewModel();
    }

    @Override
    public ChannelItem getChannelItemModel()
    {
        return this.mChannelItemModel;
    }

    @Override
    public ProgramTitle getProgramTitle()
    {
        return this.mTitleModel;
    }

    @Override
    public ContentImageModel getContentImageModel(int desiredPixelHeight, int deviceScaleFactor, boolean rowIsCurrentlyOnScreen)
    {
        return null;
    }

    @Override
    public SeasonInfo getSeasonInfo()
    {
        return null;
    }

    @Override
    public boolean hasSeasonInfo()
    {
        return false;
    }

    @Override
    public String getSubtitle()
    {
        return this.mTitleModel.getSubtitle();
    }

    @Override
    public boolean hasSubtitle()
    {
        String subtitle = getSubtitle();
        // Treats an empty subtitle the same as a missing one.
        return subtitle != null && subtitle.length() != 0;
    }

    @Override
    public ScheduleStatusIndicator getScheduleStatus()
    {
        return null;
    }

    @Override
    public boolean isJump()
    {
        return this.mChannelItemModel != null && this.mChannelItemModel.isJump();
    }

    @Override
    public boolean isMovie()
    {
        // Any movie year above 0 counts; an offer without the year field never does.
        return this.mTitleModel.getMovieYear() > 0;
    }

    @Override
    public boolean isEmpty()
    {
        // Only a cell with neither an offer nor a jump channel is empty.
        return this.mOffer == null && !isJump();
    }

    @Override
    public boolean isLive()
    {
        double now = TimeSource.getNowTime().getTime();
        // Half-open interval: with start 1,000 and end 2,000, the cell is live at now = 1,000 but
        // not at now = 2,000, so two back-to-back cells are never live together.
        return this.mStartTime <= now && now < this.mEndTime;
    }

    @Override
    public boolean isRecordable()
    {
        return this.mChannelItemModel != null && this.mChannelItemModel.isRecordable();
    }

    @Override
    public boolean hasNotRecordableDecoration()
    {
        // Also true when there is no channel model, because isRecordable is false then.
        return !isRecordable();
    }

    @Override
    public boolean isNew()
    {
        return flag(F_IS_NEW);
    }

    @Override
    public boolean isSportsEvent()
    {
        return false;
    }

    @Override
    public boolean isPayPerView()
    {
        return this.mChannelItemModel != null && this.mChannelItemModel.isPayPerView();
    }

    @Override
    public boolean isCatchup()
    {
        return flag(F_IS_CATCHUP);
    }

    @Override
    public boolean isStartover()
    {
        return flag(F_IS_STARTOVER);
    }

    @Override
    public boolean isToBeAnnounced()
    {
        return false;
    }

    @Override
    public boolean isAdult()
    {
        return flag(F_IS_ADULT);
    }

    /** Adult programs are obscured while parental controls (account or device) are on. */
    @Override
    public boolean shouldObscureAdultContent()
    {
        // Asks parental controls only after isAdult is true, so non-adult cells never query them.
        return isAdult() && (AdultContentUtils.isAccountBasedParentalControlEnabled() || AdultContentUtils.isDeviceBasedParentalControlEnabled());
    }

    @Override
    public void logRowImpression()
    {
    }

    @Override
    public void setGuideRowItemModelListener(GuideRowItemModelListener listener)
    {
        this.mRowListener = listener;
    }

    @Override
    public OpaqueData getOpaqueData()
    {
        return this.mOpaqueData;
    }

    @Override
    public void setOpaqueData(OpaqueData data)
    {
        this.mOpaqueData = data;
    }

    /**
     * Without an offer, an empty cell for the item's time span; at highlight level a limited
     * model (kept, destroyed with the item), otherwise a full one.
     */
    @Override
    public ContentViewModel createContentViewModel(ContentDetailLevel detailLevel)
    {
        if (this.mOffer == null)
        {
            // A cell without an offer spans its own start and end times, which stay 0.0 for a cell
            // built with no offer.
            return new ContentViewModelImpl(this.mStartTime, this.mEndTime, this.mChannelItemModel, ContentViewModelType.EMPTY_CELL);
        }
        if (detailLevel == ContentDetailLevel.HIGHLIGHT)
        {
            if (this.mLimitedCVM != null)
            {
                // The previous limited model is destroyed before it is replaced, so a caller still
                // holding the earlier highlight model holds a destroyed one.
                this.mLimitedCVM.destroy();
            }
            this.mLimitedCVM = new LimitedContentViewModel(this.mOffer, this.mChannelItemModel, isRecordable());
            return this.mLimitedCVM;
        }
        // Full models are not kept; the caller owns each one.
        return new FullContentViewModel(this.mOffer, this.mChannelItemModel, null);
    }

    public void destroy()
    {
        // Clearing the reference after destroying it means a second destroy call does nothing
        // more.
        if (this.mLimitedCVM != null)
        {
            this.mLimitedCVM.destroy();
            this.mLimitedCVM = null;
        }
        this.mRowListener = null;
    }
}
