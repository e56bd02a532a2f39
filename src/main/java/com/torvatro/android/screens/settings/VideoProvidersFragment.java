package com.torvatro.android.screens.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.uimodels.model.ModelFactory;

import unnamed.VideoPartnersSettingsListModel;

/**
 * The video providers (partners) of the box, each of which the user may leave out of what the
 * app shows (the device's video partners model). Without one the page says there is nothing to
 * choose from.
 */
public class VideoProvidersFragment extends Fragment {

    private PartnerExclusionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_providers_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AbstractNavigationActivity activity = (AbstractNavigationActivity) requireActivity();
        activity.setTitle(R.string.VIDEO_PROVIDERS_TITLE);
        ListView list = view.findViewById(R.id.videoProvidersList);
        TextView empty = view.findViewById(R.id.videoProvidersEmptyText);
        VideoPartnersSettingsListModel model = ModelFactory.createVideoPartnersSettingsListModel();
        if (model != null) {
            adapter = new PartnerExclusionAdapter(activity, list, empty, model);
            list.setAdapter(adapter);
        } else {
            list.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroyView();
    }
}
