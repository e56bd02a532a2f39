package com.torvatro.android.screens.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The player fragment of the video player screen: an ExoPlayer PlayerView without its own
 * controls (the screen draws them), filling the fragment. The view is made on first need, so the
 * media player may be created before the fragment is laid out.
 */
public class PlayerViewFragment extends BasePlayerFragment {

    private PlayerView playerView;

    @Override
    public View getPlayerView() {
        if (playerView == null && getActivity() != null) {
            playerView = createPlayerView(getActivity());
        }
        return playerView;
    }

    private PlayerView createPlayerView(Context context) {
        PlayerView view = new PlayerView(context);
        view.setUseController(false);
        view.setKeepScreenOn(true);
        view.setOnTouchListener((v, event) -> dispatchPlayerTouch(event));
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (playerView == null) {
            playerView = createPlayerView(inflater.getContext());
        } else if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return playerView;
    }
}
