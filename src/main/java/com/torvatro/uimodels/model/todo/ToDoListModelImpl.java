package com.torvatro.uimodels.model.todo;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.SelectionMode;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The to-do list: the service's toDo entries (toDoSearch), all of them or only the conflicts.
 * In selection mode the user picks entries; committing cancels them (one toDoRemove each) and
 * searches again. The to-do listener hears about new content and filter changes, the filter
 * listener about selection.
 */
public class ToDoListModelImpl extends ServiceSearchListModelImpl implements ToDoListModel
{
	/** toDo.state */
	public static final int FIELD_STATE = 5;

	public ToDoListListener mToDoListener;

	public FilterListListener mFilterListener;

	public SchedulingModel mSchedulingModel;

	/**
	 * Starts unfiltered. setFilter changes it only to a different, non-null value.
	 */
	public ToDoListFilter mFilter = ToDoListFilter.WILL_RECORD_AND_CONFLICTS;

	/**
	 * Ids picked in selection mode. Adding an id twice keeps one entry, and the insertion order is
	 * the order the cancels are sent in.
	 */
	public final Set<String> mSelectedIds = new LinkedHashSet<>();

	private final ToDoSelection mSelection = new ToDoSelection();

	public ToDoListModelImpl(ToDoListListener listener, FilterListListener filterListener, SchedulingModel schedulingModel)
	{
		super("toDoSearch");
		this.mToDoListener = listener;
		this.mFilterListener = filterListener;
		this.mSchedulingModel = schedulingModel;
	}

	@Override
	public boolean accepts(Object element)
	{
		// With WILL_RECORD_AND_CONFLICTS every element passes. With CONFLICTS_ONLY an element
		// passes only when its normalized state text contains "conflict".
		return this.mFilter != ToDoListFilter.CONFLICTS_ONLY || normalizedField(element, FIELD_STATE).contains("conflict");
	}

	@Override
	public void onSearchResponse(unnamed.QueryRequest response)
	{
		super.onSearchResponse(response);
		if (this.mToDoListener != null)
		{
			this.mToDoListener.onContentUpdated();
		}
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new ToDoListItemImpl(this, data, position);
	}

	@Override
	public ToDoListItem getToDoListItemModel(int index, boolean fetch)
	{
		return (ToDoListItem) getItem(index, fetch);
	}

	@Override
	public void setFilter(ToDoListFilter filter)
	{
		// Passing null or the current filter does nothing, so listeners are not told about a
		// change that did not happen.
		if (filter == null || filter == this.mFilter)
		{
			return;
		}
		// The field is set before applyFilter runs, because accepts reads mFilter.
		this.mFilter = filter;
		applyFilter();
		if (this.mToDoListener != null)
		{
			this.mToDoListener.onFilterChanged(filter);
			this.mToDoListener.onContentUpdated();
		}
	}

	@Override
	public SelectionMode getSelectionDelegate()
	{
		return this.mSelection;
	}

	public boolean isSelected(String toDoId)
	{
		return toDoId != null && this.mSelectedIds.contains(toDoId);
	}

	public void setSelected(String toDoId, boolean selected)
	{
		// Selection changes outside selection mode are ignored, so the set only grows between
		// beginSelection and the end of selection.
		if (toDoId == null || !this.mSelection.inSelectionMode())
		{
			return;
		}
		if (selected)
		{
			this.mSelectedIds.add(toDoId);
		}
		else
		{
			this.mSelectedIds.remove(toDoId);
		}
		if (this.mFilterListener != null)
		{
			this.mFilterListener.onSelectionCount(this.mSelectedIds.size());
		}
	}

	/**
	 * Cancels the selected entries, then searches again once every cancel was answered.
	 */
	private void cancelSelected()
	{
		// The set is copied and cleared right away, so the ids being cancelled are fixed while
		// their queries run.
		final String[] ids = this.mSelectedIds.toArray(new String[0]);
		this.mSelectedIds.clear();
		if (ids.length == 0)
		{
			return;
		}
		// A one-element array serves as a counter the callbacks can change. With 3 ids, the third
		// answer takes it from 1 to 0, and only that answer triggers refresh.
		final int[] remaining = {ids.length};
		final ToDoListModelImpl self = this;
		for (String id : ids)
		{
			TrioObject remove = TrioObject.createByType("toDoRemove");
			remove.setField(ToDoListItemImpl.FIELD_TO_DO_ID, new com.torvatro.core.trio.Id(id));
			final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(remove, "ToDoListModelImpl", null, null);
			Function done = new Function(-1, -1)
			{
				@Override
				public Object __hx_invokeDynamic(Array args)
				{
					query.destroy();
					if (--remaining[0] == 0)
					{
						self.refresh();
					}
					return null;
				}
			};
			// The same callback handles success and error, so a failed cancel still counts down
			// and the list is refreshed either way.
			query.get_responseSignal().add(done, null);
			query.get_errorSignal().add(done, null);
			query.start(null, null);
		}
	}

	private class ToDoSelection extends haxe.lang.HxObject implements SelectionMode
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
			// Each selection session starts from an empty set, and the filter listener sees a
			// count of 0.
			mSelectedIds.clear();
			notifySelectionModeStarted();
			if (mFilterListener != null)
			{
				mFilterListener.onSelectionStart();
				mFilterListener.onSelectionCount(0);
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
			// Cancelling runs before the mode ends. cancelSelected clears the set itself.
			processSelection();
			end();
		}

		@Override
		public void abortSelection()
		{
			mSelectedIds.clear();
			end();
		}

		@Override
		public void processSelection()
		{
			cancelSelected();
		}

		private void end()
		{
			// end only runs once per session, so calling commit or abort again does not send
			// duplicate end notifications.
			if (!this.mActive)
			{
				return;
			}
			this.mActive = false;
			notifySelectionModeEnded();
			if (mFilterListener != null)
			{
				mFilterListener.onSelectionEnd();
			}
		}
	}
}
