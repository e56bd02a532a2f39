package com.torvatro.uimodels.model.setup;

/**
 * The sign-in manager as the application, the screens and the models use it: signing in (with a
 * user name and password, a SAML token or a device), signing out, the signed-in user's
 * credentials and tokens, and the listeners told about all of it.
 */
public interface SetupStateProvider {

    // ---- sign-in and sign-out

    /** Signs in to the service with a user name and password (the login form). */
    void serverSignIn(String userName, String password);

    /** Starts the SAML (external sign-on) sign-in; the web login then gives onSamlToken. */
    void startSamlSignIn(boolean forceReconnectEveryTime);

    /** The SAML token the web login produced. */
    void onSamlToken(String samlToken);

    void cancelSignIn();

    void cancelServerSignIn();

    void cancelSamlSignIn();

    void cancelDeviceSignIn(boolean clearSlsToken);

    /** Signs out; a full sign-out also forgets the saved credentials and tokens. */
    void signOut(boolean fullSignOut);

    void signOutDevice();

    boolean isInMiddleOfSignIn();

    /** Drops the connection and signs in again with what is known (network changes). */
    void forceScanAndReconnecting();

    boolean isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED();

    // ---- credentials and tokens

    /** Stores new credentials for the next sign-in (e.g. carried over from an older install). */
    void updateUserCredentials(String userName, String password);

    String getUserName();

    String getPassword();

    String getFriendlyUsername();

    void clearSavedCredential();

    void clearSavedPassword();

    /** The domain token of the current service sign-in, null when signed out. */
    String getDomainToken();

    void clearDomainToken();

    String getSamlToken();

    String getSoftTsn();

    String getTivoSerialNumberForNextGen();

    /** Renews the access token; RenewAccessTokenListeners hear the outcome. */
    void renewAccessToken();

    boolean isTermOfUseSelected();

    void setTermOfUse(boolean accepted);

    UserAuthenticationProviderType getCurrentUserAuthenticationProviderType();

    void setCurrentUserAuthenticationProviderType(UserAuthenticationProviderType type);

    boolean isUserAuthenticationProviderTypeSupported(UserAuthenticationProviderType type);

    // ---- service environments (RemoteMindEnvironments)

    int getCountOfRemoteMinds();

    RemoteMind getRemoteMindAt(int index);

    String getDefaultRemoteMindId();

    /** The preference key under which the chosen environment's id is saved. */
    String getRemoteMindPreferenceKey();

    // ---- listeners

    void addSignInListener(SignInListener listener);

    void removeSignInListener(SignInListener listener);

    void removeAllSignInListener();

    void addRenewAccessTokenListener(RenewAccessTokenListener listener);

    void removeRenewAccessTokenListener(RenewAccessTokenListener listener);

    void addConfigurationListener(SignInAuthenticationConfigurationListener listener);

    void removeConfigurationListener(SignInAuthenticationConfigurationListener listener);

    void removeAllConfigurationListener();

    void addFeatureListUpdateListener(FeatureListUpdateListener listener);

    void removeFeatureListUpdateListener(FeatureListUpdateListener listener);

    void removeAllFeatureListUpdateListener();

    void addLicensePlateFlowListener(LicensePlateFlowListener listener);

    void removeLicensePlateFlowListener(LicensePlateFlowListener listener);
}
