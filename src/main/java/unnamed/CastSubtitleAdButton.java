/*
 * Shows an image button when the media loaded on the connected Cast receiver carries media tracks.
 * Two callbacks from the base controller, session connected and media status updated, both lead
 * into one visibility check. That check reads the remote media client that the base class
 * provides. The button is only ever set visible here; when no remote media client is available, an
 * error is logged instead.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvatro.android.utils.TivoLogger;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CastSubtitleAdButton extends BaseCastController {
    private final ImageView button;
    private final String logTag;

    public CastSubtitleAdButton(ImageView buttonView) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        this.button = buttonView;
        this.logTag = "ADController";
    }

    @Override
    public void onMediaStatusUpdated() {
        this.updateButtonVisibility();
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        Intrinsics.checkNotNullParameter(castSession, "castSession");
        super.onSessionConnected(castSession);
        this.updateButtonVisibility();
    }

    private final void updateButtonVisibility() {
        TivoLogger.info(this.logTag, "showing SubtitleAndAD Button");
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        Unit done;

        if (remoteMediaClient == null) {
            done = null;
        } else {
            if (remoteMediaClient.hasMediaSession()) {
                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                boolean hasTracks = true;
                Collection tracks;
                // A null media info, a null track list or an empty list each count as having no
                // tracks, and the button is then left untouched.
                if (mediaInfo == null || (tracks = mediaInfo.getMediaTracks()) == null || tracks.isEmpty()) {
                    hasTracks = false;
                }

                if (hasTracks) {
                    // Fails unless running on the main thread, where the view may be changed.
                    com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                    this.button.setVisibility(View.VISIBLE);
                }
            }

            // done is non-null whenever a client existed, even with no media session or no tracks,
            // so the error log below covers only the missing-client case.
            done = Unit.INSTANCE;
        }

        if (done == null) {
            TivoLogger.error(this.logTag, "remoteMediaClient is null. unable to fetch media info.");
        }

    }
}
