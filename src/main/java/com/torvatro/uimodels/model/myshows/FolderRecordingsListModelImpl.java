package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.trio.EpisodeGuideViewType;
import com.torvatro.core.trio.TrioObject;

/**
 * The recordings of a special folder of My Shows (the service's cloud recordings that belong in
 * it), as the episodes of the folder's explore model, whose identifier names the folder.
 */
public class FolderRecordingsListModelImpl extends EpisodesListModelImpl
{
	/** The start of a special folder's explore model identifier; the folder type's name follows. */
	public static final String IDENTIFIER_PREFIX = "myShowsFolder:";

	public final MyShowsFolderType mFolderType;

	public FolderRecordingsListModelImpl(MyShowsFolderType folderType)
	{
		super(identifierOf(folderType), EpisodeGuideViewType.RECORDINGS);
		this.mFolderType = folderType;
	}

	public static String identifierOf(MyShowsFolderType folderType)
	{
		return IDENTIFIER_PREFIX + folderType.name();
	}

	/** The special folder an explore model identifier names, or null for a content's. */
	public static MyShowsFolderType folderOf(String identifier)
	{
		if (identifier == null || !identifier.startsWith(IDENTIFIER_PREFIX))
		{
			return null;
		}
		for (MyShowsFolderType type : MyShowsFolderType.values())
		{
			if (type.name().equals(identifier.substring(IDENTIFIER_PREFIX.length())))
			{
				return type;
			}
		}
		return null;
	}

	@Override
	public TrioObject createSearchRequest()
	{
		return TrioObject.createByType("cloudRecordingSearch");
	}

	@Override
	public boolean accepts(Object element)
	{
		return RecordingsListModelImpl.folderOf(element) == this.mFolderType;
	}

	@Override
	public int compareElements(Object a, Object b)
	{
		return RecordingsListModelImpl.newestFirst(a, b);
	}
}
