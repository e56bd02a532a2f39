/*
 * Runs the user-facing side of downloading a recording to the device. When options arrive, it
 * picks on the UI thread among a one-time cellular prompt, a too-short notice, an
 * already-downloaded confirmation or the options dialog. Both cellular buttons fall through to the
 * same three-way choice. It also shows delete confirmations, per-flow toasts, one progress dialog
 * at a time and a setup-required error dialog. The two recording flags are set in onRecordingReady
 * and read later by the cellular prompt's buttons.
 */
package com.torvatro.android.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.SideLoadOptionsDialog;
import com.torvatro.android.screens.settings.SettingsActivity;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.android.widget.SoundClickListener;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.scheduling.ScheduledRecordingModel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionFlowType;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingOptionModel;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.PreferenceUtils;

import unnamed.ActionOverlayDialog;
import unnamed.CellularPromptDialog;

/**
 * Shows the dialogs, progress and toasts of the sideload (download) flow
 * for the hosting activity.
 */
public class SideloadPresenter implements SideLoadActionListener,ProgressDialogFragment.ProgressListener{

	/**
	 * showDownloadOptions casts this to AbstractNavigationActivity, so the hosting activity must
	 * be one.
	 */
	private FragmentActivity activity ;
	/**
	 * Set by onRecordingReady and passed to SideLoadOptionsDialog, so the options dialog is only
	 * meaningful after that callback.
	 */
	private SideLoadingOptionModel sideloadRecording;
	/**
	 * Kept so the next stream error can dismiss this dialog if it is still visible, before a new
	 * one replaces it.
	 */
	private DialogFragment setupDialog = null;
	private Boolean recordingTooShort = false;
	private Boolean recordingAlreadyDownloaded = false;
	/**
	 * Only the most recent progress dialog is referenced; showProgressDialog dismisses the old one
	 * before replacing it, and dismissProgressDialog sets it back to null.
	 */
	private ProgressDialogFragment progressDialog;

	public SideloadPresenter(FragmentActivity parentActivity){
		this.activity = parentActivity;
	}
	/**
	 * SideLoadActionListener callback with the sideloading options
	 */
	@Override
	public void onRecordingReady(final SideLoadingOptionModel sideloadOptions) {

		// Stored before posting, so the runnable and the later cellular-prompt buttons all read
		// the same options.
		sideloadRecording = sideloadOptions;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				recordingAlreadyDownloaded = sideloadRecording.isRecordingAlreadyDownloaded();
				recordingTooShort = sideloadRecording.isRecordingTooShort();
				// The prompt appears only if it was never shown and cellular streaming is not
				// already allowed. Otherwise too-short takes priority over already-downloaded. For
				// example, a recording that is both too short and already downloaded gets only the
				// too-short dialog.
				if( !PreferenceUtils.getCellularPromptShown( false, activity ) && !StreamingPolicy.isStreamingAllowedOnCellularNetwork() )
				{
					showCellularPrompt();
				}
				else if ( recordingTooShort )
				{
					showTooShortDialog();
				} else if ( recordingAlreadyDownloaded )
				{
					showAlreadyDownloadedDialog();
				}
				else
				{
					showDownloadOptions();
				}
			}
		});
	}

	private void showCellularPrompt() {
		// Set before any button is pressed, so the check in onRecordingReady skips the prompt next
		// time whatever the user chooses.
		PreferenceUtils.setCellularPromptShown( true, activity );
		// The first listener allows cellular streaming and shows a toast before continuing. The
		// second continues without changing the policy. Both repeat the priority order used in
		// onRecordingReady.
		ActionOverlayDialog dialog = CellularPromptDialog.newInstance( new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				StreamingPolicy.allowStreamingOnCellularNetwork();
				ToastUtils.showToast( activity, activity.getString( R.string.STREAM_WHISPER_ALLOW_CELLULAR ), Toast.LENGTH_SHORT );

				if ( recordingTooShort )
				{
					showTooShortDialog();
				} else if ( recordingAlreadyDownloaded )
				{
					showAlreadyDownloadedDialog();
				}
				else
				{
					showDownloadOptions();
				}

			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				if ( recordingTooShort )
				{
					showTooShortDialog();
				} else if ( recordingAlreadyDownloaded )
				{
					showAlreadyDownloadedDialog();
				}
				else
				{
					showDownloadOptions();
				}

			}
		}, activity );

		dialog.showDialog( activity, activity.getSupportFragmentManager(), "allowScheduleCellularDownloading" );
	}
	
	/**
	 * Shows the sideload download options
	 */
	private void showDownloadOptions()
	{
		SideLoadOptionsDialog dialog = SideLoadOptionsDialog.newInstance( activity, sideloadRecording );

		dialog.setActionListener( this );
		// With a side panel the options dialog is hosted there; otherwise it is shown as a dialog
		// fragment. Both paths use the same tag.
		if ( ((AbstractNavigationActivity) activity ).isSidePanelEnabled() ){
			((AbstractNavigationActivity) activity ).showInSidePanel( dialog, "downloadOptionsDialog" );
		}
		else{
			dialog.show( activity.getSupportFragmentManager(), "downloadOptionsDialog" );
		}
	}

	/**
	 * Shows Dialog that recording is too short
	 */
	private void showTooShortDialog() {
		ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();	
		builder.setTitle( activity.getString( R.string.SIDELOAD_NOT_PERMITTED_GENERIC_ISSUE ) );
		builder.setMessage( activity.getString( R.string.SIDELOAD_NOT_PERMITTED_CONTENT_TOO_SHORT ) );
		builder.setActionButton( activity.getString( R.string.OK ), null );
		ActionOverlayDialog.newInstance( builder ).showDialog( activity, activity.getSupportFragmentManager(), "noRecording" );
	}

	/**
	 * Shows Dialog that recording is already sideLoaded
	 */
	private void showAlreadyDownloadedDialog() {
		ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();	
		builder.setTitle( activity.getString( R.string.SIDELOAD_NOT_PERMITTED_RECORDING_ALREADY_DOWNLOADED_TITLE ) );
		builder.setMessage( activity.getString( R.string.SIDELOAD_NOT_PERMITTED_RECORDING_ALREADY_DOWNLOADED_MSG ) );
		// Continue leads on to the normal options dialog; Cancel has no listener and ends the flow
		// there.
		builder.setPositiveButton( activity.getString( R.string.CONTINUE ), new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDownloadOptions();
			}
		});
		builder.setNegativeButton( activity.getString( R.string.CANCEL ), null);
		final ActionOverlayDialog dialog = ActionOverlayDialog.newInstance( builder );
		
		dialog.showDialog( activity, activity.getSupportFragmentManager(), "sideloadAlreadyExist" );
	}

	@Override
	public void showDeleteConfirmation(final ScheduledRecordingModel recording) {
		ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
		builder.setTitle( activity.getString( R.string.SIDELOAD_CONTENT_DELETE_TITLE ) );
		String title =  recording.getTivoTitleModel().getTitle( );
		// The prompt names the recording by its title joined with its subtitle.
		String message = activity.getString( R.string.SIDELOAD_CONTENT_DELETE_PROMPT_MESSAGE, StringUtils.joinTitleAndSubtitle( title , recording.getTivoTitleModel().getSubtitle() ) );
		builder.setMessage( message  );
		builder.setActionButton( activity.getString( R.string.ACTION_DELETE ), new DialogInterface.OnClickListener() {

			@Override
			public void onClick( DialogInterface dialog, int which ) {
				// Only action 0 is run, and only if it exists. On phones, the activity finishes
				// when getSupportFragmentManager().getBackStackEntryCount() is 0; otherwise getSupportFragmentManager().popBackStackImmediate() is called.
				if ( recording.getAction( 0 ) != null ){
					recording.getAction( 0 ).execute();
				}
				// On non-phone devices nothing happens after the action runs; on phones the
				// current screen is left as the existing comment describes.
				if( AndroidDeviceUtils.isPhone(activity ) ){
					if( activity.getSupportFragmentManager().getBackStackEntryCount() == 0){
						activity.finish();
					}
					else
						activity.getSupportFragmentManager().popBackStackImmediate();
				}
					
			}
		});
		builder.setNegativeButton( activity.getString( R.string.CANCEL), null);

		ActionOverlayDialog.newInstance( builder ).showDialog( activity, activity.getSupportFragmentManager(), "deleteSideloadedContentDialog" );	

	}
	
	/**  SideLoadActionListener callback */
	@Override
	public void showFlowToast(final SideLoadActionFlowType flow){
		// A null flow or activity ends here with no toast.
		if( flow == null || activity == null ) return;
		activity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				// An empty string means no toast. Any flow other than the three below leaves it
				// empty, so the check after the switch shows nothing.
				String toastText = "";
				switch ( flow ) {
				case DELETE_SIDELOADING:
					toastText = activity.getString( R.string.RECORD_WHISPER_CONFIRM_DELETE_RECORDING );
					break;
				case STOP_AND_KEEP_SIDELOADING:
					toastText = activity.getString( R.string.RECORD_WHISPER_CONFIRM_KEEP_DOWNLOAD );
					break;
				case STOP_AND_DELETE_SIDELOADING:
					toastText = activity.getString( R.string.RECORD_WHISPER_CONFIRM_DELETE_DOWNLOAD );
					break;
					default:
						break;
				}
				if ( ! toastText.isEmpty() ) {
					ToastUtils.showConfirmationToast( activity, toastText, Toast.LENGTH_SHORT );
				}

			}
		} );
	}
	
	/** SideLoadActionListener callback  */
	@Override
	public void showProgressDialog(final SideLoadActionFlowType flow) {
		
		int titleId;
		String tag;
		// Only SCHEDULE_SIDELOAD and RESUME_SIDELOAD show progress. Any other flow returns before
		// touching the current progressDialog, so for example DELETE_SIDELOADING leaves an
		// existing dialog up.
		switch ( flow) {
		case SCHEDULE_SIDELOAD:
			titleId = R.string.SIDELOAD_PROGRESS;
			tag = "scheduleProgressDialog";
			break;
		case RESUME_SIDELOAD:
		titleId = R.string.SIDELOAD_RESUMING;
		tag = "resumeProgressDialog";
			break;
		default:
			return;
		}
		
		// The old dialog gets dismissAllowingStateLoss(), as in dismissProgressDialog, before its only reference is
		// overwritten.
		if ( progressDialog != null ) {
			progressDialog.dismissAllowingStateLoss();
		}

		// Show
		progressDialog = ProgressDialogFragment.newInstance(0, titleId, 0, false, false );
		// Registers this presenter for onProgressDismissed, whose body is empty.
		progressDialog.setProgressListener(this);
		progressDialog.showProgress( activity.getSupportFragmentManager(), tag );
	}
	

	// Dismisses the progress dialog if one is showing
	@Override
	public void dismissProgressDialog()	{
		if ( progressDialog != null ) {
			progressDialog.dismissAllowingStateLoss();
			// Nulled so a repeated call, or a later showProgressDialog, does not dismiss the same
			// dialog twice.
			progressDialog = null;
		}
	}

	
	/** Progress callback, nothing to do here */
	@Override
	public void onProgressDismissed(ProgressDialogFragment dialog){

	}



	/**
	 *  SideLoadActionListener callback
	 */
	@Override
	public void onStreamError(final StreamErrorEnum error){
		activity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
	
				// Every error first clears the progress dialog, whatever its type.
				dismissProgressDialog();
				// An earlier setup dialog gets dismiss() while isVisible() holds, before setupDialog may be
				// overwritten below.
				if ( setupDialog != null && setupDialog.isVisible() ) {
					setupDialog.dismiss();
				};
				// Only STREAMING_SETUP_REQUIRED shows a dialog. Other errors end with just the
				// progress and setup dialogs cleared.
				switch ( error ) {
				case STREAMING_SETUP_REQUIRED:
					final String setupMsg = activity.getString( R.string.STREAMING_SETUP_REQUIRED_MSG );
					// The start-setup button opens SettingsActivity with "isStartStreamingSetup"
					// set to true and plays the page-down sound.
					final SoundClickListener listener = new SoundClickListener( activity, ( dialog, which ) ->
					{
						final Intent intent = new Intent(activity, SettingsActivity.class );
						intent.putExtra( "isStartStreamingSetup", true );
						activity.startActivity( intent );
	
					}, TivoMediaPlayer.Sound.PAGE_DOWN );
	
					// The cancel button only dismisses the dialog and plays the raw sound.
					final SoundClickListener cancelListener = new SoundClickListener( activity, ( dialog, which ) -> dialog.dismiss(), TivoMediaPlayer.Sound.RAW );
					// The returned dialog is stored so the next error can dismiss it.
					setupDialog = DialogFactory.showErrorDialog( activity, "SIDELOAD_ERROR_SETUP_REQUIRED", activity.getString( R.string.STREAMING_SETUP_DEVICE_TITLE ), setupMsg, activity.getString( R.string.SETTINGS_START_SETUP ), activity.getString( R.string.CANCEL_SETUP ), listener,
							cancelListener, null, null, false );
	
					break;
					
				default:
					break;	
				}
			
			}
		} );
	}

}
