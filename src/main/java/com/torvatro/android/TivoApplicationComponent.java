package com.torvatro.android;

/**
 * The application-wide component built by {@link AppComponent#builder()}: it injects the
 * application's dependencies into the application object.
 */
public abstract class TivoApplicationComponent {
    public abstract void inject(TivoApplication application);
}
