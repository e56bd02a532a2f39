package com.torvatro.uimodels.model.mobile.hydrawtw;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.home.FeedItemDetail;

import haxe.lang.Function;
import haxe.root.Array;

import unnamed.CallbackScheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The What to Watch feed: one feedItemFind brings every feed item of the account (its
 * feedItemResults); each item names its tab ("feedName", or, for an item that is a feed of its
 * own, its title) and its strip in the tab ("stripName"), and the tabs and strips keep the order
 * in which the service first names them. The screen's listener hears when the tabs are
 * loaded (WtwTabListener with the first tab, WtwLoadListener), the settings' listener hears the
 * number of tabs or the failure (HydraWhatToWatchListener). Choosing a card opens its collection's
 * content for the content listener. Back goes to the previous feed opened from this one, or, when
 * none is open, is handed to the back press listener.
 */
public class HydraWtwModelImpl implements HydraWtwModel, HydraWhatToWatchModel
{
	private static final String TAG = "HydraWtwModelImpl";

	private Object mListener;
	private Object mContentListener;
	private BackPressListener mBackPressListener;
	private IQueryQuestionAnswer mSearch;
	private final List<Tab> mTabs = new ArrayList<>();
	private final List<StripsModel> mFeedStack = new ArrayList<>();
	private String mSelectedTabTitle;
	private boolean mDestroyed;

	public HydraWtwModelImpl(Object listener, Object contentListener)
	{
		this.mListener = listener;
		this.mContentListener = contentListener;
	}


	private static String text(TrioObject object, String name)
	{
		Object value = object.mFields.get(fieldId(name));
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public void start()
	{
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

	/** Runs on the core thread. */
	private synchronized void startSearch()
	{
		if (this.mDestroyed)
		{
			return;
		}
		if (this.mSearch != null)
		{
			this.mSearch.destroy();
		}
		final IQueryQuestionAnswer search = QueryFactory.get_factory().createQuestionAnswer(TrioObject.createByType("feedItemFind"), TAG, null, null);
		this.mSearch = search;
		search.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				onFeedItems(search.get_response());
				return null;
			}
		}, null);
		search.get_errorSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				onFeedError();
				return null;
			}
		}, null);
		search.start(null, null);
	}

	private void onFeedItems(Object response)
	{
		Map<String, Map<String, List<TrioObject>>> tabs = new LinkedHashMap<>();
		Array<Object> items = response instanceof TrioObject ? ((TrioObject) response).getArrayField(fieldId("feedItem")) : null;
		for (int i = 0; items != null && i < items.length; i++)
		{
			if (!(items.__get(i) instanceof TrioObject))
			{
				continue;
			}
			TrioObject item = (TrioObject) items.__get(i);
			String tab = text(item, "feedName") != null ? text(item, "feedName") : text(item, "title");
			String strip = text(item, "stripName");
			tabs.computeIfAbsent(tab == null ? "" : tab, k -> new LinkedHashMap<>())
					.computeIfAbsent(strip == null ? "" : strip, k -> new ArrayList<>()).add(item);
		}
		synchronized (this)
		{
			if (this.mDestroyed)
			{
				return;
			}
			this.mTabs.clear();
			for (Map.Entry<String, Map<String, List<TrioObject>>> tab : tabs.entrySet())
			{
				this.mTabs.add(new Tab(tab.getKey(), tab.getValue()));
			}
		}
		Object listener = this.mListener;
		if (listener instanceof WtwTabListener)
		{
			((WtwTabListener) listener).onTabIndexSelected(Math.max(0, indexOfTab(this.mSelectedTabTitle)));
		}
		if (listener instanceof WtwLoadListener)
		{
			((WtwLoadListener) listener).onLoaded();
		}
		if (listener instanceof HydraWhatToWatchListener)
		{
			((HydraWhatToWatchListener) listener).onWhatToWatchReady(getCount());
		}
	}

	private void onFeedError()
	{
		if (!this.mDestroyed && this.mListener instanceof HydraWhatToWatchListener)
		{
			((HydraWhatToWatchListener) this.mListener).onWhatToWatchError();
		}
	}

	private synchronized int indexOfTab(String title)
	{
		for (int i = 0; title != null && i < this.mTabs.size(); i++)
		{
			if (title.equals(this.mTabs.get(i).mTitle))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public synchronized void destroy()
	{
		this.mDestroyed = true;
		if (this.mSearch != null)
		{
			this.mSearch.destroy();
			this.mSearch = null;
		}
		this.mListener = null;
		this.mContentListener = null;
		this.mBackPressListener = null;
		this.mFeedStack.clear();
	}

	@Override
	public synchronized int getCount()
	{
		return this.mTabs.size();
	}

	@Override
	public synchronized TabHeaderItemModel getTabHeaderItemModel(int index)
	{
		return index >= 0 && index < this.mTabs.size() ? this.mTabs.get(index) : null;
	}

	/** The service gives no predictions feed, so the screen hides that strip. */
	@Override
	public FeedItemDetail getPredictionsListModel()
	{
		return null;
	}

	@Override
	public void setSelectedTabTitle(String title)
	{
		this.mSelectedTabTitle = title;
	}

	@Override
	public synchronized void clearFeedListModelStack()
	{
		this.mFeedStack.clear();
	}

	@Override
	public void onBackPressed()
	{
		synchronized (this)
		{
			if (!this.mFeedStack.isEmpty())
			{
				this.mFeedStack.remove(this.mFeedStack.size() - 1);
				return;
			}
		}
		if (this.mBackPressListener != null)
		{
			this.mBackPressListener.onBackRequested();
		}
	}

	@Override
	public void setBackPressListener(BackPressListener listener)
	{
		this.mBackPressListener = listener;
	}

	/**
	 * Opens the content of a chosen card's collection for the content listener, or selects it for
	 * a screen that listens to actions.
	 */
	private void select(TrioObject item)
	{
		String collectionId = text(item, "collectionId");
		if (collectionId != null && this.mContentListener instanceof HydraWhatToWatchContentListener)
		{
			((HydraWhatToWatchContentListener) this.mContentListener)
					.onContentModelReady(AppModels.createExploreModel(collectionId).createContentViewModel(null));
		}
		else if (collectionId != null && this.mContentListener instanceof ActionListener)
		{
			((ActionListener) this.mContentListener).onContentSelected(AppModels.createExploreModel(collectionId).createContentViewModel(null));
		}
	}

	/** One tab: its strips in order. */
	private final class Tab implements TabHeaderItemModel
	{
		final String mTitle;
		final Strips mStrips;

		Tab(String title, Map<String, List<TrioObject>> strips)
		{
			this.mTitle = title;
			this.mStrips = new Strips(strips);
		}

		@Override
		public String getTitle()
		{
			return this.mTitle;
		}

		@Override
		public StripsModel getHydraWTWFeedListModel()
		{
			return this.mStrips;
		}
	}

	/** A list item whose text is its title (how the strip rows show it). */
	private static final class TitledItem extends ListItemModel
	{
		@Override
		public String toString()
		{
			return this.mData instanceof Strip ? ((Strip) this.mData).mTitle : String.valueOf(this.mData);
		}
	}

	private final class Strips extends ListModelBaseImpl implements StripsModel
	{
		final List<Strip> mStrips = new ArrayList<>();

		Strips(Map<String, List<TrioObject>> strips)
		{
			for (Map.Entry<String, List<TrioObject>> strip : strips.entrySet())
			{
				this.mStrips.add(new Strip(strip.getKey(), strip.getValue()));
			}
		}

		@Override
		public int getCount()
		{
			return this.mStrips.size();
		}

		@Override
		public Object onGetCacheData(int position)
		{
			return getStripModel(position);
		}

		@Override
		public ListItemModel onCreateListItem(Object data, int position)
		{
			TitledItem item = new TitledItem();
			item.mIndex = position;
			item.onAddData(data);
			return item;
		}

		@Override
		public StripModel getStripModel(int index)
		{
			return index >= 0 && index < this.mStrips.size() ? this.mStrips.get(index) : null;
		}
	}

	private final class Strip extends ListModelBaseImpl implements StripModel
	{
		final String mTitle;
		final List<Card> mCards = new ArrayList<>();

		Strip(String title, List<TrioObject> items)
		{
			this.mTitle = title;
			for (TrioObject item : items)
			{
				this.mCards.add(new Card(item));
			}
		}

		@Override
		public int getCount()
		{
			return this.mCards.size();
		}

		@Override
		public Object onGetCacheData(int position)
		{
			return getFeedItemModel(position);
		}

		@Override
		public FeedItemModel getFeedItemModel(int index)
		{
			return index >= 0 && index < this.mCards.size() ? this.mCards.get(index) : null;
		}
	}

	private final class Card implements FeedItemModel
	{
		final TrioObject mItem;

		Card(TrioObject item)
		{
			this.mItem = item;
		}

		@Override
		public String getTitle()
		{
			return text(this.mItem, "title");
		}

		@Override
		public String getSubTitle()
		{
			return text(this.mItem, "subtitle");
		}

		@Override
		public String getCategoryLabel()
		{
			return text(this.mItem, "stripName");
		}

		/** The service's image address for the size, when it gives one ("imageUrl" with {w} and {h}). */
		@Override
		public String getImageUrl(int width, int height)
		{
			String url = text(this.mItem, "imageUrl");
			return url == null ? null : url.replace("{w}", Integer.toString(width)).replace("{h}", Integer.toString(height));
		}

		@Override
		public boolean isSportsEvent()
		{
			return "sports".equals(text(this.mItem, "collectionType"));
		}

		@Override
		public HydraWTWFeedItemType getItemType()
		{
			return "movie".equals(text(this.mItem, "collectionType")) ? HydraWTWFeedItemType.MOVIE : HydraWTWFeedItemType.SERIES;
		}

		@Override
		public void select()
		{
			HydraWtwModelImpl.this.select(this.mItem);
		}
	}
}
