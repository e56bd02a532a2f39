package com.torvatro.uimodels.model.mobile.hydrawtw;

import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * Told when the content of a What to Watch item is ready.
 */
public interface HydraWhatToWatchContentListener
{
    void onContentModelReady(ContentViewModel model);
}
