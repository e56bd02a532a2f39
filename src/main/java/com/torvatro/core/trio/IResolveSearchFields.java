package com.torvatro.core.trio;

/**
 * Trio field group shared by a search that resolves given object ids (objectIdAndType) into
 * the objects.
 */
public interface IResolveSearchFields extends ITrioObject
{
}
