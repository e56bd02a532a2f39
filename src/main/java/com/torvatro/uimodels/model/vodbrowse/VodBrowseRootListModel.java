package com.torvatro.uimodels.model.vodbrowse;

/**
 * The root folder list of VOD browse as the model factory hands it out.
 */
public interface VodBrowseRootListModel extends VodBrowseListModel
{
}
