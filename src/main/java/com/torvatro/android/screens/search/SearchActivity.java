package com.torvatro.android.screens.search;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ActivityRefreshHost;

/**
 * Hosts the search pages (voice search). Back and up go to the page shown first, which may
 * step back inside itself before it is closed.
 */
public class SearchActivity extends ActivityRefreshHost {

    /** A search page that handles back and up itself. */
    public interface BackPressHandler {
        /** @return whether the page handled the back press */
        boolean onBackPressed();

        /** @return whether the page handled the up press */
        boolean onUpPressed();
    }

    /** Extra: the name of the screen the search was opened from. */
    public static final String EXTRA_INVOKED_FROM = "invokedFromScreenName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.searchContainer);
        setContentView(container);
        if (savedInstanceState == null) {
            String from = getIntent().getStringExtra(EXTRA_INVOKED_FROM);
            VoiceSearchFragment.show(R.id.searchContainer, getSupportFragmentManager(), from != null ? from : "");
        }
    }

    private BackPressHandler currentPage() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.searchContainer);
        return page instanceof BackPressHandler ? (BackPressHandler) page : null;
    }

    @Override
    public void onBackPressed() {
        BackPressHandler page = currentPage();
        if (page == null || !page.onBackPressed()) {
            super.onBackPressed();
        }
        finishWhenNoPage();
    }

    /** Closes the screen once the page's own pop has left it without a page. */
    private void finishWhenNoPage() {
        getSupportFragmentManager().executePendingTransactions();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && currentPage() == null) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            BackPressHandler page = currentPage();
            if (page == null || !page.onUpPressed()) {
                finish();
            }
            finishWhenNoPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
