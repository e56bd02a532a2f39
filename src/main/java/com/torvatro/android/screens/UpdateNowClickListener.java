/*
 * Handles "update now" on the optional dialog. It marks the update dismissed, releasing any held
 * sign-in, then opens the URL. Unlike remind-later, it saves nothing to the 30-day preferences.
 */
package com.torvatro.android.screens;

import android.content.DialogInterface;

class UpdateNowClickListener implements DialogInterface.OnClickListener
{
	final OptionalUpdateDialogRunnable runnable;

	UpdateNowClickListener( OptionalUpdateDialogRunnable runnable )
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		runnable.action.fragment.dismissOptionalUpdate();
		runnable.action.fragment.openUrl( runnable.action.url );
	}
}
