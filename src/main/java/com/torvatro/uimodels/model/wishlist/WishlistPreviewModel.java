package com.torvatro.uimodels.model.wishlist;

import com.torvatro.uimodels.model.contentmodel.SubscriptionPreviewModel;

/**
 * The preview of a wishlist subscription: its options plus what the wishlist searches for
 * (keywords, title keywords, actors, directors, categories), each as one display string.
 */
public interface WishlistPreviewModel extends SubscriptionPreviewModel
{
	String getWishlistKeywoardsAsString();

	String getWishlistTitleKeywoardsAsString();

	String getWishlistActorsAsString();

	String getWishlistDirectorsAsString();

	String getWishlistCategoriesAsString();
}
