package com.torvatro.uimodels.model.person;

/**
 * A person's details screen (by person id).
 */
public interface PersonModel
{
}
