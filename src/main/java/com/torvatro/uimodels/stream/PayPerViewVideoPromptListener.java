package com.torvatro.uimodels.stream;

import com.torvatro.uimodels.model.payperview.PayPerViewVideoPrompt;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPromptActionType;

/**
 * Told when a pay-per-view prompt must be shown over the video, and when the user acted on it.
 */
public interface PayPerViewVideoPromptListener {
    void onPayPerViewVideoPrompt(PayPerViewVideoPrompt event);

    void onPayPerViewVideoPromptActionExecuted(PayPerViewVideoPromptActionType actionType);
}
