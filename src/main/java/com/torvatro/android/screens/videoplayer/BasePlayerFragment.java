package com.torvatro.android.screens.videoplayer;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that holds the view the video plays in. Touches on the video go to the host
 * activity when it is a {@link Listener}.
 */
public abstract class BasePlayerFragment extends Fragment {

    /** The host of a player fragment. */
    public interface Listener {
        void onPlayerTouchEvent(MotionEvent event);
    }

    /** The view the media player renders into. */
    public abstract View getPlayerView();

    protected boolean dispatchPlayerTouch(MotionEvent event) {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onPlayerTouchEvent(event);
            return true;
        }
        return false;
    }
}
