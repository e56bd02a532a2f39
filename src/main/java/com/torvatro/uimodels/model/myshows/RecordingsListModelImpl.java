package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;

import haxe.root.Date;

/**
 * The recordings My Shows lists: the service's cloud recordings (cloudRecordingSearch) that are
 * done or recording now, sorted by start time (newest first) or by title. Grouped, a show with
 * several recordings is one row (its folder).
 */
public class RecordingsListModelImpl extends ServiceSearchListModelImpl
{
	/** cloudRecording.title */
	public static final int FIELD_TITLE = 247;

	/** cloudRecording.startTime */
	public static final int FIELD_START_TIME = 209;

	public MyShowsSort mSort;

	public final boolean mGrouped;

	/** The shown recordings of each show (collectionId), counted while the elements are picked. */
	private final java.util.Map<String, Integer> mRecordingCounts = new java.util.HashMap<>();

	public RecordingsListModelImpl(MyShowsSort sort, boolean grouped)
	{
		super("cloudRecordingSearch");
		this.mSort = sort == null ? MyShowsSort.startTime : sort;
		this.mGrouped = grouped;
	}

	/** How many shown recordings the show (collectionId) has. */
	public synchronized int recordingsOf(String collectionId)
	{
		Integer count = collectionId == null ? null : this.mRecordingCounts.get(collectionId);
		return count == null ? 0 : count;
	}

	@Override
	public synchronized void applyFilter()
	{
		this.mRecordingCounts.clear();
		super.applyFilter();
	}

	public void setSort(MyShowsSort sort)
	{
		if (sort != null && sort != this.mSort)
		{
			this.mSort = sort;
			applyFilter();
		}
	}

	/**
	 * Done or recording now; grouped, a show's first recording stands for its folder and the
	 * first recording of a special folder for that folder.
	 */
	@Override
	public boolean accepts(Object element)
	{
		MyShowsFolderType folder = folderOf(element);
		String state = normalizedField(element, MyShowsListItemImpl.FIELD_STATE);
		if (folder == null ? !"complete".equals(state) && !"inprogress".equals(state) : !this.mGrouped)
		{
			return false;
		}
		Object collection = element instanceof TrioObject ? ((TrioObject) element).getField(TrioSchema.fieldId("collectionId")) : null;
		String key = folder != null ? FolderRecordingsListModelImpl.identifierOf(folder) : collection == null ? null : collection.toString();
		if (key == null)
		{
			return true;
		}
		Integer count = this.mRecordingCounts.get(key);
		this.mRecordingCounts.put(key, count == null ? 1 : count + 1);
		return !this.mGrouped || count == null;
	}

	/** The special folder a recording belongs in (the deleted ones in Recently deleted), or null. */
	public static MyShowsFolderType folderOf(Object element)
	{
		return "deleted".equals(normalizedField(element, MyShowsListItemImpl.FIELD_STATE)) ? MyShowsFolderType.RECENTLY_DELETED : null;
	}

	public static int newestFirst(Object a, Object b)
	{
		return Double.compare(startTime(b), startTime(a));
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
			return byTitle != 0 ? byTitle : newestFirst(a, b);
		}
		return newestFirst(a, b);
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new MyShowsListItemImpl(this, data, position);
	}
}
