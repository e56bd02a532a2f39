package com.torvatro.uimodels.model.person;

/**
 * A person (cast or crew member) in a result list.
 */
public interface PersonItem
{
}
