/*
 * Adapts one cloud guide cell into a guide row item for one channel row, or fills an empty or jump
 * slot when no cell is given. The static constructor helper copies the cell's title, times and
 * flags into fields once, and the accessors then read only those fields, the channel item model
 * and the list model's guide times. createContentViewModel picks an empty, limited or full content
 * view model. It builds the Offer lazily from the cell through getOffer and keeps the limited
 * model so that onModelChanged can refresh it and destroy can release it. The __hx_* methods
 * expose the same fields and methods by name to the dynamic runtime, and hand any name they do not
 * list to the superclass.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.cloudcore.openapi.guiderows.ContentType;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideCell;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CollectionType;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferTransportType;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.image.ContentImageModel;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ModelChangeListener;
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

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Date;

import java.util.GregorianCalendar;

import unnamed.FeatureFlags;

/**
 * Besides serving as a guide row item, the class acts as the change listener of the full view
 * model it creates when the device has a cloud scheduler.
 */
public class CloudCoreGuideRowItemModelImpl extends ListItemModel implements ModelChangeListener, GuideRowItemModel
{
	/**
	 * Runs the superclass constructor first, then hands all field setup to the static helper
	 * below.
	 */
	public CloudCoreGuideRowItemModelImpl(GuideCell guideCell, int index, ChannelItemModel channelItemModel, GuideListModel guideListModel)
	{
		super();
		__hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideRowItemModelImpl(this, guideCell, index, channelItemModel, guideListModel);
	}

	/**
	 * Skips the static helper, so every field keeps its Java default (null, false or 0.0) until it
	 * is set; __hx_createEmpty builds blank instances this way.
	 */
	public CloudCoreGuideRowItemModelImpl(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Rebuilds an instance from a positional argument array: cell, index (coerced with toInt),
	 * channel item model and list model, in that order.
	 */
	public static Object __hx_create(Array array)
	{
		return new CloudCoreGuideRowItemModelImpl((GuideCell) array.__get(0), haxe.lang.Runtime.toInt(array.__get(1)),
				(ChannelItemModel) array.__get(2), (GuideListModel) array.__get(3));
	}

	public static Object __hx_createEmpty()
	{
		return new CloudCoreGuideRowItemModelImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideRowItemModelImpl(CloudCoreGuideRowItemModelImpl self,
			GuideCell guideCell, int index, ChannelItemModel channelItemModel, GuideListModel guideListModel)
	{
		// The title model is created before the null check, so getProgramTitle returns a
		// TitleModel for empty and jump items as well.
		self.mTitleModel = new TitleModel();

		self.mGuideCell = guideCell;
		self.mIndex = index;
		self.mChannelItemModel = channelItemModel;
		self.mGuideListModel = guideListModel;

		// With a cell, the times and flags come from it. Without one, the item is either an empty
		// filler or a jump row.
		if (guideCell != null)
		{
			self.mTitleModel.setTitle(guideCell.title);
			self.mTitleModel.setMovieYear(guideCell.movieYear);
			// the local calendar of a Date is built lazily from its UTC calendar
			Date startTime = guideCell.startTime;
			if (startTime.calendar == null)
			{
				startTime.calendar = new GregorianCalendar();
				startTime.calendar.setTimeInMillis(startTime.utcCalendar.getTimeInMillis());
			}
			// mStartTime holds epoch milliseconds as a double, read from the local calendar.
			self.mStartTime = haxe.lang.Runtime.toDouble(startTime.calendar.getTimeInMillis());
			// The cell's duration is in seconds and is scaled to milliseconds: a start of
			// 1,000,000 with a duration of 1,800 gives an end of 2,800,000.
			self.mEndTime = self.mStartTime + guideCell.duration * 1000;
			self.mIsMovie = guideCell.contentType == ContentType.Movie;
			self.mIsPayPerView = guideCell.isPPV;
			self.mIsNew = guideCell.isNew;
			self.mIsAdult = guideCell.isAdult;
			self.mIsRecordable = guideCell.isRecordable;

			// Catch-up and start-over are copied only when the feature flag is on or the current
			// device supports them. Otherwise both stay false, whatever the cell says.
			if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_VOD_START_OVER_CATCH_UP_OFFER_SEARCH_FOR_PARTNER, null, null)
					|| (AppContext.hasCurrentDevice() && AppContext.get().isSocuSupported()))
			{
				self.mIsCatchup = guideCell.isCatchup;
				self.mIsStartover = guideCell.isStartOver;
			}
		}
		else
		{
			if (self.mGuideListModel != null)
			{
				// An empty cell spans the whole scrollable window padded by one hour on each side,
				// so a scrollableStart of 10,000,000 gives a start of 6,400,000. Without a list
				// model both times stay 0.0.
				self.mStartTime = ((GuideTimes) haxe.lang.Runtime.getField(self.mGuideListModel, "guideTimes", true)).scrollableStart - 3600 * 1000;
				self.mEndTime = ((GuideTimes) haxe.lang.Runtime.getField(self.mGuideListModel, "guideTimes", true)).scrollableEnd + 3600 * 1000;
			}
			// A jump row shows the channel name, with ": " and the short description appended when
			// the description is not null, as in "News: Local".
			if (self.mChannelItemModel != null && self.mChannelItemModel.isJump())
			{
				String title = self.mChannelItemModel.getChannelName();

				String subTitle = self.mChannelItemModel.getShortDescription();

				if (subTitle != null)
				{
					title = title + ": " + self.mChannelItemModel.getShortDescription();
				}
				self.mTitleModel.setTitle(title);
			}
		}
	}

	/**
	 * Methods come back as closures bound to this, and fields come back as their current values.
	 * Names not listed fall through to the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "getStartTime":
				return new Closure(this, "getStartTime");
			case "getPositionOffset":
				return new Closure(this, "getPositionOffset");
			case "getChannelItemModel":
				return new Closure(this, "getChannelItemModel");
			case "getDisplayProgramStartTime":
				return new Closure(this, "getDisplayProgramStartTime");
			case "getDisplayProgramEndTime":
				return new Closure(this, "getDisplayProgramEndTime");
			case "onModelChanged":
				return new Closure(this, "onModelChanged");
			case "getChannelViewModel":
				return new Closure(this, "getChannelViewModel");
			case "getProgramTitle":
				return new Closure(this, "getProgramTitle");
			case "isRecordable":
				return new Closure(this, "isRecordable");
			case "hasNotRecordableDecoration":
				return new Closure(this, "hasNotRecordableDecoration");
			case "isJump":
				return new Closure(this, "isJump");
			case "isLive":
				return new Closure(this, "isLive");
			case "isSportsEvent":
				return new Closure(this, "isSportsEvent");
			case "mIsNew":
				return this.mIsNew;
			case "mOffer":
				return this.mOffer;
			case "createContentViewModel":
				return new Closure(this, "createContentViewModel");
			case "isStartover":
				return new Closure(this, "isStartover");
			case "mGuideListModel":
				return this.mGuideListModel;
			case "getEndTime":
				return new Closure(this, "getEndTime");
			case "isPayPerView":
				return new Closure(this, "isPayPerView");
			case "getScheduleStatus":
				return new Closure(this, "getScheduleStatus");
			case "mStartTime":
				return this.mStartTime;
			case "isCatchup":
				return new Closure(this, "isCatchup");
			case "mGuideCell":
				return this.mGuideCell;
			case "getSubtitle":
				return new Closure(this, "getSubtitle");
			case "createLimitedCVM":
				return new Closure(this, "createLimitedCVM");
			case "getDuration":
				return new Closure(this, "getDuration");
			case "isNew":
				return new Closure(this, "isNew");
			case "mChannelItemModel":
				return this.mChannelItemModel;
			case "getSeasonInfo":
				return new Closure(this, "getSeasonInfo");
			case "mIsAdult":
				return this.mIsAdult;
			case "mIsMovie":
				return this.mIsMovie;
			case "shouldObscureAdultContent":
				return new Closure(this, "shouldObscureAdultContent");
			case "hasSubtitle":
				return new Closure(this, "hasSubtitle");
			case "getOpaqueData":
				return new Closure(this, "getOpaqueData");
			case "mEndTime":
				return this.mEndTime;
			case "mIsRecordable":
				return this.mIsRecordable;
			case "getContentImageModel":
				return new Closure(this, "getContentImageModel");
			case "hasSeasonInfo":
				return new Closure(this, "hasSeasonInfo");
			case "destroy":
				return new Closure(this, "destroy");
			case "createFullCVM":
				return new Closure(this, "createFullCVM");
			case "setOpaqueData":
				return new Closure(this, "setOpaqueData");
			case "logRowImpression":
				return new Closure(this, "logRowImpression");
			case "mIsStartover":
				return this.mIsStartover;
			case "mTitleModel":
				return this.mTitleModel;
			case "mLimitedCVM":
				return this.mLimitedCVM;
			case "getOffer":
				return new Closure(this, "getOffer");
			case "isToBeAnnounced":
				return new Closure(this, "isToBeAnnounced");
			case "mIsCatchup":
				return this.mIsCatchup;
			case "isAdult":
				return new Closure(this, "isAdult");
			case "isEmpty":
				return new Closure(this, "isEmpty");
			case "isMovie":
				return new Closure(this, "isMovie");
			case "mIsPayPerView":
				return this.mIsPayPerView;
			case "setGuideRowItemModelListener":
				return new Closure(this, "setGuideRowItemModelListener");
			case "createEmptyCVM":
				return new Closure(this, "createEmptyCVM");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		// This variant serves the two double time fields and returns them as primitives.
		switch (field)
		{
			case "mEndTime":
				return this.mEndTime;
			case "mStartTime":
				return this.mStartTime;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fields)
	{
		// Pushes this class's field names before the superclass's names, so the list starts with
		// the fields declared here.
		fields.push("mOffer");
		fields.push("mLimitedCVM");
		fields.push("mGuideListModel");
		fields.push("mChannelItemModel");
		fields.push("mGuideCell");
		fields.push("mIsPayPerView");
		fields.push("mIsRecordable");
		fields.push("mIsAdult");
		fields.push("mIsNew");
		fields.push("mIsMovie");
		fields.push("mIsStartover");
		fields.push("mIsCatchup");
		fields.push("mEndTime");
		fields.push("mStartTime");
		fields.push("mTitleModel");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String field, Array args)
	{
		// Calls a method by name and unpacks its arguments from the array by position, converting
		// numbers and booleans with the runtime helpers. Methods that return nothing yield null.
		switch (field)
		{
			case "getStartTime":
				return getStartTime();
			case "getPositionOffset":
				return getPositionOffset();
			case "getChannelItemModel":
				return getChannelItemModel();
			case "getDisplayProgramStartTime":
				return getDisplayProgramStartTime();
			case "getDisplayProgramEndTime":
				return getDisplayProgramEndTime();
			case "onModelChanged":
				onModelChanged();
				return null;
			case "getChannelViewModel":
				return getChannelViewModel();
			case "getProgramTitle":
				return getProgramTitle();
			case "isRecordable":
				return isRecordable();
			case "hasNotRecordableDecoration":
				return hasNotRecordableDecoration();
			case "isJump":
				return isJump();
			case "isLive":
				return isLive();
			case "isSportsEvent":
				return isSportsEvent();
			case "createContentViewModel":
				return createContentViewModel((ContentDetailLevel) args.__get(0));
			case "isStartover":
				return isStartover();
			case "getEndTime":
				return getEndTime();
			case "isPayPerView":
				return isPayPerView();
			case "getScheduleStatus":
				return getScheduleStatus();
			case "isCatchup":
				return isCatchup();
			case "getSubtitle":
				return getSubtitle();
			case "createLimitedCVM":
				return createLimitedCVM((Offer) args.__get(0), (ChannelItem) args.__get(1),
						haxe.lang.Runtime.toBool(args.__get(2)));
			case "getDuration":
				return getDuration();
			case "isNew":
				return isNew();
			case "getSeasonInfo":
				return getSeasonInfo();
			case "shouldObscureAdultContent":
				return shouldObscureAdultContent();
			case "hasSubtitle":
				return hasSubtitle();
			case "getOpaqueData":
				return getOpaqueData();
			case "getContentImageModel":
				return getContentImageModel(haxe.lang.Runtime.toInt(args.__get(0)),
						haxe.lang.Runtime.toInt(args.__get(1)), haxe.lang.Runtime.toBool(args.__get(2)));
			case "hasSeasonInfo":
				return hasSeasonInfo();
			case "destroy":
				return haxe.lang.Runtime.slowCallField(this, field, args);
			case "createFullCVM":
				return createFullCVM((Offer) args.__get(0), (ChannelItem) args.__get(1),
						(ModelChangeListener) args.__get(2));
			case "setOpaqueData":
				setOpaqueData((OpaqueData) args.__get(0));
				return null;
			case "logRowImpression":
				logRowImpression();
				return null;
			case "getOffer":
				return getOffer();
			case "isToBeAnnounced":
				return isToBeAnnounced();
			case "isAdult":
				return isAdult();
			case "isEmpty":
				return isEmpty();
			case "isMovie":
				return isMovie();
			case "setGuideRowItemModelListener":
				setGuideRowItemModelListener((GuideRowItemModelListener) args.__get(0));
				return null;
			case "createEmptyCVM":
				return createEmptyCVM(haxe.lang.Runtime.toDouble(args.__get(0)),
						haxe.lang.Runtime.toDouble(args.__get(1)), (ChannelItemModel) args.__get(2),
						(ContentViewModelType) args.__get(3));
			default:
				break;
		}
		return super.__hx_invokeField(field, args);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// Assigns a field by name, coercing booleans and doubles, and returns the value it was
		// given. Unknown names go to the superclass.
		switch (field)
		{
			case "mIsNew":
				this.mIsNew = haxe.lang.Runtime.toBool(value);
				return value;
			case "mOffer":
				this.mOffer = (Offer) value;
				return value;
			case "mGuideListModel":
				this.mGuideListModel = (GuideListModel) value;
				return value;
			case "mStartTime":
				this.mStartTime = haxe.lang.Runtime.toDouble(value);
				return value;
			case "mGuideCell":
				this.mGuideCell = (GuideCell) value;
				return value;
			case "mChannelItemModel":
				this.mChannelItemModel = (ChannelItemModel) value;
				return value;
			case "mIsAdult":
				this.mIsAdult = haxe.lang.Runtime.toBool(value);
				return value;
			case "mIsMovie":
				this.mIsMovie = haxe.lang.Runtime.toBool(value);
				return value;
			case "mEndTime":
				this.mEndTime = haxe.lang.Runtime.toDouble(value);
				return value;
			case "mIsRecordable":
				this.mIsRecordable = haxe.lang.Runtime.toBool(value);
				return value;
			case "mIsStartover":
				this.mIsStartover = haxe.lang.Runtime.toBool(value);
				return value;
			case "mTitleModel":
				this.mTitleModel = (TitleModel) value;
				return value;
			case "mLimitedCVM":
				this.mLimitedCVM = (ContentViewModel) value;
				return value;
			case "mIsCatchup":
				this.mIsCatchup = haxe.lang.Runtime.toBool(value);
				return value;
			case "mIsPayPerView":
				this.mIsPayPerView = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Primitive-double setter for the two time fields; any other name is passed to the
		// superclass.
		switch (field)
		{
			case "mEndTime":
				this.mEndTime = value;
				return value;
			case "mStartTime":
				this.mStartTime = value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	/**
	 * The listener is discarded, so this implementation never notifies one.
	 */
	@Override
	public void setGuideRowItemModelListener(GuideRowItemModelListener listener)
	{
	}

	@Override
	public OpaqueData getOpaqueData()
	{
		return null;
	}

	@Override
	public void setOpaqueData(OpaqueData opaqueData)
	{
	}

	@Override
	public double getStartTime()
	{
		return this.mStartTime;
	}

	@Override
	public double getPositionOffset()
	{
		// Gives the start relative to the guide's focusable start: a start of 7,200,000 with a
		// focusableStart of 3,600,000 yields 3,600,000. Without a list model the offset is 0, so
		// the raw start time is returned.
		double offset = 0.0;
		if (this.mGuideListModel != null)
		{
			offset = ((GuideTimes) haxe.lang.Runtime.getField(this.mGuideListModel, "guideTimes", true)).focusableStart;
		}
		return this.mStartTime - offset;
	}

	@Override
	public double getEndTime()
	{
		return this.mEndTime;
	}

	@Override
	public double getDisplayProgramStartTime()
	{
		// When a device is present, the stored time is converted through its DVR local time.
		// Otherwise the stored value is returned unchanged.
		if (AppContext.hasCurrentDevice())
		{
			return AppContext.get().getDvrLocalTime(this.mStartTime);
		}
		return this.mStartTime;
	}

	@Override
	public double getDisplayProgramEndTime()
	{
		if (AppContext.hasCurrentDevice())
		{
			return AppContext.get().getDvrLocalTime(this.mEndTime);
		}
		return this.mEndTime;
	}

	@Override
	public double getDuration()
	{
		// For an empty cell this is the padded scrollable span, two hours longer than
		// scrollableEnd minus scrollableStart.
		return this.mEndTime - this.mStartTime;
	}

	@Override
	public ChannelViewModel getChannelViewModel()
	{
		// Returns null when there is no channel item model.
		if (this.mChannelItemModel != null)
		{
			return this.mChannelItemModel.getChannelViewModel();
		}
		return null;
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
		return null;
	}

	@Override
	public boolean hasSubtitle()
	{
		return false;
	}

	@Override
	public ScheduleStatusIndicator getScheduleStatus()
	{
		return null;
	}

	@Override
	public boolean isJump()
	{
		// Depends only on the channel item model, so a row with a cell can still be a jump if its
		// channel is one.
		return this.mChannelItemModel != null && this.mChannelItemModel.isJump();
	}

	@Override
	public boolean isMovie()
	{
		return this.mIsMovie;
	}

	// NOT the same as 'jump', it means that there is nothing in the guide row
	@Override
	public boolean isEmpty()
	{
		// jump items have no guide cell but do have a channel item model. If there is a guide cell and a
		// channelItemModel then we *may* have a program to display.
		return this.mGuideCell == null && !isJump();
	}

	@Override
	public boolean isLive()
	{
		// Reads the time source's current time and builds its local calendar the same way the
		// constructor does for the cell's start.
		Date now = TimeSource.getNowTime();
		if (now.calendar == null)
		{
			now.calendar = new GregorianCalendar();
			now.calendar.setTimeInMillis(now.utcCalendar.getTimeInMillis());
		}
		double nowTime = haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis());
		// The interval is half-open: the item is live at exactly mStartTime but not at mEndTime.
		return this.mStartTime <= nowTime && nowTime < this.mEndTime;
	}

	@Override
	public boolean isRecordable()
	{
		return this.mIsRecordable;
	}

	@Override
	public boolean hasNotRecordableDecoration()
	{
		// Always the inverse of isRecordable, so empty and jump items, which leave mIsRecordable
		// false, get the decoration.
		return !this.mIsRecordable;
	}

	@Override
	public boolean isNew()
	{
		return this.mIsNew;
	}

	@Override
	public boolean isSportsEvent()
	{
		return false;
	}

	@Override
	public boolean isPayPerView()
	{
		return this.mIsPayPerView;
	}

	// is this a catchup cell?
	@Override
	public boolean isCatchup()
	{
		return this.mIsCatchup;
	}

	// is this a start over cell?
	@Override
	public boolean isStartover()
	{
		return this.mIsStartover;
	}

	@Override
	public boolean isToBeAnnounced()
	{
		return false;
	}

	@Override
	public boolean isAdult()
{		return this.mIsAdult;
	}

	@Override
	public boolean shouldObscureAdultContent()
	{
		// Passes this item to AdultContentUtils, which decides from its flags.
		return AdultContentUtils.shouldObscureAdultContent(this);
	}

	public void destroy()
	{
		// Only the limited view model is released, because full and empty models are not kept on
		// this item. A second call does nothing since the field is cleared.
		if (this.mLimitedCVM != null)
		{
			this.mLimitedCVM.destroy();
			this.mLimitedCVM = null;
		}
	}

	/**
	 * Holds the last view model created at HIGHLIGHT level. onModelChanged refreshes it and
	 * destroy releases it.
	 */
	public ContentViewModel mLimitedCVM;
	/**
	 * The three create*CVM methods are the only places view models are constructed here; the
	 * static block attaches metadata to exactly these three names.
	 */
	public ContentViewModel createEmptyCVM(double startTime, double endTime, ChannelItemModel channelModel, ContentViewModelType type) {
		return new ContentViewModelImpl(startTime, endTime, channelModel, type);
	}

	public ContentViewModel createFullCVM(Offer offer, ChannelItem pcm, ModelChangeListener listener) {
		return new FullContentViewModel(offer, pcm, listener);
	}

	public ContentViewModel createLimitedCVM(Offer offer, ChannelItem pcm, boolean showRecordingImage) {
		return new LimitedContentViewModel(offer, pcm, showRecordingImage);
	}

	@Override
	public ContentViewModel createContentViewModel(ContentDetailLevel contentDetailLevel) {
		// With no cell, the model is an EMPTY_CELL spanning this item's start and end times, so
		// getOffer is never reached without a cell.
		if (this.mGuideCell == null) {
			return createEmptyCVM(this.mStartTime, this.mEndTime, this.mChannelItemModel, ContentViewModelType.EMPTY_CELL);
		}

		// HIGHLIGHT produces a limited model. Its recording image is requested only when the
		// channel item model exists and reports that it is recordable.
		if (contentDetailLevel == ContentDetailLevel.HIGHLIGHT) {
			var limitedCVM = createLimitedCVM(getOffer(), this.mChannelItemModel,
					this.mChannelItemModel != null && this.mChannelItemModel.isRecordable());
			this.mLimitedCVM = limitedCVM;
			return limitedCVM;
		} else {
			// For any other detail level this item is passed as the full model's change listener
			// only when the device has a cloud scheduler; otherwise the listener is null.
			var listener = AppContext.hasCurrentDevice() && AppContext.get().hasCloudScheduler() ? this : null;
			return createFullCVM(getOffer(), this.mChannelItemModel, listener);
		}
	}

	@Override
	public void onModelChanged() {
		// Refreshes only the limited model. Nothing happens if none has been created.
		if (this.mLimitedCVM != null) {
			this.mLimitedCVM.refresh();
		}
	}

	@Override
	public ContentImageModel getContentImageModel(int width, int height, boolean stretchToFill) {
		// Returns no image model for any size.
		return null;
	}

	@Override
	public void logRowImpression() {
	}

	// builds the offer from the guide cell once, setting its Trio fields by id
	public Offer getOffer()
	{
		// Built once and cached. Later calls return the same Offer even if the cell field is
		// reassigned afterwards.
		if (this.mOffer == null)
		{
			this.mOffer = Offer.create();

			GuideCell guideCell = this.mGuideCell;

			String title = guideCell.title;
			// Each value is written twice under the same id: once through the descriptor's audit
			// setter and once into the field map.
			this.mOffer.mDescriptor.auditSetValue(247, title);
			this.mOffer.mFields.set(247, title);

			Integer movieYear = guideCell.movieYear;
			this.mOffer.mDescriptor.auditSetValue(240, movieYear);
			this.mOffer.mFields.set(240, movieYear);

			// The ids are built from the string form of the cell's offer, collection and content
			// identifiers.
			Id offerId = new Id(haxe.lang.Runtime.toString(guideCell.offerId));
			this.mOffer.mDescriptor.auditSetValue(342, offerId);
			this.mOffer.mFields.set(342, offerId);

			Id collectionId = new Id(haxe.lang.Runtime.toString(guideCell.collectionId));
			this.mOffer.mDescriptor.auditSetValue(199, collectionId);
			this.mOffer.mFields.set(199, collectionId);

			Id contentId = new Id(haxe.lang.Runtime.toString(guideCell.contentId));
			this.mOffer.mDescriptor.auditSetValue(25, contentId);
			this.mOffer.mFields.set(25, contentId);

			Date startTime = guideCell.startTime;
			this.mOffer.mDescriptor.auditSetValue(209, startTime);
			this.mOffer.mFields.set(209, startTime);

			Integer duration = guideCell.duration;
			this.mOffer.mDescriptor.auditSetValue(28, duration);
			this.mOffer.mFields.set(28, duration);

			Boolean isAdult = guideCell.isAdult;
			this.mOffer.mDescriptor.auditSetValue(276, isAdult);
			this.mOffer.mFields.set(276, isAdult);

			Boolean isCatchup = guideCell.isCatchup;
			this.mOffer.mDescriptor.auditSetValue(515, isCatchup);
			this.mOffer.mFields.set(515, isCatchup);

			Boolean isStartOver = guideCell.isStartOver;
			this.mOffer.mDescriptor.auditSetValue(517, isStartOver);
			this.mOffer.mFields.set(517, isStartOver);

			Boolean isNew = guideCell.isNew;
			this.mOffer.mDescriptor.auditSetValue(499, isNew);
			this.mOffer.mFields.set(499, isNew);

			// The transport type is written only for pay-per-view cells; otherwise that field is
			// left unset.
			if (guideCell.isPPV)
			{
				OfferTransportType transportType = OfferTransportType.PPV;
				this.mOffer.mDescriptor.auditSetValue(542, transportType);
				this.mOffer.mFields.set(542, transportType);
			}

			// Movie maps to MOVIE, Episode to SERIES, and Program and SportsEvent to SPECIAL. Any
			// other content type writes null, and a null content type writes nothing.
			if (guideCell.contentType != null) {
				CollectionType collectonType = null;
				switch (guideCell.contentType) {
					case Movie:
						collectonType = CollectionType.MOVIE;
						break;
					case Episode:
						collectonType = CollectionType.SERIES;
						break;
					case Program:
					case SportsEvent:
						collectonType = CollectionType.SPECIAL;
						break;
					default:
						break;
				}
				this.mOffer.mDescriptor.auditSetValue(200, collectonType);
				this.mOffer.mFields.set(200, collectonType);
			}

			// The channel comes from the channel item model rather than the cell.
			Channel channel = this.mChannelItemModel.getChannel();
			this.mOffer.mDescriptor.auditSetValue(196, channel);
			this.mOffer.mFields.set(196, channel);
		}

		return this.mOffer;
	}

	/**
	 * mEndTime and mStartTime are epoch milliseconds as doubles, set in the constructor helper.
	 */
	public double mEndTime;
	public boolean mIsPayPerView;
	public boolean mIsAdult;
	public boolean mIsCatchup;
	public boolean mIsStartover;
	public boolean mIsNew;
	/**
	 * Stays null until getOffer fills it.
	 */
	public Offer mOffer;
	public ChannelItemModel mChannelItemModel;
	public GuideCell mGuideCell;

	public double mStartTime;

	public TitleModel mTitleModel;
	public boolean mIsMovie;


	public boolean mIsRecordable;
	public GuideListModel mGuideListModel;
	/**
	 * Per-method metadata read through the runtime, filled in the static block.
	 */
	public static Object __meta__;
	public static String CN;

	static
	{
		// Each of the three factory methods gets a "test_overridable" entry with a null value, and
		// these are grouped by method name under "fields".
		DynamicObject emptyCvmMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject limitedCvmMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject fullCvmMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"createEmptyCVM", "createFullCVM", "createLimitedCVM"},
				new Object[]{emptyCvmMeta, fullCvmMeta, limitedCvmMeta}, new String[0], new double[0]);
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
		// CN holds the bare class name string.
		CN = "CloudCoreGuideRowItemModelImpl";
	}
}
