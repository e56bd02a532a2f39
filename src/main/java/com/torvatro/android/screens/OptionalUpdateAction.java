/*
 * Holds the fragment, the offered version and the update URL for an optional update. When the
 * fragment reports it is ready, it posts OptionalUpdateDialogRunnable to the UI thread. The
 * version is saved later if the user defers.
 */
package com.torvatro.android.screens;

class OptionalUpdateAction implements BaseScreenFragment.ReadyCallback
{
	final SignInListeningFragment fragment;
	final String version;
	final String url;

	OptionalUpdateAction( SignInListeningFragment fragment, String version, String url )
	{
		this.fragment = fragment;
		this.version = version;
		this.url = url;
	}

	@Override
	public void onReady()
	{
		// Posted through getActivity().runOnUiThread once the fragment reports it is ready.
		fragment.getActivity().runOnUiThread( new OptionalUpdateDialogRunnable( this ) );
	}
}
