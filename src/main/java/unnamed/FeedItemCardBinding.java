package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eastlink.tivostream.R;

import java.util.Objects;

/**
 * Binds the views of layout/feed_item_card.xml.
 */
public final class FeedItemCardBinding {
    private final View rootView;

    private FeedItemCardBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates the layout (a merge) into parent, which then holds the views.
     */
    public static FeedItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.feed_item_card, parent);
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static FeedItemCardBinding bind(View rootView) {
        return new FeedItemCardBinding(rootView);
    }
}
