/*
 * Shows a fixed placeholder screen for content whose details are "to be announced". Title,
 * description and images come from app resources, and the poster is sized to the screen width.
 * When the launching intent carries an ObjectTempId extra, a ContentViewModel is fetched from
 * ObjectRegistry and its airing info, channel logo and video format are bound through
 * ContentInfoBinder. Everything is populated once in onCreate. When the activity finishes,
 * onDestroy passes the same id back to the registry, and the toolbar's home button acts as back.
 */
package com.torvatro.android.screens.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.util.AndroidDeviceUtils;

public class TBAActivity extends AbstractNavigationActivity
{

    /**
     * Null when the intent had no ObjectTempId, in which case only the static placeholders are
     * shown.
     */
    private ContentViewModel contentViewModel;

    /**
     * Applies the status bar height as the toolbar's top margin.
     *
     * @return Toolbar
     */
    private Toolbar applyToolbarInset()
    {
        // Pushes the toolbar below the status bar. Its layout params must be margin params for the
        // cast below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            // The margin is replaced by the status bar height, not added to any existing margin.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            mlp.topMargin = AndroidDeviceUtils.getStatusBarHeight(this);
            toolbar.setLayoutParams(mlp);
        }
        return toolbar;
    }

    @Override
    protected int getContentLayoutResId()
    {
        return R.layout.tba_activity;
    }

    @Override
    protected void refreshContent()
    {
    }

    /**
     * Populate content from model.
     */
    private void populateContent()
    {
        AppCompatImageView contentImageView = (TivoImageView) findViewById(R.id.contentImage);
        AppCompatImageView posterView = (AppCompatImageView) findViewById(R.id.tbaPoster);
        TivoTextView titleView = (TivoTextView) findViewById(R.id.tbaTitle);
        TivoTextView descriptionView = (TivoTextView) findViewById(R.id.tbaDescription);

        // Each view is null-checked, so a layout variant may leave any of them out.
        if (titleView != null)
        {
            titleView.setText(getString(R.string.GUIDE_TBA_TITLE));
        }

        if (descriptionView != null)
        {
            descriptionView.setText(getString(R.string.CONTENT_TBA_INFO));
        }

        if (posterView != null)
        {
            posterView.setImageResource(R.drawable.ic_default_4x3_tv_6);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) posterView.getLayoutParams();
            // A 0.5625 ratio gives a 16:9 poster, for example 1080 px of screen width becomes 607
            // px of height after truncation.
            rlp.height = (int) (AndroidDeviceUtils.getScreenWidth(this) * 0.5625f);
            posterView.setLayoutParams(rlp);
        }

        if (contentImageView != null)
        {
            // Set the default TBA image
            contentImageView.setImageResource(R.drawable.ic_default_atmospheric);
        }

        // Model-driven details are bound only when a model was found. The static texts above are
        // set in every case.
        if (contentViewModel != null)
        {
            ContentInfoBinder binder = new ContentInfoBinder(contentViewModel);
            binder.bindAiringInfo((TivoTextView) findViewById(R.id.airingInfo), (LinearLayout) findViewById(R.id.airingInfoLayout));
            binder.bindChannelLogo((TivoImageView) findViewById(R.id.channelLogo));
            ContentInfoBinder.bindVideoFormat((AppCompatImageView) findViewById(R.id.resolutionImageView), contentViewModel.getChannelVideoFormat());
        }

        // set Toolbar
        Toolbar toolbar = applyToolbarInset();
        setSupportActionBar(toolbar);
        // If the layout has no toolbar, no action bar is set and this check skips the home-button
        // setup.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // -1 is the "no id" marker, and the same default is used again in onDestroy.
        int tempId = i.getIntExtra("ObjectTempId", -1);
        if (tempId != -1)
        {
            contentViewModel = ObjectRegistry.getObject(tempId);
        }
        // Content is filled once here, which is why refreshContent has nothing to redo.
        populateContent();
    }

    /**
     * The registry keeps the handed-over model for a recreated screen until this one finishes.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (isFinishing())
        {
            // Runs only when the activity is really finishing, not during a configuration change.
            ObjectRegistry.getAndRemoveContentViewModel(getIntent().getIntExtra("ObjectTempId", -1));
        }
    }

    @Override
    public String getPopupKey()
    {
        return getString(R.string.ANALYTICS_SCREEN_NAME_EXPLORE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The toolbar's up arrow simply goes back instead of opening a parent screen.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
