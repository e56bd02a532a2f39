package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;

/**
 * An item of a list model; screens cast it to the item type of the list they show.
 */
public interface ListItemModel2 extends IHxObject
{
}
