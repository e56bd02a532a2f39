// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): a session with
// one Cast device, holding its RemoteMediaClient, its volume and the custom-namespace message
// callbacks in memory. Nothing goes over the network: sent messages are kept in order, and a
// message from the receiver is handed in through deliverMessage. As in the SDK, what the receiver
// plays (title, player state) shows in a media session that the media router carries while the
// session lasts.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CastSession extends Session {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new LinkedHashMap<>();
    private final List<String[]> sentMessages = new ArrayList<>();
    private double volume = 1.0;
    private boolean mute;
    private MediaRouter router;
    private MediaSessionCompat mediaSession;
    private final RemoteMediaClient.Callback mediaUpdates = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            showMedia();
        }

        @Override
        public void onMetadataUpdated() {
            showMedia();
        }
    };

    CastSession(CastDevice castDevice, String sessionId) {
        super(sessionId);
        this.castDevice = castDevice;
    }

    /** Gives the media router the media session that shows what the receiver plays. */
    void startMediaSession(Context context) {
        router = MediaRouter.getInstance(context);
        mediaSession = new MediaSessionCompat(context, "CastSession");
        mediaSession.setActive(true);
        remoteMediaClient.registerCallback(mediaUpdates);
        router.setMediaSessionCompat(mediaSession);
    }

    private void showMedia() {
        MediaInfo info = remoteMediaClient.hasMediaSession() ? remoteMediaClient.getMediaInfo() : null;
        MediaMetadata metadata = info == null ? null : info.getMetadata();
        mediaSession.setMetadata(metadata == null ? null : new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(MediaMetadata.KEY_TITLE))
                .build());
        int state = remoteMediaClient.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                : remoteMediaClient.isPaused() ? PlaybackStateCompat.STATE_PAUSED
                : remoteMediaClient.isBuffering() ? PlaybackStateCompat.STATE_BUFFERING
                : PlaybackStateCompat.STATE_NONE;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(state, remoteMediaClient.getApproximateStreamPosition(), 1f)
                .build());
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /** Null once the session has ended, as in the SDK. */
    public RemoteMediaClient getRemoteMediaClient() {
        return isDisconnected() ? null : remoteMediaClient;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        checkNamespace(namespace);
        if (isDisconnected()) {
            throw new IOException("Not connected to a device");
        }
        synchronized (messageCallbacks) {
            if (callback == null) {
                messageCallbacks.remove(namespace);
            } else {
                messageCallbacks.put(namespace, callback);
            }
        }
    }

    public void removeMessageReceivedCallbacks(String namespace) throws IOException {
        setMessageReceivedCallbacks(namespace, null);
    }

    /** Records the message for the receiver; the result fails when the session is not connected. */
    public PendingResult<Status> sendMessage(String namespace, String message) {
        checkNamespace(namespace);
        if (!isConnected()) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Not connected to a device"));
        }
        synchronized (sentMessages) {
            sentMessages.add(new String[] {namespace, message});
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /** The messages sent so far, each as {namespace, message}, oldest first. */
    public List<String[]> getSentMessages() {
        synchronized (sentMessages) {
            return Collections.unmodifiableList(new ArrayList<>(sentMessages));
        }
    }

    /** Hands a message from the receiver to the callback registered for its namespace. */
    public boolean deliverMessage(String namespace, String message) {
        Cast.MessageReceivedCallback callback;
        synchronized (messageCallbacks) {
            callback = messageCallbacks.get(namespace);
        }
        if (callback == null || !isConnected()) {
            return false;
        }
        callback.onMessageReceived(castDevice, namespace, message);
        return true;
    }

    /** The device volume, 0.0 to 1.0. */
    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) throws IOException {
        if (Double.isInfinite(volume) || Double.isNaN(volume)) {
            throw new IllegalArgumentException("Volume cannot be " + volume);
        }
        if (isDisconnected()) {
            throw new IOException("Not connected to a device");
        }
        this.volume = Math.max(0.0, Math.min(1.0, volume));
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) throws IOException {
        if (isDisconnected()) {
            throw new IOException("Not connected to a device");
        }
        this.mute = mute;
    }

    @Override
    protected void onEnded(boolean stopCasting) {
        synchronized (messageCallbacks) {
            messageCallbacks.clear();
        }
        remoteMediaClient.unregisterCallback(mediaUpdates);
        router.setMediaSessionCompat(null);
        mediaSession.release();
        if (stopCasting) {
            remoteMediaClient.stop();
        }
    }

    private static void checkNamespace(String namespace) {
        if (namespace == null || !namespace.startsWith("urn:x-cast:") || namespace.length() == "urn:x-cast:".length()) {
            throw new IllegalArgumentException("Invalid namespace: " + namespace);
        }
    }

    @Override
    public String toString() {
        return "CastSession{" + getSessionId() + ", device=" + castDevice + "}";
    }
}
