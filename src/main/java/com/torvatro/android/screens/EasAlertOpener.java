package com.torvatro.android.screens;

import android.content.Context;
import android.content.Intent;

import com.torvatro.uimodels.model.eam.EamModelListener;

/**
 * Opens the alert screen (EasAlertActivity) over whatever screen is showing for each emergency
 * alert the EAM model receives; an alert that arrives while one is shown goes to the same screen.
 */
public class EasAlertOpener implements EamModelListener {

    private final Context context;

    public EasAlertOpener(Context context) {
        this.context = context;
    }

    @Override
    public void onEamReceived(String text, String contentAvType, String mediaUrl) {
        Intent intent = new Intent(context, EasAlertActivity.class);
        intent.putExtra("EAS_TEXT_MESSAGE", text);
        if (contentAvType != null) {
            intent.putExtra("EAS_CONTENT_TYPE", contentAvType);
        }
        if (mediaUrl != null) {
            intent.putExtra("EAS_MEDIA_URL", mediaUrl);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
