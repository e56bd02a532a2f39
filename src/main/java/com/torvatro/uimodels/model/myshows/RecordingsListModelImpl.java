package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;

import haxe.root.Date;

/**
 * The recordings My Shows lists: the service's cloud recordings (cloudRecordingSearch) that are
 * done or recording now, sorted by start time (newest first) or by title.
 */
public class RecordingsListModelImpl extends ServiceSearchListModelImpl
{
	/** cloudRecording.title */
	public static final int FIELD_TITLE = 247;

	/** cloudRecording.startTime */
	public static final int FIELD_START_TIME = 209;

	public MyShowsSort mSort;

	public RecordingsListModelImpl(MyShowsSort sort)
	{
		super("cloudRecordingSearch");
		this.mSort = sort == null ? MyShowsSort.startTime : sort;
	}

	public void setSort(MyShowsSort sort)
	{
		if (sort != null && sort != this.mSort)
		{
			this.mSort = sort;
			applyFilter();
		}
	}

	@Override
	public boolean accepts(Object element)
	{
		String state = normalizedField(element, MyShowsListItemImpl.FIELD_STATE);
		return "complete".equals(state) || "inprogress".equals(state);
	}

	private static double startTime(Object element)
	{
		Object value = element instanceof TrioObject ? ((TrioObject) element).getField(FIELD_START_TIME) : null;
		return value instanceof Date ? ((Date) value).getTime() : 0;
	}

	private static String title(Object element)
	{
		Object value = element instanceof TrioObject ? ((TrioObject) element).getField(FIELD_TITLE) : null;
		return value == null ? "" : value.toString();
	}

	@Override
	public int compareElements(Object a, Object b)
	{
		if (this.mSort == MyShowsSort.title)
		{
			int byTitle = title(a).compareToIgnoreCase(title(b));
			return byTitle != 0 ? byTitle : Double.compare(startTime(b), startTime(a));
		}
		return Double.compare(startTime(b), startTime(a));
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new MyShowsListItemImpl(this, data, position);
	}
}
