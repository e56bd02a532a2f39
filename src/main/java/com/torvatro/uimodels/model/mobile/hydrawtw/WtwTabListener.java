package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * Told which What to Watch tab is selected.
 */
public interface WtwTabListener
{
    void onTabIndexSelected(int tabIndex);
}
