package com.torvatro.uimodels.model.vodbrowse;

/** TODO */
public class VodBrowseStartTask {
}
