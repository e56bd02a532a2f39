package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the app's secondary dex files (needed before API 21; a no-op on newer systems).
 */
public final class MultiDexInstaller {

    private MultiDexInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
