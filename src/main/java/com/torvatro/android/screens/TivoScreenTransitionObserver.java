/*
 * Reports a screen's lifecycle to the app's screen transition model under a fixed name. Creation
 * enters the screen, resume resumes it, pause suspends it and destroy exits it. Create and resume
 * also set the screen context, so the context follows whichever screen was created or resumed
 * last. Start and stop keep the interface's empty defaults.
 */
package com.torvatro.android.screens;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.model.AppModels;

public class TivoScreenTransitionObserver implements DefaultLifecycleObserver {
  /**
   * The same name is passed to every model call.
   */
  private final String screenName;

  public TivoScreenTransitionObserver(String screenName) {
    this.screenName = screenName;
  }

  @Override
  public void onCreate(LifecycleOwner lifecycleOwner) {
    TivoLogger.debug("TivoScreenTransitionObserver", "onCreate called for " + screenName);
    AppModels.getScreenTransitionModel().screenEntered(screenName);
    AppModels.getScreenTransitionModel().setScreenContext(screenName);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    TivoLogger.debug("TivoScreenTransitionObserver", "onDestroy called for " + screenName);
    AppModels.getScreenTransitionModel().screenExited(screenName);
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    TivoLogger.debug("TivoScreenTransitionObserver", "onPause called for " + screenName);
    AppModels.getScreenTransitionModel().screenSuspended(screenName);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    TivoLogger.debug("TivoScreenTransitionObserver", "onResume called for " + screenName);
    AppModels.getScreenTransitionModel().screenResumed(screenName);
    AppModels.getScreenTransitionModel().setScreenContext(screenName);
  }

}
