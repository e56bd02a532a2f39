/*
 * Resolves guide rows for a window of list positions by channel station id and keeps ad slots in
 * their places. updateOffsetAndCountToReal turns each run window into a real channel window by
 * skipping positions the AdMapper maps to ads, and stores it in mRealOffset and mRealCount.
 * mutateRequest uses that window to fill a GuideRowsGet with the station ids of the ChannelModel's
 * channels and passes it to the delegate. On completion, examineFetchResults rebuilds the batch
 * items in channel order as GuideRows or offer-filled GridRows, then reinserts ads before
 * listeners are signalled.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.cloudcore.openapi.guiderows.ContentType;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideCell;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRow;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRowsGet;
import com.torvatro.core.queryminders.FetchBatch;
import com.torvatro.core.queryminders.MonitorQueryListener;
import com.torvatro.core.queryminders.ResultSetMinderBase;
import com.torvatro.core.querypatterns.IQueryPattern;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CollectionType;
import com.torvatro.core.trio.FeedItem;
import com.torvatro.core.trio.GridRow;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferTransportType;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.ad.AdMapper;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Type;

import unnamed.FeatureFlags;
import unnamed.QueryRequest;

public class GuideStationIdResolveMinder extends ResultSetMinderBase {
    /**
     * Supplies the channels for a real window through getChannelArrayByCountOffset. Their station
     * ids drive both the outgoing request and the matching of fetched rows.
     */
    public ChannelModel mChannelModel;
    /**
     * Maps run positions to channel indexes or to ad items.
     */
    public AdMapper mAdMapper;
    /**
     * mRealCount and mRealOffset hold the window last computed by updateOffsetAndCountToReal. Each
     * call overwrites them, so every reader calls that method right before reading them.
     */
    public int mRealCount;
    public int mRealOffset;
    /**
     * Receives the rewritten request with the real offset and count, not the run ones.
     */
    public MonitorQueryListener mMutateRequestDelegate;

    /**
     * The base is first built empty, then initialised by the shared constructor body below.
     */
    public GuideStationIdResolveMinder(AdMapper adMapper, String minderName, ChannelModel channelModel, MonitorQueryListener mutateRequestDelegate, QueryRequest requestPrototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_uimodels_model_guide_GuideStationIdResolveMinder(this, adMapper, minderName, channelModel, mutateRequestDelegate, requestPrototype);
    }

    /**
     * Leaves every field at its Java default of null or 0. __hx_createEmpty uses this constructor.
     */
    public GuideStationIdResolveMinder(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    /**
     * Unpacks the argument array in constructor order: ad mapper, name, channel model, delegate
     * and request prototype. The name goes through Runtime.toString.
     */
    public static Object __hx_create(Array arr) {
        return new GuideStationIdResolveMinder((AdMapper)arr.__get(0), Runtime.toString(arr.__get(1)), (ChannelModel)arr.__get(2), (MonitorQueryListener)arr.__get(3), (QueryRequest)arr.__get(4));
    }

    public static Object __hx_createEmpty() {
        return new GuideStationIdResolveMinder(EmptyObject.EMPTY);
    }

    public static void __hx_ctor_com_torvatro_uimodels_model_guide_GuideStationIdResolveMinder(GuideStationIdResolveMinder self, AdMapper adMapper, String minderName, ChannelModel channelModel, MonitorQueryListener mutateRequestDelegate, QueryRequest requestPrototype) {
        // The ad mapper and the delegate are asserted non-null; the channel model is stored
        // without a check.
        if (adMapper == null) {
            Asserts.INTERNAL_fail(false, false, "adMapper != null", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.guide.GuideStationIdResolveMinder", "GuideStationIdResolveMinder.hx", "new"}, new String[]{"lineNumber"}, new double[]{46.0}));
        }
        if (mutateRequestDelegate == null) {
            Asserts.INTERNAL_fail(false, false, "mutateRequestDelegate != null", "GuideStationIdResolveMinder: mutateRequestDelegate must not be null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.guide.GuideStationIdResolveMinder", "GuideStationIdResolveMinder.hx", "new"}, new String[]{"lineNumber"}, new double[]{47.0}));
        }
        self.mMutateRequestDelegate = mutateRequestDelegate;
        self.mChannelModel = channelModel;
        // The base is initialised with the request prototype and the minder name, and its other
        // arguments are null.
        ResultSetMinderBase.__hx_ctor_com_torvatro_core_queryminders_ResultSetMinderBase(self, requestPrototype, null, minderName, null, null, null);
        // mAdMapper is assigned only after the base constructor returns, so it is still null while
        // that constructor runs.
        self.mAdMapper = adMapper;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Reads a member by name. Methods come back as Closures bound to this object and fields as
        // their current values. Any other name falls through to the base class.
        switch (field) {
            case "updateOffsetAndCountToReal":
                return new Closure(this, "updateOffsetAndCountToReal");
            case "mChannelModel":
                return this.mChannelModel;
            case "examineFetchResults":
                return new Closure(this, "examineFetchResults");
            case "mAdMapper":
                return this.mAdMapper;
            case "mMutateRequestDelegate":
                return this.mMutateRequestDelegate;
            case "getGuideRowByStationId":
                return new Closure(this, "getGuideRowByStationId");
            case "mutateRequest":
                return new Closure(this, "mutateRequest");
            case "fetchError":
                return new Closure(this, "fetchError");
            case "mRealCount":
                return this.mRealCount;
            case "fillGridRowFromGuideRow":
                return new Closure(this, "fillGridRowFromGuideRow");
            case "getGridRow":
                return new Closure(this, "getGridRow");
            case "mRealOffset":
                return this.mRealOffset;
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Only the two int fields have a numeric form, and they are widened to double.
        switch (field) {
            case "mRealOffset":
                return this.mRealOffset;
            case "mRealCount":
                return this.mRealCount;
            default:
                break;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> fields) {
        // Adds this class's five field names before the base class adds its own.
        fields.push("mRealCount");
        fields.push("mRealOffset");
        fields.push("mAdMapper");
        fields.push("mMutateRequestDelegate");
        fields.push("mChannelModel");
        super.__hx_getFields(fields);
    }

    @Override
    public Object __hx_invokeField(String field, Array args) {
        // Calls a method by name. Arguments are unpacked in each method's parameter order, and a
        // method with no result returns null.
        switch (field) {
            case "updateOffsetAndCountToReal":
                this.updateOffsetAndCountToReal(Runtime.toInt(args.__get(0)), Runtime.toInt(args.__get(1)));
                return null;
            case "fetchError":
            case "examineFetchResults":
            case "mutateRequest":
                // Overridden methods are dispatched through the dynamic call path
                return Runtime.slowCallField(this, field, args);
            case "getGuideRowByStationId":
                return this.getGuideRowByStationId(Runtime.toString(args.__get(0)), (Array) args.__get(1));
            case "fillGridRowFromGuideRow":
                this.fillGridRowFromGuideRow((GridRow) args.__get(0), (GuideRow) args.__get(1));
                return null;
            case "getGridRow":
                return this.getGridRow((ChannelItemModel) args.__get(0), (Array) args.__get(1));
            default:
                break;
        }
        return super.__hx_invokeField(field, args);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Each value is cast to the field's type, and the int fields go through Runtime.toInt. The
        // value passed in is returned as given.
        switch (field) {
            case "mChannelModel":
                this.mChannelModel = (ChannelModel) value;
                return value;
            case "mAdMapper":
                this.mAdMapper = (AdMapper) value;
                return value;
            case "mMutateRequestDelegate":
                this.mMutateRequestDelegate = (MonitorQueryListener) value;
                return value;
            case "mRealCount":
                this.mRealCount = Runtime.toInt(value);
                return value;
            case "mRealOffset":
                this.mRealOffset = Runtime.toInt(value);
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        switch (field) {
            case "mRealOffset":
                // The int cast truncates toward zero, so 3.9 is stored as 3.
                this.mRealOffset = (int) value;
                return value;
            case "mRealCount":
                this.mRealCount = (int) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * Rewrites a GuideRowsGet for the real channel window and returns whether a request should go
     * out. The request must be a GuideRowsGet, since it is cast to one. It returns false when the
     * window holds only ad slots or when none of its channels has a station id. Otherwise the
     * delegate gets the request and true is returned.
     */
    @Override
    public boolean mutateRequest(QueryRequest gridRequest, int offset, int count) {
        this.updateOffsetAndCountToReal(offset, count);
        // A real count of 0 means every position in the run window maps to an ad. Example: offset
        // 3 and count 2, with both positions ads, gives a count of 0 and no request.
        if (this.mRealCount == 0) {
            String className = Type.getClassName(Type.getClass(this));
            // The log tag is the class name after its last dot. With no dot, lastIndexOf gives -1,
            // the start becomes 0 and the whole name is kept.
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, logTag, "mutateRequest: all items are static (runoffset = " + offset + ", realcount= " + this.mRealCount + ")");
            return false;
        } else {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, logTag, "mutateRequest: (runoffset = " + offset + ", realOffset = " + this.mRealOffset + ", runcount = " + count + ", realcount= " + this.mRealCount + ")");
            int start = this.mRealOffset;
            int len = this.mRealCount;
            GuideRowsGet guideRowRequest = (GuideRowsGet)gridRequest;
            Array channelItems = this.mChannelModel.getChannelArrayByCountOffset(start, len);
            // The stationId list is replaced rather than appended to, so ids from an earlier use
            // of the same request do not carry over. Channels with a null station id are left out.
            guideRowRequest.stationId = new Array<String>(new String[0]);
            for (int i = 0; i < channelItems.length; i++) {
                ChannelItemModel channelItem = (ChannelItemModel) channelItems.__get(i);
                if (channelItem.getStationIdString() != null) {
                    guideRowRequest.stationId.push(channelItem.getStationIdString());
                }
            }

            if (guideRowRequest.stationId.length > 0) {
                // The delegate receives the real window, so its offset and count index channels
                // rather than list positions that include ads.
                this.mMutateRequestDelegate.mutateRequest(gridRequest, start, len);
                return true;
            } else {
                String noStationsClassName = Type.getClassName(Type.getClass(this));
                String noStationsLogTag = StringExt.substr(noStationsClassName, StringExt.lastIndexOf(noStationsClassName, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, noStationsLogTag, "mutateRequest: No stationIds to send request");
                return false;
            }
        }
    }

    /**
     * Rebuilds the batch items in channel order for the real window, then puts ad items back at
     * their run positions. Fetched rows are matched to channels by station id. A channel with no
     * matching row still gets one, so the rebuilt list has one entry per channel the channel model
     * returned, plus the ads.
     */
    @Override
    public void examineFetchResults(FetchBatch batch) {
        // Trailing nulls are popped one at a time, each index logged, until the last item is
        // non-null or the array is empty. Nulls before a non-null item stay in place.
        int i = batch.get_items().length - 1;

        // Drop trailing null items
        for(; i >= 0 && batch.get_items().__get(i) == null; batch.get_items().pop()) {
            Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "GuideStationIdResolveMinder", "GuideStationIdResolveMinder: examineFetchResults found null at " + i}));
            --i;
        }

        // The real window comes from the batch's run offset and count, so it matches the window
        // mutateRequest built for the same offset and count.
        this.updateOffsetAndCountToReal(batch.get_offset(), batch.get_count());
        Array gridRows = new Array();
        int start = this.mRealOffset;
        int len = this.mRealCount;
        Array gridRowArray = batch.get_items();
        Array guideRows = new Array();
        Array channelItems = this.mChannelModel.getChannelArrayByCountOffset(start, len);

        for(int i1 = 0; i1 < channelItems.length; ++i1) {
            ChannelItemModel channelItem = (ChannelItemModel) channelItems.__get(i1);
            // The flag picks the output type. With it on, GuideRows are used as fetched; with it
            // off, getGridRow builds GridRows holding offers.
            if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_OPENAPI_GUIDE_REMOVE_IN_IPTV_24198, null, null)) {

                GuideRow guideRow;
                if (channelItem.getStationIdString() != null) {
                    GuideRow guideRowOld = getGuideRowByStationId(channelItem.getStationIdString(), gridRowArray);
                    String stationId = channelItem.getStationIdString();
                    // A fetched row for the station is reused; otherwise GuideRow.create makes one
                    // for the station id. A channel without a station id also gets a created row,
                    // so no channel is skipped.
                    guideRow = guideRowOld != null ? getGuideRowByStationId(stationId, gridRowArray) : GuideRow.create(stationId);
                } else {
                    guideRow = GuideRow.create("");
                }

                guideRows.push(guideRow);
            } else {
                gridRows.push(this.getGridRow(channelItem, gridRowArray));
            }
        }

        // The array is emptied only after the loop, because the lookups above search the fetched
        // rows in it. The new rows are then written back into the same array that get_items
        // returned.
        gridRowArray.splice(0, gridRowArray.length);
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_OPENAPI_GUIDE_REMOVE_IN_IPTV_24198, null, null)) {
            for (int j = 0; j < guideRows.length; j++) {
                GuideRow item = (GuideRow) guideRows.__get(j);
                gridRowArray.push(item);
            }
        } else {
            for (int j = 0; j < gridRows.length; j++) {
                GridRow o = (GridRow) gridRows.__get(j);
                gridRowArray.push(o);
            }
        }

        // Re-insert ad items at their positions
        if (this.mAdMapper != null && this.mAdMapper.isReady()) {
            int end = batch.get_offset() + batch.get_count();
            // Positions are walked upward, so each insert shifts later rows right before their own
            // positions are checked. Example: offset 10, count 4 and an ad at 11 turn rows [a, b,
            // c] into [a, ad, b, c]. An ad that is already the same object at its slot is not
            // inserted again.
            for(int i2 = batch.get_offset(); i2 < end; ++i2) {
                FeedItem adItem = this.mAdMapper.getAdItemByPosition(i2);
                if (adItem != null && adItem != gridRowArray.__get(i2 - batch.get_offset())) {
                    gridRowArray.insert(i2 - batch.get_offset(), adItem);
                }
            }
        }

    }

    /** The rows are announced after examineFetchResults has put them in channel order. */
    @Override
    public void onBatchComplete(FetchBatch batch) {
        this.examineFetchResults(batch);
        // Listeners get the run offset and count, which match the items now that the ad slots are
        // back in place.
        this.mItemsReadySignal.dispatch(batch.get_offset(), batch.get_count(), batch.get_items(), batch.get_responses());
        this.deleteFetch(batch);
    }

    /**
     * With the flag on, a failed batch is finished like a completed one. Whatever rows it holds
     * are rebuilt, each channel without a match gets a row from GuideRow.create, ads are
     * reinserted and listeners are signalled before the fetch is deleted. With the flag off, the
     * base class handles the error.
     */
    @Override
    public void fetchError(FetchBatch batch, IQueryPattern error) {
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_OPENAPI_GUIDE_REMOVE_IN_IPTV_24198, null, null)) {
            this.examineFetchResults(batch);
            this.mItemsReadySignal.dispatch(batch.get_offset(), batch.get_count(), batch.get_items(), batch.get_responses());
            this.deleteFetch(batch);
        } else {
            super.fetchError(batch, error);
        }
    }

    /**
     * Scans in order and returns the first GuideRow whose stationId equals the given one under
     * Runtime.valEq. Entries of other types are skipped, and null is returned when nothing
     * matches.
     */
    public GuideRow getGuideRowByStationId(String stationId, Array<QueryRequest> gridRowArray) {
        int i = 0;
        while (i < gridRowArray.length) {
            QueryRequest request = gridRowArray.__get(i);
            i++;
            if (request instanceof GuideRow) {
                GuideRow guideRow = (GuideRow) request;
                if (Runtime.valEq(stationId, guideRow.stationId)) {
                    return guideRow;
                }
            }
        }
        return null;
    }

    /**
     * Builds a GridRow for the channel and fills it with offers from the fetched GuideRow whose
     * station id matches the channel's. With no station id or no match, the row carries only the
     * channel.
     */
    public GridRow getGridRow(ChannelItemModel channel, Array<QueryRequest> gridRowArray) {
        GridRow gridRow = GridRow.create(channel.getChannel());
        // Trio field 196 is the row's channel, 166 the channel's station id
        gridRow.mDescriptor.auditGetValue(196, gridRow.mHasCalled.exists(196), gridRow.mFields.exists(196));
        Channel rowChannel = (Channel) gridRow.mFields.get(196);
        // Field 166 is marked as read before the next line checks it straight from mFields,
        // without an audited get.
        rowChannel.mHasCalled.set(166, Boolean.TRUE);
        GuideRow guideRow = null;
        if (rowChannel.mFields.get(166) != null) {
            gridRow.mDescriptor.auditGetValue(196, gridRow.mHasCalled.exists(196), gridRow.mFields.exists(196));
            // Field 196 is read again, this time with the audit, and the station Id is converted
            // to a string for the lookup.
            Channel stationChannel = (Channel) gridRow.mFields.get(196);
            stationChannel.mDescriptor.auditGetValue(166, stationChannel.mHasCalled.exists(166), stationChannel.mFields.exists(166));
            Id stationId = (Id) stationChannel.mFields.get(166);
            guideRow = this.getGuideRowByStationId(stationId.toString(), gridRowArray);
        }

        if (guideRow != null) {
            this.fillGridRowFromGuideRow(gridRow, guideRow);
        }

        return gridRow;
    }

    /**
     * Turns each guide cell into an Offer and appends it, in cell order, to the row's array in
     * field 1266. Each field is written twice under the same id: once through the descriptor's
     * audit and once into mFields. The stored offer is a clone of the object built here.
     */
    public void fillGridRowFromGuideRow(GridRow gridRow, GuideRow guideRow) {
        Array guideCells = guideRow.guideCells;
        int i = 0;

        while(i < guideCells.length) {
            GuideCell guideCell = (GuideCell) guideCells.__get(i);
            i++;
            // Populate the offer's Trio fields by their field ids
            TrioObject offerObject = Offer.create();
            offerObject.mDescriptor.auditSetValue(247, guideCell.title);
            offerObject.mFields.set(247, guideCell.title);
            offerObject.mDescriptor.auditSetValue(240, guideCell.movieYear);
            offerObject.mFields.set(240, guideCell.movieYear);
            // The transport type is written only when isPPV is true; otherwise field 542 stays
            // unset.
            if (guideCell.isPPV) {
                OfferTransportType transportType = OfferTransportType.PPV;
                offerObject.mDescriptor.auditSetValue(542, transportType);
                offerObject.mFields.set(542, transportType);
            }

            Id offerId = new Id(Runtime.toString(guideCell.offerId));
            offerObject.mDescriptor.auditSetValue(342, offerId);
            offerObject.mFields.set(342, offerId);
            Id collectionId = new Id(Runtime.toString(guideCell.collectionId));
            offerObject.mDescriptor.auditSetValue(199, collectionId);
            offerObject.mFields.set(199, collectionId);
            Id contentId = new Id(Runtime.toString(guideCell.contentId));
            offerObject.mDescriptor.auditSetValue(25, contentId);
            offerObject.mFields.set(25, contentId);
            offerObject.mDescriptor.auditSetValue(209, guideCell.startTime);
            offerObject.mFields.set(209, guideCell.startTime);
            offerObject.mDescriptor.auditSetValue(28, guideCell.duration);
            offerObject.mFields.set(28, guideCell.duration);
            ContentType contentType = guideCell.contentType;
            // Episode maps to SERIES, Movie to MOVIE, and SportsEvent or Program to SPECIAL. Any
            // other type stores null in field 200, while a null content type leaves field 200
            // unset.
            if (contentType != null) {
                CollectionType collectionType = null;
                switch (contentType) {
                    case Episode:
                        collectionType = CollectionType.SERIES;
                        break;
                    case Movie:
                        collectionType = CollectionType.MOVIE;
                        break;
                    case SportsEvent:
                    case Program:
                        collectionType = CollectionType.SPECIAL;
                        break;
                    default:
                        break;
                }

                offerObject.mDescriptor.auditSetValue(200, collectionType);
                offerObject.mFields.set(200, collectionType);
            }

            offerObject.mDescriptor.auditSetValue(276, guideCell.isAdult);
            offerObject.mFields.set(276, guideCell.isAdult);
            offerObject.mDescriptor.auditSetValue(515, guideCell.isCatchup);
            offerObject.mFields.set(515, guideCell.isCatchup);
            offerObject.mDescriptor.auditSetValue(517, guideCell.isStartOver);
            offerObject.mFields.set(517, guideCell.isStartOver);
            offerObject.mDescriptor.auditSetValue(499, guideCell.isNew);
            offerObject.mFields.set(499, guideCell.isNew);
            Offer offer = (Offer) offerObject.clone();
            // The cast on the next line relies on field 1266 holding an Array once this audited
            // read has run.
            gridRow.mDescriptor.auditGetValue(1266, gridRow.mHasCalled.exists(1266), gridRow.mFields.exists(1266));
            ((Array) gridRow.mFields.get(1266)).push(offer);
        }

    }

    /**
     * Converts a run window, which counts ad slots, to a real channel window. The real offset is
     * the first non-ad index, and the count drops one for each ad slot. Example: offset 10, count
     * 5, with positions 10 and 11 as ads and 12 mapping to 8 gives mRealOffset 8 and mRealCount 3.
     * When the ad mapper is not ready, no ads are mapped, so the real window is the run window.
     */
    public void updateOffsetAndCountToReal(int offset, int count) {
        // When the ad mapper is not ready, the window passes through unchanged. Otherwise a
        // position with a negative item index counts as an ad. If every position is an ad,
        // mRealOffset stays at the run offset and mRealCount reaches 0; for example, offset 4 and
        // count 2 with both ads gives offset 4 and count 0. The count drops at most once per
        // position, so a non-negative count never goes below 0.
        if (this.mAdMapper.isReady()) {
            this.mRealOffset = offset;
            this.mRealCount = count;
            boolean setRealOffset = false;

            for(int i = offset; i < offset + count; ++i) {
                int realIndex = this.mAdMapper.getItemIndexByPosition(i);
                if (realIndex >= 0) {
                    // Only the first non-ad position sets the real offset; later non-ad positions
                    // leave both values unchanged.
                    if (!setRealOffset) {
                        this.mRealOffset = realIndex;
                        setRealOffset = true;
                    }
                } else {
                    --this.mRealCount;
                }
            }
        } else {
            this.mRealOffset = offset;
            this.mRealCount = count;
        }

    }
}
