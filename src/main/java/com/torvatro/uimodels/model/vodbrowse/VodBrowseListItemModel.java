package com.torvatro.uimodels.model.vodbrowse;

/** TODO */
public interface VodBrowseListItemModel {
}
