/*
 * Abstract base for the tabs of the manage screen. onCreateView inflates a shared layout and keeps
 * it in rootView, and onViewCreated then binds its controls to the protected fields, which stay
 * null until then. Subclasses use the helpers to attach a layout manager, an item adapter and
 * filter options, and they supply content loading, selection rules, saving and locale handling.
 * Opening an item either starts a separate activity on phones or hands the item to the hosting
 * ManageActivity's info pane otherwise. Selection-count changes are stored at once and posted to
 * the UI thread for display.
 */
package com.torvatro.android.screens.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.LinearVerticalAdapterBase;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.SeasonPassActivity;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.seasonpassmanager.SeasonPassItem;
import com.torvatro.uimodels.model.seasonpassmanager.SeasonPassStatusIndicator;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.UserLocaleSettings;

public abstract class ManageTabFragment extends BaseScreenFragment {
    protected TivoButton saveReorderButton;
    protected ImageView cancelReorderImage;
    protected ImageView cancelOnePassImage;
    protected TivoButton applyEditButton;
    protected TivoTextView selectedItemsText;
    protected View rootView;
    protected View controllersLayout;
    /**
     * Last count passed to updateSelectedCount; it is stored even when the activity is gone and
     * the text and button are not refreshed.
     */
    protected int selectedCount = 0;
    protected TivoTextView editButton;
    protected TivoVerticalRecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected TivoTextView noItemsText;
    protected ViewSwitcher leftSwitcher;
    protected Spinner filterSpinner;
    protected ArrayAdapter<CharSequence> filterAdapter;
    protected LinearVerticalAdapterBase itemAdapter;
    protected ViewSwitcher editSwitcher;
    protected LinearLayout reorderLayout;

    /**
     * Default hides the edit button; updateEditButtonVisibility reads this, so subclasses override
     * it to show the button.
     */
    protected boolean shouldShowEditButton() {
        return false;
    }

    /**
     * When true, phone intents carry UseUpcomingAsDefault and the info-pane path shows its loading
     * state before the content.
     */
    protected boolean shouldUseUpcomingDefault() {
        return false;
    }

    protected abstract boolean isSelectionAllowed();

    public abstract void onSaveChanges();

    /**
     * Default cancel only clears the info pane through exitEditMode; subclasses override to undo
     * their own edit state.
     */
    protected void cancelEdit() {
        exitEditMode();
    }

    protected void clearPendingState() {
    }

    protected void saveChanges() {
        // getActivity returns null once the fragment is detached, hence the null check; the host
        // is assumed to be a ManageActivity.
        ManageActivity manageActivity = (ManageActivity) getActivity();
        if (manageActivity == null) {
            return;
        }
        manageActivity.refreshInfoPane();
    }

    // On phones the item opens in its own screen; otherwise it is shown in the activity's info pane.
    protected void openItemDetails(ContentItemModel data, ManageActivity.ManageSection manageSection) {
        if (data == null) {
            return;
        }
        ManageActivity manageActivity = (ManageActivity) getActivity();
        if (manageActivity == null) {
            return;
        }
        // Only non-phones register the item as current content; if ManageActivity rejects it,
        // nothing is shown.
        if (!AndroidDeviceUtils.isPhone(manageActivity) && !manageActivity.updateCurrentContent(data)) {
            return;
        }
        boolean isWishList = false;
        // ACTIONS applies to ordinary items and team season passes; any other SeasonPassItem gets
        // null, e.g. a non-team pass calls createContentViewModel(null).
        ContentDetailLevel contentDetailLevel = ContentDetailLevel.ACTIONS;
        if (data instanceof SeasonPassItem) {
            contentDetailLevel = null;
            if (((SeasonPassItem) data).isTeam()) {
                contentDetailLevel = ContentDetailLevel.ACTIONS;
            }
        }
        ContentViewModel contentViewModel = data.createContentViewModel(contentDetailLevel);
        if ((data instanceof SeasonPassItem) && ((SeasonPassItem) data).getStatusIndicator() == SeasonPassStatusIndicator.WISHLIST) {
            isWishList = true;
        }
        // On phones no pane is used: the explore model identifier is sent to a new activity
        // instead.
        if (AndroidDeviceUtils.isPhone(getActivity())) {
            Intent intent;
            String modelIdentifier = contentViewModel.getExploreModel().getModelIdentifier();
            // Without a usable identifier the target screen could not find the model, so the open
            // is abandoned silently.
            if (modelIdentifier == null || modelIdentifier.isEmpty()) {
                return;
            }
            // OnePass items open SeasonPassActivity. For team passes the built view model is
            // parked in ObjectRegistry and only its returned id travels in the intent as
            // ObjectTempId.
            if (manageSection == ManageActivity.ManageSection.ONEPASS_MANAGER) {
                intent = new Intent(getActivity(), SeasonPassActivity.class);
                if (data instanceof SeasonPassItem) {
                    boolean isSpTeam = ((SeasonPassItem) data).isTeam();
                    if (isSpTeam) {
                        intent.putExtra("ObjectTempId", ObjectRegistry.addObject(contentViewModel));
                    }
                }
                intent.putExtra("isWishlistScreen", isWishList);
            } else {
                intent = new Intent(getActivity(), ContentScreenActivity.class);
            }
            // Recording history adds the permanent-delete flag, whichever activity class was
            // chosen above.
            if (manageSection == ManageActivity.ManageSection.RECORDING_HISTORY) {
                intent.putExtra("shouldShowPermanentlyDelete", true);
            }
            if (shouldUseUpcomingDefault()) {
                intent.putExtra("UseUpcomingAsDefault", true);
            }
            intent.putExtra("ExploreModelIdentifier", modelIdentifier);
            getActivity().startActivity(intent);
            return;
        }
        // Tablet path: loading is shown first only for upcoming-default tabs, then the content and
        // the pane itself.
        if (shouldUseUpcomingDefault()) {
            manageActivity.showInfoPaneLoading();
        }
        manageActivity.showContent(contentViewModel, isWishList, manageSection);
        manageActivity.showInfoPane();
    }

    protected void exitEditMode() {
        ManageActivity manageActivity = (ManageActivity) getActivity();
        if (manageActivity != null) {
            manageActivity.clearInfoPane();
        }
    }

    /**
     * Does nothing until setRecyclerLayoutManager has stored a layout manager; offset is in pixels
     * from the top edge.
     */
    protected void scrollToPosition(int position, int offset) {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * recyclerView is dereferenced without a check, so this must run after onViewCreated has bound
     * it.
     */
    protected void setRecyclerLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    protected void setFilterVisible(boolean visible) {
        if (this.filterSpinner != null) {
            if (visible) {
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden spinner also gives up its
                // layout space.
                this.filterSpinner.setVisibility(0);
            } else {
                this.filterSpinner.setVisibility(8);
            }
        }
    }

    /**
     * If the list is not bound yet, the adapter is not remembered either, so itemAdapter keeps its
     * old value.
     */
    protected void setItemAdapter(LinearVerticalAdapterBase adapter) {
        if (this.recyclerView != null) {
            this.itemAdapter = adapter;
            this.recyclerView.setAdapter(adapter);
        }
    }

    public void updateSelectedCount(final int count) {
        this.selectedCount = count;
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        // Posted to the UI thread so callers on background threads can report counts; e.g. count 3
        // shows the formatted text for 3 and enables apply, count 0 disables it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManageTabFragment.this.selectedItemsText.setText(ManageTabFragment.this.getString(R.string.NUMBER_OF_SELECTED_SHOWS, Integer.valueOf(count)));
                if (count > 0) {
                    ManageTabFragment.this.applyEditButton.setEnabled(true);
                } else {
                    ManageTabFragment.this.applyEditButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * With no spinner bound, neither the adapter nor the listener is kept.
     */
    protected void setFilterOptions(ArrayAdapter<CharSequence> adapter, AdapterView.OnItemSelectedListener onClickListener) {
        if (this.filterSpinner != null) {
            this.filterAdapter = adapter;
            this.filterSpinner.setAdapter(this.filterAdapter);
            this.filterSpinner.setOnItemSelectedListener(onClickListener);
        }
    }

    public void resetManageState() {
        ManageActivity manageActivity = (ManageActivity) getActivity();
        if (manageActivity != null) {
            // Passing nulls clears the shown content and the current-content record, so the next
            // openItemDetails starts fresh.
            manageActivity.showContent(null, false, null);
            manageActivity.updateCurrentContent(null);
        }
    }

    public abstract void applyLocaleSettings(UserLocaleSettings userLocaleSettings);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; rootView
        // is kept for onViewCreated.
        View view = inflater.inflate(R.layout.manage_tab_abstract_fragment, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the shared EventBus before the views are torn down, so events stop
        // reaching this fragment and its released views.
        EventBus.INSTANCE.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looks up through rootView, which is the same view onCreateView returned, so the passed
        // view and rootView are interchangeable here.
        this.controllersLayout = this.rootView.findViewById(R.id.manageControllersLayout);
        this.editButton = (TivoTextView) this.rootView.findViewById(R.id.editButton);
        this.editSwitcher = (ViewSwitcher) this.rootView.findViewById(R.id.editSwitcher);
        this.saveReorderButton = (TivoButton) this.rootView.findViewById(R.id.saveReorderChangesButton);
        this.applyEditButton = (TivoButton) this.rootView.findViewById(R.id.applyEditChangesButton);
        this.cancelReorderImage = (ImageView) this.rootView.findViewById(R.id.cancelReorderImage);
        this.cancelOnePassImage = (ImageView) this.rootView.findViewById(R.id.cancelOnePassImage);
        this.leftSwitcher = (ViewSwitcher) this.rootView.findViewById(R.id.leftViewSwitcher);
        this.selectedItemsText = (TivoTextView) this.rootView.findViewById(R.id.numberOfSelectedItems);
        this.filterSpinner = (Spinner) this.rootView.findViewById(R.id.manageFilterSpinner);
        this.reorderLayout = (LinearLayout) this.rootView.findViewById(R.id.reorderLayout);
        this.recyclerView = (TivoVerticalRecyclerView) this.rootView.findViewById(R.id.manageVerticalRecyclerView);
        this.noItemsText = (TivoTextView) this.rootView.findViewById(R.id.manageNoItemView);
    }

    /**
     * Call whenever the answer of shouldShowEditButton may have changed; nothing happens before
     * editButton is bound.
     */
    protected void updateEditButtonVisibility() {
        if (this.editButton != null) {
            if (shouldShowEditButton()) {
                this.editButton.setVisibility(0);
            } else {
                this.editButton.setVisibility(8);
            }
        }
    }

    protected abstract void loadContent();
}
