/*
 * Sits between the sign-in manager and the screen's SignInListener, holding sign-in outcomes until
 * the software update check allows them. Most forwarded events are wrapped in a Runnable stored in
 * pendingSignIn. runPendingSignIn fires it when the check is disabled or its status is failed, up
 * to date or optional-update-dismissed. The update listener reacts to the check result in one of
 * three ways: it releases the held event, shows the optional dialog (whose exits call
 * dismissOptionalUpdate), or detaches the forwarder and shows the forced dialog. A second listener
 * starts the migration activity when migration is required.
 */
package com.torvatro.android.screens;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.torvatro.android.SoftwareUpdateCheckStatus;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.setup.AppMigrationActivity;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SetupCallback;
import com.torvatro.uimodels.model.setup.SignInListener;
import com.torvatro.uimodels.model.setup.SignInResult;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.PreferenceUtils;
import com.torvatro.util.TivoDateUtils;

import java.util.Date;

public class SignInListeningFragment extends BaseScreenFragment
{
	private static final String TAG = "SignInListeningFragment";

	/**
	 * Holds only the latest deferred event, and a newer event overwrites one not yet run. For
	 * example, signInFailed followed by onNetworkChanged before the check allows it delivers only
	 * onNetworkChanged.
	 */
	private Runnable pendingSignIn;

	private SoftwareUpdateListener softwareUpdateListener = new SoftwareUpdateListener();

	private AppMigrationListener appMigrationListener = new AppMigrationListener();

	/**
	 * Selects the lifecycle for the update listener. When true, it is added in onCreate and
	 * removed in onDestroy. When false, it is added in onResume and removed in onPause.
	 */
	private boolean listeningEnabled;

	private SignInListener signInListener;

	/**
	 * getSignInListener returns this object, so sign-in sources talk to it rather than to
	 * signInListener directly.
	 */
	private SignInListener signInForwarder = new SignInListener()
	{

		public void signInLanSuccessful( final SignInResult result )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.signInLanSuccessful( result );
				}
			};
			runPendingSignIn();
		}

		public void signInWanSuccessful( final SignInResult result )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.signInWanSuccessful( result );
				}
			};
			runPendingSignIn();
		}

		public void signInServerSuccessful( final SignInResult result )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.signInServerSuccessful( result );
				}
			};
			runPendingSignIn();
		}

		public void signInFailed( final SignInResult result )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.signInFailed( result );
				}
			};
			runPendingSignIn();
		}

		public void noDvrFound()
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.noDvrFound();
				}
			};
			runPendingSignIn();
		}

		public void signOutDone()
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					// The listener hears about sign-out first; only then are user preferences
					// cleared and the app sent to the start screen.
					signInListener.signOutDone();
					PreferenceUtils.clearUserPreferences();
					ScreenNavigator.navigateToStart( getActivity(), true, true );
				}
			};
			runPendingSignIn();
		}

		public boolean onGetIsUiListener()
		{
			// Answered at once rather than deferred, because the caller needs the boolean result.
			return signInListener.onGetIsUiListener();
		}

		public void onLostNetwork()
		{
			// Forwarded immediately, bypassing the update-check gate.
			signInListener.onLostNetwork();
		}

		public void onNetworkChanged()
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.onNetworkChanged();
				}
			};
			runPendingSignIn();
		}

		public void onSignInAttemptStarted()
		{

		}

		public void onSignInBackOffAttemptStarted()
		{

		}

		public void onSignInBackOffFailed( final SignInResult result )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.onSignInBackOffFailed( result );
				}
			};
			runPendingSignIn();
		}

		public void onSignInCanceled()
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.onSignInCanceled();
				}
			};
			runPendingSignIn();
		}

		public void onAirplaneMode()
		{
			// Forwarded immediately, bypassing the update-check gate.
			signInListener.onAirplaneMode();
		}

		@Override
		public void onSignOutFailed()
		{
			pendingSignIn = new Runnable()
			{

				@Override
				public void run()
				{
					signInListener.onSignOutFailed();
				}
			};
			runPendingSignIn();
		}

		@Override
		public void onReconnectingSuccessful( final boolean wanConnection )
		{
			pendingSignIn = new Runnable()
			{
				@Override
				public void run()
				{
					signInListener.onReconnectingSuccessful( wanConnection );
				}
			};
			runPendingSignIn();
		}

	};

	/**
	 * The listener and flag are set before the transaction is committed, so onCreate sees
	 * listeningEnabled. The fragment is added without a container under a fixed tag.
	 */
	public static SignInListeningFragment newInstance( FragmentManager fragmentManager, SignInListener listener, boolean listeningEnabled )
	{
		SignInListeningFragment signInFragment = new SignInListeningFragment();
		signInFragment.setSignInListener( listener );
		signInFragment.setListeningEnabled( listeningEnabled );
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add( signInFragment, "SignInListeningFragment" );
		transaction.commit();

		return signInFragment;
	}

	public SignInListener getSignInListener()
	{
		return signInForwarder;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if ( isForcedUpdateCheckEnabled() && listeningEnabled )
		{
			AppModels.getSoftwareUpgradeManager().addListener( softwareUpdateListener );
		}

		if ( isAppMigrationRequired() )
		{
			AppModels.getAppMigrationModel().addAppMigrationListener( appMigrationListener );
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if ( isForcedUpdateCheckEnabled() && listeningEnabled )
		{
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
		}

		if ( isAppMigrationRequired() )
		{
			AppModels.getAppMigrationModel().removeAppMigrationListener( appMigrationListener );
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// In non-listening mode the update listener is detached while paused and reattached in
		// onResume.
		if ( isForcedUpdateCheckEnabled() && !listeningEnabled )
		{
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if ( isForcedUpdateCheckEnabled() && !listeningEnabled )
		{
			AppModels.getSoftwareUpgradeManager().addListener( softwareUpdateListener );
		}
	}

	// Sign-in results are held back until the software update check lets them through
	private boolean canRunPendingSignIn()
	{
		boolean runSignIn = false;

		// With the check disabled, any pending event runs at once. With it enabled, any status
		// other than the three listed keeps the event held until a later call.
		if ( isForcedUpdateCheckEnabled() )
		{
			SoftwareUpdateCheckStatus status = SoftwareUpdateCheckStatus.getCurrentStatus();
			TivoLogger.log( TAG, "software update check status is " + status + " and sign in runnable is " + pendingSignIn );
			if ( status.existsIn( SoftwareUpdateCheckStatus.STATUS_FAILED, SoftwareUpdateCheckStatus.STATUS_UP_TO_DATE,
					SoftwareUpdateCheckStatus.STATUS_OPTIONAL_UPDATE_DISMISSED ) )
			{
				if ( pendingSignIn != null )
				{
					runSignIn = true;
				}
			}
		}
		else if ( pendingSignIn != null )
		{
			runSignIn = true;
		}

		return runSignIn;
	}

	private void runPendingSignIn()
	{
		if ( canRunPendingSignIn() )
		{
			pendingSignIn.run();
			// Cleared after running so the same event is not delivered twice.
			pendingSignIn = null;
		}
	}

	private void setListeningEnabled( boolean listeningEnabled )
	{
		this.listeningEnabled = listeningEnabled;
	}

	private void setSignInListener( SignInListener signInListener )
	{
		this.signInListener = signInListener;
	}

	private boolean shouldShowOptionalUpdate( String latestVersion )
	{
		boolean showUpdate = false;
		// An empty default means a never-saved version differs from the latest one, so the dialog
		// shows. For the same version, days of 12 give false and days of 30 or more give true.
		String lastShownVersion = PreferenceManager.getDefaultSharedPreferences( getContext() ).getString( "optionalUpDateLastShownVersion", "" );
		if ( lastShownVersion.equals( latestVersion ) )
		{
			// If no time was saved, 0 (the epoch) is used, which yields a day count well over 30.
			long lastShown = PreferenceManager.getDefaultSharedPreferences( getContext() ).getLong( "optionalUpDateLastShownTime", 0 );
			long days = TivoDateUtils.getDaysSince( new Date( lastShown ) );
			TivoLogger.log( TAG, "OptionalUpdateDialog was last shown  " + String.valueOf( days ) + " days ago" );
			showUpdate = days >= 30;
		}
		else
		{
			showUpdate = true;
		}

		return showUpdate;
	}

	private void showForcedUpdate( String updateUrl )
	{
		ForcedUpdateAction action = new ForcedUpdateAction( this, updateUrl );
		// Handed to runWhenReady; ForcedUpdateAction.onReady then posts the dialog to the UI
		// thread.
		runWhenReady( action );
	}

	private void showOptionalUpdate( String latestApplicationVersion, String updateUrl )
	{
		OptionalUpdateAction action = new OptionalUpdateAction( this, latestApplicationVersion, updateUrl );
		runWhenReady( action );
	}

	final void openUrl( String url )
	{
		// A string that is not a valid URL is passed to openStoreListing instead of being opened
		// as a web page.
		if ( URLUtil.isValidUrl( url ) )
		{
			ScreenNavigator.openWebPage( getContext(), url );
		}
		else
		{
			AndroidDeviceUtils.openStoreListing( getContext(), url );
		}
	}

	private boolean isForcedUpdateCheckEnabled()
	{
		return TivoApplication.getRuntimeValues().onGetBool( RuntimeValueEnum.ENABLE_FORCED_UPDATE_CHECK, -1, null );
	}

	private boolean isAppMigrationRequired()
	{
		return TivoApplication.getRuntimeValues().onGetBool( RuntimeValueEnum.SPLIT_APP_MIGRATION_REQUIRED, -1, null );
	}

	final void dismissOptionalUpdate()
	{
		// Setting the dismissed status is what lets canRunPendingSignIn pass, so it must come
		// before runPendingSignIn.
		SoftwareUpdateCheckStatus.setCurrentStatus( SoftwareUpdateCheckStatus.STATUS_OPTIONAL_UPDATE_DISMISSED );
		runPendingSignIn();
	}

	final void saveOptionalUpdateShown( String appVersion, long time )
	{
		// These keys are read back by shouldShowOptionalUpdate to decide whether the dialog is due
		// again.
		PreferenceManager.getDefaultSharedPreferences( getContext() ).edit().putString( "optionalUpDateLastShownVersion", appVersion ).apply();
		PreferenceManager.getDefaultSharedPreferences( getContext() ).edit().putLong( "optionalUpDateLastShownTime", time ).apply();
	}

	private class SoftwareUpdateListener implements com.torvatro.uimodels.utils.SoftwareUpdateListener
	{

		@Override
		public void onSoftwareIsUpToDate()
		{
			// Each result handler removes the listener first, so only one result is handled per
			// registration.
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
			// The release waits for readiness, and whether the event fires still depends on the
			// current update status.
			SignInListeningFragment.this.runWhenReady( new ReadyCallback()
				{
					@Override
					public void onReady()
					{
						runPendingSignIn();
					}
				} );
		}

		@Override
		public void onSoftwareUpdateCheckFailed( String msg )
		{
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
			SignInListeningFragment.this.runWhenReady( new ReadyCallback()
				{
					@Override
					public void onReady()
					{
						runPendingSignIn();
					}
				} );
		}

		@Override
		public void onSoftwareUpdateFirstRetryStarted()
		{

		}

		@Override
		public void onOptionalUpdateAvailable( String version, String updateUrl )
		{
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
			if ( shouldShowOptionalUpdate( version ) )
			{
				showOptionalUpdate( version, updateUrl );
			}
			else
			{
				// When the dialog is not due, the update counts as dismissed right away, which
				// releases the held event.
				SignInListeningFragment.this.runWhenReady( new ReadyCallback()
					{
						@Override
						public void onReady()
						{
							dismissOptionalUpdate();
						}
					} );
			}

		}

		@Override
		public void onForcedUpdateRequired( String updateUrl )
		{
			AppModels.getSoftwareUpgradeManager().removeListener( softwareUpdateListener );
			// The forwarder is detached before the forced dialog appears; that dialog's only
			// button finishes the app.
			AppModels.getSignInManager().removeSignInListener( signInForwarder );
			showForcedUpdate( updateUrl );

		}

	}

	private class AppMigrationListener implements SetupCallback
	{

		@Override
		public void onAppMigrationNotRequired()
		{
			// The migration listener is one-shot: it removes itself on either result.
			AppModels.getAppMigrationModel().removeAppMigrationListener( this );
			TivoLogger.log( TAG, "onAppMigrationNotRequired" );
		}

		public void onAppMigrationRequired( String applicationName, String applicationId )
		{
			AppModels.getAppMigrationModel().removeAppMigrationListener( this );

			TivoLogger.log( TAG, "onAppMigrationRequired  ApplicationName " + applicationName + " ApplicationId " + applicationId );
			Intent appMigrationIntent = new Intent( getActivity(), AppMigrationActivity.class );
			appMigrationIntent.putExtra( "applicationId", applicationId );
			appMigrationIntent.putExtra( "applicationName", applicationName );
			// NEW_TASK combined with CLEAR_TASK starts the migration activity in place of the
			// current task.
			appMigrationIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
			SignInListeningFragment.this.startActivity( appMigrationIntent );
			removeAllCookies();
		}

		private void removeAllCookies()
		{
			// Passing a null callback means the cookie-removal result is not waited for.
			CookieManager.getInstance().removeAllCookies( null );
		}

	}
}
