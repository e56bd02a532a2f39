package com.torvatro.uimodels.model.home;

import com.torvatro.shared.common.BaseDetailModel;
import com.torvatro.shared.common.ItemModel;
import com.torvatro.uimodels.model.FeedItemRef;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.WatchFromAppErrorCode;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripsModel;
import com.torvatro.uimodels.model.person.PersonItem;
import com.torvatro.uimodels.model.person.PersonModel;
import com.torvatro.uimodels.model.whattowatch.WhatToWatchItem;

/**
 * What a feed, search result or channel asks of the screen showing it: open a content, a
 * person, a feed item or a What to Watch item, run an action, report a partner-app error. Each
 * screen handles the requests it can; the others are ignored (the defaults do nothing).
 */
public interface ActionListener
{
    default void onContentSelected(ContentViewModel content) {}

    default void onPersonSelected(PersonItem person) {}

    default void onPersonChanged(PersonModel personModel) {}

    default void onFeedItemRefSelected(FeedItemRef feedItemRef) {}

    default void onModelUnavailable(FeedItemRef model) {}

    default void onAction(ActionType type, ContentViewModel content) {}

    default void onItemAction(BaseDetailModel detailModel, int position) {}

    default void onItemChanged(ItemModel itemModel, int index) {}

    default void onWhatToWatchSelected(WhatToWatchItem item) {}

    default void onWhatToWatchChanged(com.torvatro.uimodels.model.whattowatch.WhatToWatchModel model) {}

    default void onFeedModelChanged(StripsModel model) {}

    default void onWatchFromAppError(WatchFromAppErrorCode errorCode) {}

    default void onWatchError(WatchFromAppErrorCode errorCode) {}

    default void onDismissed() {}

    default void onFeedItemDetail(FeedItemDetail itemDetail, String actionName, boolean isDefaultAction) {}

    default void onFeedItemSelected(FeedItemDetail itemDetail, String feedTitle, boolean canRemove) {}

    /** The text being searched for, when the request comes from a search. */
    default String getSearchText() { return null; }
    /** The key the listener files its popups under, or null. */
    default String getCurrentKey() { return null; }
}
