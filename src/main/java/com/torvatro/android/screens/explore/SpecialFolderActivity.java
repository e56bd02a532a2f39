/*
 * Shows the contents of one explore folder as an episode list, with an info pane above it on
 * non-tablet devices. onCreate first loads the explore model from the Intent extras, then adds the
 * fragments, then binds the model to the list. Binding reads the same extras every time it runs,
 * so refreshContent and the model listener can repeat it safely. showFolderContent passes the
 * chosen item to the info pane together with modelListener, whose change and ready callbacks
 * scroll the list back to the remembered position and rebind. onPause and onResume share
 * resumeRefresh so the list reloads after a pause in standalone mode.
 */
package com.torvatro.android.screens.explore;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.android.screens.content.ContentNavigator;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.EpisodeListFragment;

public class SpecialFolderActivity extends AbstractNavigationActivity {
    private EpisodeListFragment exploreFragment;
    private InfoPaneFragment infoPaneFragment;
    private ExploreModel exploreModel;
    private ContentViewModel contentViewModel;
    private ContentNavigator contentSelection = new ContentNavigator();
    /**
     * Stays -1 until showFolderContent records a position, so a listener callback before any
     * folder is shown passes -1 to scrollToSelected.
     */
    private int folderPosition = -1;
    /**
     * Set only by onPause in standalone mode and not cleared here, so once it is set, every later
     * onResume reloads the list.
     */
    private boolean resumeRefresh = false;

    /**
     * Handed to the info pane by showFolderContent. onContentDeleted only restores the scroll
     * position, while onModelChanged and onModelReady also rebind the list.
     */
    private ContentModelListener modelListener = new ContentModelListener() {
        @Override
        public void onContentDeleted() {
            if (null != exploreFragment) {
                exploreFragment.scrollToSelected(folderPosition);
            }
        }

        @Override
        public void onModelStarted(boolean b) {

        }

        @Override
        public void onModelUpdateInProgress() {

        }

        @Override
        public void onModelChanged() {

            // Fragment view updates must run on the UI thread, so the scroll and the rebind are
            // posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != exploreFragment) {
                        exploreFragment.scrollToSelected(folderPosition);
                    }
                    bindContentToFragment();
                }
            });
        }

        @Override
        public void onModelReady() {
            onModelChanged();
        }

        @Override
        public void onModelError(ModelError modelError) {

        }
    };

    /**
     * On tablets infoPaneFragment is never created and stays null, which is why refreshInfoPane
     * checks it before use.
     */
    private void setupFragments() {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        exploreFragment = EpisodeListFragment.newInstance();
        exploreFragment.setNavigator(contentSelection);

        // Tablets get only the list; otherwise the info pane goes on top and the list below
        if (AndroidDeviceUtils.isTablet(this)) {
            fragmentManager.add(R.id.top_fragment_container, exploreFragment);
        } else {
            infoPaneFragment = InfoPaneFragment.newInstance(null);

            fragmentManager.add(R.id.top_fragment_container, infoPaneFragment);
            fragmentManager.add(R.id.bottom_fragment_container, exploreFragment);
        }
        // commit schedules the adds. exploreFragment is already assigned, and
        // bindContentToFragment in onCreate relies on that.
        fragmentManager.commit();
    }

    private void loadExploreModel() {
        String exploreModelIdentifier = getIntent().getStringExtra("exploreModelIdentifier");

        // The models are created once per activity instance. Later calls keep the existing explore
        // model and content view model, even though the identifier is read again.
        if (null == exploreModel) {
            exploreModel = AppModels.createExploreModel(exploreModelIdentifier);
            contentViewModel = exploreModel.createContentViewModel(null);
        }

        final String title = getIntent().getStringExtra("intentKeyActivityTitle");
        // A null or empty title extra leaves the activity's existing title unchanged.
        if (null != title && !title.isEmpty()) {
            setTitle(title);
        }
    }

    private void bindContentToFragment() {
        // Swipe-delete defaults to false when the extra is absent. A missing folder-type extra
        // casts to null and is passed on as null.
        exploreFragment.setSwipeDeleteAllowed(getIntent().getBooleanExtra("contentViewModelFromRecentlyDeletedFolder", false));

        exploreFragment.setFolderType((MyShowsFolderType)getIntent().getSerializableExtra("contentViewModelFolderType"));
        exploreFragment.setupModels(exploreModel, null, contentViewModel, false);
        exploreFragment.setCenterProgress(true);
    }

    @Override
    protected void refreshContent() {
        bindContentToFragment();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.explore_activity;
    }

    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_EXPLORE);
    }

    /**
     * Replacing contentViewModel means the next bindContentToFragment passes the selected folder's
     * model to the list.
     */
    public void showFolderContent(int position, ContentViewModel contentViewModel){
        this.contentViewModel = contentViewModel;
        folderPosition = position;
        this.infoPaneFragment.setModel(contentViewModel, getIntent().getBooleanExtra("contentViewModelFromRecentlyDeletedFolder", false), false, false, modelListener);
    }

    public void refreshInfoPane(){
        // Once the refresh finishes, the placeholder is shown on the UI thread. The null check
        // covers tablets, which have no info pane.
        this.requestRefresh(new ActivityRefreshHost.RefreshCallback() {
            @Override
            public void onRefreshed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != infoPaneFragment) {
                            infoPaneFragment.showPlaceholder();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call the super class
        super.onCreate(savedInstanceState);

        // This order is required: bindContentToFragment needs both exploreModel from
        // loadExploreModel and exploreFragment from setupFragments.
        loadExploreModel();

        setupFragments();

        // Now that we have fragments we can bind to it
        bindContentToFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        // In standalone mode the content is reloaded when the screen resumes
        if (AndroidDeviceUtils.DeviceMode.STANDALONE_MODE.equals(AndroidDeviceUtils.getDeviceMode())) {
            resumeRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the list after a pause in standalone mode
        if (resumeRefresh == true) {
            // The loading indicator is shown first, and then the episodes model is restarted to
            // refill the list.
            exploreFragment.showLoading();
            exploreFragment.startEpisodesModel();
        }
    }
}
