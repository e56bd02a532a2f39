// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the app class,
// named in the manifest, that supplies the Cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
