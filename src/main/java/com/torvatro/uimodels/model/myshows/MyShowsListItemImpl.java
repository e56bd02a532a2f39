package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * A recording of a My Shows list, made from a cloudRecording object of the service. Deleting it
 * at once sends cloudRecordingRemove for its id, and the list searches again when the service
 * answered.
 */
public class MyShowsListItemImpl extends ListItemModel implements MyShowsListItem, MyShowsItemModel
{
	/** cloudRecording.recordingId */
	public static final int FIELD_RECORDING_ID = 197;

	/** cloudRecording.state */
	public static final int FIELD_STATE = 5;

	public final ServiceSearchListModelImpl mList;

	public MyShowsListItemImpl(ServiceSearchListModelImpl list, Object data, int index)
	{
		this.mList = list;
		this.mIndex = index;
		onAddData(data);
	}

	private Object field(int id)
	{
		return this.mData instanceof TrioObject ? ((TrioObject) this.mData).getField(id) : null;
	}

	@Override
	public boolean isAvailableToWatch()
	{
		String state = ServiceSearchListModelImpl.normalizedField(this.mData, FIELD_STATE);
		return "complete".equals(state) || "inprogress".equals(state);
	}

	/**
	 * A recording carries no channel data of its own, so no content screen is made for it here;
	 * the caller shows nothing for a null model.
	 */
	@Override
	public ContentViewModel createContentViewModel(Object context)
	{
		return null;
	}

	@Override
	public void expressDelete()
	{
		Object id = field(FIELD_RECORDING_ID);
		if (id == null)
		{
			return;
		}
		TrioObject remove = TrioObject.createByType("cloudRecordingRemove");
		remove.setField(FIELD_RECORDING_ID, id instanceof Id ? id : new Id(id.toString()));
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(remove, "MyShowsListItemImpl", null, null);
		final ServiceSearchListModelImpl list = this.mList;
		Function done = new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				query.destroy();
				list.refresh();
				return null;
			}
		};
		query.get_responseSignal().add(done, null);
		query.get_errorSignal().add(done, null);
		query.start(null, null);
	}
}
