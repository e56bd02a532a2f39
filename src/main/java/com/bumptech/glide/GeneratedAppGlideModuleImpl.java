package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.torvatro.android.AppRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, in the form Glide's annotation processor would write it: Glide loads
 * this class by name at its first use and takes its request manager factory, so every
 * Glide.with(...) returns an {@link AppRequestManager}. Manifest modules are not used.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
