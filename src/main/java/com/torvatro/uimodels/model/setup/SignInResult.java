package com.torvatro.uimodels.model.setup;

/**
 * The outcome of a sign-in as the listeners get it: the response code, the message for the user,
 * the message for the log and, for failures, the customer service code.
 */
public class SignInResult {

    private final SignInResponseCode mResponseCode;
    private final String mUserDisplayMessage;
    private final String mDeveloperLogMessage;
    private final SignInCustomerServiceCode mCustomerServiceCode;

    public SignInResult(SignInResponseCode responseCode, String userDisplayMessage, String developerLogMessage,
            SignInCustomerServiceCode customerServiceCode) {
        this.mResponseCode = responseCode;
        this.mUserDisplayMessage = userDisplayMessage;
        this.mDeveloperLogMessage = developerLogMessage;
        this.mCustomerServiceCode = customerServiceCode;
    }

    public SignInResponseCode getResponseCode() {
        return this.mResponseCode;
    }

    public String getUserDisplayMessage() {
        return this.mUserDisplayMessage;
    }

    public String getDeveloperLogMessage() {
        return this.mDeveloperLogMessage;
    }

    /** Null unless a failure has a detailed reason. */
    public SignInCustomerServiceCode getCustomerServiceCode() {
        return this.mCustomerServiceCode;
    }

    @Override
    public String toString() {
        return "SignInResult{" + this.mResponseCode + (this.mCustomerServiceCode == null ? "" : "/" + this.mCustomerServiceCode)
                + ", " + this.mDeveloperLogMessage + "}";
    }
}
