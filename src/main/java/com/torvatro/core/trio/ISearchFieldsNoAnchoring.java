package com.torvatro.core.trio;

/**
 * Field group interface of the Trio schema: objects that share these fields.
 */
public interface ISearchFieldsNoAnchoring extends ITrioObject
{
}
