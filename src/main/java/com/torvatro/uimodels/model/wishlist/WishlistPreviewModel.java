package com.torvatro.uimodels.model.wishlist;

public interface WishlistPreviewModel {
}
