/*
 * Handles "remind me later". It saves the offered version with the current epoch milliseconds,
 * which shouldShowOptionalUpdate measures against 30 days, then dismisses the update so any held
 * sign-in runs.
 */
package com.torvatro.android.screens;

import android.content.DialogInterface;

import java.util.Date;

class RemindLaterClickListener implements DialogInterface.OnClickListener
{
	final OptionalUpdateDialogRunnable runnable;

	RemindLaterClickListener( OptionalUpdateDialogRunnable runnable )
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		runnable.action.fragment.saveOptionalUpdateShown( runnable.action.version, new Date().getTime() );
		runnable.action.fragment.dismissOptionalUpdate();
	}
}
