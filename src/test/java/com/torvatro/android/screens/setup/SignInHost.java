package com.torvatro.android.screens.setup;

import com.torvatro.android.TivoApplication;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobileRuntimeValues;

import java.util.EnumMap;
import java.util.Map;

import unnamed.FeatureFlags;

/** What the sign-in tests share: the build's runtime values with some switches set otherwise. */
final class SignInHost {

    private SignInHost() {
    }

    /**
     * The build's runtime values (the core's FeatureFlags) with some switches set otherwise:
     * SAML_LOGIN_ENABLED off is a partner build that signs in on the login form (RuntimeValuesImpl
     * fixes it on for this one); the SLS searches off make the managers use the default service
     * environment (mind.host/mind.port) without asking the service location lookup.
     */
    static void runtimeValues(Object... keyAndValue) {
        Map<RuntimeValueEnum, Boolean> set = new EnumMap<>(RuntimeValueEnum.class);
        for (int i = 0; i < keyAndValue.length; i += 2) {
            set.put((RuntimeValueEnum) keyAndValue[i], (Boolean) keyAndValue[i + 1]);
        }
        MobileRuntimeValues app = (MobileRuntimeValues) TivoApplication.getRuntimeValues();
        FeatureFlags.setRuntimeValues(new MobileRuntimeValues(app.getUserAgent(), app.getPlatform(), app.getHandler()) {
            @Override
            public boolean onGetBool(RuntimeValueEnum key, int id, String missString) {
                Boolean value = set.get(key);
                return value != null ? value : super.onGetBool(key, id, missString);
            }
        });
    }

    static void withoutSls(Object... more) {
        Object[] all = new Object[more.length + 4];
        all[0] = RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED;
        all[1] = false;
        all[2] = RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED;
        all[3] = false;
        System.arraycopy(more, 0, all, 4, more.length);
        runtimeValues(all);
    }
}
