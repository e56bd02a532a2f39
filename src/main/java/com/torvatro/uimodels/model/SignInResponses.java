package com.torvatro.uimodels.model;

import com.torvatro.uimodels.model.setup.SignInResponseCode;
import com.torvatro.uimodels.model.setup.SignInResult;

/**
 * Makes sign-in results outside the sign-in manager (e.g. a screen's own time-out).
 */
public final class SignInResponses {

    private SignInResponses() {
    }

    public static SignInResult createSignInResponse(SignInResponseCode code, String userDisplayMessage, String developerLogMessage) {
        return new SignInResult(code, userDisplayMessage, developerLogMessage, null);
    }
}
