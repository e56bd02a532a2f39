package com.torvatro.uimodels.model.persistentquerycache;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.EnumValueMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Iterator;
import haxe.lang.Runtime;

/**
 * The cache index: the app version that wrote it (a cache written by another version is thrown
 * away), each group's last update time and each node's file entry. It is written with the Haxe
 * serializer as: the version, then the number of groups and each group name with its entry, then
 * the number of files and each node name with its entry.
 */
public class PqcmIndexData extends HxObject
{
	public String applicationVersion;

	public EnumValueMap<CallbackGroupName, GroupIndexData> updateGroupMap;

	public EnumValueMap<UpdateNodeName, FileIndexItem> fileIndexMap;

	public PqcmIndexData(EmptyObject empty)
	{
		super(empty);
		this.updateGroupMap = new EnumValueMap<CallbackGroupName, GroupIndexData>();
		this.fileIndexMap = new EnumValueMap<UpdateNodeName, FileIndexItem>();
	}

	public PqcmIndexData(String applicationVersion)
	{
		this.applicationVersion = applicationVersion;
		this.updateGroupMap = new EnumValueMap<CallbackGroupName, GroupIndexData>();
		this.fileIndexMap = new EnumValueMap<UpdateNodeName, FileIndexItem>();
	}

	public static Object __hx_createEmpty()
	{
		return new PqcmIndexData(EmptyObject.EMPTY);
	}

	public void hxSerialize(Serializer s)
	{
		s.serialize(this.applicationVersion);
		int groups = 0;
		Iterator<CallbackGroupName> gk = this.updateGroupMap.keys();
		while (gk.hasNext())
		{
			gk.next();
			groups++;
		}
		s.serialize(groups);
		gk = this.updateGroupMap.keys();
		while (gk.hasNext())
		{
			CallbackGroupName name = gk.next();
			s.serialize(name);
			s.serialize(this.updateGroupMap.get(name));
		}
		int files = 0;
		Iterator<UpdateNodeName> fk = this.fileIndexMap.keys();
		while (fk.hasNext())
		{
			fk.next();
			files++;
		}
		s.serialize(files);
		fk = this.fileIndexMap.keys();
		while (fk.hasNext())
		{
			UpdateNodeName name = fk.next();
			s.serialize(name);
			s.serialize(this.fileIndexMap.get(name));
		}
	}

	public void hxUnserialize(Unserializer u)
	{
		this.applicationVersion = Runtime.toString(u.unserialize());
		int groups = Runtime.toInt(u.unserialize());
		for (int i = 0; i < groups; i++)
		{
			Object name = u.unserialize();
			Object entry = u.unserialize();
			if (name instanceof CallbackGroupName && entry instanceof GroupIndexData)
			{
				this.updateGroupMap.set((CallbackGroupName) name, (GroupIndexData) entry);
			}
		}
		int files = Runtime.toInt(u.unserialize());
		for (int i = 0; i < files; i++)
		{
			Object name = u.unserialize();
			Object entry = u.unserialize();
			if (name instanceof UpdateNodeName && entry instanceof FileIndexItem)
			{
				this.fileIndexMap.set((UpdateNodeName) name, (FileIndexItem) entry);
			}
		}
	}
}
