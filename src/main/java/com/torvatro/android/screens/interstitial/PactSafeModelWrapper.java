package com.torvatro.android.screens.interstitial;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementType;

/**
 * Wrapper to hide some of the boilerplate when interacting with PactSafe.
 * This class creates and starts the clickwrap models and reports their state to a listener.
 */
public class PactSafeModelWrapper {
    private static final String TAG = "PactSafeModelWrapper";

    /**
     * Written true by saveAcceptanceToPreferences and read by isUserAgreementAccepted. It reads
     * false until it is first written.
     */
    private static final String KEY_PREF_USER_AGREEMENT_ACCEPTED_AND_PRIVACY_POLICY = "userAgreementAndPrivacyPolicyAccepted";

    private ClickwrapAgreementModel agreementModel;
    private ClickwrapAcceptanceStatusModel acceptanceStatusModel;
    private Context context;
    private PactSafeModelWrapperListener listener;

    /**
     * Each flag is true only between its model's onModelReady and that model's next start or
     * error.
     */
    private boolean acceptanceStatusModelReady = false;
    private boolean agreementModelReady = false;

    /**
     * The listener receives every model callback below.
     */
    public PactSafeModelWrapper(PactSafeModelWrapperListener listener, Context context) {
        TivoLogger.debug(TAG, "creating PactSafeModelWrapper");
        this.context = context;
        this.listener = listener;
        if (listener == null) {
            TivoLogger.error(TAG, "PactSafeModelWrapperListener is null!");
        }
    }

    /**
     * this returns whether the acceptance status model reports the agreement as accepted.
     *
     * @return true if the acceptance object is accepted, false otherwise
     */
    public boolean isAccepted() {
        if (!acceptanceStatusModelReady) {
            TivoLogger.error(TAG, "acceptanceStatusModel is not created!");
        }

        return acceptanceStatusModel.isAccepted();
    }

    /**
     * This creates and starts the acceptanceStatusModel.
     *
     * @param startAgreement whether to start the agreement model once the acceptanceStatusModel is ready
     */
    public void startAcceptanceStatusModel(final Boolean startAgreement) {
        TivoLogger.debug(TAG, "createAndStartAcceptanceStatusModel");
        // Each call creates a new model and replaces any previous one.
        acceptanceStatusModel = AppModels.createClickwrapAcceptanceStatusModel(ClickwrapAgreementType.GENERAL_EULA);
        ModelListener2 acceptanceStatusModelListener = new ModelListener2() {

            @Override
            public void onModelError(ModelError error) {
                TivoLogger.error(TAG, "onModelError: " + error.getDebugMessage());
                acceptanceStatusModelReady = false;
            }

            @Override
            public void onModelReady() {
                TivoLogger.debug(TAG, "onModelReady");
                // The flag is set before the listener runs so the listener already sees the model
                // as ready.
                acceptanceStatusModelReady = true;
                listener.onAcceptanceStatusModelReady();
                // The agreement model is created from this model, so it can only start here. A
                // later onModelReady creates and starts a fresh one again.
                if (startAgreement) {
                    startAgreementModel();
                }
            }

            @Override
            public void onModelStarted(boolean restarting) {
                TivoLogger.debug(TAG, "onModelStarted");
                // Cleared on every start, including restarts, until the next onModelReady.
                acceptanceStatusModelReady = false;
                listener.onAcceptanceStatusModelStarted();
            }
        };

        // The listener is attached before start so the start callbacks reach it.
        acceptanceStatusModel.setListener(acceptanceStatusModelListener);
        acceptanceStatusModel.start();
    }

    /**
     * Second step for starting the models. Once the {@link #acceptanceStatusModel} is ready, we can then start our {@link #agreementModel}
     */
    private void startAgreementModel() {
        // Create and start the agreement model.
        TivoLogger.debug(TAG, "createAndStartAgreementModel");
        // Uses acceptanceStatusModel, so this is only reached from that model's onModelReady.
        agreementModel = acceptanceStatusModel.createAgreementModel();
        ModelListener2 agreementModelListener = new ModelListener2() {

            @Override
            public void onModelError(ModelError error) {
                TivoLogger.error(TAG, "onModelError: " + error.getDebugMessage());
                agreementModelReady = false;
            }

            @Override
            public void onModelReady() {
                TivoLogger.debug(TAG, "onModelReady");
                agreementModelReady = true;
                listener.onAgreementModelReady();
            }

            @Override
            public void onModelStarted(boolean restarting) {
                TivoLogger.debug(TAG, "onModelStarted");
                agreementModelReady = false;
                listener.onAgreementModelStarted();

            }
        };
        agreementModel.setListener(agreementModelListener);

        agreementModel.start();
    }

    /**
     * This method is used to determine whether the user has accepted the user agreement
     *
     * @return true if the user has accepted the agreement, false otherwise
     */
    public boolean isUserAgreementAccepted() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(KEY_PREF_USER_AGREEMENT_ACCEPTED_AND_PRIVACY_POLICY, false);
    }

    /**
     * This marks all contracts of the agreement model as accepted
     */
    public void markAllContractsAccepted() {
        if (!agreementModelReady) {
            TivoLogger.error(TAG, "agreementModel is not created!");
        }

        agreementModel.markAllContractsAccepted();
    }

    /**
     * This persists the acceptance to preferences
     */
    public void saveAcceptanceToPreferences() {
        // apply writes to disk in the background. The in-memory value is visible to
        // isUserAgreementAccepted right away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PREF_USER_AGREEMENT_ACCEPTED_AND_PRIVACY_POLICY, true).apply();
    }


}
