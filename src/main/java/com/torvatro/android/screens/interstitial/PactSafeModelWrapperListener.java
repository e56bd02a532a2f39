package com.torvatro.android.screens.interstitial;

/**
 * Callbacks from PactSafeModelWrapper, each fired from the matching model listener. The started
 * callbacks fire again on restarts.
 */
public interface PactSafeModelWrapperListener {
    /**
     * this is used to notify the event when the acceptanceStatusModel has started
     */
    void onAcceptanceStatusModelStarted();

    /**
     * this is used to notify the event when the agreementModel has started
     */
    void onAgreementModelStarted();


    /**
     * this is used to notify the event when the agreementModel is ready
     */
    void onAgreementModelReady();


    /**
     * this is used to notify the event when the acceptanceStatusModel is ready
     */
    void onAcceptanceStatusModelReady();

}
