/*
 * Remembers, for one collection and each view type, which episode the viewer last watched and its
 * season or year, loading that from a cloud activity search and writing it back through an
 * activity store request. start() sends the search while the watch-stickiness flag is on. The
 * search response fills mStickinessMap and mSeasonOrYearMap, picks mActiveListType and tells the
 * listener the model is ready. createAndCollectStickinessData builds a model and runs
 * collectStickinessData, which queries a range of episode-guide offsets through a QueryBag; when
 * every query in the bag has answered, the first item of the range is stored.
 * handleAlmostViewedShowing stores the last item found by the same queries.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivity;
import com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityList;
import com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivitySearch;
import com.torvatro.core.cloudcore.openapi.watchstickiness.CollectionActivityStore;
import com.torvatro.core.ds.ItemId;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.queryminders.QueryBag;
import com.torvatro.core.queryminders.QueryBagFactory;
import com.torvatro.core.trio.EpisodeGuide1Content;
import com.torvatro.core.trio.EpisodeGuide1ContentList;
import com.torvatro.core.trio.EpisodeGuide1ContentSearch;
import com.torvatro.core.trio.EpisodeGuideType;
import com.torvatro.core.trio.Format;
import com.torvatro.core.trio.ICollectionFields;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IdSequence;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.WalledGardenEpisodeGuideContentSearch;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.myshows.OnePassViewType;
import com.torvatro.uimodels.model.myshows.OnePassViewTypeConverter;
import com.torvatro.uimodels.model.playnext.PlayNextArguments;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.ds.EnumValueMap;
import haxe.ds.ObjectMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;

/**
 * Runs two separate request lifecycles. The QueryBag of guide searches is released by
 * destroyQueryBag, and the activity search and store question-answers are released by
 * destroyQueries. destroy() releases only the second group and drops the listener.
 */
public class CollectionActivityModelImpl extends HxObject implements CollectionActivityModel {
    /**
     * Skips all setup, so fields keep Java defaults. Offsets and query indices are 0 rather than
     * -1, both maps are null and mRunningState is null; __hx_createEmpty builds instances this
     * way.
     */
    public CollectionActivityModelImpl(EmptyObject empty) {
    }

    public CollectionActivityModelImpl(Id id, Id partnerId) {
        CollectionActivityModelImpl.__hx_ctor_com_torvatro_uimodels_model_CollectionActivityModelImpl(this, id, partnerId);
    }

    /**
     * Sets offsets and query indices to -1 as a not-set marker, creates empty maps and puts the
     * model in NEW, so the first start() sends the search. A null collection id is reported
     * through Asserts before it is stored. A null partner id marks a regular collection: the guide
     * searches then take the two-query path and the store omits a partner id.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_CollectionActivityModelImpl(CollectionActivityModelImpl model, Id id, Id partnerId) {
        model.mCollectionActivitySearch = null;
        model.mCollectionActivityStoreQuestionAnswer = null;
        model.mCollectionActivitySearchQuestionAnswer = null;
        model.mContentSearchIndex = -1;
        model.mContentSearchIdSequenceIndex = -1;
        model.mNextShowingOffset = -1;
        model.mCurrentShowingOffset = -1;
        model.mSeasonPickerListItemType = null;
        model.mSeasonOrYearMap = new ObjectMap<>();
        model.mStickinessMap = new EnumValueMap<>();
        model.mRunningState = ModelRunningState.NEW;
        if (id == null) {
            Asserts.INTERNAL_fail(false, false, "collectionId != null", "Collection id shouldn't be null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "new"}, new String[]{"lineNumber"}, new double[]{80.0}));
        }
        model.mCollectionId = id;
        model.mPartnerId = partnerId;
    }

    /**
     * Reflective creation through this entry point bypasses the constructor logic; see the
     * EmptyObject constructor.
     */
    public static Object __hx_createEmpty() {
        return new CollectionActivityModelImpl(EmptyObject.EMPTY);
    }

    /**
     * Reflective creation reads the collection id from slot 0 of the argument array and the
     * partner id from slot 1.
     */
    public static Object __hx_create(Array array) {
        return new CollectionActivityModelImpl((Id) array.__get(0), (Id) array.__get(1));
    }

    /**
     * Used as the owner tag for the QueryBag and for every question-answer this model creates.
     */
    public static String CN = "CollectionActivityModelImpl";
    public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("CollectionActivityModelImpl");

    public CollectionActivitySearch mCollectionActivitySearch;
    /**
     * Handle of the latest store request. fireCollectionActivityStore destroys any earlier one
     * before replacing it, and destroyQueries clears it.
     */
    public IQueryQuestionAnswer mCollectionActivityStoreQuestionAnswer;
    /**
     * Handle of the activity search. Both of its callbacks read get_response() from this field, so
     * it must stay set until one of them has run.
     */
    public IQueryQuestionAnswer mCollectionActivitySearchQuestionAnswer;
    public String mWatchStickinessEndpoint;
    /**
     * Number of QueryBag answers handled so far. handleQueryBagResult compares it with the bag's
     * length, and destroyQueryBag resets it to 0.
     */
    public int mNumResponsesProcessed;
    /**
     * Bag index of the content-list query, or -1 when none was added. It stays -1 on the partner
     * path, which sends only the id-sequence query.
     */
    public int mContentSearchIndex;
    /**
     * Bag index of the id-sequence query. The bag callbacks compare the reported index with this
     * field and with mContentSearchIndex to decide how to read the result.
     */
    public int mContentSearchIdSequenceIndex;
    public QueryBag mQueryBag;
    /**
     * View type of the most relevant list: the newest entry in a search response, or the view type
     * of the last store.
     */
    public OnePassViewType mActiveListType;
    /**
     * Offset of the last item in the fetch range. Together with mCurrentShowingOffset it sets the
     * item count as next - current + 1.
     */
    public int mNextShowingOffset;
    /**
     * Offset of the first item in the fetch range. A negative value makes collectStickinessData
     * log the values and send nothing.
     */
    public int mCurrentShowingOffset;
    /**
     * Season or year of the last content-list entry. It changes only when that list holds more
     * than one entry, and handleAlmostViewedShowing sends it.
     */
    public int mNextShowingSeasonOrYear;
    /**
     * Last id in the id-sequence result, set only when that result holds more than one id;
     * handleAlmostViewedShowing stores it.
     */
    public ItemId mNextShowingObjectIdAndType;
    /**
     * First id in the id-sequence result; it is stored once all bag queries have answered
     * successfully.
     */
    public ItemId mCurrentShowingObjectIdAndType;
    /**
     * Season or year of the first item. createAndCollectStickinessData seeds it (-1 when none is
     * given) and the search sends it. On the regular path the first content-list entry then
     * overwrites it.
     */
    public int mCurrentShowingSeasonOrYear;
    public ModelListener2 mListener;
    public Id mPartnerId;
    public Id mCollectionId;
    public SeasonPickerListItemType mSeasonPickerListItemType;
    public EpisodeGuideType mEpisodeGuideType;
    public OnePassViewType mViewType;
    /**
     * Season or year for each stored item, so getSelectedSeasonOrYear can go from view type to
     * item and then to season or year.
     */
    public ObjectMap<ItemId, Object> mSeasonOrYearMap;
    /**
     * Last-watched item for each view type, filled from search responses and from every store.
     */
    public EnumValueMap<OnePassViewType, ItemId> mStickinessMap;
    /**
     * Moves from NEW to STARTED when the search is sent, then to READY when the search is answered
     * or fails; start() uses it so the search is sent only once.
     */
    public ModelRunningState mRunningState;

    /**
     * Does nothing while the watch-stickiness flag is off. Otherwise it first drops any earlier
     * bag, so a repeat call restarts the answer count from zero and does not mix answers from two
     * bags.
     */
    public void collectStickinessData() {
        if (!FeatureFlags.getBool(RuntimeValueEnum.ENABLE_WATCH_STICKINESS, null, null)) {
            return;
        }
        destroyQueryBag();
        // Needs both a view type and a non-negative current offset. Without them, control falls
        // through to the log at the end and no query is sent.
        if (this.mViewType != null && this.mCurrentShowingOffset >= 0) {
            this.mQueryBag = QueryBagFactory.get().createQueryBag(CollectionActivityModelImpl.CN, null);
            // Callbacks are registered by method name and reach the model through
            // __hx_invokeField; each one receives the bag index of the query that answered.
            this.mQueryBag.get_updateSignal().add(new Closure(this, "onQueryBagUpdated"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "collectStickinessData"}, new String[]{"lineNumber"}, new double[]{143.0}));
            this.mQueryBag.get_errorSignal().add(new Closure(this, "onQueryBagError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "collectStickinessData"}, new String[]{"lineNumber"}, new double[]{144.0}));
            // The device body id is wrapped as an Id; without a device it is the text
            // "Unavailable".
            Id id = new Id(Runtime.toString(getBodyId()));
            int idSequenceIndex;
            // Regular collections send two searches over the same range; partner collections send
            // one.
            if (this.mPartnerId == null) {
                EpisodeGuide1ContentSearch episodeGuide1ContentSearch = GuideRequestFactory.createOnePassContentSearch(id, this.mCollectionId, OnePassViewTypeConverter.convertOnePassViewTypeToEpisodeGuideViewType(this.mViewType), null, null, null, null);
                Integer valueOf = Integer.valueOf(this.mCurrentShowingOffset);
                episodeGuide1ContentSearch.mDescriptor.auditSetValue(365, valueOf);
                episodeGuide1ContentSearch.mFields.set(365, valueOf);
                // The item count covers both ends of the range. A current offset of 4 and a next
                // offset of 6 give 3; after setFetchRange with a negative next, the count is 1.
                Integer valueOf2 = Integer.valueOf((this.mNextShowingOffset - this.mCurrentShowingOffset) + 1);
                episodeGuide1ContentSearch.mDescriptor.auditSetValue(643, valueOf2);
                episodeGuide1ContentSearch.mFields.set(643, valueOf2);
                SeasonPickerListItemType seasonPickerListItemType = this.mSeasonPickerListItemType;
                if (seasonPickerListItemType != null) {
                    // A season or year picker narrows the search with the current season or year,
                    // and with the guide type. Any other picker type sets a boolean field instead,
                    // and a null picker adds neither.
                    if (seasonPickerListItemType == SeasonPickerListItemType.SEASON || seasonPickerListItemType == SeasonPickerListItemType.YEAR) {
                        Integer valueOf3 = Integer.valueOf(this.mCurrentShowingSeasonOrYear);
                        episodeGuide1ContentSearch.mDescriptor.auditSetValue(215, valueOf3);
                        episodeGuide1ContentSearch.mFields.set(215, valueOf3);
                        EpisodeGuideType episodeGuideType = this.mEpisodeGuideType;
                        episodeGuide1ContentSearch.mDescriptor.auditSetValue(229, episodeGuideType);
                        episodeGuide1ContentSearch.mFields.set(229, episodeGuideType);
                    } else {
                        Boolean bool = Boolean.TRUE;
                        episodeGuide1ContentSearch.mDescriptor.auditSetValue(352, bool);
                        episodeGuide1ContentSearch.mFields.set(352, bool);
                    }
                }
                // Field 648 is cleared on the original before cloning, so the clone lacks it too.
                episodeGuide1ContentSearch.mDescriptor.clearField(episodeGuide1ContentSearch, 648);
                episodeGuide1ContentSearch.mHasCalled.remove(648);
                // The index is kept so the callbacks can tell the content-list answer apart.
                this.mContentSearchIndex = this.mQueryBag.addQuery(episodeGuide1ContentSearch, null, null);
                // The clone keeps every setting made above and changes only the format to an id
                // sequence. Both answers therefore cover the same range: one gives content entries
                // with season or year, the other gives item ids.
                EpisodeGuide1ContentSearch episodeGuide1ContentSearch2 = (EpisodeGuide1ContentSearch) episodeGuide1ContentSearch.clone();
                Format format = Format.ID_SEQUENCE;
                episodeGuide1ContentSearch2.mDescriptor.auditSetValue(645, format);
                episodeGuide1ContentSearch2.mFields.set(645, format);
                idSequenceIndex = this.mQueryBag.addQuery(episodeGuide1ContentSearch2, null, null);
            } else {
                // The partner path sends only an id-sequence search. Only
                // mContentSearchIdSequenceIndex is set, and the season or year values stay as
                // passed in, because no content list arrives.
                WalledGardenEpisodeGuideContentSearch search = WalledGardenEpisodeGuideContentSearch.create(id, this.mCollectionId);
                Id partnerId = this.mPartnerId;
                search.mDescriptor.auditSetValue(2376, partnerId);
                search.mFields.set(2376, partnerId);
                // Fields 647 and 67 are read and appended to, so their lists must already exist on
                // a freshly created search.
                search.mDescriptor.auditGetValue(647, search.mHasCalled.exists(647), search.mFields.exists(647));
                ((Array) search.mFields.get(647)).push("seasonOrYear");
                StreamingDeviceType streamingDeviceTypeForUi = StreamingDeviceTypes.getStreamingDeviceTypeForUi();
                search.mDescriptor.auditGetValue(67, search.mHasCalled.exists(67), search.mFields.exists(67));
                ((Array) search.mFields.get(67)).push(streamingDeviceTypeForUi);
                // On this path the guide type is always SEASON, whatever mEpisodeGuideType holds.
                EpisodeGuideType episodeGuideType2 = EpisodeGuideType.SEASON;
                search.mDescriptor.auditSetValue(229, episodeGuideType2);
                search.mFields.set(229, episodeGuideType2);
                Integer valueOf4 = Integer.valueOf(this.mCurrentShowingOffset);
                search.mDescriptor.auditSetValue(365, valueOf4);
                search.mFields.set(365, valueOf4);
                Integer valueOf5 = Integer.valueOf((this.mNextShowingOffset - this.mCurrentShowingOffset) + 1);
                search.mDescriptor.auditSetValue(643, valueOf5);
                search.mFields.set(643, valueOf5);
                Format format2 = Format.ID_SEQUENCE;
                search.mDescriptor.auditSetValue(645, format2);
                search.mFields.set(645, format2);
                // With no current device, adult content is excluded. With a device, the value is
                // the opposite of that device's hide-adult setting.
                Boolean includeAdult = !(CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()
                        ? CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal().shouldHideAdult()
                        : true);
                search.mDescriptor.auditSetValue(258, includeAdult);
                search.mFields.set(258, includeAdult);
                idSequenceIndex = this.mQueryBag.addQuery(search, null, null);
            }
            // On the regular path this holds the index of the cloned id-sequence query.
            this.mContentSearchIdSequenceIndex = idSequenceIndex;
            return;
        }
        String className = Type.getClassName(Type.getClass(this));
        // The log tag is the class name after its last dot. With no dot, lastIndexOf gives -1, so
        // substr starts at 0 and the whole name is used.
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "start: Bad argument passed [" + Std.string(this.mCollectionId) + "/ " + Std.string(this.mPartnerId) + "/ " + Std.string(this.mViewType) + "/ " + this.mCurrentShowingOffset + "]");
    }

    @Override
    public void destroy() {
        // Clears the listener, then releases the search and store handles.
        this.mListener = null;
        this.destroyQueries();
    }

    /**
     * Each handle is destroyed and then set to null, so a second call finds nothing to release.
     */
    public void destroyQueries() {
        IQueryQuestionAnswer searchQuestionAnswer = this.mCollectionActivitySearchQuestionAnswer;
        if (searchQuestionAnswer != null) {
            searchQuestionAnswer.destroy();
            this.mCollectionActivitySearchQuestionAnswer = null;
        }
        IQueryQuestionAnswer storeQuestionAnswer = this.mCollectionActivityStoreQuestionAnswer;
        if (storeQuestionAnswer != null) {
            storeQuestionAnswer.destroy();
            this.mCollectionActivityStoreQuestionAnswer = null;
        }
    }

    /**
     * Resets the answer count and both query indices before destroying the bag, so the next
     * collectStickinessData starts fresh. Nothing happens when no bag exists.
     */
    public void destroyQueryBag() {
        QueryBag queryBag = this.mQueryBag;
        if (queryBag != null) {
            this.mNumResponsesProcessed = 0;
            this.mContentSearchIdSequenceIndex = -1;
            this.mContentSearchIndex = -1;
            queryBag.destroy();
            this.mQueryBag = null;
        }
    }

    /**
     * Asks the cloud for all recorded activity for this collection and this device body id. The
     * handle is kept in a field because both callbacks read its response.
     */
    public void fireCollectionActivitySearch() {
        this.mCollectionActivitySearch = CollectionActivitySearch.create(this.mCollectionId.toString(), getBodyId());
        IQueryQuestionAnswer createQuestionAnswer = QueryFactory.get_factory().createQuestionAnswer(this.mCollectionActivitySearch, CollectionActivityModelImpl.CN, null, null);
        this.mCollectionActivitySearchQuestionAnswer = createQuestionAnswer;
        createQuestionAnswer.get_responseSignal().add(new Closure(this, "onCollectionActivitySearchResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "fireCollectionActivitySearch"}, new String[]{"lineNumber"}, new double[]{423.0}));
        this.mCollectionActivitySearchQuestionAnswer.get_errorSignal().add(new Closure(this, "onCollectionActivitySearchError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "fireCollectionActivitySearch"}, new String[]{"lineNumber"}, new double[]{424.0}));
        // Started only after both callbacks are attached.
        this.mCollectionActivitySearchQuestionAnswer.start(null, null);
    }

    /**
     * Writes the item and its season or year to the cloud under the current view type. It also
     * updates the local maps at once, without waiting for the response, so getObjectIdToSelect
     * returns the new item even if the store request later fails.
     */
    public void fireCollectionActivityStore(ItemId itemId, int seasonOrYear) {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "set key (" + Std.string(this.mCollectionId) + "/ " + Std.string(this.mPartnerId) + "/ " + Std.string(this.mViewType) + "), value (" + Std.string(itemId) + ").");
        // The request is logged before this check, so a null item appears in the log and is then
        // dropped.
        if (itemId == null) {
            return;
        }
        // The item id is sent as a 64-bit integer, and the view type is converted to the cloud's
        // own view type.
        CollectionActivityStore store = CollectionActivityStore.create(this.mCollectionId.toString(), itemId.toInt64(), OnePassViewTypeConverter.convertOnePassViewTypeToCloudCoreViewType(this.mViewType), getBodyId());
        store.seasonOrYear = seasonOrYear;
        Id id = this.mPartnerId;
        // A partner id is sent only when the model was created for a partner collection.
        if (id != null) {
            store.partnerId = id.toString();
        }
        // An earlier store handle is destroyed before it is replaced, so it is not left
        // unreleased.
        if (this.mCollectionActivityStoreQuestionAnswer != null) {
            this.mCollectionActivityStoreQuestionAnswer.destroy();
        }
        IQueryQuestionAnswer createQuestionAnswer = QueryFactory.get_factory().createQuestionAnswer(store, CollectionActivityModelImpl.CN, null, null);
        this.mCollectionActivityStoreQuestionAnswer = createQuestionAnswer;
        createQuestionAnswer.get_responseSignal().add(new Closure(this, "onCollectionActivityStoreResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "fireCollectionActivityStore"}, new String[]{"lineNumber"}, new double[]{397.0}));
        this.mCollectionActivityStoreQuestionAnswer.get_errorSignal().add(new Closure(this, "onCollectionActivityStoreError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "fireCollectionActivityStore"}, new String[]{"lineNumber"}, new double[]{398.0}));
        this.mCollectionActivityStoreQuestionAnswer.start(null, null);
        // Records the change locally: the view type points to the item, the item points to its
        // season or year, and the active list becomes the current view type.
        this.mStickinessMap.set(this.mViewType, itemId);
        this.mSeasonOrYearMap.set(itemId, seasonOrYear);
        this.mActiveListType = this.mViewType;
    }

    /**
     * Returns "Unavailable" when there is no device manager or no current device; that text is
     * then sent as the body id.
     */
    public String getBodyId() {
        DeviceManagerInternal deviceManagerInternal = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
        if (deviceManagerInternal != null && deviceManagerInternal.hasCurrentDevice()) {
            return deviceManagerInternal.getCurrentDeviceInternal().getBodyId();
        }
        return "Unavailable";
    }

    @Override
    public OnePassViewType getActiveListType() {
        return this.mActiveListType;
    }

    @Override
    public ItemId getObjectIdToSelect() {
        // Logs the lookup, then returns the item remembered for the current view type, or null
        // when nothing is recorded for it.
        ItemId itemId = this.mStickinessMap.get(this.mViewType);
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "get key (" + Std.string(this.mCollectionId) + "/ " + Std.string(this.mPartnerId) + "/ " + Std.string(this.mViewType) + "), value (" + Std.string(itemId) + ").");
        return itemId;
    }

    @Override
    public int getSelectedSeasonOrYear(OnePassViewType onePassViewType) {
        // Two lookups: view type to item, then item to season or year.
        return Runtime.toInt(this.mSeasonOrYearMap.get(this.mStickinessMap.get(onePassViewType)));
    }

    /**
     * Stores the last item of the fetched range with its season or year. It does nothing until an
     * id-sequence answer with more than one id has set that item.
     */
    public void handleAlmostViewedShowing() {
        ItemId itemId = this.mNextShowingObjectIdAndType;
        if (itemId != null) {
            fireCollectionActivityStore(itemId, this.mNextShowingSeasonOrYear);
        }
    }

    /**
     * On failure the bag is dropped and nothing is stored. On success the count goes up, and when
     * it reaches the bag length the first item is stored. On the regular path the bag holds two
     * queries: the first answer makes the count 1 of 2 and nothing happens, and the second makes
     * it 2 and triggers the store.
     */
    public void handleQueryBagResult(boolean failed) {
        if (failed) {
            destroyQueryBag();
            return;
        }
        int processed = this.mNumResponsesProcessed + 1;
        this.mNumResponsesProcessed = processed;
        if (processed == this.mQueryBag.get_length()) {
            // Destroying the bag resets the count. It leaves mCurrentShowingObjectIdAndType and
            // the season or year untouched, and the store then reads them.
            destroyQueryBag();
            fireCollectionActivityStore(this.mCurrentShowingObjectIdAndType, this.mCurrentShowingSeasonOrYear);
        }
    }

    /**
     * Reports the failure to the listener with a null error and sets READY, so later start() calls
     * report ready at once. It then releases the request handles.
     */
    public void onCollectionActivitySearchError() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "CollectionActivitySearch failed: " + this.mCollectionActivitySearchQuestionAnswer.get_response().toString());
        if (this.mListener == null) {
            Asserts.INTERNAL_fail(false, false, "mListener != null", "Missing listener, shouldn't be listening to HTTP client", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "onCollectionActivitySearchError"}, new String[]{"lineNumber"}, new double[]{465.0}));
        }
        ModelListener2 modelListener2 = this.mListener;
        if (modelListener2 != null) {
            modelListener2.onModelError(null);
        }
        this.mRunningState = ModelRunningState.READY;
        this.destroyQueries();
    }

    /**
     * A response that is not a CollectionActivityList skips the map updates and the listener call,
     * but the state still becomes READY.
     */
    public void onCollectionActivitySearchResponse() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "CollectionActivitySearch success, response: " + this.mCollectionActivitySearchQuestionAnswer.get_response().toString());
        if (this.mCollectionActivitySearchQuestionAnswer.get_response() instanceof CollectionActivityList) {
            CollectionActivityList collectionActivityList = (CollectionActivityList) this.mCollectionActivitySearchQuestionAnswer.get_response();
            double latestUpdate = 0.0d;
            int index = 0;
            Array collectionActivity = collectionActivityList.collectionActivity;
            while (index < collectionActivity.length) {
                CollectionActivity activity = (CollectionActivity) collectionActivity.__get(index);
                index++;
                String activityPartnerId = activity.partnerId;
                // Keeps an entry when both partner ids are null, or when both are set and equal.
                // Any mismatch skips the entry: a partner entry for a regular collection, or a
                // regular entry for a partner collection.
                if (activityPartnerId != null || this.mPartnerId != null) {
                    Id id = this.mPartnerId;
                    if (id == null || !Runtime.valEq(activityPartnerId, id.toString())) {
                        continue;
                    }
                }
                // A later entry for the same view type overwrites an earlier one in both maps.
                OnePassViewType viewType = OnePassViewTypeConverter.convertCloudCoreViewTypeToOnePassViewType(activity.viewType);
                ItemId lastWatchedId = ItemId.fromInt64(activity.lastWatchedEpisodeId);
                this.mStickinessMap.set(viewType, lastWatchedId);
                this.mSeasonOrYearMap.set(lastWatchedId, activity.seasonOrYear);
                Date updateDate = activity.updateDate;
                // Date keeps a UTC calendar and fills its local calendar on first use, so the
                // local calendar is built from the UTC time before its millis are read.
                if (updateDate.calendar == null) {
                    (updateDate.calendar = new GregorianCalendar()).setTimeInMillis(updateDate.utcCalendar.getTimeInMillis());
                }
                // the most recently updated entry decides the active list
                if (Runtime.toDouble(updateDate.calendar.getTimeInMillis()) > latestUpdate) {
                    // The comparison is strict and starts from 0. With times 1000 and 2000, the
                    // 2000 entry's view type wins; equal times keep the earlier entry; if no entry
                    // passes the filter, mActiveListType keeps its old value.
                    Date latestDate = activity.updateDate;
                    if (latestDate.calendar == null) {
                        (latestDate.calendar = new GregorianCalendar()).setTimeInMillis(latestDate.utcCalendar.getTimeInMillis());
                    }
                    latestUpdate = Runtime.toDouble(latestDate.calendar.getTimeInMillis());
                    this.mActiveListType = viewType;
                }
            }
            // The listener is told only after every entry has been applied.
            this.mListener.onModelReady();
        }
        this.mRunningState = ModelRunningState.READY;
        this.destroyQueries();
    }

    /**
     * A store failure is only logged, and the local maps keep the value
     * fireCollectionActivityStore already set.
     */
    public void onCollectionActivityStoreError() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "CollectionActivityStore failed: " + this.mCollectionActivityStoreQuestionAnswer.get_response().toString());
        this.destroyQueries();
    }

    public void onCollectionActivityStoreResponse() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "CollectionActivityStore success");
        this.destroyQueries();
    }

    /**
     * The result is fetched for the log. An index that matches neither query is not logged but
     * still counts as a failure.
     */
    public void onQueryBagError(int queryIndex) {
        QueryRequest result = this.mQueryBag.getResult(queryIndex);
        if (queryIndex == this.mContentSearchIdSequenceIndex) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag, "CollectionActivityModelImpl: EpisodeGuide1ContentSearch idSequence failed: " + Std.string(result));
        } else if (queryIndex == this.mContentSearchIndex) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag, "CollectionActivityModelImpl: EpisodeGuide1ContentSearch failed: " + Std.string(result));
        }
        handleQueryBagResult(true);
    }

    /**
     * Dispatches on the query index. An unexpected result type is handed to onQueryBagError, and
     * the return stops it from also counting as a success.
     */
    public void onQueryBagUpdated(int queryIndex) {
        QueryRequest result = this.mQueryBag.getResult(queryIndex);
        if (queryIndex == this.mContentSearchIdSequenceIndex) {
            if (result instanceof IdSequence) {
                IdSequence idSequence = (IdSequence) result;
                idSequence.mDescriptor.auditGetValue(633, idSequence.mHasCalled.exists(633), idSequence.mFields.exists(633));
                Array array = (Array) idSequence.mFields.get(633);
                // A missing or empty sequence is logged but still counts as a success, so the
                // later store uses whatever current item was set before, and skips the store when
                // that is null.
                if (array == null || array.length <= 0) {
                    String className = Type.getClassName(Type.getClass(this));
                    String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                    Logger.feedLogger(LogLevel.ERROR, tag, "episodeGuide1ContentSearch returned empty objectIdAndType array");
                } else {
                    // For ids [a, b, c], a becomes the current item and c the next. With a single
                    // id the next item keeps its earlier value.
                    this.mCurrentShowingObjectIdAndType = (ItemId) array.__get(0);
                    int length = array.length;
                    if (length > 1) {
                        this.mNextShowingObjectIdAndType = (ItemId) array.__get(length - 1);
                    }
                }
            } else {
                onQueryBagError(queryIndex);
                return;
            }
        } else if (queryIndex == this.mContentSearchIndex) {
            if (result instanceof EpisodeGuide1ContentList) {
                EpisodeGuide1ContentList contentList = (EpisodeGuide1ContentList) result;
                contentList.mDescriptor.auditGetValue(1195, contentList.mHasCalled.exists(1195), contentList.mFields.exists(1195));
                Array array2 = (Array) contentList.mFields.get(1195);
                // The first entry's season or year becomes the current value and the last entry's
                // becomes the next; a missing value is read as 0.
                if (array2.length > 0) {
                    EpisodeGuide1Content firstContent = (EpisodeGuide1Content) array2.__get(0);
                    Object currentSeasonOrYear = firstContent.mFields.get(215);
                    if (currentSeasonOrYear == null) {
                        currentSeasonOrYear = 0;
                    }
                    this.mCurrentShowingSeasonOrYear = Runtime.toInt(currentSeasonOrYear);
                    int length = array2.length;
                    if (length > 1) {
                        EpisodeGuide1Content lastContent = (EpisodeGuide1Content) array2.__get(length - 1);
                        Object nextSeasonOrYear = lastContent.mFields.get(215);
                        if (nextSeasonOrYear == null) {
                            nextSeasonOrYear = 0;
                        }
                        this.mNextShowingSeasonOrYear = Runtime.toInt(nextSeasonOrYear);
                    }
                }
            } else {
                onQueryBagError(queryIndex);
                return;
            }
        }
        handleQueryBagResult(false);
    }

    /**
     * A negative next offset such as -1 collapses the range to the current offset alone, so each
     * search asks for one item.
     */
    public void setFetchRange(int currentOffset, int nextOffset) {
        this.mCurrentShowingOffset = currentOffset;
        if (nextOffset < 0) {
            this.mNextShowingOffset = currentOffset;
        } else {
            this.mNextShowingOffset = nextOffset;
        }
    }

    @Override
    public void setListener(ModelListener2 modelListener2) {
        this.mListener = modelListener2;
    }

    @Override
    public void setViewType(OnePassViewType onePassViewType) {
        this.mViewType = onePassViewType;
    }

    @Override
    public void start() {
        if (this.mListener == null) {
            // A missing listener is reported through Asserts before the flag is checked.
            Asserts.INTERNAL_fail(false, false, "mListener != null", "Why would you call start() if don't want to listen?", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{306.0}));
        }
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_WATCH_STICKINESS, null, null)) {
            ModelRunningState runningState = this.mRunningState;
            if (runningState != ModelRunningState.READY) {
                if (runningState == ModelRunningState.NEW) {
                    this.mRunningState = ModelRunningState.STARTED;
                    fireCollectionActivitySearch();
                }
                return;
            }
        }
        this.mListener.onModelReady();
    }

    @Override
    public void stop() {
    }

    @Override
    public Object __hx_getField(String str, boolean z, boolean z2, boolean z3) {
        switch (str) {
            case "mStickinessMap":
                return this.mStickinessMap;
            case "mNumResponsesProcessed":
                return this.mNumResponsesProcessed;
            case "getSelectedSeasonOrYear":
                return new Closure(this, "getSelectedSeasonOrYear");
            case "mNextShowingOffset":
                return this.mNextShowingOffset;
            case "mCurrentShowingObjectIdAndType":
                return this.mCurrentShowingObjectIdAndType;
            case "getActiveListType":
                return new Closure(this, "getActiveListType");
            case "setViewType":
                return new Closure(this, "setViewType");
            case "mSeasonOrYearMap":
                return this.mSeasonOrYearMap;
            case "onQueryBagUpdated":
                return new Closure(this, "onQueryBagUpdated");
            case "setListener":
                return new Closure(this, "setListener");
            case "mRunningState":
                return this.mRunningState;
            case "onCollectionActivityStoreResponse":
                return new Closure(this, "onCollectionActivityStoreResponse");
            case "mNextShowingSeasonOrYear":
                return this.mNextShowingSeasonOrYear;
            case "mActiveListType":
                return this.mActiveListType;
            case "handleAlmostViewedShowing":
                return new Closure(this, "handleAlmostViewedShowing");
            case "fireCollectionActivityStore":
                return new Closure(this, "fireCollectionActivityStore");
            case "mQueryBag":
                return this.mQueryBag;
            case "mSeasonPickerListItemType":
                return this.mSeasonPickerListItemType;
            case "destroyQueryBag":
                return new Closure(this, "destroyQueryBag");
            case "mWatchStickinessEndpoint":
                return this.mWatchStickinessEndpoint;
            case "destroyQueries":
                return new Closure(this, "destroyQueries");
            case "mContentSearchIndex":
                return this.mContentSearchIndex;
            case "mCollectionId":
                return this.mCollectionId;
            case "mCurrentShowingSeasonOrYear":
                return this.mCurrentShowingSeasonOrYear;
            case "mNextShowingObjectIdAndType":
                return this.mNextShowingObjectIdAndType;
            case "stop":
                return new Closure(this, "stop");
            case "start":
                return new Closure(this, "start");
            case "collectStickinessData":
                return new Closure(this, "collectStickinessData");
            case "mContentSearchIdSequenceIndex":
                return this.mContentSearchIdSequenceIndex;
            case "mPartnerId":
                return this.mPartnerId;
            case "getBodyId":
                return new Closure(this, "getBodyId");
            case "mEpisodeGuideType":
                return this.mEpisodeGuideType;
            case "getObjectIdToSelect":
                return new Closure(this, "getObjectIdToSelect");
            case "onQueryBagError":
                return new Closure(this, "onQueryBagError");
            case "onCollectionActivityStoreError":
                return new Closure(this, "onCollectionActivityStoreError");
            case "mCollectionActivitySearch":
                return this.mCollectionActivitySearch;
            case "setFetchRange":
                return new Closure(this, "setFetchRange");
            case "mCurrentShowingOffset":
                return this.mCurrentShowingOffset;
            case "onCollectionActivitySearchError":
                return new Closure(this, "onCollectionActivitySearchError");
            case "onCollectionActivitySearchResponse":
                return new Closure(this, "onCollectionActivitySearchResponse");
            case "fireCollectionActivitySearch":
                return new Closure(this, "fireCollectionActivitySearch");
            case "handleQueryBagResult":
                return new Closure(this, "handleQueryBagResult");
            case "destroy":
                return new Closure(this, "destroy");
            case "mViewType":
                return this.mViewType;
            case "mListener":
                return this.mListener;
            case "mCollectionActivityStoreQuestionAnswer":
                return this.mCollectionActivityStoreQuestionAnswer;
            case "mCollectionActivitySearchQuestionAnswer":
                return this.mCollectionActivitySearchQuestionAnswer;
            default:
                break;
        }
        return super.__hx_getField(str, z, z2, z3);
    }

    @Override
    public double __hx_getField_f(String str, boolean z, boolean z2) {
        switch (str) {
            case "mNumResponsesProcessed":
                return this.mNumResponsesProcessed;
            case "mNextShowingOffset":
                return this.mNextShowingOffset;
            case "mNextShowingSeasonOrYear":
                return this.mNextShowingSeasonOrYear;
            case "mContentSearchIndex":
                return this.mContentSearchIndex;
            case "mCurrentShowingSeasonOrYear":
                return this.mCurrentShowingSeasonOrYear;
            case "mContentSearchIdSequenceIndex":
                return this.mContentSearchIdSequenceIndex;
            case "mCurrentShowingOffset":
                return this.mCurrentShowingOffset;
            default:
                break;
        }
        return super.__hx_getField_f(str, z, z2);
    }

    @Override
    public Object __hx_setField(String str, Object obj, boolean z) {
        switch (str) {
            case "mStickinessMap":
                this.mStickinessMap = (EnumValueMap) obj;
                return obj;
            case "mNumResponsesProcessed":
                this.mNumResponsesProcessed = Runtime.toInt(obj);
                return obj;
            case "mNextShowingOffset":
                this.mNextShowingOffset = Runtime.toInt(obj);
                return obj;
            case "mCurrentShowingObjectIdAndType":
                this.mCurrentShowingObjectIdAndType = (ItemId) obj;
                return obj;
            case "mSeasonOrYearMap":
                this.mSeasonOrYearMap = (ObjectMap) obj;
                return obj;
            case "mRunningState":
                this.mRunningState = (ModelRunningState) obj;
                return obj;
            case "mNextShowingSeasonOrYear":
                this.mNextShowingSeasonOrYear = Runtime.toInt(obj);
                return obj;
            case "mActiveListType":
                this.mActiveListType = (OnePassViewType) obj;
                return obj;
            case "mQueryBag":
                this.mQueryBag = (QueryBag) obj;
                return obj;
            case "mSeasonPickerListItemType":
                this.mSeasonPickerListItemType = (SeasonPickerListItemType) obj;
                return obj;
            case "mWatchStickinessEndpoint":
                this.mWatchStickinessEndpoint = Runtime.toString(obj);
                return obj;
            case "mContentSearchIndex":
                this.mContentSearchIndex = Runtime.toInt(obj);
                return obj;
            case "mCollectionId":
                this.mCollectionId = (Id) obj;
                return obj;
            case "mCurrentShowingSeasonOrYear":
                this.mCurrentShowingSeasonOrYear = Runtime.toInt(obj);
                return obj;
            case "mNextShowingObjectIdAndType":
                this.mNextShowingObjectIdAndType = (ItemId) obj;
                return obj;
            case "mContentSearchIdSequenceIndex":
                this.mContentSearchIdSequenceIndex = Runtime.toInt(obj);
                return obj;
            case "mPartnerId":
                this.mPartnerId = (Id) obj;
                return obj;
            case "mEpisodeGuideType":
                this.mEpisodeGuideType = (EpisodeGuideType) obj;
                return obj;
            case "mCollectionActivitySearch":
                this.mCollectionActivitySearch = (CollectionActivitySearch) obj;
                return obj;
            case "mCurrentShowingOffset":
                this.mCurrentShowingOffset = Runtime.toInt(obj);
                return obj;
            case "mViewType":
                this.mViewType = (OnePassViewType) obj;
                return obj;
            case "mListener":
                this.mListener = (ModelListener2) obj;
                return obj;
            case "mCollectionActivityStoreQuestionAnswer":
                this.mCollectionActivityStoreQuestionAnswer = (IQueryQuestionAnswer) obj;
                return obj;
            case "mCollectionActivitySearchQuestionAnswer":
                this.mCollectionActivitySearchQuestionAnswer = (IQueryQuestionAnswer) obj;
                return obj;
            default:
                break;
        }
        return super.__hx_setField(str, obj, z);
    }

    @Override
    public double __hx_setField_f(String str, double d, boolean z) {
        switch (str) {
            case "mNumResponsesProcessed":
                this.mNumResponsesProcessed = (int) d;
                return d;
            case "mNextShowingOffset":
                this.mNextShowingOffset = (int) d;
                return d;
            case "mNextShowingSeasonOrYear":
                this.mNextShowingSeasonOrYear = (int) d;
                return d;
            case "mContentSearchIndex":
                this.mContentSearchIndex = (int) d;
                return d;
            case "mCurrentShowingSeasonOrYear":
                this.mCurrentShowingSeasonOrYear = (int) d;
                return d;
            case "mContentSearchIdSequenceIndex":
                this.mContentSearchIdSequenceIndex = (int) d;
                return d;
            case "mCurrentShowingOffset":
                this.mCurrentShowingOffset = (int) d;
                return d;
            default:
                break;
        }
        return super.__hx_setField_f(str, d, z);
    }

    @Override
    public void __hx_getFields(Array<String> array) {
        array.push("mCollectionActivitySearch");
        array.push("mCollectionActivityStoreQuestionAnswer");
        array.push("mCollectionActivitySearchQuestionAnswer");
        array.push("mWatchStickinessEndpoint");
        array.push("mNumResponsesProcessed");
        array.push("mContentSearchIndex");
        array.push("mContentSearchIdSequenceIndex");
        array.push("mQueryBag");
        array.push("mActiveListType");
        array.push("mNextShowingOffset");
        array.push("mCurrentShowingOffset");
        array.push("mNextShowingSeasonOrYear");
        array.push("mNextShowingObjectIdAndType");
        array.push("mCurrentShowingObjectIdAndType");
        array.push("mCurrentShowingSeasonOrYear");
        array.push("mListener");
        array.push("mPartnerId");
        array.push("mCollectionId");
        array.push("mSeasonPickerListItemType");
        array.push("mEpisodeGuideType");
        array.push("mViewType");
        array.push("mSeasonOrYearMap");
        array.push("mStickinessMap");
        array.push("mRunningState");
        super.__hx_getFields(array);
    }

    @Override
    public Object __hx_invokeField(String str, Array array) {
        boolean delegate = true;
        switch (str) {
            case "getSelectedSeasonOrYear":
                return getSelectedSeasonOrYear((OnePassViewType) array.__get(0));
            case "getActiveListType":
                return getActiveListType();
            case "setViewType":
                setViewType((OnePassViewType) array.__get(0));
                delegate = false;
                break;
            case "onQueryBagUpdated":
                onQueryBagUpdated(Runtime.toInt(array.__get(0)));
                delegate = false;
                break;
            case "setListener":
                setListener((ModelListener2) array.__get(0));
                delegate = false;
                break;
            case "onCollectionActivityStoreResponse":
                onCollectionActivityStoreResponse();
                delegate = false;
                break;
            case "handleAlmostViewedShowing":
                handleAlmostViewedShowing();
                delegate = false;
                break;
            case "fireCollectionActivityStore":
                fireCollectionActivityStore((ItemId) array.__get(0), Runtime.toInt(array.__get(1)));
                delegate = false;
                break;
            case "destroyQueryBag":
                destroyQueryBag();
                delegate = false;
                break;
            case "destroyQueries":
                destroyQueries();
                delegate = false;
                break;
            case "stop":
                stop();
                delegate = false;
                break;
            case "start":
                start();
                delegate = false;
                break;
            case "collectStickinessData":
                collectStickinessData();
                delegate = false;
                break;
            case "getBodyId":
                return getBodyId();
            case "getObjectIdToSelect":
                return getObjectIdToSelect();
            case "onQueryBagError":
                onQueryBagError(Runtime.toInt(array.__get(0)));
                delegate = false;
                break;
            case "onCollectionActivityStoreError":
                onCollectionActivityStoreError();
                delegate = false;
                break;
            case "setFetchRange":
                setFetchRange(Runtime.toInt(array.__get(0)), Runtime.toInt(array.__get(1)));
                delegate = false;
                break;
            case "onCollectionActivitySearchError":
                onCollectionActivitySearchError();
                delegate = false;
                break;
            case "onCollectionActivitySearchResponse":
                onCollectionActivitySearchResponse();
                delegate = false;
                break;
            case "fireCollectionActivitySearch":
                fireCollectionActivitySearch();
                delegate = false;
                break;
            case "handleQueryBagResult":
                handleQueryBagResult(Runtime.toBool(array.__get(0)));
                delegate = false;
                break;
            case "destroy":
                destroy();
                delegate = false;
                break;
            default:
                break;
        }
        if (delegate) {
            return super.__hx_invokeField(str, array);
        }
        return null;
    }

    /**
     * Builds a model for a play-next screen and sends its guide searches at once. The collection
     * id comes from playNextArguments.teamId and falls back to the object's collection id.
     * fetchRange is a dynamic object read through its "current" and "next" fields.
     */
    public static CollectionActivityModelImpl createAndCollectStickinessData(ITrioObject iTrioObject, PlayNextArguments playNextArguments, Object fetchRange, Object seasonOrYear, SeasonPickerListItemType seasonPickerListItemType) {
        EpisodeGuideType episodeGuideTypeOrDefault;
        Id id;
        // A null season or year becomes -1.
        int currentSeasonOrYear = Runtime.eq(seasonOrYear, null) ? -1 : Runtime.toInt(seasonOrYear);
        // Missing arguments are reported through Asserts.
        if (playNextArguments == null) {
            Asserts.INTERNAL_fail(false, false, "playNextArguments != null", "PlayNextArguments shouldn't be null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "createAndCollectStickinessData"}, new String[]{"lineNumber"}, new double[]{91.0}));
        }
        if (fetchRange == null) {
            Asserts.INTERNAL_fail(false, false, "fetchRange != null", "fetchRange shouldn't be null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.CollectionActivityModelImpl", "CollectionActivityModelImpl.hx", "createAndCollectStickinessData"}, new String[]{"lineNumber"}, new double[]{92.0}));
        }
        Id collectionId = playNextArguments.teamId;
        if (iTrioObject instanceof ICollectionFields) {
            ICollectionFields iCollectionFields = (ICollectionFields) iTrioObject;
            if (collectionId == null) {
                collectionId = iCollectionFields.getCollectionIdOrDefault(null);
            }
            episodeGuideTypeOrDefault = iCollectionFields.getEpisodeGuideTypeOrDefault(EpisodeGuideType.NONE);
            // A partner id is taken only for walled-garden arguments, so any other collection
            // takes the regular two-query path even if the object carries a partner id.
            if (playNextArguments.isWalledGarden) {
                id = iCollectionFields.getPartnerIdOrDefault(null);
            } else {
                id = null;
            }
        } else {
            // Objects without collection fields give no guide type and no partner id, and the
            // collection id then comes only from teamId.
            episodeGuideTypeOrDefault = null;
            id = null;
        }
        CollectionActivityModelImpl collectionActivityModelImpl = new CollectionActivityModelImpl(collectionId, id);
        collectionActivityModelImpl.setViewType(playNextArguments.viewType);
        // Both fields are read as doubles and truncated. For example, current 2 and next -1 give
        // the single-item range 2..2.
        collectionActivityModelImpl.setFetchRange((int) Runtime.getField_f(fetchRange, "current", true), (int) Runtime.getField_f(fetchRange, "next", true));
        collectionActivityModelImpl.mCurrentShowingSeasonOrYear = currentSeasonOrYear;
        collectionActivityModelImpl.mEpisodeGuideType = episodeGuideTypeOrDefault;
        collectionActivityModelImpl.mSeasonPickerListItemType = seasonPickerListItemType;
        // No listener is set and start() is not called here, so the activity search is sent only
        // if the caller later sets a listener and calls start().
        collectionActivityModelImpl.collectStickinessData();
        return collectionActivityModelImpl;
    }
}
