// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the media
// options (expanded controller activity, notification).
package com.google.android.gms.cast.framework.media;

/**
 * Keeps just two settings, whereas the SDK's CastMediaOptions also holds others, such as an image
 * picker and a media intent receiver class.
 */
public class CastMediaOptions {
    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;

    private CastMediaOptions(Builder b) {
        this.expandedControllerActivityClassName = b.expandedControllerActivityClassName;
        this.notificationOptions = b.notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    /** Null when the app asked for no media notification. */
    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static final class Builder {
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions = new NotificationOptions.Builder().build();

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
