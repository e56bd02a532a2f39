/*
 * Turns a grouped id response into one flat id list in which each group's ids follow a single slot
 * reserved for that group's header. processQueryForUpdatedIdList builds the list and rebuilds
 * mGroupsByIndex and mIndexKeyOrder on each successful pass. populateGroupHeaders then reads those
 * two fields to put each heading into the item cache and signal it ready. remapIndex and
 * tokenForIndex consult the same map so that header slots are not handled as ordinary items.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.ds.ItemId;
import com.torvatro.core.trio.Format;
import com.torvatro.core.trio.IResolveSearchFields;
import com.torvatro.core.trio.ISearchFieldsNoAnchoring;
import com.torvatro.core.trio.IdGroupExpanded;
import com.torvatro.core.trio.IdGroupExpandedSequence;
import com.torvatro.core.util.Asserts;

import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.root.Array;

import unnamed.QueryRequest;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

public class GroupedIdResolveMinder extends IdResolveMinder implements IdResolver
{
	public GroupedIdResolveMinder(QueryRequest initialQuery, QueryRequest itemsQuery, QueryPattern queryPattern,
			boolean sendInitiallyWithoutInitialQuery, Function descriptorsFomatted, String groupID,
			MindRpcChannel client)
	{
		// The base is built with the empty marker; all real setup is done by the static helper
		// called next, which must follow this call.
		super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_queryminders_GroupedIdResolveMinder(this, initialQuery, itemsQuery, queryPattern,
				sendInitiallyWithoutInitialQuery, descriptorsFomatted, groupID, client);
	}

	/**
	 * Leaves every field null, including mGroupsByIndex, so the instance needs initializing before
	 * remapIndex or tokenForIndex can run.
	 */
	public GroupedIdResolveMinder(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Arguments are read by position in constructor order; slot 3 is converted with Runtime.toBool
	 * and slot 5 with Runtime.toString.
	 */
	public static Object __hx_create(Array args)
	{
		return new GroupedIdResolveMinder((QueryRequest) args.__get(0), (QueryRequest) args.__get(1),
				(QueryPattern) args.__get(2), haxe.lang.Runtime.toBool(args.__get(3)), (Function) args.__get(4),
				haxe.lang.Runtime.toString(args.__get(5)), (MindRpcChannel) args.__get(6));
	}

	public static Object __hx_createEmpty()
	{
		return new GroupedIdResolveMinder(EmptyObject.EMPTY);
	}

	/**
	 * Base initialization runs first, with its three trailing arguments null, and only then are
	 * the two queries checked and the header map created.
	 */
	public static void __hx_ctor_com_torvatro_core_queryminders_GroupedIdResolveMinder(GroupedIdResolveMinder self,
			QueryRequest initialQuery, QueryRequest itemsQuery, QueryPattern queryPattern,
			boolean sendInitiallyWithoutInitialQuery, Function descriptorsFomatted, String groupID,
			MindRpcChannel client)
	{
		IdResolveMinder.__hx_ctor_com_torvatro_core_queryminders_IdResolveMinder(self, initialQuery, itemsQuery,
				queryPattern, sendInitiallyWithoutInitialQuery, descriptorsFomatted, groupID, client, null, null, null);
		if (initialQuery == null)
		{
			Asserts.INTERNAL_fail(false, false, "initialRequest != null",
					"IdResolveMinder: initial query must not be null",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
					"new"}, new String[]{"lineNumber"}, new double[]{62.0}));
		}
		if (itemsQuery == null)
		{
			Asserts.INTERNAL_fail(false, false, "itemsRequest != null", "IdResolveMinder: items query must not be null",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
					"new"}, new String[]{"lineNumber"}, new double[]{63.0}));
		}
		// A null initial query also fails this instanceof test, so it is reported both here and by
		// the null check above.
		if (!(initialQuery instanceof ISearchFieldsNoAnchoring))
		{
			Asserts.INTERNAL_fail(false, false, "Std.is(initialRequest, ISearchFieldsNoAnchoring)",
					"IdResolveMinder: initial query must be an ISearchFieldsNoAnchoring",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
					"new"}, new String[]{"lineNumber"}, new double[]{65.0}));
		}
		if (!(itemsQuery instanceof IResolveSearchFields))
		{
			Asserts.INTERNAL_fail(false, false, "Std.is(itemsRequest, IResolveSearchFields)",
					"IdResolveMinder: item query must be an IResolveSearchFields",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
					"new"}, new String[]{"lineNumber"}, new double[]{68.0}));
		}
		// Created empty so header lookups work before any response arrives; mIndexKeyOrder stays
		// null until the first successful processing, which populateGroupHeaders tolerates.
		self.mGroupsByIndex = new IntMap<>();
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Data fields are returned as they are, methods as closures bound to this instance; any
		// other name falls through to the superclass.
		switch (field)
		{
			case "mIndexKeyOrder":
				return mIndexKeyOrder;
			case "tokenForIndex":
				return new Closure(this, "tokenForIndex");
			case "mGroupsByIndex":
				return mGroupsByIndex;
			case "populateGroupHeaders":
				return new Closure(this, "populateGroupHeaders");
			case "get_expectedFormat":
				return new Closure(this, "get_expectedFormat");
			case "remapIndex":
				return new Closure(this, "remapIndex");
			case "processQueryForUpdatedIdList":
				return new Closure(this, "processQueryForUpdatedIdList");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Only the two data fields are listed; methods are not.
		baseArr.push("mIndexKeyOrder");
		baseArr.push("mGroupsByIndex");
		super.__hx_getFields(baseArr);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// populateGroupHeaders is void, so it is called directly and null is returned; the other
		// methods go through slowCallField with the dynamic arguments.
		switch (field)
		{
			case "remapIndex":
			case "tokenForIndex":
			case "processQueryForUpdatedIdList":
			case "get_expectedFormat":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "populateGroupHeaders":
				populateGroupHeaders();
				return null;
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mGroupsByIndex":
				// A value of the wrong type fails here with a ClassCastException.
				mGroupsByIndex = (IntMap) value;
				return value;
			case "mIndexKeyOrder":
				mIndexKeyOrder = (Array) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Format get_expectedFormat()
	{
		return Format.ID_GROUP_EXPANDED_SEQUENCE;
	}

	@Override
	public void populateGroupHeaders()
	{
		// Walks mIndexKeyOrder so headers are cached and signalled in list order, first group
		// first; before any response it is null and nothing happens.
		Array<Object> indexKeyOrder = this.mIndexKeyOrder;
		if (indexKeyOrder != null)
		{
			int keyPosition = 0;
			while (keyPosition < indexKeyOrder.length)
			{
				int indexKey = haxe.lang.Runtime.toInt(indexKeyOrder.__get(keyPosition));
				++keyPosition;
				GroupHeader groupHeader = (GroupHeader) this.mGroupsByIndex.get(indexKey);
				if (groupHeader != null)
				{
					// The heading is stored at the header's own flat index, then readiness is
					// signalled for a range of one item starting there.
					this.mItemCache.saveItem(indexKey, groupHeader.get_heading());
					Array results = new Array<>();
					results.push(groupHeader.get_heading());
					this.mItemsReadySignal.dispatch(indexKey, 1, results, null);
				}
			}
		}
	}

	@Override
	public Array<ItemId> processQueryForUpdatedIdList(QueryRequest initialQuery)
	{
		IdGroupExpandedSequence idGroupExpandedSeqLocal;
		try
		{
			// A failed cast is recorded and turned into null, so any response that is not a
			// grouped sequence, including null, takes the error branch below.
			idGroupExpandedSeqLocal = (IdGroupExpandedSequence) initialQuery;
		}
		catch (Throwable caught)
		{
			Exceptions.setException(caught);
			idGroupExpandedSeqLocal = null;
		}

		if (idGroupExpandedSeqLocal != null)
		{
			// now build up a list of id's from our data
			int groupCount = 1;
			int currentIndex = 0;

			Array<ItemId> overallIdList = new Array<>();

			// Both are replaced on every pass so headers from an earlier response cannot survive
			// into the new list.
			this.mGroupsByIndex = new IntMap<>();
			this.mIndexKeyOrder = new Array<>();

			// The read is audited first, then the group list is fetched under the same field key.
			idGroupExpandedSeqLocal.mDescriptor.auditGetValue(1300, idGroupExpandedSeqLocal.mHasCalled.exists(1300),
					idGroupExpandedSeqLocal.mFields.exists(1300));
			Array groupListLocal = (Array) idGroupExpandedSeqLocal.mFields.get(1300);

			int groupPosition = 0;
			while (groupPosition < groupListLocal.length)
			{
				IdGroupExpanded groupItemLocal = (IdGroupExpanded) groupListLocal.__get(groupPosition);
				++groupPosition;
				// while we don't really know how many items are in the group, push a temporary placeholder
				// for the group header item
				overallIdList.push(ItemId.fromInt(-1));

				// create a GroupHeader record and keep it in our group header info dicts
				GroupHeader newHeader = new GroupHeader(groupItemLocal, groupCount, currentIndex);
				groupCount++;
				// Header positions are recorded in the order groups are created, which is
				// ascending flat order.
				this.mIndexKeyOrder.push(currentIndex);
				this.mGroupsByIndex.set(currentIndex, newHeader);

				groupItemLocal.mDescriptor.auditGetValue(633, groupItemLocal.mHasCalled.exists(633),
						groupItemLocal.mFields.exists(633));
				// Next header index is this header's index plus one plus the group's id count: a
				// group at 0 with 3 ids fills 0 to 3, so the next header lands at 4.
				currentIndex = ((Array) groupItemLocal.mFields.get(633)).length + (currentIndex + 1);

				groupItemLocal.mDescriptor.auditGetValue(633, groupItemLocal.mHasCalled.exists(633),
						groupItemLocal.mFields.exists(633));
				Array groupIds = (Array) groupItemLocal.mFields.get(633);
				int idPosition = 0;
				// Ids follow their header in response order; with groups of 3 and 2 ids the list
				// is [-1, a, b, c, -1, d, e], and an empty group adds only its header slot.
				while (idPosition < groupIds.length)
				{
					ItemId v = (ItemId) groupIds.__get(idPosition);
					++idPosition;
					overallIdList.push(v);
				}
			}
			return overallIdList;
		}
		else
		{
			// On failure the header maps are left as they were, the error handler runs and null is
			// returned instead of a list.
			Asserts.INTERNAL_fail(true, false, "false",
					"GroupedIdResolveMinder.onIdQueryResponse: initial query response was not an IdGroupExpandedSequence",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
					"processQueryForUpdatedIdList"}, new String[]{"lineNumber"}, new double[]{86.0}));
			if (this.mItemCache == null)
			{
				Asserts.INTERNAL_fail(false, false, "mItemCache != null",
						"GroupedIdResolveMinder requires an item cache to function",
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"com.torvatro.core.queryminders.GroupedIdResolveMinder", "GroupedIdResolveMinder.hx",
						"processQueryForUpdatedIdList"}, new String[]{"lineNumber"}, new double[]{88.0}));
			}
			this.onIdQueryError();
			return null;
		}
	}

	/**
	 * we are reusing some of the offset-calculation logic from IdResolveMinder here
	 * and always returning indexes in the range of the attached model. The stuff for
	 * handling & remapping group headers must be added on top of it.
	 * @param index the query model's index that the client wants remapped into ours
	 * @return the new remapped index
	 */
	@Override
	public int remapIndex(int index)
	{
		// A result of -1 means the object at the old index was not found in the current list.
		int myIndex = this.findNewIndexOfObjectAtOldIndex(index);

		if (myIndex == -1)
		{
			// just make sure that we don't adjust the index if the client wants to
			// set an anchor right after a group header object ...
			if (this.mGroupsByIndex.exists(index))
			{
				// this will automatically go out of bounds if the group heading is the last
				// item of the resultset -- since this is the correct index we want to set
				index = index + 1;
			}
			else if (index >= this.get_numResults())
			{
				// Clamps to the last valid index: with 10 results, index 12 becomes 9; with no
				// results it becomes -1.
				index = this.get_numResults() - 1;
			}
		}
		else
		{
			// adjust the incoming index to account for changes in our list
			index = myIndex;
		}
		return index;
	}

	// override to return null if the object at the requested index is a group heading.
	@Override
	public Object tokenForIndex(int index)
	{
		// Header slots return null without asking the superclass; every other index is delegated.
		Object res = null;
		if (this.mGroupsByIndex.get(index) == null)
		{
			res = super.tokenForIndex(index);
		}
		return res;
	}

	/**
	 * Keys are flat indexes of header slots, each holding that group's header record.
	 */
	public IntMap<GroupHeader> mGroupsByIndex;
	/**
	 * Header indexes in ascending order, kept alongside the map so headers can be walked in list
	 * order; null until the first successful processing.
	 */
	public Array<Object> mIndexKeyOrder;
}
