package com.torvatro.uimodels.model.vodbrowse;

/** TODO */
public enum VodBrowseScreenType {
    }
