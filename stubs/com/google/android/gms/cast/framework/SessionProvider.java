// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): a factory of
// sessions for one route category, as an OptionsProvider may add.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class SessionProvider {
    private final Context context;
    private final String category;

    protected SessionProvider(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isSessionRecoverable();

    public final Context getContext() {
        return context;
    }

    public final String getCategory() {
        return category;
    }
}
