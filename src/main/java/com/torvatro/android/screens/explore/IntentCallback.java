package com.torvatro.android.screens.explore;

import android.content.Intent;

// Callback that receives an Intent
public interface IntentCallback{

    /**
     * Has a single method, so a lambda can implement it.
     */
    void onIntentReady(Intent intent);
}
