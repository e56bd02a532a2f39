// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the mini
// controller fragment. It lays out an icon, the title and subtitle of the cast media, a progress
// bar and three button slots, shows itself while the current session has media, and lets the
// middle button toggle playback, all against the in-memory session of this stand-in.
// View ids are looked up by the SDK's names (icon_view, progressBar, ...) in the app's resources.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Builds the SDK's mini controller views in code rather than from its layout, and ignores the XML
 * attributes the SDK reads. It keeps those views in step with the current session's media client
 * through session and media callbacks.
 */
public class MiniControllerFragment extends Fragment {
    private static final int BUTTON_COUNT = 3;

    private final ImageView[] buttons = new ImageView[BUTTON_COUNT];
    private TextView titleView;
    private TextView subtitleView;
    private ProgressBar progressBar;
    private View container;
    private RemoteMediaClient client;

    private final RemoteMediaClient.Callback mediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            refresh();
        }

        @Override
        public void onMetadataUpdated() {
            refresh();
        }
    };

    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override public void onSessionStarting(CastSession session) { }
        @Override public void onSessionStarted(CastSession session, String sessionId) { attach(session); }
        @Override public void onSessionStartFailed(CastSession session, int error) { attach(null); }
        @Override public void onSessionEnding(CastSession session) { }
        @Override public void onSessionEnded(CastSession session, int error) { attach(null); }
        @Override public void onSessionResuming(CastSession session, String sessionId) { }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { attach(session); }
        @Override public void onSessionResumeFailed(CastSession session, int error) { attach(null); }
        @Override public void onSessionSuspended(CastSession session, int reason) { }
    };

    public MiniControllerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // As in the SDK, the controller's views sit in a vertical LinearLayout (container_all),
        // which the app may add its own views to.
        LinearLayout all = new LinearLayout(context);
        all.setOrientation(LinearLayout.VERTICAL);
        all.setId(id(context, "container_all"));
        all.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout root = new RelativeLayout(context);
        all.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Never given an image, unlike the SDK's controller, which can show the media's thumbnail
        // here.
        ImageView icon = new ImageView(context);
        icon.setId(id(context, "icon_view"));
        int iconSize = (int) (64 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(icon, iconParams);

        RelativeLayout buttonRow = new RelativeLayout(context);
        buttonRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(buttonRow, rowParams);
        int previous = View.NO_ID;
        for (int i = BUTTON_COUNT - 1; i >= 0; i--) {
            ImageView button = new ImageView(context);
            button.setId(id(context, "button_" + i));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(iconSize, iconSize);
            if (previous == View.NO_ID) {
                p.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                p.addRule(RelativeLayout.START_OF, previous);
            }
            buttonRow.addView(button, p);
            buttons[i] = button;
            previous = button.getId();
        }
        // Only slot 1 gets an action and no slot gets an image, unlike the SDK, which shows its
        // configured controls, such as a play/pause button.
        buttons[1].setOnClickListener(v -> {
            if (client != null) {
                client.togglePlayback();
            }
        });

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.END_OF, icon.getId());
        textParams.addRule(RelativeLayout.START_OF, buttonRow.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(texts, textParams);
        titleView = new TextView(context);
        titleView.setId(id(context, "title_view"));
        titleView.setSingleLine(true);
        subtitleView = new TextView(context);
        subtitleView.setId(id(context, "subtitle_view"));
        subtitleView.setSingleLine(true);
        texts.addView(titleView);
        texts.addView(subtitleView);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(id(context, "progressBar"));
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(progressBar, barParams);

        // No click listener is set on the container, so tapping it does not open the expanded
        // controller activity as it does in the SDK.
        container = all;
        return all;
    }

    @Override
    public void onStart() {
        super.onStart();
        CastContext castContext = CastContext.getSharedInstance(requireContext());
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        attach(castContext.getSessionManager().getCurrentCastSession());
    }

    @Override
    public void onStop() {
        CastContext.getSharedInstance(requireContext()).getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        attach(null);
        super.onStop();
    }

    /** The image view of button slot {@code slotIndex} (0 to 2). */
    public final ImageView getButtonImageViewAt(int slotIndex) {
        if (slotIndex < 0 || slotIndex >= BUTTON_COUNT) {
            throw new IndexOutOfBoundsException("slot " + slotIndex);
        }
        return buttons[slotIndex];
    }

    private void attach(CastSession session) {
        RemoteMediaClient next = session == null ? null : session.getRemoteMediaClient();
        if (client != next) {
            if (client != null) {
                client.unregisterCallback(mediaCallback);
            }
            client = next;
            if (client != null) {
                client.registerCallback(mediaCallback);
            }
        }
        refresh();
    }

    private void refresh() {
        if (container == null) {
            return;
        }
        RemoteMediaClient c = client;
        boolean active = c != null && c.hasMediaSession();
        container.setVisibility(active ? View.VISIBLE : View.GONE);
        if (!active) {
            return;
        }
        MediaInfo info = c.getMediaInfo();
        MediaMetadata metadata = info == null ? null : info.getMetadata();
        titleView.setText(metadata == null ? null : metadata.getString(MediaMetadata.KEY_TITLE));
        subtitleView.setText(metadata == null ? null : metadata.getString(MediaMetadata.KEY_SUBTITLE));
        long duration = c.isLiveStream() ? c.getApproximateLiveSeekableRangeEnd() : c.getStreamDuration();
        // The bar moves only when the client calls back, so it stays still during playback, unlike
        // the SDK's bar, which advances as the media plays.
        if (duration > 0) {
            progressBar.setMax((int) Math.min(Integer.MAX_VALUE, duration));
            progressBar.setProgress((int) Math.min(Integer.MAX_VALUE, c.getApproximateStreamPosition()));
        }
    }

    /** The app's id of the given name, as the SDK's merged resources would give; a fresh id if absent. */
    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
