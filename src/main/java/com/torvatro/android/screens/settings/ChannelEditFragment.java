/*
 * Hosts the favorite-channel list screen. onCreateView inflates the binding and keeps its views.
 * onViewCreated then sets the title and asks AppModels for a channel-edit model: with a model it
 * wires a ChannelEditAdapter to the list, and without one it shows the empty text. The adapter is
 * destroyed in onDestroyView. The drawer indicator is disabled on attach and enabled again on
 * resume.
 */
package com.torvatro.android.screens.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.ModelListAdapter;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.channel.ChannelEditListModel;

import java.util.Objects;

import unnamed.ChannelEditFragmentBinding;

public class ChannelEditFragment extends Fragment {

    private ModelListAdapter adapter;
    private ListView channelList;
    private TivoTextView emptyText;
    private TivoTextView statusText;
    private ProgressBar progressBar;

    /**
     * bindViews must have run first, because channelList, statusText and progressBar are read
     * here. statusText, not emptyText, is the adapter's empty view, so emptyText appears only when
     * no model could be created.
     */
    private void setupChannelList() {
        AbstractNavigationActivity activity = (AbstractNavigationActivity) getActivity();
        // requireNonNull throws if the fragment has no activity at this point.
        Objects.requireNonNull(activity).setTitle(activity.getResources().getString(R.string.SELECT_FAVORITE_CHANNELS));

        ChannelEditListModel channelsModel =
                AppModels.createChannelEditListModel();
        if (channelsModel != null) {
            adapter = new ChannelEditAdapter(activity, channelList, statusText,
                    progressBar, channelsModel);
            channelList.setAdapter((ChannelEditAdapter) adapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(ChannelEditFragmentBinding binding) {
        channelList = binding.channelList;
        emptyText = binding.emptyText;
        statusText = binding.statusText;
        progressBar = binding.progressBar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AbstractNavigationActivity) context).disableDrawerIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChannelEditFragmentBinding binding = ChannelEditFragmentBinding.inflate(inflater, container, false);
        bindViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // adapter stays null when no model was created, so destroy runs only for a list that was
        // set up.
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The activity is read before super.onResume and is cast without a null check, so this
        // needs the fragment to be attached while resumed.
        AbstractNavigationActivity activity = (AbstractNavigationActivity) getActivity();
        super.onResume();
        activity.enableDrawerIndicator();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChannelList();
    }
}
