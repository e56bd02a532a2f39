package com.torvatro.android.host;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

/**
 * The platform's media sessions for every test and the start command (robolectric.properties):
 * Robolectric's MediaController keeps metadata of its own, never what its session sets; here it reads its
 * session's, as the platform's session service would give it.
 */
@Implements(MediaSession.class)
public class PlatformMediaSession extends ShadowMediaSession {
    private static final Map<MediaSession.Token, MediaMetadata> METADATA = new ConcurrentHashMap<>();

    @RealObject
    private MediaSession session;

    @Implementation
    protected void setMetadata(MediaMetadata metadata) {
        if (metadata == null) {
            METADATA.remove(session.getSessionToken());
        } else {
            METADATA.put(session.getSessionToken(), metadata);
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Override
        @Implementation
        protected MediaMetadata getMetadata() {
            return METADATA.get(controller.getSessionToken());
        }
    }
}
