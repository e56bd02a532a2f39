package com.torvatro.uimodels.model.wishlist;

/**
 * The account's wishlists (searches that record what matches them).
 */
public interface WishlistModel
{
}
