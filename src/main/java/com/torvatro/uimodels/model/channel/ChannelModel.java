package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelIdentifier;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.Id;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import haxe.root.Array;

/**
 * The channel line-up of the current device: all channels and the channels passing the current
 * guide filter, lookups by index, number, station and identifier, and listeners told of changes.
 * The array getters are typed raw so that an implementation may hand out its internal item type.
 */
public interface ChannelModel
{
    void addListener(ChannelModelListener listener);

    void removeListener(ChannelModelListener listener);

    void destroy();

    /** While frozen the model keeps its lists as they are. */
    void freeze(boolean freeze);

    Array getAllChannelArray();

    Array getAllChannelArrayInternal();

    int getAllChannelCount();

    Array getChannelArray();

    Array getChannelArrayByCountOffset(int offset, int count);

    Array getChannelArrayInternal();

    int getChannelCount();

    ChannelItemModel getChannelItemModel(int index);

    ChannelItemModel getChannelItemModelFromAllChannels(int index);

    ChannelItemModel getChannelItemModelByChannelIdentifier(ChannelIdentifier channelIdentifier);

    ChannelItemModel getChannelItemModelByChannelNumber(ChannelNumber channelNumber);

    ChannelItemModel getChannelItemModelByStationId(Id stationId, Object doGetFavoriteStatus);

    ChannelItemModel getChannelItemModelByStbChannelIdString(String stbChannelIdString);

    ChannelItemModel getClosestChannelItemModelByChannelIdentifier(ChannelIdentifier channelIdentifier);

    ChannelItemModel getClosestChannelItemModelByCim(ChannelItemModel cim, boolean searchAllChannels, boolean matchExactType);

    GuideChannelFilterType getCurrentChannelFilter();

    GuideChannelFilterType getGuideChannelFilter();

    ModelState getModelState();

    boolean isAllChannelDataReady();

    boolean isCcmChannelAvailable();

    boolean isChannelDataReady();

    boolean isReadyForSearch();

    void onModelError(ModelError error);

    void onModelReady();

    void onModelStarted(boolean failed);

    void refresh();

    void refreshForSearch();

    boolean setGuideCategoryAndChannelFilter(GuideCategoryFilterType categoryFilter, GuideChannelFilterType channelFilter);

    void setGuideCategoryFilter(GuideCategoryFilterType filter);

    /** Returns false when the filter was already set. */
    boolean setGuideChannelFilter(GuideChannelFilterType filter);
}
