/*
 * Shows all items of one strip as a staggered grid. newInstance puts the StripModel in
 * ObjectRegistry, and onCreate reads it back by id. onViewCreated then binds the views and builds
 * a WhatToWatchFeedAdapter over that model, passing the title text and progress bar as its error
 * and loading views. Opening content from the grid registers that content's model and hands the id
 * to ScreenNavigator.
 */
package com.torvatro.android.hydra2screens.hydra2wtw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.widget.TivoStaggeredGridView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripModel;

import unnamed.WhatToWatchListBinding;

/**
 * The model is kept in ObjectRegistry under the id in the arguments, so a fragment rebuilt by the
 * system on a configuration change reads it again; it is taken out when the fragment goes for good.
 */
public class WhatToWatchGridFragment extends BaseWhatToWatchFragment {
    private StripModel model;
    private WhatToWatchListBinding binding;
    private ProgressBar loadingBar;
    private TivoTextView titleText;
    private TivoStaggeredGridView gridView;
    private TivoTextView emptyText;

    public WhatToWatchGridFragment() {
        // empty
    }

    public static WhatToWatchGridFragment newInstance(StripModel model) {
        WhatToWatchGridFragment result = new WhatToWatchGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_model_id", ObjectRegistry.addObject(model));
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the fragment must come from
        // newInstance; a missing key reads as id -1.
        model = ObjectRegistry.getObject(requireArguments().getInt("bundle_key_model_id", -1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a configuration change the model stays registered for the rebuilt fragment.
        if (!requireActivity().isChangingConfigurations()) {
            ObjectRegistry.getAndRemoveContentViewModel(requireArguments().getInt("bundle_key_model_id", -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        binding = WhatToWatchListBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        loadingBar = binding.loadingBar;
        titleText = binding.titleText;
        gridView = binding.gridView;
        emptyText = binding.emptyText;
        // Runs after the view fields are taken from the binding, since the adapter is built on
        // them.
        setupAdapter();
    }

    @Override
    public void addToQueue(ContentViewModel contentViewModel) {
        // The content model is stored under a new registry id, which is what the content screen is
        // given.
        ScreenNavigator.showContent(getActivity(), ObjectRegistry.addObject(contentViewModel));
    }

    /**
     * The grid has no toolbar of its own: these overrides do nothing, and getToolbar returns null.
     */
    @Override
    public void configureToolbar() {
        // empty
    }

    @Override
    public void setToolbarTitle(CharSequence charSequence) {
        // empty
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    protected void setupAdapter() {
        WhatToWatchFeedAdapter adapter = new WhatToWatchFeedAdapter(getActivity(), gridView, titleText, loadingBar, model);
        gridView.setAdapter(adapter);
    }

}
