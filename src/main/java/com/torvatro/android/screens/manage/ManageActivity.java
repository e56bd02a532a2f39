/*
 * Hosts the manage screen, made of a tab fragment whose pager shows the sections the current
 * device supports, an info pane fragment for the chosen item, and a content image on phones only.
 * A tab calls showContent to give a content model to the info pane together with modelListener.
 * That listener's started and ready callbacks set a placeholder and then the final image, chosen
 * from the active tab, the wishlist flag and an adult-content check. On tablets the info pane
 * replaces the tabs through the back stack, and back pops it first. On each resume, the launching
 * intent's section extra selects a tab.
 */
package com.torvatro.android.screens.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.UserLocaleSettings;

import unnamed.ManageModel;
import unnamed.OnePassManagerFragment;

/**
 * This activity is the link between the 3 main sections of the Manage Screen (Manage Tabs Fragment, Manage Info Pane Fragment, Manage Image)
 */
public class ManageActivity extends AbstractNavigationActivity {

    private ContentViewModel contentModel;
    private ContentItemModel currentContent;
    private ManageModel manageModel;
    private TivoImageView contentImage;
    /**
     * Set from the inDevice argument of showContent. When the current tab is an
     * OnePassManagerFragment, it selects the wishlist default image.
     */
    private boolean isWishlist = false;
    private Fragment infoPaneFragment;
    private ManageTabsFragment tabsFragment;

    // Updates the content image while the info pane model loads
    private ContentModelListener modelListener = new ContentModelListener() {

        @Override
        public void onModelChanged() {
        }

        @Override
        public void onModelStarted(boolean aWasRestart) {
            // Casts the pager's adapter, so the tabs fragment must have set up its pager before
            // any info pane model starts.
            ManageTabsAdapter manageTabsAdapter = ((ManageTabsAdapter) tabsFragment.viewPager.getAdapter());
            boolean isOnePassManager = manageTabsAdapter.getCurrentFragment() instanceof OnePassManagerFragment;

            // With the atmospheric flag on, a placeholder is loaded without a URL: the atmospheric
            // default when the OnePassManagerFragment tab is current, otherwise resource 0. With
            // the flag off, the old image is cleared, but only where the image view exists, which
            // is on phones.
            if (ManageActivity.this.getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
                int defaultImage = 0;
                if (isOnePassManager) {
                    defaultImage = R.drawable.ic_default_atmospheric;
                }
                ImageLoadUtils.loadImageWithSize(null, contentImage, defaultImage, null);
            } else if (contentImage != null) {
                clearImage();
            }
        }

        @Override
        public void onModelUpdateInProgress() {

        }

        @Override
        public void onModelError(ModelError error) {

        }

        @Override
        public void onModelReady() {
            // Tablets have no content image view, so the ready callback draws nothing there.
            final boolean isTablet = AndroidDeviceUtils.isTablet(ManageActivity.this);
            if (!isTablet) {
                ManageTabsAdapter manageTabsAdapter = ((ManageTabsAdapter) tabsFragment.viewPager.getAdapter());
                boolean isOnePassManager = manageTabsAdapter.getCurrentFragment() instanceof OnePassManagerFragment;

                // Update Image
                if (contentModel.shouldObscureAdultContent()) {
                    contentImage.setImageResource(R.drawable.ic_default_atmospheric);
                } else if (isOnePassManager && isWishlist) {
                    contentImage.setImageResource(R.drawable.ic_default_wishlist_2x3);
                } else {
                    ImageUrlType imageUrlType = ImageUrlType.ATMOSPHERIC;
                    int width = AndroidDeviceUtils.getPixelSize(ManageActivity.this, R.dimen.manage_atmospheric_image_width);
                    int height = AndroidDeviceUtils.getPixelSize(ManageActivity.this, R.dimen.manage_atmospheric_image_height);
                    // Asks the model for an atmospheric image URL sized in pixels from the two
                    // dimension resources.
                    String url = contentModel.getImageUrl(width, height, imageUrlType);
                    if (ManageActivity.this.getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
                        String imageUrl = url;
                        // With the atmospheric flag on, only the OnePassManagerFragment tab loads
                        // the URL; other tabs pass a null URL and resource 0.
                        if (!isOnePassManager) {
                            imageUrl = null;
                        }
                        int defaultImage = 0;
                        if (isOnePassManager) {
                            defaultImage = R.drawable.ic_default_atmospheric;
                        }
                        ImageLoadUtils.loadImageWithSize(imageUrl, contentImage, defaultImage, null);
                    } else {
                        ImageLoadUtils.loadImage(contentImage, url, null);
                        // Sizes the view from its parent's measured width at a 4:3 height-to-width
                        // ratio. For example, a 300 px parent gives a height of (int)(300 ×
                        // 1.3333334) = 400.
                        float viewWidth = ((View) contentImage.getParent()).getMeasuredWidth();
                        contentImage.getLayoutParams().width = (int) viewWidth;
                        contentImage.getLayoutParams().height = (int) (viewWidth * 1.3333334F);
                        contentImage.setAdjustViewBounds(true);
                        contentImage.setScaleType(ImageView.ScaleType.FIT_START);
                    }
                }
            }
        }

        @Override
        public void onContentDeleted() {

        }
    };

    private void clearImage() {
        contentImage.setImageDrawable(null);
    }

    private void initViews() {
        // Both fragments are added to their containers in a single transaction; the info pane
        // starts with no model.
        tabsFragment = new ManageTabsFragment();

        infoPaneFragment = InfoPaneFragment.newInstance(null);

        // Only phones look up the image view. On tablets contentImage stays null, and the null
        // checks in showContent and modelListener rely on that.
        if (!AndroidDeviceUtils.isTablet(this)) {
            contentImage = (TivoImageView) findViewById(R.id.contentImage);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.manageTabsFragment, tabsFragment);
        transaction.add(R.id.contentDetailsFragment, infoPaneFragment);
        transaction.commit();

        // On tablets the info pane is then hidden and the tabs are shown, so the tabs fill the
        // screen until showInfoPane is called.
        if (AndroidDeviceUtils.isTablet(this)) {
            attachFragments();
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.manage_activity;
    }

    @Override
    protected void refreshContent() {
        tabsFragment.refreshCurrentTab();
    }

    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_MANAGE);
    }

    public void refreshCurrentTab() {
        tabsFragment.getCurrentTabFragment().clearPendingState();
    }

    public ManageTabsFragment getTabsFragment() {
        return tabsFragment;
    }

    /**
     * Created on first request and reused by every later call.
     */
    public ManageModel getManageModel() {
        if (manageModel == null) {
            manageModel = ModelFactory.createManageModel();
        }
        return manageModel;
    }

    /**
     * Shows the tabs (on tablets only) and hides the info pane in one transaction.
     */
    public void attachFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (AndroidDeviceUtils.isTablet(this)) {
            transaction.show(tabsFragment);
        }

        transaction.hide(infoPaneFragment);
        transaction.commit();
    }

    public void refreshInfoPane() {
        if (infoPaneFragment != null) {
            ((InfoPaneFragment) infoPaneFragment).rebuildModel();
        }
    }

    public void clearInfoPane() {
        if (infoPaneFragment != null) {
            ((InfoPaneFragment) infoPaneFragment).refresh();
        }
    }

    /**
     * Every section passes the same modelListener, but the flags differ. The ONEPASS_MANAGER
     * section passes inDevice, RECORDING_HISTORY sets the first flag, and any other section passes
     * all false.
     */
    public void showContent(ContentViewModel content, boolean inDevice, ManageSection section) {
        contentModel = content;
        isWishlist = inDevice;

        if (infoPaneFragment != null) {
            ((InfoPaneFragment) infoPaneFragment).setAtmosphericEnabled(false);

            if (section == ManageSection.ONEPASS_MANAGER) {
                ((InfoPaneFragment) infoPaneFragment).setModel(contentModel, false, true, inDevice, modelListener);

            } else if (section == ManageSection.RECORDING_HISTORY) {
                ((InfoPaneFragment) infoPaneFragment).setModel(contentModel, true, false, false, modelListener);

            } else {
                ((InfoPaneFragment) infoPaneFragment).setModel(contentModel, false, false, false, modelListener);

            }
        }

        // Clears the old image at once so it does not stay visible while the new model loads. A
        // null content hides the image view, and any other content shows it.
        if (contentImage != null) {
            clearImage();

            if (this.contentModel == null) {
                contentImage.setVisibility(View.GONE);
            } else {
                contentImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the currently active show
     *
     * @param content current content object
     * @return True if the active show was changed.
     */
    boolean updateCurrentContent(ContentItemModel content) {
        // See if we are already on this content
        if (currentContent != content) {
            // The comparison is by reference, so an equal but distinct object still counts as a
            // change and is stored.
            currentContent = content;
            return true;
        }
        return false;
    }

    public void showInfoPaneLoading() {
        if (infoPaneFragment != null) {
            ((InfoPaneFragment) infoPaneFragment).setExpanded(true);
        }
    }

    /**
     * On tablets the tabs are hidden and the change goes onto the back stack, so popping it brings
     * the tabs back. On phones the pane is only shown. commitAllowingStateLoss commits even after
     * state has been saved, though such a change may not survive a restore.
     */
    public void showInfoPane() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (AndroidDeviceUtils.isTablet(this)) {
            t.hide(tabsFragment);
            t.addToBackStack("content_details_fragment_tag");
        }
        t.show(infoPaneFragment);
        t.commitAllowingStateLoss();
    }

    @Override
    protected void onLocaleSettingChanged(UserLocaleSettings localeSettings) {
        super.onLocaleSettingChanged(localeSettings);
        tabsFragment.applyLocaleSettings(localeSettings);
    }

    @Override
    public void onBackPressed() {
        if (AndroidDeviceUtils.isTablet(this)) {
            // On tablets, back first returns from the info pane while isVisible() is true.
            if (infoPaneFragment != null && infoPaneFragment.isVisible()) {
                getSupportFragmentManager().popBackStackImmediate();
                return;
            }
        }
        ManageTabsAdapter adapter = (ManageTabsAdapter) tabsFragment.viewPager.getAdapter();
        if (tabsFragment != null && adapter != null) {
            ManageTabFragment activeFragment = (ManageTabFragment) adapter.getCurrentFragment();
            // Back leaves the screen when there is no tab (the device has none of the sections) or
            // the current tab does not allow selection. Otherwise the press is consumed.
            if (activeFragment == null || !activeFragment.isSelectionAllowed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing after the base onCreate, no fragments are added.
        if (isFinishing()) {
            return;
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent sectionIntent = getIntent();
        // The extra is read on every resume, so returning to the screen reselects the same
        // section. selectSection does nothing until the tabs fragment has both its pager and its
        // adapter.
        if (sectionIntent != null && sectionIntent.hasExtra("manage_section_key")) {
            ManageSection section = (ManageSection) sectionIntent.getSerializableExtra("manage_section_key");
            getTabsFragment().selectSection(section);
        }
    }

    /**
     * selectSection maps each to the page of its tab, where the device has it. ManageTabsFragment
     * derives its offscreen page limit from their count.
     */
    public enum ManageSection {
        /**
         * With these three values the offscreen page limit is 2, so all three pages can stay
         * loaded at once.
         */
        TO_DO_LIST,
        ONEPASS_MANAGER,
        RECORDING_HISTORY,
    }
}
