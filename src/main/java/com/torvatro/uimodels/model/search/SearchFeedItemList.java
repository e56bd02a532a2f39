/*
 * Wraps a search response's "feedItem" array as a FeedItemList. The constructor keeps only the
 * entries that are TrioObjects, in order, and wraps each in an Item that reads its title, strip
 * name and image URL straight from its fields. An item's detail type and the id it opens both come
 * from the first of collectionId, contentId and offerId that is present. Selecting an item builds
 * a content view model through AppModels and passes it to the item's action listener.
 */
package com.torvatro.uimodels.model.search;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.home.FeedItemDetailType;
import com.torvatro.uimodels.model.person.PersonModel;
import com.torvatro.uimodels.model.voice.FeedItemList;

import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed items a search answered ("feedItem" of its feedItemList), in the service's order.
 * Each item is shown by its title and opens what it names: a collection, a content or an offer.
 */
public class SearchFeedItemList implements FeedItemList
{
	private final List<FeedItem2> mItems = new ArrayList<>();

	public SearchFeedItemList(TrioObject response)
	{
		// A null response, or one without the array, leaves the list empty, so getCount gives 0
		// and getFirstFeedItem gives null.
		Array<Object> items = response == null ? null : response.getArrayField(fieldId("feedItem"));
		for (int i = 0; items != null && i < items.length; i++)
		{
			// Entries that are not TrioObjects are skipped, so indexes follow the kept items: with
			// entries [object, string, object], getFeedItem(1) is the third entry.
			if (items.__get(i) instanceof TrioObject)
			{
				mItems.add(new Item((TrioObject) items.__get(i)));
			}
		}
	}


	private static String text(TrioObject object, String name)
	{
		Object value = object.getField(fieldId(name));
		// Gives null only when the field is absent, and any present value counts as set; the id
		// checks below rely on this.
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public int getCount()
	{
		return mItems.size();
	}

	@Override
	public FeedItem2 getFirstFeedItem()
	{
		return getFeedItem(0);
	}

	@Override
	public FeedItem2 getFeedItem(int index)
	{
		// An index out of range, including 0 on an empty list, gives null instead of throwing.
		return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
	}

	/** One result. */
	private static final class Item implements FeedItem2
	{
		private final TrioObject mItem;
		private ActionListener mActionListener;

		Item(TrioObject item)
		{
			mItem = item;
		}

		/** The id of the object the item opens, by its detail type. */
		private String targetId()
		{
			String id = text(mItem, "collectionId");
			if (id == null)
			{
				id = text(mItem, "contentId");
			}
			// Uses the same order as getFeedDetailType, so an item with both collectionId and
			// contentId opens the collection and reports COLLECTION_TYPE.
			return id != null ? id : text(mItem, "offerId");
		}

		@Override
		public String getTitle()
		{
			return text(mItem, "title");
		}

		@Override
		public String getShortReason()
		{
			return text(mItem, "stripName");
		}

		@Override
		public String getImageUrl(Integer width, Integer height, boolean preferLandscape)
		{
			// Width, height and orientation are ignored, so every size gets the same stored URL.
			return text(mItem, "imageUrl");
		}

		@Override
		public FeedItemDetailType getFeedDetailType()
		{
			if (text(mItem, "collectionId") != null)
			{
				return FeedItemDetailType.COLLECTION_TYPE;
			}
			if (text(mItem, "contentId") != null)
			{
				return FeedItemDetailType.CONTENT_TYPE;
			}
			// An item with none of the three ids has no detail type, and targetId is null for it
			// too.
			return text(mItem, "offerId") != null ? FeedItemDetailType.OFFER_TYPE : null;
		}

		@Override
		public ContentViewModel createContentViewModel(ContentDetailLevel detailLevel)
		{
			String id = targetId();
			return id == null ? null : AppModels.createExploreModel(id).createContentViewModel(detailLevel);
		}

		/** Feed items of a search name no person. */
		@Override
		public PersonModel getPersonModel()
		{
			return null;
		}

		/** Feed items of a search name no channel. */
		@Override
		public ChannelItemModel getChannelItemModel()
		{
			return null;
		}

		@Override
		public void setActionListener(ActionListener listener)
		{
			mActionListener = listener;
		}

		@Override
		public void onItemSelected()
		{
			// No view model is built while no listener is set. An item without any id yields null,
			// and then nothing is reported.
			ContentViewModel content = mActionListener == null ? null : createContentViewModel(null);
			if (content != null)
			{
				mActionListener.onContentSelected(content);
			}
		}
	}
}
