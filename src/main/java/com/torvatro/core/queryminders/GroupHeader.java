package com.torvatro.core.queryminders;

import com.torvatro.core.trio.IdGroupExpanded;

import haxe.lang.HxObject;

/**
 * The header row of one group in a grouped id list: the group it heads, its number (from 1) and
 * its row index. The heading shown is the group object itself.
 */
public class GroupHeader extends HxObject
{
	public IdGroupExpanded mGroup;
	public int mGroupNumber;
	public int mIndex;

	public GroupHeader(IdGroupExpanded group, int groupNumber, int index)
	{
		mGroup = group;
		mGroupNumber = groupNumber;
		mIndex = index;
	}

	public IdGroupExpanded get_heading()
	{
		return mGroup;
	}

	public int get_groupNumber()
	{
		return mGroupNumber;
	}

	public int get_index()
	{
		return mIndex;
	}
}
