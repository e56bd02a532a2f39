package com.torvatro.uimodels.model.explore;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.EpisodeGuideViewType;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.contentmodel.ContentListItem;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.FullContentViewModel;
import com.torvatro.uimodels.model.myshows.EpisodesListModel;
import com.torvatro.uimodels.model.myshows.EpisodesListModelImpl;
import com.torvatro.uimodels.model.myshows.FolderRecordingsListModelImpl;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;
import com.torvatro.uimodels.model.myshows.SortChangeListener;

import haxe.lang.Function;
import haxe.root.Array;

import unnamed.CallbackScheduler;

/**
 * The explore model of one content (a collection, by its guid): an offer search for the
 * collection gives its details (the first offer fills the content view model's offer) and its
 * upcoming showings (every offer found, in the order the service sends them). Its episodes come
 * from the collection's episode guide, one list per view (filter). Cast and crew and similar
 * content come from searches this service does not offer, so those lists stay empty.
 */
public class ExploreModelImpl implements ExploreModel
{
	private static final String TAG = "ExploreModelImpl";

	private final String mGuid;
	/** The content's offer; filled in place when the search answers, so view models made before see it. */
	private final Offer mOffer = new Offer();
	private final OffersListModel mUpcoming = new OffersListModel();
	private final ListModelBaseImpl mCastAndCrew = new ListModelBaseImpl();
	private final ListModelBaseImpl mIfYouLikeThis = new ListModelBaseImpl();
	private final FiltersList mFilters = new FiltersList();
	/** The episode lists made so far, by view; a destroyed one is made again when asked for. */
	private final java.util.Map<EpisodeGuideViewType, EpisodesListModelImpl> mEpisodes = new java.util.EnumMap<>(EpisodeGuideViewType.class);
	private final java.util.List<FullContentViewModel> mViewModels = new java.util.ArrayList<>();
	private IQueryQuestionAnswer mSearch;
	private boolean mNewestFirst = true;
	private SortChangeListener mSortListener;
	private FilterListListener mSelectionListener;
	private Object mScheduleFlowListener;

	public ExploreModelImpl(String guid)
	{
		this.mGuid = guid;
		if (guid != null && FolderRecordingsListModelImpl.folderOf(guid) == null)
		{
			this.mOffer.mFields.set(fieldId("collectionId"), new Id(guid));
			CallbackScheduler.callBack(new Function(-1, -1)
			{
				@Override
				public Object __hx_invokeDynamic(Array args)
				{
					startSearch();
					return null;
				}
			}, null);
		}
	}


	/** Runs on the core thread: searches the offers of the collection. */
	private void startSearch()
	{
		OfferSearch search = OfferSearch.create();
		search.mFields.set(fieldId("collectionId"), new Id(this.mGuid));
		this.mSearch = QueryFactory.get_factory().createQuestionAnswer(search, TAG, null, null);
		this.mSearch.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				onOffers(mSearch.get_response());
				return null;
			}
		}, null);
		this.mSearch.start(null, null);
	}

	private void onOffers(Object response)
	{
		if (!(response instanceof TrioObject))
		{
			return;
		}
		Array<Object> offers = ((TrioObject) response).getArrayField(fieldId("offer"));
		if (offers == null || offers.length == 0)
		{
			return;
		}
		if (offers.__get(0) instanceof TrioObject)
		{
			this.mOffer.setFields((TrioObject) offers.__get(0));
		}
		this.mUpcoming.setOffers(offers);
		for (FullContentViewModel model : new java.util.ArrayList<>(this.mViewModels))
		{
			model.refresh();
		}
	}

	@Override
	public String getModelIdentifier()
	{
		return this.mGuid;
	}

	/** A movie when the service says the collection is one ("collectionType": "movie"), as its content reads it. */
	@Override
	public boolean isMovie()
	{
		return this.mOffer.getCollectionTypeOrDefault(null) == com.torvatro.core.trio.CollectionType.MOVIE;
	}

	@Override
	public ContentViewModel createContentViewModel(ContentDetailLevel detailLevel)
	{
		// The content's view model explores through this model (its episodes, upcoming, ...).
		FullContentViewModel model = new FullContentViewModel(this.mOffer, null, null)
		{
			@Override
			public ExploreModel getExploreModel()
			{
				return ExploreModelImpl.this;
			}
		};
		this.mViewModels.add(model);
		return model;
	}

	@Override
	public ContentFiltersList getContentFiltersList()
	{
		return this.mFilters;
	}

	@Override
	public EpisodesListModel getEpisodesModel()
	{
		return getEpisodesModel(this.mFilters.getSelectedExploreFilter());
	}

	/**
	 * The episodes of the collection in the filter's view (all episodes without a filter); null
	 * for DOWNLOADS, whose list is the downloads model. The same list is given while it lives, so
	 * the screen and its multi-delete dialog share one selection; an episode picked from it
	 * explores through this model, so the screen keeps showing this list (in its filter).
	 */
	@Override
	public synchronized EpisodesListModel getEpisodesModel(ExploreActionsFilter filter)
	{
		if (this.mGuid == null || filter == ExploreActionsFilter.DOWNLOADS)
		{
			return null;
		}
		EpisodeGuideViewType viewType = filter == ExploreActionsFilter.MY_EPISODES ? EpisodeGuideViewType.MY_SHOWS
				: filter == ExploreActionsFilter.RECORDINGS ? EpisodeGuideViewType.RECORDINGS : EpisodeGuideViewType.ALL;
		EpisodesListModelImpl model = this.mEpisodes.get(viewType);
		if (model == null || model.getRunningState() == ModelRunningState.DESTROYED)
		{
			MyShowsFolderType folder = FolderRecordingsListModelImpl.folderOf(this.mGuid);
			// A special folder of My Shows lists its recordings, in every view.
			model = folder != null ? new FolderRecordingsListModelImpl(folder) : new EpisodesListModelImpl(this.mGuid, viewType);
			// A special folder's recordings explore their own shows.
			model.mExploreModel = folder == null ? this : null;
			this.mEpisodes.put(viewType, model);
		}
		return model;
	}

	/** The filters offer no DOWNLOADS, so no downloads list is asked for; null means none. */
	@Override
	public DownloadsListModel getExploreDownloadsListModel()
	{
		return null;
	}

	@Override
	public ListModel getCastAndCrewListModel()
	{
		return this.mCastAndCrew;
	}

	@Override
	public ListModel getIfYouLikeThisListModel()
	{
		return this.mIfYouLikeThis;
	}

	@Override
	public ListModel getUpcomingListModel()
	{
		return this.mUpcoming;
	}

	@Override
	public void toogleSort()
	{
		this.mNewestFirst = !this.mNewestFirst;
		this.mUpcoming.reverse();
	}

	@Override
	public void setOnePassFolderModelListener(SortChangeListener listener)
	{
		this.mSortListener = listener;
	}

	@Override
	public void setSelectionListener(FilterListListener listener)
	{
		this.mSelectionListener = listener;
	}

	@Override
	public void setScheduleFlowListener(Object listener)
	{
		this.mScheduleFlowListener = listener;
	}

	/** The offers found, as list items (each item's data is its offer). */
	private static final class OffersListModel extends ListModelBaseImpl
	{
		private final java.util.List<Object> mOffers = new java.util.ArrayList<>();

		synchronized void setOffers(Array<Object> offers)
		{
			this.mOffers.clear();
			for (int i = 0; i < offers.length; i++)
			{
				this.mOffers.add(offers.__get(i));
			}
			this.mListItemMap = new haxe.ds.IntMap<>();
			notifySizeChanged();
		}

		synchronized void reverse()
		{
			java.util.Collections.reverse(this.mOffers);
			this.mListItemMap = new haxe.ds.IntMap<>();
			notifySizeChanged();
		}

		@Override
		public synchronized int getCount()
		{
			return this.mOffers.size();
		}

		@Override
		public synchronized Object onGetCacheData(int position)
		{
			return position >= 0 && position < this.mOffers.size() ? this.mOffers.get(position) : null;
		}

		/** A showing is content: its item gives the offer's content view model. */
		@Override
		public com.torvatro.uimodels.model.ListItemModel onCreateListItem(Object data, int position)
		{
			ContentListItem item = new ContentListItem();
			item.mIndex = position;
			return item;
		}
	}

	/**
	 * The filters of a content: its episodes and its recordings (a special folder's one list: its
	 * recordings). The filter chosen is this model's: a content starts on its episodes wherever
	 * it opens, whatever another screen chose.
	 */
	private final class FiltersList implements ContentFiltersList
	{
		private ModelListener2 mListener;
		private ExploreActionsFilter mSelected;

		@Override
		public void start()
		{
			if (this.mListener != null)
			{
				this.mListener.onModelStarted(false);
				this.mListener.onModelReady();
			}
		}

		@Override
		public void stop()
		{
		}

		@Override
		public void destroy()
		{
			this.mListener = null;
		}

		@Override
		public void setListener(ModelListener2 listener)
		{
			this.mListener = listener;
		}

		@Override
		public int getCount()
		{
			return FolderRecordingsListModelImpl.folderOf(mGuid) != null ? 1 : 2;
		}

		@Override
		public ExploreActionsFilter getFilterListItem(int index)
		{
			return index >= getCount() ? null : index == 0 ? ExploreActionsFilter.EPISODES : index == 1 ? ExploreActionsFilter.RECORDINGS : null;
		}

		@Override
		public ExploreActionsFilter getSelectedExploreFilter()
		{
			return this.mSelected != null ? this.mSelected : ExploreActionsFilter.EPISODES;
		}

		@Override
		public int getSelectedExploreFilterIndex()
		{
			return getSelectedExploreFilter() == ExploreActionsFilter.EPISODES ? 0 : getSelectedExploreFilter() == ExploreActionsFilter.RECORDINGS ? 1 : -1;
		}

		@Override
		public void setSelectedExploreFilter(ExploreActionsFilter filter)
		{
			this.mSelected = filter;
		}

		@Override
		public boolean selectedFilterSupportsSeasonsPicker()
		{
			return false;
		}

		@Override
		public boolean selectedFilterSupportsSort()
		{
			return false;
		}

		@Override
		public boolean selectedFilterSupportsEdit()
		{
			return false;
		}
	}
}
