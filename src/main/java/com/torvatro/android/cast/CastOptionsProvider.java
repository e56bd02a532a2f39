/*
 * Supplies the Cast framework with its session options: media options that turn off the cast media
 * notification and name CastExpandedControllerActivity as the expanded controller, plus the
 * receiver application id. The id normally comes from a string resource. A receiver id stored in
 * the default shared preferences replaces it only while the test streaming mode flag is on and
 * that stored value is present and non-blank. No additional session providers are offered.
 */
package com.torvatro.android.cast;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.torvatro.android.cast.ui.CastExpandedControllerActivity;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.utils.PreferenceKeys;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CastOptionsProvider implements OptionsProvider {
    /**
     * Holds no members or state; it exists only as a static holder.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public CastOptions getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With null notification options the framework posts no cast media notification, so
        // playback is controlled only through the expanded controller activity named here.
        CastMediaOptions build = new CastMediaOptions.Builder().setNotificationOptions(null).setExpandedControllerActivityClassName(CastExpandedControllerActivity.class.getName()).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…ame)\n            .build()");
        // The preference key is itself read from a string resource, and the lookup yields null
        // when nothing has been stored under it.
        String preferenceChromecastAppId = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.CHROMECAST_RECEIVER_APP_ID_KEY), null);
        // The stored receiver id is only used in test streaming mode and when it is not blank
        if (!AppModels.getSharedPreferences().getBool(PreferenceKeys.ENABLE_CHROMECAST_TEST_STREAMING_MODE, false) || preferenceChromecastAppId == null || StringsKt.isBlank(preferenceChromecastAppId)) {
            // Fallback case, for example test mode on but a stored value of only spaces: the
            // built-in receiver id from resources is used instead.
            preferenceChromecastAppId = context.getString(R.string.CAST_RECEIVER_APP_ID);
            Intrinsics.checkNotNullExpressionValue(preferenceChromecastAppId, "{\n            context.ge…ECEIVER_APP_ID)\n        }");
        }
        TivoLogger.debug("CastOptionsProvider", Intrinsics.stringPlus("Receiver app id: ", preferenceChromecastAppId));
        // The media options built above are attached here, so the expanded controller setting
        // travels with whichever receiver id was chosen.
        CastOptions build2 = new CastOptions.Builder().setCastMediaOptions(build).setReceiverApplicationId(preferenceChromecastAppId).build();
        Intrinsics.checkNotNullExpressionValue(build2, "Builder()\n            .s…pId)\n            .build()");
        return build2;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No extra session providers are registered beyond the framework's own Cast session.
        return null;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
