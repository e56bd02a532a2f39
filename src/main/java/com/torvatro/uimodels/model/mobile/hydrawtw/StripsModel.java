package com.torvatro.uimodels.model.mobile.hydrawtw;

import com.torvatro.uimodels.model.ListModel;

/**
 * The strips of one What to Watch tab.
 */
public interface StripsModel extends ListModel
{
    StripModel getStripModel(int index);
}
