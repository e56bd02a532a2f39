package com.torvatro.android.screens.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.ListFragment;

import com.torvatro.android.widget.GestureInterceptingLinearLayout;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.util.AndroidDeviceUtils;

import java.util.Objects;

import unnamed.ChannelListBinding;
import unnamed.ChannelListEmptyBinding;
import unnamed.GuideChannelSelection;
import unnamed.GuideListModel;
import unnamed.GuideOfferModel;

/**
 * The Fragment that hosts the channel OfferList and reports offer selection to its activity.
 */
public class ChannelListFragment extends ListFragment{
    private GuideListAdapter adapter;
    private ProgressBar loadingProgress;
    private ChannelListEmptyBinding binding;
    private GestureInterceptingLinearLayout listContainer;
    private OfferSelectionListener offerListener;

    /**
     * The object from getActivity() must implement OfferSelectionListener, or a ClassCastException naming
     * it is thrown. Objects.requireNonNull throws NullPointerException if getActivity() or getContext() returns
     * null.
     */
    protected void attachListener(){
        try{
            offerListener = (OfferSelectionListener) getActivity();
        }catch (ClassCastException e) {
            throw new ClassCastException(Objects.requireNonNull(getActivity()).toString() + " must implement OnOfferSelectedListener");
        }

        // Clear the list padding on non-tablet devices
        if (! AndroidDeviceUtils.isTablet(Objects.requireNonNull(getContext()))){
            // listContainer is assigned in V1, so this must run after V1. q2 calls it after
            // super.q2.
            listContainer.setPadding(0, 0,0,0);
        }
    }
    public void refreshAdapter(){
        if (null != adapter){
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Displays the OfferList populated from the provided GuideListModel
     *
     * @param listModel
     */
    public void showChannels(GuideListModel listModel) {
        ListView listView = getListView();
        // Each call builds a new adapter that replaces the previous one. The cast throws
        // ClassCastException unless getActivity() returns a GuideActivity.
        adapter = new GuideListAdapter((GuideActivity) getActivity(), listView, binding.getRoot(), listModel, loadingProgress);
        setListAdapter(adapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Sets the message to show when there are no channels to show.
     *
     * @param message
     */
    public void setEmptyMessage(String message) {
        binding.emptyText.setText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        ChannelListBinding rootViewBinding = ChannelListBinding.inflate(inflater, container, false);
        listContainer = rootViewBinding.listContainer;
        binding = rootViewBinding.emptyView;
        loadingProgress = rootViewBinding.loadingProgress;

        rootView = rootViewBinding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachListener();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
        TivoMediaPlayer.getInstance().playSound(TivoMediaPlayer.Sound.PAGE_DOWN, getActivity());

        // Cleared on every click, even when the row has no selection or offer.
        adapter.selectionPending = false;

        GuideChannelSelection selection = (GuideChannelSelection) getListView().getItemAtPosition(position);
        if (null != selection){
            GuideOfferModel offer = selection.getOfferModel();
            // A row without an offer is neither checked nor reported, but its channel is still
            // saved.
            if (null != offer) {
                l.setItemChecked(position, true);

                offerListener.onOfferSelected(offer, selection, false);
            }
            selection.saveChannel();
        }

    }

    public void showLoading() {
        // Hides the list in favour of the progress bar; nothing here shows the list again.
        getListView().setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
    }


}
