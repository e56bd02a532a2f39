package unnamed;

import haxe.lang.IHxObject;

/**
 * One entry of a browse list (a folder or a title), as BrowseListModel.getBrowseListItem gives
 * it; the entry's model is reached through the list's getItem.
 */
public interface BrowseListItem extends IHxObject
{
}
