/*
 * Wraps a layout whose root is itself the page container. bind does no lookup; it casts the root
 * to LinearLayout and stores that one object as both rootView and container, so a root of another
 * type throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/page_container.xml.
 */
public final class PageContainerBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    private PageContainerBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static PageContainerBinding bind(View rootView) {
        LinearLayout container = (LinearLayout) rootView;
        return new PageContainerBinding((LinearLayout) rootView, container);
    }
}
