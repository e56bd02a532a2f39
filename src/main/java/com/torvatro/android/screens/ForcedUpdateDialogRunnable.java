/*
 * Shows a required-update overlay on the UI thread after ForcedUpdateAction posts this runnable.
 * The fragment and URL are read through that action, and the only button hands off to
 * ForcedUpdateNowClickListener.
 */
package com.torvatro.android.screens;

import com.eastlink.tivostream.R;

import unnamed.ActionOverlayDialog;

class ForcedUpdateDialogRunnable implements Runnable
{
	final ForcedUpdateAction action;

	ForcedUpdateDialogRunnable( ForcedUpdateAction action )
	{
		this.action = action;
	}

	@Override
	public void run()
	{
		ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
		// Unlike the optional-update dialog, no negative button or overlay listener is set, so
		// updating is the only action wired to this dialog.
		builder.setCancelable( false );
		builder.setTitle( action.fragment.getString( R.string.FORCED_UPDATE_REQUIRED_HEADER ) );
		builder.setMessage( action.fragment.getString( R.string.FORCED_UPDATE_REQUIRED_BODY ) );
		builder.setBackgroundColor( R.color.BG_TRANSPARENT_BLACK_OPACITY_75 );
		builder.setPositiveButton( action.fragment.getString( R.string.FORCED_UPDATE_NOW ), new ForcedUpdateNowClickListener( this ) );
		ActionOverlayDialog.newInstance( builder ).showDialog( action.fragment.getActivity(), action.fragment.getParentFragmentManager(), "forcedUpdateDialog" );
	}
}
