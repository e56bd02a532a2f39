/*
 * A channel row of the Trio guide is built from a grid row: the static constructor helper stores
 * the row's context and passes the grid row to onAddData(). onAddData() destroys the previous row
 * items, collects the Offer elements of every array field of the grid row, wraps each through
 * createGuideRowItem() and keeps them sorted by start time in mOfferModels. The getters read that
 * array. destroy() marks the row and destroys its items. Past mode is read by field name from the
 * owning list model.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.trio.GridRow;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelViewModel;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * One channel row of the Trio guide: the channel and the programs of its grid row (the offers
 * the row holds), in time order, each as a GuideRowItemModelImpl.
 */
public class GuideListItemModelImpl extends ListItemModel implements GuideListItemModel
{
    public GuideListModel mGuideListModel;
    public ChannelModel mChannelModel;
    public ChannelItemModel mChannelItemModel;
    public GridRow mGridRow;
    /**
     * Copied onto each row item when it is made, so a later change reaches only items built after
     * it.
     */
    public double mDvrGmtOffset;
    /**
     * Row items in start-time order; replaced as a whole on each onAddData.
     */
    public Array<GuideRowItemModel2> mOfferModels;
    public boolean mIsDestroyed;

    public GuideListItemModelImpl(GuideListModel guideListModel, ChannelModel channelModel, ChannelItemModel channelItemModel, GridRow gridRow, double dvrGmtOffset, int position)
    {
        super();
        __hx_ctor_com_torvatro_uimodels_model_guide_GuideListItemModelImpl(this, guideListModel, channelModel, channelItemModel, gridRow, dvrGmtOffset, position);
    }

    /**
     * Leaves every field at its default; the static helper below is what sets them.
     */
    public GuideListItemModelImpl(EmptyObject empty)
    {
        super(empty);
    }

    public static void __hx_ctor_com_torvatro_uimodels_model_guide_GuideListItemModelImpl(GuideListItemModelImpl self, GuideListModel guideListModel, ChannelModel channelModel, ChannelItemModel channelItemModel, GridRow gridRow, double dvrGmtOffset, int position)
    {
        self.mGuideListModel = guideListModel;
        self.mChannelModel = channelModel;
        self.mChannelItemModel = channelItemModel;
        self.mDvrGmtOffset = dvrGmtOffset;
        self.mIndex = position;
        // Set before any data so a row without a grid row has zero items rather than no array.
        self.mOfferModels = new Array<GuideRowItemModel2>();
        if (gridRow != null)
        {
            self.onAddData(gridRow);
        }
    }

    /** The offers a grid row holds: the elements of its array field of offers. */
    private static Array<Offer> offersOf(GridRow row)
    {
        Array<Offer> offers = new Array<Offer>();
        if (row == null)
        {
            return offers;
        }
        // Every field of the row is scanned, so offers in several array fields are all collected
        // in field-iteration order; elements that are not Offers are skipped.
        haxe.lang.Iterator<Object> values = row.mFields.iterator();
        while (values.hasNext())
        {
            Object value = values.next();
            if (value instanceof Array)
            {
                Array array = (Array) value;
                for (int i = 0; i < array.length; i++)
                {
                    if (array.__get(i) instanceof Offer)
                    {
                        offers.push((Offer) array.__get(i));
                    }
                }
            }
        }
        return offers;
    }

    /**
     * New grid data for the row (a GridRow; null clears it): the row items are rebuilt from its
     * offers, sorted by start time.
     */
    @Override
    public void onAddData(Object data)
    {
        super.onAddData(data);
        // The old items are destroyed before the array holding them is replaced.
        destroyItems();
        this.mOfferModels = new Array<GuideRowItemModel2>();
        // Data that is not a GridRow clears the row: no items, and hasLocalCache() turns false.
        this.mGridRow = (data instanceof GridRow) ? (GridRow) data : null;
        Array<Offer> offers = offersOf(this.mGridRow);
        java.util.List<GuideRowItemModelImpl> items = new java.util.ArrayList<>();
        for (int i = 0; i < offers.length; i++)
        {
            // The cast requires createGuideRowItem to return a GuideRowItemModelImpl, as it does
            // here; an override must keep that type. The index i is the offer's place before
            // sorting.
            items.add((GuideRowItemModelImpl) createGuideRowItem(offers.__get(i), i));
        }
        // The sort is stable, so offers with equal start times keep their collected order.
        items.sort((a, b) -> Double.compare(a.mStartTime, b.mStartTime));
        for (GuideRowItemModelImpl item : items)
        {
            this.mOfferModels.push(item);
        }
    }

    /** A row item for the offer (null gives an empty cell) at index within the row. */
    public GuideRowItemModel2 createGuideRowItem(Offer offer, int index)
    {
        GuideRowItemModelImpl item = new GuideRowItemModelImpl(offer, index, 0.0, this.mChannelItemModel, this.mGuideListModel);
        item.mDvrGmtOffset = this.mDvrGmtOffset;
        return item;
    }

    private void destroyItems()
    {
        Array<GuideRowItemModel2> items = this.mOfferModels;
        for (int i = 0; items != null && i < items.length; i++)
        {
            GuideRowItemModel2 item = items.__get(i);
            if (item instanceof GuideRowItemModelImpl)
            {
                ((GuideRowItemModelImpl) item).destroy();
            }
        }
    }

    @Override
    public void destroy()
    {
        this.mIsDestroyed = true;
        // The items stay in mOfferModels after being destroyed, so the getters still return them.
        destroyItems();
    }

    public ChannelItemModel getChannelItemModel()
    {
        return this.mChannelItemModel;
    }

    @Override
    public String getId()
    {
        return (this.mChannelItemModel == null) ? null : this.mChannelItemModel.getChannelItemModelIdentifier();
    }

    @Override
    public ChannelViewModel getChannelViewModel()
    {
        return (this.mChannelItemModel == null) ? null : this.mChannelItemModel.getChannelViewModel();
    }

    /** The Trio guide has no separate schedule list per row. */
    @Override
    public GuideListModel2 getGuideScheduleListModel()
    {
        return null;
    }

    @Override
    public int getOfferForGuideRowCount()
    {
        return this.mOfferModels.length;
    }

    @Override
    public GuideRowItemModel2 getOfferForGuideRow(int index)
    {
        return (index >= 0 && index < this.mOfferModels.length) ? this.mOfferModels.__get(index) : null;
    }

    /** The row's programs are held once its grid row arrived. */
    @Override
    public boolean hasLocalCache()
    {
        return this.mGridRow != null;
    }

    @Override
    public boolean isGuideInPastMode()
    {
        // Read by name through the runtime; false when the list model has no such field or it is
        // not a GuideTimes.
        Object times = haxe.lang.Runtime.getField(this.mGuideListModel, "guideTimes", false);
        return (times instanceof GuideTimes) && ((GuideTimes) times).isGuideInPastMode();
    }

    @Override
    public void saveChannel()
    {
        if (this.mChannelItemModel != null)
        {
            // Without a channel item nothing is stored.
            this.mChannelItemModel.persistChannelNumber();
        }
    }
}
