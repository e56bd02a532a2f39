/*
 * Holds static descriptors for two sign-in API entries, each pairing a name with a client builder
 * and its own ClientKey, plus the email and profile scopes.
 */
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, SignInOptions> CLIENT_BUILDER = new zaa();
    /**
     * Separate ClientKey instances keep the two entries apart even though both build
     * SignInClientImpl.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, zac> INTERNAL_CLIENT_BUILDER = new zab();
    public static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
    /**
     * Static fields initialize top to bottom, so these Api objects must stay below the builders
     * and keys they take, or they would receive null.
     */
    public static final com.google.android.gms.common.api.Api<SignInOptions> SIGN_IN_API = new com.google.android.gms.common.api.Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final com.google.android.gms.common.api.Api<zac> SIGN_IN_INTERNAL_API = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final Scope PROFILE_SCOPE = new Scope("profile");
}
