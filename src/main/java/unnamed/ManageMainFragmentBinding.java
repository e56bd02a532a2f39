/*
 * Binds the manage screen's layout into final fields: a tab layout, a non-swipeable pager and an
 * optional divider. inflate builds the layout and bind looks up the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.NonSwipeableViewPager;
import com.torvatro.android.widget.TivoTabLayout;

public final class ManageMainFragmentBinding {
    private final View root;

    public final View divider;
    public final TivoTabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;

    private ManageMainFragmentBinding(View root, View divider, TivoTabLayout tabLayout, NonSwipeableViewPager viewPager) {
        this.root = root;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The divider lookup is not checked, so the divider field is null when the layout lacks it.
     * The tab layout and pager are required, and the exception names whichever one is missing
     * first.
     */
    public static ManageMainFragmentBinding bind(View view) {
        int id;
        View divider = view.findViewById(R.id.divider);
        id = R.id.manageTabLayout;
        TivoTabLayout tabLayout = view.findViewById(id);
        if (tabLayout != null) {
            id = R.id.manageViewPager;
            NonSwipeableViewPager viewPager = view.findViewById(id);
            if (viewPager != null) {
                return new ManageMainFragmentBinding(view, divider, tabLayout, viewPager);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates unattached and adds the view to parent only when attachToParent is true, so parent
     * must then be non-null.
     */
    public static ManageMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.manage_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
