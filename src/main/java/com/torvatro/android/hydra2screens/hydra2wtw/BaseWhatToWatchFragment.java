package com.torvatro.android.hydra2screens.hydra2wtw;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * Base of the What to Watch pages. A page that has a toolbar sets it up each time it comes to the
 * front; a page picks what happens when the user chooses a piece of content.
 */
public abstract class BaseWhatToWatchFragment extends Fragment {

    /**
     * The user chose the content.
     */
    public abstract void addToQueue(ContentViewModel contentViewModel);

    /**
     * Sets up the page's toolbar, if it has one.
     */
    public abstract void configureToolbar();

    public abstract void setToolbarTitle(CharSequence title);

    /**
     * @return the page's toolbar, or null when it has none
     */
    public abstract Toolbar getToolbar();

    @Override
    public void onResume() {
        super.onResume();
        if (getToolbar() != null) {
            configureToolbar();
        }
    }
}
