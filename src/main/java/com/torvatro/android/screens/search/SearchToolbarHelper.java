package com.torvatro.android.screens.search;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Makes a search page's toolbar the activity's action bar, with an up arrow and no title.
 */
public class SearchToolbarHelper {

    public void setupToolbar(Toolbar toolbar, AppCompatActivity activity) {
        if (toolbar == null || activity == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
