/*
 * Shows the what-to-watch screen: a vertical list of strips with an optional predictions row, and
 * an info pane that opens over them when content is loaded. Two models drive it, both given in
 * newInstance or read back from ObjectRegistry in onCreate. The strips listener moves the screen
 * between three states on the UI thread through postViewState: 0 for loading, 1 for strips and 2
 * for error. State 1 builds a fresh StripAdapter from the strips loaded so far. The predictions
 * listener prefetches items and pushes them into that adapter once it exists. Once a pane is
 * shown, scrolling the strip view far enough resets the adapter.
 */
package com.torvatro.android.hydra2screens.hydra2wtw;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.ItemSpacingDecoration;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.FeedItemDetail;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripsModel;
import com.torvatro.util.EpisodeTextUtils;

import java.util.Map;

import unnamed.WhatToWatchBinding;

public class WhatToWatchFragment extends Fragment implements StripAdapter.StripScrollListener {
    /**
     * Defaults to true; onCreate overwrites it from the arguments, where newInstance stores
     * whether a predictions model was given.
     */
    private boolean m_showPredictions = true;
    private WhatToWatchBinding binding;
    private StripsModel stripsModel;
    private StripAdapter stripAdapter;
    /**
     * Null when the screen was built without predictions. hasPredictions and prefetchPredictions
     * read it unchecked, so they run only behind m_showPredictions or from the predictions model's
     * own listener.
     */
    private FeedItemDetail predictionsModel;
    /**
     * Built once and reused, so every strips model set on this instance gets the same listener
     * object.
     */
    private ModelListener2 stripsListener;
    /**
     * Spacing added above the strips by an item decoration, only when predictions are hidden.
     */
    private int topStripOffset;
    /**
     * Top margin of the info pane, used both to place the pane and in getInfoPaneOffset.
     */
    private int infoPaneTopMargin;
    private RecyclerView recyclerView;
    private ConstraintLayout rootLayout;
    private ProgressBar loadingBar;
    private TivoTextView errorText;
    private NestedScrollView stripScrollView;
    private FrameLayout infoPaneContainer;
    private NestedScrollView infoPaneScroll;
    private TivoImageView atmosphereImage;
    private View atmosphereGradient;


    public WhatToWatchFragment() {
        // empty
    }

    /**
     * The two offsets, whether predictions exist and the ObjectRegistry ids of the models go into
     * the arguments. The models are set straight on the instance; a fragment rebuilt by the system
     * on a configuration change reads them again from the registry, which keeps them until the
     * fragment goes for good.
     */
    public static Fragment newInstance(StripsModel stripsModel, FeedItemDetail predictionsModel, int topStripOffset, int infoPaneTopMargin) {
        WhatToWatchFragment result = new WhatToWatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_top_strip_offset", topStripOffset);
        bundle.putInt("bundle_key_info_pane_top_margin", infoPaneTopMargin);
        bundle.putBoolean("bundle_key_show_predictions", (predictionsModel != null));
        bundle.putInt("bundle_key_strips_model_id", ObjectRegistry.addObject(stripsModel));
        bundle.putInt("bundle_key_predictions_model_id", ObjectRegistry.addObject(predictionsModel));

        result.setArguments(bundle);
        result.setStripsModel(stripsModel);

        result.setPredictionsModel(predictionsModel);

        return result;
    }

    private void setStripsModel(StripsModel model) {
        this.stripsModel = model;
        // The listener is attached before the start call so the model's start callbacks reach it.
        stripsModel.setListener(createStripsListener());
        ModelRunningState runningState = this.stripsModel.getRunningState();
        // Only a model in an idle state is started; one already running or ready is left as it is.
        if (isModelIdle(runningState)) {
            this.stripsModel.start();
        }
    }

    private void setPredictionsModel(FeedItemDetail model) {
        if (model != null) {
            this.predictionsModel = model;
            predictionsModel.setListener(createPredictionsListener());

            ModelRunningState runningState = predictionsModel.getRunningState();
            if (isModelIdle(runningState)) {
                predictionsModel.start();
            } else if (ModelRunningState.READY.equals(runningState)) {
                prefetchPredictions();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key counts as true.
            boolean shouldShowPredictions = bundle.getBoolean("bundle_key_show_predictions", true);
            this.m_showPredictions = shouldShowPredictions;
            this.topStripOffset = bundle.getInt("bundle_key_top_strip_offset", 0);
            this.infoPaneTopMargin = bundle.getInt("bundle_key_info_pane_top_margin", 0);
            // Looked up by the id newInstance stored, with -1 used when the key is missing.
            StripsModel keptStripsModel = ObjectRegistry.getObject(bundle.getInt("bundle_key_strips_model_id", -1));
            // An instance made by newInstance already has its models, so this branch runs only for
            // a fragment the system rebuilt, where the field starts null; a null predictions model
            // from the registry is ignored by setPredictionsModel.
            if (stripsModel == null && keptStripsModel != null) {
                setStripsModel(keptStripsModel);
                setPredictionsModel(ObjectRegistry.getObject(bundle.getInt("bundle_key_predictions_model_id", -1)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle bundle = getArguments();
        // On a configuration change the models stay in the registry for the fragment that replaces
        // this one; otherwise both ids are removed.
        if (bundle != null && !requireActivity().isChangingConfigurations()) {
            ObjectRegistry.getAndRemoveContentViewModel(bundle.getInt("bundle_key_strips_model_id", -1));
            ObjectRegistry.getAndRemoveContentViewModel(bundle.getInt("bundle_key_predictions_model_id", -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        binding = WhatToWatchBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        recyclerView = binding.recyclerView;
        loadingBar = binding.loadingBar;
        errorText = binding.errorText;
        stripScrollView = binding.stripScrollView;
        infoPaneContainer = binding.infoPaneContainer;
        rootLayout = binding.rootLayout;
        infoPaneScroll = binding.infoPaneScroll;
        atmosphereImage = binding.atmosphereImage;
        atmosphereGradient = binding.atmosphereGradient;
        // When the strips model is already READY, the strips are shown here at once rather than on
        // the next listener callback.
        if (stripsModel != null && ModelRunningState.READY.equals(stripsModel.getRunningState())) {
            applyViewState(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    void resetStripAdapter() {
        if (stripAdapter != null)
            stripAdapter.reset();
    }

    private boolean isViewAlive() {
        // True while the fragment is neither being removed nor detached.
        return (!isRemoving()) && (!isDetached());
    }

    private void bindPredictionsAdapter() {
        // Needs the fragment added, predictions enabled and at least one item loaded; nothing
        // happens until applyViewState has created the adapter.
        if(isAdded() && m_showPredictions && hasPredictions()) {
            if (stripAdapter != null) {
                stripAdapter.updatePredictions(predictionsModel);
            }
        }
    }

    private boolean hasPredictions() {
        boolean result = false;
        // Stops at the first non-null item. With five items where only index 2 is loaded, it makes
        // three calls and returns true.
        for (int index = 0; index < predictionsModel.getCount(); index ++) {
            Object feedItem = predictionsModel.getFeedListItem(index, true);
            if (feedItem != null) {
                result = true;
                break;
            }
        }

        return result;
    }

    private void applyViewState(int viewState) {
        if (isAdded()) {   // Wait until added
            // Exactly one of the three views is visible for states 0 to 2; state 2, for example,
            // hides loading and strips and shows the error text. Any other value hides all three.
            final int loadingViewVisibility = viewState == 0 ? View.VISIBLE : View.GONE;
            loadingBar.setVisibility(loadingViewVisibility);

            final int recyclerViewVisibility = viewState == 1 ? View.VISIBLE : View.GONE;
            stripScrollView.setVisibility(recyclerViewVisibility);

            final int errorViewVisibility = viewState == 2 ? View.VISIBLE : View.GONE;
            errorText.setVisibility(errorViewVisibility);

            if (viewState == 1) {
                // Each call with state 1 builds a new layout manager and adapter, so strips loaded
                // since the last call appear. The adapter gets the predictions model only when
                // that model already has an item.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);

                stripAdapter = new StripAdapter(
                    buildStripModelMap(), getContext(), this, m_showPredictions, (m_showPredictions && hasPredictions()) ? predictionsModel : null);

                recyclerView.setAdapter(stripAdapter);
                recyclerView.removeOnScrollListener(null);

                // While the list scrolls, the visible range is reported as wrappable. Once the
                // list comes to rest, the same range is reported as not wrappable, using the
                // layout manager created in this call.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    private void updateWrappable(boolean wrappable) {
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        stripsModel.setCurrentWindowWrappable(firstVisibleItem, lastVisibleItem, wrappable);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            updateWrappable(false);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        updateWrappable(true);
                    }
                });

                // The count check keeps repeated calls from stacking the spacing decoration.
                if (!m_showPredictions && recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ItemSpacingDecoration(topStripOffset, 0));
                }
            }
        }
    }

    private void setupScrollListener() {
        stripScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Net vertical scroll since this listener was installed, positive downward and
            // negative upward.
            private int scrollDistance = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int distance = scrollY - oldScrollY;
                scrollDistance += distance;
                // Resets when the net downward scroll reaches the pane offset or the net upward
                // scroll passes 50 px. With a 300 px pane and a 20 px margin, scrolling 200 and
                // then 130 down gives 330 ≥ 320 and resets. The total is not zeroed afterwards, so
                // each further event beyond a bound resets again.
                if (scrollDistance >= getInfoPaneOffset() || scrollDistance < -50) {
                    resetStripAdapter();
                }
            }
        });
    }

    private int getInfoPaneOffset() {
        // Pane height in whole pixels plus its top margin.
        return getResources().getDimensionPixelSize(R.dimen.content_info_pane_height) + infoPaneTopMargin;
    }

    private ListModelListener createPredictionsListener() {
        return new ListModelListener() {

            @Override
            public void onItemsFetchError(int offset, int count) {
                // Logs the half-open range offset to offset+count; the items are not requested
                // again here.
                TivoLogger.logError("Hydra2WhatToWatchTabFragment", " Failed to fetch items from " + offset + " to " + (offset + count));
            }

            @Override
            public void onCleanUp() {
                // Not used
            }

            @Override
            public void onEmptyList() {
                // Not used
            }

            @Override
            public void onItemsDeleted(int index, int count) {
                // Not used

            }

            @Override
            public void onModelStarted(boolean success) {

            }

            @Override
            public void onModelError(ModelError error) {

            }

            @Override
            public void onIdsReady() {
                // Not used
            }


            @Override
            public void onQueryReset() {
            // Not used
            }

            @Override
            public void onModelReady() {
                // Requests every prediction item once the model reports ready.
                prefetchPredictions();
            }

            @Override
            public void onSizeChanged() {
                // Not used
            }

            @Override
            public void onItemsReady(int offset, int count) {
                // Each batch of loaded items rebinds the predictions on the UI thread.
                refreshPredictionsAsync();
            }

            @Override
            public void onScrollToPosition(int i) {
            // Not used
            }

            @Override
            public void onSelectionModeStarted(int numOfSelectedItems) {
                // Not used
            }

            @Override
            public void onSelectionModeEnded(int numOfSelectedItems) {
                // Not used
            }

            @Override
            public void onSelectionChanged(int numOfSelectedItems) {
                // Not used
            }
        };
    }

    private boolean isModelIdle(ModelRunningState runningState) {
        // These states mean the model is not running and needs start(); READY and any other state
        // count as active.
        return ( runningState == null || runningState == ModelRunningState.NEW || runningState == ModelRunningState.DESTROYED
                || runningState == ModelRunningState.STOPPED || runningState == ModelRunningState.ERROR );
    }

    private ModelListener2 createStripsListener() {
        if (stripsListener == null) {
            stripsListener = new ListModelListener() {

                @Override
                    public void onModelStarted(boolean b) {
                    // Shows the loading indicator once the model has started.
                    postViewState(0);
                    }

                @Override
                    public void onModelError(ModelError modelError) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // View changes go to the UI thread, and the errorText check skips the
                        // update when no view has been bound yet.
                        activity.runOnUiThread(() -> {
                            if (errorText != null) {
                                applyViewState(2);
                                EpisodeTextUtils.showModelError(modelError, errorText);
                            }
                        });
                    }
                }

                @Override
                public void onModelReady() {}

                @Override
                public void onSizeChanged() {
                    // Not  used
                }

                @Override
                public void onQueryReset() {
                    // Not used
                }

                @Override
                public void onEmptyList() {
                    // Not used
                }

                @Override
                public void onIdsReady() {
                    // Arriving ids rebuild the strip list through applyViewState(1), but only
                    // while the fragment is not being removed or detached.
                    if (isViewAlive()) {
                        postViewState(1);
                    }
                }

                @Override
                public void onScrollToPosition(int i) {
                    // Not used
                }

                @Override
                public void onSelectionModeStarted(int i) {
                    // Not used
                }

                @Override
                public void onSelectionModeEnded(int i) {
                    // Not used
                }

                @Override
                public void onSelectionChanged(int i) {
                    // Not used
                }

                @Override
                public void onItemsReady(int pos, int count) {
                    // As with onIdsReady, each loaded batch rebuilds the strip list.
                    if (isViewAlive()) {
                        postViewState(1);
                    }
                }

                @Override
                public void onItemsDeleted(int i, int i1) {
                    // Not used
                }

                @Override
                public void onItemsFetchError(int offset, int count) {
                    TivoLogger.logError("Hydra2WhatToWatchTabFragment", " Failed to fetch items from " + offset + " to " + (offset + count));
                }

                @Override
                public void onCleanUp() {
                    // Not used
                }
            };
        }

        return stripsListener;
    }

    private Map<Integer, StripModel> buildStripModelMap() {
        // Keys are strip indices and unloaded strips are left out, so a count of 3 with index 1
        // not loaded gives keys 0 and 2.
        Map<Integer, StripModel> models = new ArrayMap<>();
        for (int index = 0; index < stripsModel.getCount(); index ++) {
            StripModel stripModel = stripsModel.getStripModel(index);
            if (stripModel != null) {
                models.put(index, stripModel);
            }
        }

        return models;
    }

    protected void postViewState(int viewState) {
        // Dropped when the fragment has no activity, so a state change that arrives then is lost.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> applyViewState(viewState));
        }
    }

    protected void refreshPredictionsAsync() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::bindPredictionsAdapter);
        }
    }

    private void prefetchPredictions() {
        // The results are discarded; each call asks the model for the item at that index with the
        // same flag hasPredictions uses.
        for (int i = 0; i < predictionsModel.getCount(); i++) {
            predictionsModel.getFeedListItem(i, true);
        }
    }

    private void hideInfoPane() {
        // The name must match the one showInfoPane adds to the back stack, and the inclusive flag
        // pops that entry too.
        getFragmentManager().popBackStack("content_info_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        infoPaneScroll.setVisibility(View.GONE);
        // Removing the scroll listener stops adapter resets while no pane is shown.
        stripScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    }

    /**
     * Returns false so the pane still handles every touch, and keeps its parent from intercepting the
     * gesture.
     */
    private void setInfoPaneTouchHandler() {
        infoPaneScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // intercept touch event dispatch to allow scrolling for infopane.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void showInfoPane(ContentViewModel contentViewModel) {
        InfoPaneFragment infoPaneFragment = InfoPaneFragment.newInstance(new InfoPaneFragment.ReadyListener() {
            @Override
            public void onReady() {
                // Moves the pane to the strip view's current scroll position, so it lines up with
                // what is on screen.
                infoPaneScroll.setY(stripScrollView.getScrollY());
            }
        });

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Any previous pane in the container is replaced, and the named back stack entry lets
        // hideInfoPane pop it.
        transaction.replace(infoPaneContainer.getId(), infoPaneFragment);
        transaction.addToBackStack("content_info_fragment");
        transaction.commit();

        boolean transpantheadImageStrip = false, shouldShowStripAsTransparent = false, shouldNavigateOnClick = false;

        infoPaneFragment.setModel(contentViewModel, transpantheadImageStrip, shouldNavigateOnClick, shouldShowStripAsTransparent, new ContentModelListener() {
            @Override
            public void onModelReady() {
                final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int imageWidth = displayMetrics.widthPixels;
                // The request is screen width wide, and its height is the width divided by the
                // fraction. If the fraction resolves to 2.0, a 1080 px screen asks for 1080 by
                // 540.
                int imageHeight = (int) (imageWidth / getResources().getFraction(R.fraction.ASPECT_RATIO_2_BY_1, 1, 1));
                String imageUrl2 = contentViewModel.getImageUrl(imageWidth, imageHeight, ImageUrlType.ATMOSPHERIC);
                ImageLoadUtils.loadImage(atmosphereImage, imageUrl2, new TivoImageView.ImageLoadListener() {
                    @Override
                    public void onImageLoaded() {}
                });
            }

            @Override
            public void onModelStarted(boolean b) {}

            @Override
            public void onModelChanged() {}

            @Override
            public void onModelUpdateInProgress() {}

            @Override
            public void onModelError(ModelError modelError) {}

            @Override
            public void onContentDeleted() {}
        });
    }

    void onContentLoaded(ContentViewModel contentViewModel) {
        // Order matters: layoutAtmosphere cancels the old image and shows the pane container
        // before the new pane fragment goes in, and the fresh scroll listener starts counting from
        // zero.
        layoutAtmosphere();
        showInfoPane(contentViewModel);
        setInfoPaneTouchHandler();
        setupScrollListener();
    }

    private void layoutAtmosphere() {
        // Cancelling first keeps an image load started for earlier content from landing after the
        // plain background is set.
        ImageLoadUtils.cancelLoad(atmosphereImage);

        infoPaneScroll.setVisibility(View.VISIBLE);
        atmosphereImage.setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.SCREEN_BACKGROUND)));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // Pins the pane container's top to the root's top with infoPaneTopMargin.
        constraintSet.connect(infoPaneContainer.getId(), ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP, infoPaneTopMargin);
        constraintSet.applyTo(rootLayout);

        // set height of the gradient
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Gradient height is screen width times the fraction; if it resolves to 0.5, a 1080 px
        // screen gives 540 px. Layout params are set again only when the height differs.
        int newHeight = (int) (displayMetrics.widthPixels * getResources().getFraction(R.fraction.WTW_ATMOSPHERIC_GRADIENT_HEIGHT_AS_FRACTION_OF_DEVICE_WIDTH, 1, 1));
        if(atmosphereGradient.getHeight() != newHeight) {
            ViewGroup.LayoutParams params = atmosphereGradient.getLayoutParams();
            params.height = newHeight;
            atmosphereGradient.setLayoutParams(params);
        }
    }

    @Override
    public void onInfoPaneDismissed() {
        hideInfoPane();
    }

    @Override
    public void scrollToOffset(float offset) {
        Rect boundsRect = new Rect();
        stripScrollView.getGlobalVisibleRect(boundsRect);
        int top = boundsRect.top;
        // offset is a screen y coordinate. Subtracting the scroll view's top on screen and then
        // the pane offset brings that point to just below the pane, e.g. 900 − 100 − 320 scrolls
        // by 480.
        int scrollViewOffset = (int) offset - top;
        stripScrollView.scrollBy(0, scrollViewOffset - getInfoPaneOffset());
    }

}
