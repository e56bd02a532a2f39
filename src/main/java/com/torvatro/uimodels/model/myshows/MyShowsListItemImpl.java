package com.torvatro.uimodels.model.myshows;

import com.eastlink.tivostream.R;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.contentmodel.ActionImpl;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.DeleteAction;
import com.torvatro.uimodels.model.contentmodel.FullContentViewModel;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * A recording of a My Shows list, made from a cloudRecording object of the service; a folder
 * when the list holds several recordings of its show. Deleting it at once sends
 * cloudRecordingRemove for its id, and the list searches again when the service answered (its
 * content, deleted from a content screen, hears it first).
 */
public class MyShowsListItemImpl extends ListItemModel implements MyShowsListItem, MyShowsItemModel, ContentItemModel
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

	/** The collection (show) the recording is of, or null. */
	public String getCollectionId()
	{
		Object id = field(TrioSchema.fieldId("collectionId"));
		return id == null ? null : id.toString();
	}

	/** Whether the row stands for several recordings of its show (opened as a folder). */
	public boolean isFolder()
	{
		return this.mList instanceof RecordingsListModelImpl
				&& ((RecordingsListModelImpl) this.mList).recordingsOf(getCollectionId()) > 1;
	}

	/** The special folder the row stands for in a grouped My Shows list, or null. */
	public MyShowsFolderType getFolderType()
	{
		return this.mList instanceof RecordingsListModelImpl && ((RecordingsListModelImpl) this.mList).mGrouped
				? RecordingsListModelImpl.folderOf(this.mData) : null;
	}

	/**
	 * The recording's fields as an offer (both carry the same content fields), which can delete
	 * the recording; a special folder's row is titled by the folder.
	 */
	@Override
	public ContentViewModel createContentViewModel(Object context)
	{
		if (!(this.mData instanceof TrioObject))
		{
			return null;
		}
		if (getFolderType() != null)
		{
			// Recently deleted is the one special folder rows are made for.
			Offer offer = new Offer();
			offer.mFields.set(RecordingsListModelImpl.FIELD_TITLE, AppInfo.getContext().getString(R.string.MYSHOWS_FOLDER_RECENTLY_DELETED));
			return new FullContentViewModel(offer, null, null);
		}
		FullContentViewModel model = FullContentViewModel.ofFields(this.mData);
		// The recording can be deleted from its content screen.
		DeleteAction delete = new DeleteAction();
		delete.mSubActions.addAction(ActionType.DELETE_RECORDING, new ActionImpl(ActionType.DELETE_RECORDING, false, null, null)
		{
			@Override
			public void executeAction()
			{
				expressDelete(model);
				super.executeAction();
			}
		});
		model.mActionListModel.addAction(ActionType.DELETE, delete);
		// Watched as the recording it is (a recordings view's episode carries its recording's fields).
		model.setCloudRecording(this.mData instanceof CloudRecording ? (CloudRecording) this.mData : (CloudRecording) new CloudRecording().setFields((TrioObject) this.mData));
		return model;
	}

	@Override
	public ContentViewModel createContentViewModel(ContentDetailLevel detailLevel)
	{
		return createContentViewModel((Object) detailLevel);
	}

	@Override
	public void expressDelete()
	{
		expressDelete(null);
	}

	/** Deletes the recording at once; the content (when given) hears when the service removed it. */
	public void expressDelete(final FullContentViewModel content)
	{
		final Object id = field(FIELD_RECORDING_ID);
		if (id == null)
		{
			return;
		}
		TrioObject remove = TrioObject.createByType("cloudRecordingRemove");
		remove.setField(FIELD_RECORDING_ID, id instanceof Id ? id : new Id(id.toString()));
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(remove, "MyShowsListItemImpl", null, null);
		final ServiceSearchListModelImpl list = this.mList;
		final Function done = new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				query.destroy();
				list.refresh();
				return null;
			}
		};
		query.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (content != null)
				{
					content.onRecordingDeleted(id);
				}
				return done.__hx_invokeDynamic(args);
			}
		}, null);
		query.get_errorSignal().add(done, null);
		query.start(null, null);
	}
}
