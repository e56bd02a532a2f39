/*
 * Handles the forced-update button. It opens the update URL through the fragment first, then
 * finishes the app with ScreenNavigator.finishApp and the flag false.
 */
package com.torvatro.android.screens;

import android.content.DialogInterface;

class ForcedUpdateNowClickListener implements DialogInterface.OnClickListener
{
	final ForcedUpdateDialogRunnable runnable;

	ForcedUpdateNowClickListener( ForcedUpdateDialogRunnable runnable )
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		runnable.action.fragment.openUrl( runnable.action.url );
		ScreenNavigator.finishApp( runnable.action.fragment.getActivity(), false );
	}
}
