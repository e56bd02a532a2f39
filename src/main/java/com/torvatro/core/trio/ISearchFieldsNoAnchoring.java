package com.torvatro.core.trio;

/**
 * Trio field group shared by a search that returns its whole result list in pages (count,
 * offset, format) rather than around an anchor item.
 */
public interface ISearchFieldsNoAnchoring extends ITrioObject
{
}
