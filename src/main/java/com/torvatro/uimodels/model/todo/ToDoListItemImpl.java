package com.torvatro.uimodels.model.todo;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.contentmodel.ContentListItem;

/**
 * A scheduled recording of the to-do list, made from a toDo object of the service; it is its own
 * item model. Selection is kept by the list model (by the entry's id).
 */
public class ToDoListItemImpl extends ContentListItem implements ToDoListItem, ToDoListItemModel
{
	/** toDo.toDoId */
	public static final int FIELD_TO_DO_ID = 2423;

	/** toDo.title */
	public static final int FIELD_TITLE = 247;

	public final ToDoListModelImpl mModel;

	public ToDoListItemImpl(ToDoListModelImpl model, Object data, int index)
	{
		this.mModel = model;
		this.mIndex = index;
		onAddData(data);
	}

	public String getToDoId()
	{
		Object id = this.mData instanceof TrioObject ? ((TrioObject) this.mData).getField(FIELD_TO_DO_ID) : null;
		return id == null ? null : id.toString();
	}

	public String getTitle()
	{
		Object title = this.mData instanceof TrioObject ? ((TrioObject) this.mData).getField(FIELD_TITLE) : null;
		return title == null ? null : title.toString();
	}

	@Override
	public ToDoListItemType getListItemType()
	{
		return ToDoListItemType.TODO_ITEM;
	}

	@Override
	public ToDoListItemModel getToDoListItemModel()
	{
		return this;
	}

	@Override
	public boolean inSelectionMode()
	{
		return this.mModel.getSelectionDelegate().inSelectionMode();
	}

	@Override
	public boolean isSelected()
	{
		return this.mModel.isSelected(getToDoId());
	}

	@Override
	public void setSelected(boolean selected)
	{
		this.mModel.setSelected(getToDoId(), selected);
	}
}
