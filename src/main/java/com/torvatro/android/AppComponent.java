/*
 * Builds the application component by hand. A Builder collects the required ApplicationModule, and
 * build passes it to a private implementation of TivoApplicationComponent. The module must be
 * supplied before build is called.
 */
package com.torvatro.android;

import dagger.internal.Preconditions;

import unnamed.ApplicationModule;

public final class AppComponent {
    public static Builder builder() {
        return new Builder();
    }

    private static final class AppComponentImpl extends TivoApplicationComponent {
        private final AppComponentImpl appComponentImpl = this;
        private final ApplicationModule applicationModule;

        private AppComponentImpl(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
        }

        @Override
        public void inject(TivoApplication application) {}
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null is rejected here with a NullPointerException, at the moment it is passed in
            // rather than later at build time.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public TivoApplicationComponent build() {
            // Throws an IllegalStateException when applicationModule was never set, so no
            // component can be created without its module.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new AppComponentImpl(applicationModule);
        }

        private Builder() {}
    }
}
