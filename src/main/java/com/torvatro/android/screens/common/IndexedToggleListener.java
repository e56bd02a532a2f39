/*
 * Callback for a toggle at a given index switching to a new state.
 */
package com.torvatro.android.screens.common;

public interface IndexedToggleListener
{
    void onIndexedToggle(int index, boolean state);
}
