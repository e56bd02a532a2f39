package com.torvatro.uimodels.model.setup;

/**
 * A failed sign-in: the code, a short title for the user, the detailed message and the customer
 * service code (may be null).
 */
public class SignInFailure extends SignInResult {

    public SignInFailure(SignInResponseCode code, String title, String message, SignInCustomerServiceCode customerServiceCode) {
        super(code, title, message, customerServiceCode);
    }
}
