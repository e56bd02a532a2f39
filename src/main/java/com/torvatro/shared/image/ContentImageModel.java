package com.torvatro.shared.image;

import haxe.lang.IHxObject;

/**
 * The image of a content item (a guide row item, a content tile) chosen for a requested size;
 * items without artwork give none (null).
 */
public interface ContentImageModel extends IHxObject
{
}
