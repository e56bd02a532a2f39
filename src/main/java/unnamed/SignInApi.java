package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final com.google.android.gms.common.api.a.a_2<com.google.android.gms.signin.internal.a, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();
    public static final com.google.android.gms.common.api.a.g<com.google.android.gms.signin.internal.a> CLIENT_KEY = new com.google.android.gms.common.api.a.g<>();
    static final com.google.android.gms.common.api.a.a_2<com.google.android.gms.signin.internal.a, SignInInternalOptions> INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder();
    public static final com.google.android.gms.common.api.a.g<com.google.android.gms.signin.internal.a> INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.a.g<>();
    /**
     * Each API pairs a display name with its client builder and key. The public and internal
     * variants use separate builders and separate key instances.
     */
    public static final com.google.android.gms.common.api.a<SignInOptions> SIGN_IN_API = new com.google.android.gms.common.api.a<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final com.google.android.gms.common.api.a<SignInInternalOptions> SIGN_IN_INTERNAL_API = new com.google.android.gms.common.api.a<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    /**
     * Scope strings requested for the user's email address and basic profile.
     */
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final Scope PROFILE_SCOPE = new Scope("profile");
}
