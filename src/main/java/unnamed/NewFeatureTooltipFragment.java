/*
 * Info dialog variant whose factory hands its three arguments to the base class's initInstance and
 * whose title view gets its own styling when the base class asks for it.
 */
package unnamed;

import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.eastlink.tivostream.R;

public class NewFeatureTooltipFragment extends InfoDialogBase
{
    /**
     *  Creates an instance of this tooltip fragment.
     *
     * @return An instance of NewFeatureTooltipFragment
     */
    public static NewFeatureTooltipFragment newInstance(int navPaneItemId, String title, String message)
    {
        NewFeatureTooltipFragment fragment = new NewFeatureTooltipFragment();
        initInstance(navPaneItemId, title, message, fragment);
        return fragment;
    }

    @Override
    public void setupTitleView()
    {
        titleView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ACCENT_DARK));
        titleView.setGravity(Gravity.CENTER);
        // Removes the left and right padding while keeping the current top and bottom values.
        titleView.setPadding(0, titleView.getPaddingTop(), 0, titleView.getPaddingBottom());
        // The text here comes from a fixed string resource.
        titleView.setText(R.string.NEW_FEATURE_TOOLTIP_TITLE);
    }
}
