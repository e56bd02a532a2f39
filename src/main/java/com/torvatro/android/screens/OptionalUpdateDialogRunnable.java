/*
 * Builds and shows the optional-update overlay with three exits: remind-later, update-now and
 * cancellation. Remind-later and cancel both save the version and time, then dismiss. Update-now
 * dismisses and opens the URL. Each of the three exits calls dismissOptionalUpdate, which is what
 * lets a held sign-in event go through. Unlike the forced dialog, setCancelable is not called
 * here.
 */
package com.torvatro.android.screens;

import com.eastlink.tivostream.R;

import unnamed.ActionOverlayDialog;

class OptionalUpdateDialogRunnable implements Runnable
{
	final OptionalUpdateAction action;

	OptionalUpdateDialogRunnable( OptionalUpdateAction action )
	{
		this.action = action;
	}

	@Override
	public void run()
	{
		ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
		builder.setTitle( action.fragment.getString( R.string.FORCED_UPDATE_NEW_VERSION_AVAILABLE_HEADER ) );
		builder.setMessage( action.fragment.getString( R.string.FORCED_UPDATE_NEW_VERSION_AVAILABLE_BODY ) );
		builder.setBackgroundColor( R.color.BG_TRANSPARENT_BLACK_OPACITY_75 );
		builder.setNegativeButton( action.fragment.getString( R.string.FORCED_UPDATE_REMIND_ME_LATER ), new RemindLaterClickListener( this ) );
		builder.setPositiveButton( action.fragment.getString( R.string.FORCED_UPDATE_NOW ), new UpdateNowClickListener( this ) );
		builder.setActionOverlayListener( new OptionalUpdateCancelListener( this ) );
		ActionOverlayDialog.newInstance( builder ).showDialog( action.fragment.getActivity(), action.fragment.getParentFragmentManager(), "optionalUpdateDialog" );
	}
}
