package com.torvatro.android.screens.common;

/**
 * Single-method callback for a change in one boolean value.
 */
public interface FlagListener
{
	/**
	 * Invoked to indicate a flag has changed.
	 *
	 * @param flag Value of the flag.
	 */
	void onFlagChanged(boolean flag);
}
