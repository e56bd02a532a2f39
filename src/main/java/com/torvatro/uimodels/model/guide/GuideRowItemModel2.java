package com.torvatro.uimodels.model.guide;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.image.ContentImageModel;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.OpaqueData;
import com.torvatro.uimodels.model.ScheduleStatusIndicator;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlItem;

import haxe.lang.IHxObject;

/**
 * A Guide Row Item Model is a model representing a list item in a channel, ie a program.
 */
public interface GuideRowItemModel2 extends IHxObject, ParentalControlItem, ContentItemModel
{
	/**
	 * Creates a content view model for this row item.
	 * @param   detailLevel   Specify level of detail of this content view model
	 * @return  model
	 */
	@Override
	ContentViewModel createContentViewModel(ContentDetailLevel detailLevel);

	ChannelItem getChannelItemModel();

	ChannelViewModel getChannelViewModel();

	/**
	 * @param  desiredPixelHeight  Desired vertical resolution
	 * @param  deviceScaleFactor   Device Pixel scaling factor
	 * @param  rowIsCurrentlyOnScreen  Row is currently on screen
	 * @return Image model for this guide row item
	 */
	ContentImageModel getContentImageModel(int desiredPixelHeight, int deviceScaleFactor, boolean rowIsCurrentlyOnScreen);

	// -----------------------------------------------------------
	// Start/end dates
	// -----------------------------------------------------------
	double getDisplayProgramEndTime();

	/**
	 * Filtered list items compare this value between neighbours to decide where a date header
	 * goes.
	 */
	double getDisplayProgramStartTime();

	double getDuration();

	OpaqueData getOpaqueData();

	/**
	 * Passed through from the constructor argument, in milliseconds for empty rows.
	 */
	double getPositionOffset();

	/**
	 * Not available on empty rows, which assert and return null.
	 */
	ProgramTitle getProgramTitle();

	ScheduleStatusIndicator getScheduleStatus();

	SeasonInfo getSeasonInfo();

	String getSubtitle();

	boolean hasNotRecordableDecoration();

	boolean hasSeasonInfo();

	boolean hasSubtitle();

	// -----------------------------------------------------------
	// Parental control
	// -----------------------------------------------------------
	@Override
	boolean isAdult();

	// -----------------------------------------------------------
	// Other
	// -----------------------------------------------------------
	boolean isCatchup();

	/**
	 * Empty implementations return true here, and their getProgramTitle asserts. Check this before
	 * asking for a title.
	 */
	boolean isEmpty();

	boolean isJump();

	boolean isLive();

	boolean isMovie();

	boolean isNew();

	boolean isPayPerView();

	boolean isRecordable();

	boolean isSportsEvent();

	boolean isStartover();

	boolean isToBeAnnounced();

	void logRowImpression();

	/*
	 * Listener for the data changes regarding the row item model
	 */
	void setGuideRowItemModelListener(GuideRowItemModelListener listener);

	/**
	 * Stored and returned as given through getOpaqueData.
	 */
	void setOpaqueData(OpaqueData opaqueData);

	@Override
	boolean shouldObscureAdultContent();
}
