package com.torvatro.uimodels.model.wishlist;

/**
 * Told when the wishlists changed.
 */
public interface WishlistListener
{
}
