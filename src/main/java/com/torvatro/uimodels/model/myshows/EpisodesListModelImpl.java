package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.trio.EpisodeGuideViewType;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.SelectionMode;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.QueryRequest;

/**
 * The episodes of a series (a collection) in one view of its episode guide (all episodes, the
 * user's, the recordings): an episodeGuide1ContentSearch for the collection on the current
 * device's body, whose episodeGuide1Content elements become the items in the service's order.
 * In selection mode (multi-delete) the selected episode is deleted when the selection is
 * committed; the my-shows listener hears when selection starts and ends and how many are
 * selected.
 */
public class EpisodesListModelImpl extends ServiceSearchListModelImpl implements EpisodesListModel
{
	public final Id mCollectionId;

	public final EpisodeGuideViewType mViewType;

	public FilterListListener mMyShowsListener;

	/** The explore model that lists these episodes; an episode's content explores through it. */
	public ExploreModel mExploreModel;

	private final EpisodeSelection mSelection = new EpisodeSelection();

	public EpisodesListModelImpl(String collectionId, EpisodeGuideViewType viewType)
	{
		super("episodeGuide1ContentSearch");
		this.mCollectionId = new Id(collectionId);
		this.mViewType = viewType == null ? EpisodeGuideViewType.ALL : viewType;
	}

	@Override
	public TrioObject createSearchRequest()
	{
		DeviceManagerInternal devices = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
		String bodyId = devices == null ? null : devices.getCurrentDeviceBodyId();
		return GuideRequestFactory.createOnePassContentSearch(bodyId == null || bodyId.isEmpty() ? null : new Id(bodyId),
				this.mCollectionId, this.mViewType, null, null, null, null);
	}

	/**
	 * Once the search answered, the episodes the list holds are known: the listeners hear that
	 * the ids are ready (a folder's content screen then asks for its first episode).
	 */
	@Override
	public void onSearchResponse(QueryRequest response)
	{
		super.onSearchResponse(response);
		Array<ListModelListener> listeners = this.mAdditionalListeners.copy();
		if (get_listener() != null)
		{
			listeners.unshift(get_listener());
		}
		for (int i = 0; i < listeners.length; i++)
		{
			listeners.__get(i).onIdsReady();
		}
	}

	/** The recording (by its id) was deleted: its row leaves the list, and the listeners hear which. */
	public void removeRecording(Object recordingId)
	{
		for (int i = 0; i < this.mElements.length; i++)
		{
			Object element = this.mElements.__get(i);
			Object id = element instanceof TrioObject ? ((TrioObject) element).getField(MyShowsListItemImpl.FIELD_RECORDING_ID) : null;
			if (id != null && id.toString().equals(String.valueOf(recordingId)))
			{
				this.mAllElements.remove(element);
				this.mElements.splice(i, 1);
				this.mDefaultCount = this.mElements.length;
				resetLocalCache();
				notifyItemsDeleted(i, 1);
				return;
			}
		}
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new EpisodeListItemImpl(this, data, position);
	}

	@Override
	public MyShowsListItem getMyShowsListItem(int index, boolean fetch)
	{
		Object item = getItem(index, fetch);
		return item instanceof MyShowsListItem ? (MyShowsListItem) item : null;
	}

	@Override
	public void setMyShowsListModelListener(FilterListListener listener)
	{
		this.mMyShowsListener = listener;
	}

	@Override
	public SelectionMode getSelectionDelegate()
	{
		return this.mSelection;
	}

	/** Selection mode over the list's selected episode (set by setSelectedIndex). */
	private class EpisodeSelection extends HxObject implements SelectionMode
	{
		private boolean mActive;

		@Override
		public void beginSelection()
		{
			if (this.mActive)
			{
				return;
			}
			this.mActive = true;
			notifySelectionModeStarted();
			if (mMyShowsListener != null)
			{
				mMyShowsListener.onSelectionStart();
				mMyShowsListener.onSelectionCount(mSelectedItem != null ? 1 : 0);
			}
		}

		@Override
		public boolean inSelectionMode()
		{
			return this.mActive;
		}

		@Override
		public void commitSelection()
		{
			processSelection();
			end();
		}

		@Override
		public void abortSelection()
		{
			end();
		}

		@Override
		public void processSelection()
		{
			if (mSelectedItem instanceof MyShowsListItem)
			{
				((MyShowsListItem) mSelectedItem).expressDelete();
			}
			resetSelection();
		}

		private void end()
		{
			if (!this.mActive)
			{
				return;
			}
			this.mActive = false;
			notifySelectionModeEnded();
			if (mMyShowsListener != null)
			{
				mMyShowsListener.onSelectionEnd();
			}
		}
	}
}
