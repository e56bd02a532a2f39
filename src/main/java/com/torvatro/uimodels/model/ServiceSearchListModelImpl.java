package com.torvatro.uimodels.model;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.common.ModelErrorImpl;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Std;

import unnamed.QueryRequest;

/**
 * A list model over the answer of one service search (a request of type searchType, such as
 * "toDoSearch", whose answer is a list object): start sends the search, and when it answers the
 * list's elements (those that accept passes, in the order compareElements gives) become the items
 * of the list. refresh searches again. Subclasses make the items and may filter and sort the
 * elements.
 */
public class ServiceSearchListModelImpl extends ListModelBaseImpl
{
	public final String mSearchType;

	public IQueryQuestionAnswer mSearchQuery;

	public Array<Object> mAllElements = new Array<Object>();

	public Array<Object> mElements = new Array<Object>();

	public boolean mSearching;

	public ServiceSearchListModelImpl(String searchType)
	{
		super();
		this.mSearchType = searchType;
	}

	/**
	 * The request sent; subclasses add their search fields.
	 */
	public TrioObject createSearchRequest()
	{
		return TrioObject.createByType(this.mSearchType);
	}

	/**
	 * Whether an element of the answer is shown; all are by default.
	 */
	public boolean accepts(Object element)
	{
		return true;
	}

	/**
	 * The order of the shown elements: negative when a comes first. Keeps the service's order by
	 * default.
	 */
	public int compareElements(Object a, Object b)
	{
		return 0;
	}

	/**
	 * A field of an element as lower-case text without underscores ("IN_PROGRESS" and
	 * "inProgress" both read "inprogress"), or "" when absent.
	 */
	public static String normalizedField(Object element, int fieldId)
	{
		if (!(element instanceof TrioObject))
		{
			return "";
		}
		Object value = ((TrioObject) element).getField(fieldId);
		return value == null ? "" : Std.string(value).replace("_", "").toLowerCase();
	}

	@Override
	public void start()
	{
		if (this.mSearchQuery != null || this.mSearching)
		{
			return;
		}
		this.mSearching = true;
		final ServiceSearchListModelImpl self = this;
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(createSearchRequest(), getClass().getSimpleName(), null, null);
		this.mSearchQuery = query;
		query.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (self.mSearchQuery == query)
				{
					self.onSearchResponse(query.get_response());
				}
				return null;
			}
		}, null);
		query.get_errorSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (self.mSearchQuery == query)
				{
					self.onSearchError(query.get_response());
				}
				return null;
			}
		}, null);
		query.start(null, null);
	}

	public void onSearchResponse(QueryRequest response)
	{
		this.mSearching = false;
		this.mAllElements = response instanceof TrioObject ? ((TrioObject) response).get_elements() : new Array<Object>();
		applyFilter();
		super.start();
	}

	public void onSearchError(QueryRequest response)
	{
		this.mSearching = false;
		notifyError(response instanceof TrioError ? ModelErrorImpl.create((TrioError) response) : null);
	}

	/**
	 * Picks the shown elements again (after the filter changed) and tells the listeners.
	 */
	public void applyFilter()
	{
		Array<Object> shown = new Array<Object>();
		for (int i = 0; i < this.mAllElements.length; i++)
		{
			Object element = this.mAllElements.__get(i);
			if (accepts(element))
			{
				shown.push(element);
			}
		}
		java.util.List<Object> ordered = new java.util.ArrayList<Object>();
		for (int i = 0; i < shown.length; i++)
		{
			ordered.add(shown.__get(i));
		}
		ordered.sort(this::compareElements);
		shown = new Array<Object>(ordered.toArray());
		this.mElements = shown;
		this.mDefaultCount = shown.length;
		resetLocalCache();
		if (getRunningState() == ModelRunningState.READY)
		{
			notifySizeChanged();
		}
	}

	@Override
	public int getCount()
	{
		return this.mElements.length;
	}

	@Override
	public Object onGetCacheData(int position)
	{
		return position >= 0 && position < this.mElements.length ? this.mElements.__get(position) : null;
	}

	@Override
	public void refresh()
	{
		destroySearch();
		resetLocalCache();
		start();
	}

	@Override
	public void stop()
	{
		destroySearch();
		super.stop();
	}

	@Override
	public void onDestroy()
	{
		destroySearch();
		super.onDestroy();
	}

	private void destroySearch()
	{
		this.mSearching = false;
		if (this.mSearchQuery != null)
		{
			this.mSearchQuery.destroy();
			this.mSearchQuery = null;
		}
	}
}
