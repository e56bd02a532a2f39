package com.torvatro.uimodels.model.contentmodel;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.scheduling.OnePassOptionModel;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;

import haxe.lang.Function;
import haxe.root.Array;

import unnamed.CallbackScheduler;

/**
 * The OnePass (season pass) of a content's collection on the current device, if it has one: a
 * subscription search for the collection, then a to-do search for what it will record. The
 * content is refreshed whenever the answer is in, so its actions and season-pass options follow.
 */
public class OnePassLookup
{
	private static final String TAG = "OnePassLookup";

	private final AbstractContentViewModelImpl mContent;
	private final Id mCollectionId;
	/** The OnePass as the service gave it, null while unknown or when there is none. */
	public volatile TrioObject mSubscription;
	public volatile int mWillRecordCount;
	public volatile int mConflictCount;
	private IQueryQuestionAnswer mQuery;
	/** Looks the OnePass up again; runs on the core thread. */
	private final Function mSearchAgain = new Function(-1, -1)
	{
		@Override
		public Object __hx_invokeDynamic(Array args)
		{
			search("subscriptionSearch");
			return null;
		}
	};

	public OnePassLookup(AbstractContentViewModelImpl content, Id collectionId)
	{
		this.mContent = content;
		this.mCollectionId = collectionId;
	}


	/** The current device's body id, "" without one. */
	static String bodyId()
	{
		return com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceBodyId();
	}

	/** Looks the OnePass up (again) on the core thread. */
	public void start()
	{
		CallbackScheduler.callBack(this.mSearchAgain, null);
	}

	private void search(final String type)
	{
		String bodyId = bodyId();
		if (bodyId.isEmpty())
		{
			return;
		}
		TrioObject search = TrioObject.createByType(type);
		search.mFields.set(fieldId("bodyId"), new Id(bodyId));
		search.mFields.set(fieldId("collectionId"), this.mCollectionId);
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(search, TAG, null, null);
		this.mQuery = query;
		query.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				onAnswer(type, query.get_response());
				return null;
			}
		}, null);
		query.start(null, null);
	}

	private void onAnswer(String type, Object response)
	{
		Array<Object> found = response instanceof TrioObject
				? ((TrioObject) response).getArrayField(fieldId("subscriptionSearch".equals(type) ? "subscription" : "toDo")) : null;
		if ("subscriptionSearch".equals(type))
		{
			this.mSubscription = found != null && found.length > 0 && found.__get(0) instanceof TrioObject ? (TrioObject) found.__get(0) : null;
			if (this.mSubscription != null)
			{
				search("toDoSearch");
				return;
			}
		}
		else
		{
			int willRecord = 0;
			int conflicts = 0;
			for (int i = 0; found != null && i < found.length; i++)
			{
				Object state = found.__get(i) instanceof TrioObject ? ((TrioObject) found.__get(i)).getField(fieldId("state")) : null;
				if (String.valueOf(state).toLowerCase().contains("conflict"))
				{
					conflicts++;
				}
				else
				{
					willRecord++;
				}
			}
			this.mWillRecordCount = willRecord;
			this.mConflictCount = conflicts;
		}
		this.mContent.refresh();
	}

	/** The OnePass's options (null without a OnePass); a committed change is looked up again. */
	public OnePassOptionModel createOptionModel(SchedulingModel scheduling)
	{
		TrioObject subscription = this.mSubscription;
		if (subscription == null)
		{
			return null;
		}
		return new OnePassOptionModel(subscription, this.mWillRecordCount, this.mConflictCount, scheduling, this.mSearchAgain);
	}

	/** Sends the OnePass's cancellation ("unsubscribe"); once done the scheduling flow is told and the OnePass looked up again. */
	public void cancel(final SchedulingModel scheduling)
	{
		final TrioObject subscription = this.mSubscription;
		if (subscription == null)
		{
			return;
		}
		CallbackScheduler.callBack(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				TrioObject unsubscribe = TrioObject.createByType("unsubscribe");
				unsubscribe.mFields.set(fieldId("bodyId"), new Id(bodyId()));
				unsubscribe.mFields.set(fieldId("subscriptionId"), subscription.getField(fieldId("subscriptionId")));
				final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(unsubscribe, TAG, null, null);
				query.get_responseSignal().add(new Function(-1, -1)
				{
					@Override
					public Object __hx_invokeDynamic(Array args)
					{
						if (scheduling != null)
						{
							scheduling.onScheduled(new com.torvatro.uimodels.model.scheduling.RecordingSubscribeModel()
							{
								@Override
								public com.torvatro.uimodels.model.scheduling.SubscribeType getSubscribeType()
								{
									return com.torvatro.uimodels.model.scheduling.SubscribeType.ONE_PASS_CANCELLED;
								}

								@Override
								public com.torvatro.uimodels.model.scheduling.StreamingSeasonModel getStreamingSeasonOrYearModelOrNull()
								{
									return null;
								}
							});
						}
						search("subscriptionSearch");
						return null;
					}
				}, null);
				query.start(null, null);
				return null;
			}
		}, null);
	}
}
