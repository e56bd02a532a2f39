/*
 * Runs when the optional-update overlay is cancelled. It saves the version and the current time
 * for the 30-day check in shouldShowOptionalUpdate, then marks the update dismissed so any held
 * sign-in event can run.
 */
package com.torvatro.android.screens;

import java.util.Date;

import unnamed.ActionOverlayDialog;

class OptionalUpdateCancelListener implements ActionOverlayDialog.ActionOverlayListener
{
	final OptionalUpdateDialogRunnable runnable;

	OptionalUpdateCancelListener( OptionalUpdateDialogRunnable runnable )
	{
		this.runnable = runnable;
	}

	@Override
	public void onCancelled()
	{
		runnable.action.fragment.saveOptionalUpdateShown( runnable.action.version, new Date().getTime() );
		runnable.action.fragment.dismissOptionalUpdate();
	}
}
