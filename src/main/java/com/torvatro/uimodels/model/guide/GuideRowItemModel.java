/*
 * Declares what a single guide cell exposes: timing, content flags, season info, adult-content
 * handling, opaque data and a listener hook. Row builders mix real and placeholder cells behind
 * this one type.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.OpaqueData;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.channel.ChannelViewModel;

import haxe.lang.IHxObject;

/**
 * Model for one cell in a guide row.
 */
public interface GuideRowItemModel extends IHxObject, GuideRowItemModel2 {
    public abstract double getDuration();
    public abstract boolean isLive();
    public abstract boolean isCatchup();
    public abstract boolean isMovie();
    public abstract boolean isAdult();
    public abstract boolean isEmpty();
    public abstract boolean hasSeasonInfo();
    public abstract SeasonInfo getSeasonInfo();
    public abstract void logRowImpression();
    public abstract boolean shouldObscureAdultContent();
    public abstract void setGuideRowItemModelListener(final GuideRowItemModelListener listener);
    public abstract OpaqueData getOpaqueData();
    public abstract void setOpaqueData(final OpaqueData data);
    public abstract ChannelViewModel getChannelViewModel();
    /**
     * populateGuideRowItems compares getStartTime with the previous end to find gaps, then
     * continues from getEndTime.
     */
    public abstract double getStartTime();
    public abstract double getEndTime();
}
