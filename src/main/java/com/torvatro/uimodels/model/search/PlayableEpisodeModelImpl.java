/*
 * Works out where one episode for a given body id and collection id can be played from: an
 * exclusive partner, a recording, live TV or an on-demand video provider. It also works out a
 * provider name and season info for that episode. start gives a listener to a collection activity
 * model, and when that model reports ready or fails, onCollectionActivityModelReady sends several
 * searches through one query bag. The season-picker response then adds one more on-demand search.
 * Each result is stored by matching its query id against saved index fields, and
 * handleQueryBagResult counts responses until the count equals the bag's length. processResponses
 * then picks the source by a fixed priority and the listener is told. The __hx_ methods give
 * name-based access to the same fields and methods.
 */
package com.torvatro.uimodels.model.search;

import com.torvatro.core.ds.ItemId;
import com.torvatro.core.queryminders.QueryBag;
import com.torvatro.core.queryminders.QueryBagFactory;
import com.torvatro.core.trio.EpisodeGuide1Content;
import com.torvatro.core.trio.EpisodeGuide1ContentList;
import com.torvatro.core.trio.EpisodeGuide1Info;
import com.torvatro.core.trio.EpisodeGuideViewType;
import com.torvatro.core.trio.ExclusiveProviderObject;
import com.torvatro.core.trio.ExclusiveProviderObjectList;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.OnDemandAvailability;
import com.torvatro.core.trio.PartnerInfo;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.CollectionActivityModel;
import com.torvatro.uimodels.model.CollectionActivityModelImpl;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.SeasonInfoImpl;
import com.torvatro.uimodels.model.myshows.OnePassViewType;
import com.torvatro.uimodels.model.myshows.OnePassViewTypeConverter;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import unnamed.FeatureFlags;
import unnamed.QueryRequest;

/**
 * Implementation of the PlayableEpisodeModel. This class manages all calls to services to fullfill
 * the requirements of the PlayableEpisodeModel's interface.
 */
public class PlayableEpisodeModelImpl extends HxObject implements PlayableEpisodeState {
    /**
     * Builds a working model in the state NEW; nothing is queried until start is called.
     */
    public PlayableEpisodeModelImpl(Id bodyId, Id collectionId) {
        __hx_ctor_com_torvatro_uimodels_model_search_PlayableEpisodeModelImpl(this, bodyId, collectionId);
    }

    /**
     * Leaves every field at its Java default, with no query bag and no collection activity model,
     * so the instance must be filled through __hx_setField or the static constructor before use.
     */
    public PlayableEpisodeModelImpl(EmptyObject empty) {}

    /**
     * Builds from an argument array in which element 0 is the body id and element 1 is the
     * collection id; a wrong element type fails with a ClassCastException.
     */
    public static Object __hx_create(Array array) {
        return new PlayableEpisodeModelImpl((Id) array.__get(0), (Id) array.__get(1));
    }

    public static Object __hx_createEmpty() {
        return new PlayableEpisodeModelImpl(EmptyObject.EMPTY);
    }

    /**
     * Shared constructor body; the -1 index values mean that query has not been sent yet, so
     * onQueryBagUpdated cannot match a response to a query that was never added.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_search_PlayableEpisodeModelImpl(PlayableEpisodeModelImpl model,
            Id bodyId, Id collectionId) {
        model.mNumResponsesProcessed = 0;
        model.mPlayableEpisodeIndex = -1;
        model.mEg1InfoGetIndex = -1;
        model.mUpcomingOfferIndex = -1;
        model.mRecordedEpisodeIndex = -1;
        model.mExclusiveProviderObjectSearchIndex = -1;
        model.mWatchStickinessEpisodeIndex = -1;
        // An empty name and UNAVAILABLE are what callers see if processResponses finds no source
        // at all.
        model.mProviderName = "";
        model.mSourceType = PlayableEpisodeSourceType.UNAVAILABLE;
        model.mRunningState = ModelRunningState.NEW;

        model.mBodyId = bodyId;
        model.mCollectionId = collectionId;
        // Goes through the overridable factory rather than a direct constructor, so a subclass can
        // supply another collection activity model.
        model.mCollectionActivityModel = model.createCollectionActivityModel(collectionId);
        // One bag holds every query this model sends, and its length is later compared with the
        // response count to decide readiness.
        model.mQueryBag = QueryBagFactory.get().createQueryBag("PlayableEpisodeModel", null);
        // Both signals are wired before any query is added, so no response can arrive unheard; the
        // DynamicObject only describes the call site.
        model.mQueryBag.get_updateSignal().add(new Closure(model, "onQueryBagUpdated"),
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.search.PlayableEpisodeModelImpl", "PlayableEpisodeModelImpl.hx",
                "new"}, new String[]{"lineNumber"}, new double[]{69.0}));
        // Errors route to onQueryBagError, which counts the failed query like a reply so readiness
        // is still reached.
        model.mQueryBag.get_errorSignal().add(new Closure(model, "onQueryBagError"),
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.search.PlayableEpisodeModelImpl", "PlayableEpisodeModelImpl.hx",
                "new"}, new String[]{"lineNumber"}, new double[]{70.0}));
    }

    /**
     * Name lookup for reflective access: each method name returns a Closure bound to this
     * instance, each field name returns its current value, and unknown names fall through to the
     * superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "processResponses":
                return new Closure(this, "processResponses");
            case "mNumResponsesProcessed":
                return mNumResponsesProcessed;
            case "createSeasonInfo":
                return new Closure(this, "createSeasonInfo");
            case "getVideoProviderName":
                return new Closure(this, "getVideoProviderName");
            case "mSourceType":
                return mSourceType;
            case "mStickyEpisode":
                return mStickyEpisode;
            case "getSourceType":
                return new Closure(this, "getSourceType");
            case "extractProviderName":
                return new Closure(this, "extractProviderName");
            case "mWatchStickinessEpisodeIndex":
                return mWatchStickinessEpisodeIndex;
            case "onQueryBagUpdated":
                return new Closure(this, "onQueryBagUpdated");
            case "setListener":
                return new Closure(this, "setListener");
            case "mRunningState":
                return mRunningState;
            case "mPlayableEpisodeIndex":
                return mPlayableEpisodeIndex;
            case "extractEpisodeProviders":
                return new Closure(this, "extractEpisodeProviders");
            case "createCollectionActivityModel":
                return new Closure(this, "createCollectionActivityModel");
            case "mQueryBag":
                return mQueryBag;
            case "mPlayableEpisode":
                return mPlayableEpisode;
            case "mExclusivePlayPartnerId":
                return mExclusivePlayPartnerId;
            case "mRecordedEpisodeIndex":
                return mRecordedEpisodeIndex;
            case "mCollectionId":
                return mCollectionId;
            case "mSeasonInfo":
                return mSeasonInfo;
            case "mBodyId":
                return mBodyId;
            case "stop":
                return new Closure(this, "stop");
            case "start":
                return new Closure(this, "start");
            case "mUpcomingOfferIndex":
                return mUpcomingOfferIndex;
            case "getSeasonInfo":
                return new Closure(this, "getSeasonInfo");
            case "mEg1InfoGetIndex":
                return mEg1InfoGetIndex;
            case "getDevice":
                return new Closure(this, "getDevice");
            case "mExclusiveProviderObjectSearchIndex":
                return mExclusiveProviderObjectSearchIndex;
            case "extractEG1Content":
                return new Closure(this, "extractEG1Content");
            case "onQueryBagError":
                return new Closure(this, "onQueryBagError");
            case "mLiveTvOffer":
                return mLiveTvOffer;
            case "mCollectionActivityModel":
                return mCollectionActivityModel;
            case "handleQueryBagResult":
                return new Closure(this, "handleQueryBagResult");
            case "mRecordedEpisode":
                return mRecordedEpisode;
            case "destroy":
                return new Closure(this, "destroy");
            case "onCollectionActivityModelError":
                return new Closure(this, "onCollectionActivityModelError");
            case "onCollectionActivityModelReady":
                return new Closure(this, "onCollectionActivityModelReady");
            case "mListener":
                return mListener;
            case "isReady":
                return new Closure(this, "isReady");
            case "mProviderName":
                return mProviderName;
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Numeric variant of the lookup, covering only the int fields, which widen to double here.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch (field) {
            case "mNumResponsesProcessed":
                return mNumResponsesProcessed;
            case "mWatchStickinessEpisodeIndex":
                return mWatchStickinessEpisodeIndex;
            case "mPlayableEpisodeIndex":
                return mPlayableEpisodeIndex;
            case "mRecordedEpisodeIndex":
                return mRecordedEpisodeIndex;
            case "mUpcomingOfferIndex":
                return mUpcomingOfferIndex;
            case "mEg1InfoGetIndex":
                return mEg1InfoGetIndex;
            case "mExclusiveProviderObjectSearchIndex":
                return mExclusiveProviderObjectSearchIndex;
            default:
                break;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Lists the instance field names for reflection before adding the superclass's own.
     */
    @Override
    public void __hx_getFields(Array<String> fields) {
        fields.push("mNumResponsesProcessed");
        fields.push("mPlayableEpisodeIndex");
        fields.push("mEg1InfoGetIndex");
        fields.push("mUpcomingOfferIndex");
        fields.push("mRecordedEpisodeIndex");
        fields.push("mExclusiveProviderObjectSearchIndex");
        fields.push("mWatchStickinessEpisodeIndex");
        fields.push("mRunningState");
        fields.push("mCollectionActivityModel");
        fields.push("mExclusivePlayPartnerId");
        fields.push("mLiveTvOffer");
        fields.push("mRecordedEpisode");
        fields.push("mStickyEpisode");
        fields.push("mPlayableEpisode");
        fields.push("mListener");
        fields.push("mQueryBag");
        fields.push("mBodyId");
        fields.push("mCollectionId");
        fields.push("mSeasonInfo");
        fields.push("mProviderName");
        fields.push("mSourceType");
        super.__hx_getFields(fields);
    }

    /**
     * Calls a method by name with arguments taken by position from args; int and double parameters
     * go through the runtime converters. Void methods return null, and names not listed here go to
     * the superclass.
     */
    @Override
    public Object __hx_invokeField(String field, Array args) {
        boolean callSuper = true;
        switch (field) {
            case "processResponses":
                processResponses();
                callSuper = false;
                break;
            case "createSeasonInfo":
                return createSeasonInfo(haxe.lang.Runtime.toInt(args.__get(0)),
                        haxe.lang.Runtime.toInt(args.__get(1)), haxe.lang.Runtime.toDouble(args.__get(2)));
            case "getVideoProviderName":
                return getVideoProviderName();
            case "getSourceType":
                return getSourceType();
            case "extractProviderName":
                return extractProviderName((EpisodeGuide1Content) args.__get(0));
            case "onQueryBagUpdated":
                onQueryBagUpdated(haxe.lang.Runtime.toInt(args.__get(0)));
                callSuper = false;
                break;
            case "setListener":
                setListener((ModelListener2) args.__get(0));
                callSuper = false;
                break;
            case "extractEpisodeProviders":
                return extractEpisodeProviders((EpisodeGuide1Content) args.__get(0));
            case "createCollectionActivityModel":
                return createCollectionActivityModel((Id) args.__get(0));
            case "stop":
                stop();
                callSuper = false;
                break;
            case "start":
                start();
                callSuper = false;
                break;
            case "getSeasonInfo":
                return getSeasonInfo();
            case "getDevice":
                return getDevice();
            case "extractEG1Content":
                return extractEG1Content((QueryRequest) args.__get(0));
            case "onQueryBagError":
                onQueryBagError(haxe.lang.Runtime.toInt(args.__get(0)));
                callSuper = false;
                break;
            case "handleQueryBagResult":
                handleQueryBagResult();
                callSuper = false;
                break;
            case "destroy":
                destroy();
                callSuper = false;
                break;
            case "onCollectionActivityModelError":
                onCollectionActivityModelError((ModelError) args.__get(0));
                callSuper = false;
                break;
            case "onCollectionActivityModelReady":
                onCollectionActivityModelReady();
                callSuper = false;
                break;
            case "isReady":
                return isReady();
            default:
                break;
        }
        if (callSuper) {
            return super.__hx_invokeField(field, args);
        }
        return null;
    }

    /**
     * Assigns a field by name; int fields are converted with Runtime.toInt, others are cast and
     * throw ClassCastException on a wrong type. The value passed in is returned unchanged.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "mNumResponsesProcessed":
                mNumResponsesProcessed = haxe.lang.Runtime.toInt(value);
                return value;
            case "mSourceType":
                mSourceType = (PlayableEpisodeSourceType) value;
                return value;
            case "mStickyEpisode":
                mStickyEpisode = (EpisodeGuide1Content) value;
                return value;
            case "mWatchStickinessEpisodeIndex":
                mWatchStickinessEpisodeIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mRunningState":
                mRunningState = (ModelRunningState) value;
                return value;
            case "mPlayableEpisodeIndex":
                mPlayableEpisodeIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mQueryBag":
                mQueryBag = (QueryBag) value;
                return value;
            case "mPlayableEpisode":
                mPlayableEpisode = (EpisodeGuide1Content) value;
                return value;
            case "mExclusivePlayPartnerId":
                mExclusivePlayPartnerId = (Id) value;
                return value;
            case "mRecordedEpisodeIndex":
                mRecordedEpisodeIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mCollectionId":
                mCollectionId = (Id) value;
                return value;
            case "mSeasonInfo":
                mSeasonInfo = (SeasonInfo) value;
                return value;
            case "mBodyId":
                mBodyId = (Id) value;
                return value;
            case "mUpcomingOfferIndex":
                mUpcomingOfferIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mEg1InfoGetIndex":
                mEg1InfoGetIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mExclusiveProviderObjectSearchIndex":
                mExclusiveProviderObjectSearchIndex = haxe.lang.Runtime.toInt(value);
                return value;
            case "mLiveTvOffer":
                mLiveTvOffer = (Offer) value;
                return value;
            case "mCollectionActivityModel":
                mCollectionActivityModel = (CollectionActivityModel) value;
                return value;
            case "mRecordedEpisode":
                mRecordedEpisode = (EpisodeGuide1Content) value;
                return value;
            case "mListener":
                mListener = (ModelListener2) value;
                return value;
            case "mProviderName":
                mProviderName = haxe.lang.Runtime.toString(value);
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    /**
     * Numeric setter that truncates with an int cast, so 2.9 is stored as 2 and -0.5 as 0.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        switch (field) {
            case "mNumResponsesProcessed":
                mNumResponsesProcessed = (int) value;
                return value;
            case "mWatchStickinessEpisodeIndex":
                mWatchStickinessEpisodeIndex = (int) value;
                return value;
            case "mPlayableEpisodeIndex":
                mPlayableEpisodeIndex = (int) value;
                return value;
            case "mRecordedEpisodeIndex":
                mRecordedEpisodeIndex = (int) value;
                return value;
            case "mUpcomingOfferIndex":
                mUpcomingOfferIndex = (int) value;
                return value;
            case "mEg1InfoGetIndex":
                mEg1InfoGetIndex = (int) value;
                return value;
            case "mExclusiveProviderObjectSearchIndex":
                mExclusiveProviderObjectSearchIndex = (int) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * The null second argument is passed as is; the static metadata tags this factory as
     * test_overridable.
     */
    public CollectionActivityModel createCollectionActivityModel(Id collectionId)
    {
        return new CollectionActivityModelImpl(collectionId, null);
    }

    /**
     * Factory used by processResponses, for example with (0, -1, -1.0) for an exclusive partner;
     * the static metadata tags it as test_overridable.
     */
    public SeasonInfo createSeasonInfo(int offerSeason, int offerSequence, double currentSeason)
    {
        return new SeasonInfoImpl(offerSeason, offerSequence, currentSeason);
    }

    /**
     * Returns partner infos for the on-demand providers listed in the first entry of field 305.
     * The result is empty when field 305, or that entry's field 428, is empty. A provider is kept
     * only when the device has both info and a UI destination for its main partner id, yet the
     * info pushed is the one for the provider id itself, or the main partner's when it has none.
     */
    public Array<PartnerInfo> extractEpisodeProviders(EpisodeGuide1Content content)
    {
        // Stays empty and is returned as is when there is no first entry with on-demand providers.
        Array<PartnerInfo> partnerInfos = new Array<>();
        // Every field read is preceded by auditGetValue, which is given whether the field was read
        // before and whether it is set; the pattern repeats before each later read of the same
        // field.
        content.mDescriptor.auditGetValue(305, content.mHasCalled.exists(305), content.mFields.exists(305));
        boolean bookableServices = ((Array) content.mFields.get(305)).length > 0;
        boolean onDemand = false;
        if (bookableServices)
        {
            content.mDescriptor.auditGetValue(305, content.mHasCalled.exists(305), content.mFields.exists(305));
            // Only the first availability entry is looked at; any further entries in field 305 are
            // ignored.
            TrioObject availability = (OnDemandAvailability) ((Array) content.mFields.get(305)).__get(0);
            availability.mDescriptor.auditGetValue(428, availability.mHasCalled.exists(428), availability.mFields.exists(428));
            onDemand = ((Array) availability.mFields.get(428)).length > 0;
        }
        if (bookableServices && onDemand)
        {
            content.mDescriptor.auditGetValue(305, content.mHasCalled.exists(305), content.mFields.exists(305));
            TrioObject availability = (OnDemandAvailability) ((Array) content.mFields.get(305)).__get(0);
            availability.mDescriptor.auditGetValue(428, availability.mHasCalled.exists(428), availability.mFields.exists(428));
            Array allOnDemandProviders = (Array) availability.mFields.get(428);
            int providerIndex = 0;
            while (providerIndex < allOnDemandProviders.length)
            {
                Id onDemandProvider = (Id) allOnDemandProviders.__get(providerIndex);
                providerIndex++;
                // Each provider id is first mapped to its main partner id, and only the main
                // partner decides whether the provider is listed.
                Id mainPartnerid = this.getDevice().getPartnerIdForBrandingPartnerId(onDemandProvider);
                if (this.getDevice().getInfoForPartnerId(mainPartnerid, null) != null
                        && this.getDevice().getUiDestinationInstanceByPartnerId(mainPartnerid, false) != null)
                {
                    com.torvatro.uimodels.model.partners.PartnerInfoModel providerInfo = this.getDevice().getInfoForPartnerId(onDemandProvider, null);
                    // For example, if a provider has no info of its own but its main partner does,
                    // the main partner's PartnerInfo is pushed instead.
                    partnerInfos.push((providerInfo != null ? providerInfo : this.getDevice().getInfoForPartnerId(mainPartnerid, null)).getPartnerInfo());
                }
            }
        }
        return partnerInfos;
    }

    /**
     * Returns the name, taken from field 700, of the top partner after sorting, or an empty string
     * when no partner qualifies or that field is unset.
     */
    public String extractProviderName(EpisodeGuide1Content content)
    {
        Array<PartnerInfo> partnerInfos = this.extractEpisodeProviders(content);
        String foundProviderName = "";

        // Sorting with ChannelUtils.comparePartners decides which of several providers gives the
        // name, so changing the comparator changes the name shown.
        partnerInfos.sort(new Closure(ChannelUtils.class, "comparePartners"));
        if (partnerInfos.length > 0)
        {
            Object tempProviderName = partnerInfos.__get(0).mFields.get(700);
            if (tempProviderName != null)
            {
                foundProviderName = haxe.lang.Runtime.toString(tempProviderName);
            }
        }
        return foundProviderName;
    }

    /**
     * Fetches the current device on every call rather than caching it, so each lookup sees
     * whichever device is current at that moment.
     */
    public Device2 getDevice()
    {
        return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
    }

    /**
     * Meaningful only after isReady is true; before that it holds the UNAVAILABLE set at
     * construction.
     */
    @Override
    public PlayableEpisodeSourceType getSourceType()
    {
        return this.mSourceType;
    }

    /**
     * Empty unless processResponses chose a video provider source that had a name.
     */
    @Override
    public String getVideoProviderName()
    {
        return this.mProviderName;
    }

    /**
     * Null until processResponses finds a source; it stays null if no source qualifies.
     */
    @Override
    public SeasonInfo getSeasonInfo()
    {
        return this.mSeasonInfo;
    }

    /**
     * True only after handleQueryBagResult has seen as many responses as the bag holds queries.
     */
    @Override
    public boolean isReady()
    {
        return this.mRunningState == ModelRunningState.READY;
    }

    /**
     * A failed collection activity model does not stop the model: the error is treated like
     * readiness, and the queries still go out without the sticky-episode search when no active
     * list type is set.
     */
    public void onCollectionActivityModelError(ModelError error)
    {
        this.onCollectionActivityModelReady();
    }

    /**
     * Sends every query of the first round and saves each returned query id in its index field, so
     * onQueryBagUpdated can tell the responses apart.
     */
    public void onCollectionActivityModelReady()
    {
        // Free up the CAM prematurely
        this.mCollectionActivityModel.setListener(null);

        // The sticky-episode search is added only when the collection activity model reports an
        // active list type; otherwise mWatchStickinessEpisodeIndex stays -1 and mStickyEpisode
        // stays null.
        if (this.mCollectionActivityModel.getActiveListType() != null)
        {
            TrioObject tempRequest = GuideRequestFactory.createOnePassContentSearch(
                    this.mBodyId,
                    this.mCollectionId,
                    EpisodeGuideViewType.ALL,
                    null,
                    null,
                    null,
                    null
                );

            // The same list type is applied to the collection activity model and, once converted,
            // to the request below.
            OnePassViewType viewType = this.mCollectionActivityModel.getActiveListType();
            this.mCollectionActivityModel.setViewType(viewType);

            // Narrows the search to the single object id the collection activity model wants
            // selected, written into field 633.
            Array<ItemId> objectIdToSelect = new Array<>(new ItemId[]{this.mCollectionActivityModel.getObjectIdToSelect()});
            tempRequest.mDescriptor.auditSetValue(633, objectIdToSelect);
            tempRequest.mFields.set(633, objectIdToSelect);

            // Field 216 receives the list type converted to an episode guide view type, the same
            // value just set on the collection activity model.
            EpisodeGuideViewType collatedViewType = OnePassViewTypeConverter.convertOnePassViewTypeToEpisodeGuideViewType(viewType);
            tempRequest.mDescriptor.auditSetValue(216, collatedViewType);
            tempRequest.mFields.set(216, collatedViewType);

            int stickyEpisodeQuery = this.mQueryBag.addQuery(tempRequest, null, MindRpcChannel.STANDARD_REMOTE_QUERY);
            this.mWatchStickinessEpisodeIndex = stickyEpisodeQuery;
        }
        // Gated by a runtime feature flag; when the flag is off, the exclusive provider search is
        // not sent and mExclusivePlayPartnerId stays null.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_DIRECT_LAUNCH_OF_NETFLIX_EXCLUSIVE_PH2_REMOVE_WHEN_IPTV_14966_RESOLVED, null, null))
        {
            int exclusiveProviderObjectQuery = this.mQueryBag.addQuery(GuideRequestFactory.createExclusiveProviderObjectSearch(
                this.mBodyId,
                this.mCollectionId
            ), null, MindRpcChannel.STANDARD_REMOTE_QUERY);
            this.mExclusiveProviderObjectSearchIndex = exclusiveProviderObjectQuery;
        }

        // Sent on every start, whatever the list type or flag.
        int recordedEpisodeQuery = this.mQueryBag.addQuery(GuideRequestFactory.createOnePassContentSearch(
            this.mBodyId,
            this.mCollectionId,
            EpisodeGuideViewType.RECORDINGS,
            null,
            null,
            null,
            null
        ), null, MindRpcChannel.STANDARD_REMOTE_QUERY);
        this.mRecordedEpisodeIndex = recordedEpisodeQuery;

        // Uses its own channel with the OFFER_SEARCH timeout instead of the standard remote
        // channel, and takes the collection id before the body id.
        int upcomingOfferQuery = this.mQueryBag.addQuery(GuideRequestFactory.createUpcomingBroadcastOffersSearch(
            this.mCollectionId,
            this.mBodyId,
            null
        ), null, new MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), QueryTimeoutValue.OFFER_SEARCH, null, null));
        this.mUpcomingOfferIndex = upcomingOfferQuery;

        // The response to this season-picker request does not set a source directly:
        // onQueryBagUpdated uses it to choose the view type of the on-demand search.
        int eg1InfoQuery = this.mQueryBag.addQuery(GuideRequestFactory.createOnePassSeasonPickerRequest(
            this.mBodyId,
            this.mCollectionId,
            OnePassViewType.MY_EPISODES
        ), null, MindRpcChannel.STANDARD_REMOTE_QUERY);
        this.mEg1InfoGetIndex = eg1InfoQuery;
    }

    /**
     * If any call back from the query bag errors, respond as if there is no content available.
     */
    public void onQueryBagError(int queryId)
    {
        // Logs whatever result the bag holds for the failed query id, then counts the failure like
        // a normal reply.
        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.ERROR, "PlayableEpisodeModel",
                "Error from Query " + queryId + ": " + Std.string(this.mQueryBag.getResult(queryId))}));
        this.handleQueryBagResult();
    }

    /**
     * Handle a response from the query bag and call the listeners onModelReady method
     * when all queries have finished.
     */
    public void onQueryBagUpdated(int queryId)
    {
        // Fetched before the id is matched; each branch casts it to the type its own query
        // returns, and a response whose id matches no index is still counted below.
        QueryRequest result = this.mQueryBag.getResult(queryId);

        if (queryId == this.mWatchStickinessEpisodeIndex)
        {
            // Keeps only the first episode of the list, or null when the list is empty.
            this.mStickyEpisode = this.extractEG1Content(result);
        }
        else if (queryId == this.mRecordedEpisodeIndex)
        {
            this.mRecordedEpisode = this.extractEG1Content(result);
        }
        else if (queryId == this.mUpcomingOfferIndex)
        {
            // Leaves mLiveTvOffer null when field 1266 is empty; otherwise
            // ChannelUtils.findNextUpcomingOffer picks one offer from the list.
            TrioObject offerList = (OfferList) result;
            offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
            if (((Array) offerList.mFields.get(1266)).length > 0)
            {
                offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
                this.mLiveTvOffer = ChannelUtils.findNextUpcomingOffer((Array) offerList.mFields.get(1266), null);
            }
        }
        else if (queryId == this.mEg1InfoGetIndex)
        {
            // A missing field 1196 counts as 0, so for example 2 selects MY_SHOWS while null or 0
            // selects AVAILABLE.
            Object currentViewType = ((EpisodeGuide1Info) result).mFields.get(1196);
            EpisodeGuideViewType viewType = haxe.lang.Runtime.compare(
                    currentViewType == null ? Integer.valueOf(0) : currentViewType, Integer.valueOf(0)) > 0
                    ? EpisodeGuideViewType.MY_SHOWS : EpisodeGuideViewType.AVAILABLE;

            // Added before this response is counted, so the bag's length grows before the count is
            // compared; if the length follows each added query, readiness waits for this extra
            // reply. For example, 3 first-round queries plus this one give a length of 4.
            int playableEpisodeQuery = this.mQueryBag.addQuery(GuideRequestFactory.createOnePassOnDemandContentSearch(
                    this.mBodyId,
                    this.mCollectionId,
                    viewType,
                    null,
                    null,
                    null,
                    null
                ), null, new MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), QueryTimeoutValue.STANDARD_LONG, null, null));
            this.mPlayableEpisodeIndex = playableEpisodeQuery;
        }
        else if (queryId == this.mPlayableEpisodeIndex)
        {
            // The on-demand episode is used by processResponses only when no earlier source
            // applies.
            this.mPlayableEpisode = this.extractEG1Content(result);
        }
        else if (queryId == this.mExclusiveProviderObjectSearchIndex)
        {
            // Only the first exclusive provider object is read; its field 1206 becomes the partner
            // id, which outranks every other source in processResponses.
            TrioObject exclusiveProviderObjectList = (ExclusiveProviderObjectList) result;
            exclusiveProviderObjectList.mDescriptor.auditGetValue(1207, exclusiveProviderObjectList.mHasCalled.exists(1207),
                    exclusiveProviderObjectList.mFields.exists(1207));
            if (((Array) exclusiveProviderObjectList.mFields.get(1207)).length > 0)
            {
                exclusiveProviderObjectList.mDescriptor.auditGetValue(1207, exclusiveProviderObjectList.mHasCalled.exists(1207),
                        exclusiveProviderObjectList.mFields.exists(1207));
                TrioObject exclusiveProviderObject =
                        (ExclusiveProviderObject) ((Array) exclusiveProviderObjectList.mFields.get(1207)).__get(0);
                exclusiveProviderObject.mDescriptor.auditGetValue(1206, exclusiveProviderObject.mHasCalled.exists(1206),
                        exclusiveProviderObject.mFields.exists(1206));
                this.mExclusivePlayPartnerId = (Id) exclusiveProviderObject.mFields.get(1206);
            }
        }
        // Every response counts exactly once, whichever branch ran or if none did.
        this.handleQueryBagResult();
    }

    /**
     * Picks the source by priority: exclusive partner, sticky episode with field 1193 set, sticky
     * episode with providers, recorded episode, live offer in progress, then on-demand episode
     * with providers. If nothing qualifies it returns early, leaving mSeasonInfo and mSourceType
     * unchanged.
     */
    public void processResponses()
    {
        SeasonInfo seasonInfo;

        // An exclusive partner wins outright; if the device has no info for it, mProviderName
        // keeps its previous value, which is empty at first.
        if (this.mExclusivePlayPartnerId != null)
        {
            this.mSourceType = PlayableEpisodeSourceType.VIDEO_PROVIDER;
            if (this.getDevice().getInfoForPartnerId(this.mExclusivePlayPartnerId, null) != null)
            {
                Object whenThusProviderNamePresent = this.getDevice().getInfoForPartnerId(this.mExclusivePlayPartnerId, null)
                        .getPartnerInfo().mFields.get(700);
                this.mProviderName = whenThusProviderNamePresent != null
                        ? haxe.lang.Runtime.toString(whenThusProviderNamePresent) : "";
            }
            seasonInfo = this.createSeasonInfo(0, -1, -1.0);
        }
        else
        {
            // Defaults of season 0 and sequence -1 are used wherever a chosen source lacks fields
            // 215 or 275 (or 279 for an offer).
            Object offerSequence = -1;
            Object sourceSeason = 0;
            boolean hasStickyEpisode = this.mStickyEpisode != null;
            boolean hasAvailabilityInfo = false;
            boolean displayHandled = false;

            if (hasStickyEpisode)
            {
                TrioObject stickyEpisode = this.mStickyEpisode;
                stickyEpisode.mDescriptor.auditGetValue(1193, stickyEpisode.mHasCalled.exists(1193),
                        stickyEpisode.mFields.exists(1193));
                // A non-empty field 1193 on the sticky episode makes it a recording source, ahead
                // of any provider check.
                hasAvailabilityInfo = ((Array) stickyEpisode.mFields.get(1193)).length > 0;
            }

            if (hasStickyEpisode && hasAvailabilityInfo)
            {
                this.mSourceType = PlayableEpisodeSourceType.RECORDING;
                this.mProviderName = "";
                Object megTempSourceSeason = this.mStickyEpisode.mFields.get(215);
                if (megTempSourceSeason != null)
                {
                    sourceSeason = megTempSourceSeason;
                }
                Object megTempOfferSequence = this.mStickyEpisode.mFields.get(275);
                if (megTempOfferSequence != null)
                {
                    offerSequence = megTempOfferSequence;
                }
                displayHandled = true;
            }

            // A sticky episode with providers becomes a video provider source only while no live
            // offer is in progress; during a live offer the live offer is used instead.
            if (!displayHandled && this.mStickyEpisode != null && this.extractEpisodeProviders(this.mStickyEpisode).length > 0)
            {
                if (!ChannelUtils.isOfferInProgress(this.mLiveTvOffer, null))
                {
                    this.mSourceType = PlayableEpisodeSourceType.VIDEO_PROVIDER;
                    this.mProviderName = this.extractProviderName(this.mStickyEpisode);
                    Object megTempSourceSeason = this.mStickyEpisode.mFields.get(215);
                    if (megTempSourceSeason != null)
                    {
                        sourceSeason = megTempSourceSeason;
                    }
                    Object megTempOfferSequence = this.mStickyEpisode.mFields.get(275);
                    if (megTempOfferSequence != null)
                    {
                        offerSequence = megTempOfferSequence;
                    }
                    displayHandled = true;
                }
                else
                {
                    this.mSourceType = PlayableEpisodeSourceType.LIVE_TV;
                    this.mProviderName = "";
                    // Season comes from offer field 279 and the sequence from the first element of
                    // field 287.
                    Object megTempSourceSeason = this.mLiveTvOffer.mFields.get(279);
                    if (megTempSourceSeason != null)
                    {
                        sourceSeason = megTempSourceSeason;
                    }
                    TrioObject liveTvOffer = this.mLiveTvOffer;
                    liveTvOffer.mDescriptor.auditGetValue(287, liveTvOffer.mHasCalled.exists(287),
                            liveTvOffer.mFields.exists(287));
                    Array upcomingOffer = (Array) liveTvOffer.mFields.get(287);
                    offerSequence = upcomingOffer.__get(0);
                    displayHandled = true;
                }
            }

            // A recorded episode is used only when the sticky episode did not settle the choice;
            // for example field 215 = 3 with no field 275 gives createSeasonInfo(3, -1, -1.0).
            if (!displayHandled && this.mRecordedEpisode != null)
            {
                this.mSourceType = PlayableEpisodeSourceType.RECORDING;
                this.mProviderName = "";
                Object megTempSourceSeason = this.mRecordedEpisode.mFields.get(215);
                if (megTempSourceSeason != null)
                {
                    sourceSeason = megTempSourceSeason;
                }
                Object megTempOfferSequence = this.mRecordedEpisode.mFields.get(275);
                if (megTempOfferSequence != null)
                {
                    offerSequence = megTempOfferSequence;
                }
                displayHandled = true;
            }

            // A live offer in progress is checked after recordings, so a recorded episode outranks
            // live TV unless the sticky episode picked live TV first.
            if (!displayHandled && ChannelUtils.isOfferInProgress(this.mLiveTvOffer, null))
            {
                this.mSourceType = PlayableEpisodeSourceType.LIVE_TV;
                this.mProviderName = "";
                Object megTempSourceSeason = this.mLiveTvOffer.mFields.get(279);
                if (megTempSourceSeason != null)
                {
                    sourceSeason = megTempSourceSeason;
                }
                TrioObject liveTvOffer = this.mLiveTvOffer;
                liveTvOffer.mDescriptor.auditGetValue(287, liveTvOffer.mHasCalled.exists(287),
                        liveTvOffer.mFields.exists(287));
                Array upcomingOffer = (Array) liveTvOffer.mFields.get(287);
                offerSequence = upcomingOffer.__get(0);
                displayHandled = true;
            }

            // Last choice: the on-demand episode, used only when extractEpisodeProviders finds at
            // least one partner the device can open.
            if (!displayHandled && this.mPlayableEpisode != null && this.extractEpisodeProviders(this.mPlayableEpisode).length > 0)
            {
                this.mSourceType = PlayableEpisodeSourceType.VIDEO_PROVIDER;
                this.mProviderName = this.extractProviderName(this.mPlayableEpisode);
                Object megTempSourceSeason = this.mPlayableEpisode.mFields.get(215);
                if (megTempSourceSeason != null)
                {
                    sourceSeason = megTempSourceSeason;
                }
                Object megTempOfferSequence = this.mPlayableEpisode.mFields.get(275);
                if (megTempOfferSequence != null)
                {
                    offerSequence = megTempOfferSequence;
                }
                displayHandled = true;
            }

            // Without a source, mSeasonInfo stays null and the source type stays UNAVAILABLE
            // unless set before.
            if (!displayHandled)
            {
                return;
            }
            // The season and sequence are converted to int; the third argument is always -1.0
            // here.
            seasonInfo = this.createSeasonInfo(haxe.lang.Runtime.toInt(sourceSeason), haxe.lang.Runtime.toInt(offerSequence), -1.0);
        }
        this.mSeasonInfo = seasonInfo;
    }

    /**
     * Returns the first entry of field 1195, or null when that list is empty; the cast to
     * EpisodeGuide1ContentList throws if the result has another type.
     */
    public EpisodeGuide1Content extractEG1Content(QueryRequest result)
    {
        TrioObject episodeMinderResult = (EpisodeGuide1ContentList) result;
        episodeMinderResult.mDescriptor.auditGetValue(1195, episodeMinderResult.mHasCalled.exists(1195),
                episodeMinderResult.mFields.exists(1195));
        Array list = (Array) episodeMinderResult.mFields.get(1195);
        if (list.length > 0)
        {
            return (EpisodeGuide1Content) list.__get(0);
        }
        return null;
    }

    public void handleQueryBagResult()
    {
        // Uses == rather than >=, so processResponses and onModelReady run once; responses that
        // come after the count has passed the length do nothing.
        this.mNumResponsesProcessed++;
        if (this.mNumResponsesProcessed == this.mQueryBag.get_length())
        {
            this.processResponses();
            this.mRunningState = ModelRunningState.READY;
            // With no listener set, the model still becomes READY and callers can poll isReady.
            if (this.mListener != null)
            {
                this.mListener.onModelReady();
            }
        }
    }

    @Override
    public void setListener(ModelListener2 listener)
    {
        this.mListener = listener;
    }

    /**
     * Only a NEW model starts, so a second call, or a call after destroy, does nothing.
     */
    @Override
    public void start()
    {
        if (this.mRunningState == ModelRunningState.NEW)
        {
            this.mRunningState = ModelRunningState.STARTED;
            // The first closure slot is null; ready and error both lead to
            // onCollectionActivityModelReady, and that method detaches this listener again.
            CvmRefreshListener observer = new CvmRefreshListener(null, new Closure(this, "onCollectionActivityModelReady"),
                    new Closure(this, "onCollectionActivityModelError"));
            this.mCollectionActivityModel.setListener(observer);
            this.mCollectionActivityModel.start();
        }
    }

    /**
     * Does nothing; queries already in flight keep running and can still make the model ready.
     */
    @Override
    public void stop()
    {
    }

    @Override
    public void destroy()
    {
        // Marks the model DESTROYED first, then tears down the collection activity model and
        // detaches both handlers before destroying the bag.
        this.mRunningState = ModelRunningState.DESTROYED;
        this.mCollectionActivityModel.destroy();
        this.mQueryBag.get_updateSignal().remove(new Closure(this, "onQueryBagUpdated"),
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.search.PlayableEpisodeModelImpl", "PlayableEpisodeModelImpl.hx",
                "destroy"}, new String[]{"lineNumber"}, new double[]{293.0}));
        this.mQueryBag.get_errorSignal().remove(new Closure(this, "onQueryBagError"),
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.search.PlayableEpisodeModelImpl", "PlayableEpisodeModelImpl.hx",
                "destroy"}, new String[]{"lineNumber"}, new double[]{294.0}));
        this.mQueryBag.destroy();
    }

    static {
        // Tags the two factory methods, createCollectionActivityModel and createSeasonInfo, with
        // test_overridable in the class metadata.
        DynamicObject collectionActivityModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null},
                new String[0], new double[0]);
        DynamicObject seasonInfoMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null},
                new String[0], new double[0]);
        DynamicObject fieldsMeta = new DynamicObject(new String[]{"createCollectionActivityModel", "createSeasonInfo"},
                new Object[]{collectionActivityModelMeta, seasonInfoMeta}, new String[0], new double[0]);
        __meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
        TAG = "PlayableEpisodeModel";
    }

    public static Object __meta__;
    public static String TAG;
    /**
     * Empty unless a video provider source with a name is chosen.
     */
    public String mProviderName;
    public PlayableEpisodeSourceType mSourceType;
    public SeasonInfo mSeasonInfo;
    /**
     * First episode from the sticky-episode search; null if that search was not sent or found
     * nothing.
     */
    public EpisodeGuide1Content mStickyEpisode;
    public EpisodeGuide1Content mRecordedEpisode;
    /**
     * Next upcoming offer found by the offer search; processResponses uses it only when
     * ChannelUtils.isOfferInProgress reports it as running.
     */
    public Offer mLiveTvOffer;
    public EpisodeGuide1Content mPlayableEpisode;
    public ModelListener2 mListener;
    /**
     * Owned by this model and destroyed in destroy.
     */
    public QueryBag mQueryBag;
    public Id mBodyId;
    public Id mCollectionId;
    /**
     * Each index holds the query id returned by addQuery, or -1 if that query was not sent.
     */
    public int mWatchStickinessEpisodeIndex;
    public int mPlayableEpisodeIndex;
    public int mUpcomingOfferIndex;
    public int mRecordedEpisodeIndex;
    public int mEg1InfoGetIndex;
    public int mExclusiveProviderObjectSearchIndex;
    /**
     * Set only by the exclusive provider search; when non-null it decides the source ahead of
     * everything else.
     */
    public Id mExclusivePlayPartnerId;
    /**
     * Counts successes and errors alike, compared with the bag's length in handleQueryBagResult.
     */
    public int mNumResponsesProcessed;
    public ModelRunningState mRunningState;
    /**
     * Owned by this model: started in start, detached in onCollectionActivityModelReady and
     * destroyed in destroy.
     */
    public CollectionActivityModel mCollectionActivityModel;
}
