package com.torvatro.uimodels.model.setup;

import haxe.lang.Function;

/**
 * Lambda.find predicate: true for an external sign-on (EXTERNAL_SSO) configuration. One shared
 * instance, created on first use.
 */
public class ExternalSsoConfigMatcher extends Function {

    public static ExternalSsoConfigMatcher instance;

    public ExternalSsoConfigMatcher() {
        super(1, 0);
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        return __fn_dyn1 instanceof AuthenticationConfigurationModel
                && ((AuthenticationConfigurationModel) __fn_dyn1).getUserAuthenticationProviderType() == UserAuthenticationProviderType.EXTERNAL_SSO;
    }
}
