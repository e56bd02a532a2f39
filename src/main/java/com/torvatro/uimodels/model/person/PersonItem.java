package com.torvatro.uimodels.model.person;

/** TODO */
public interface PersonItem {
}
