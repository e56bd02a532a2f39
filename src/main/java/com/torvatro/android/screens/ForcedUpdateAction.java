package com.torvatro.android.screens;

class ForcedUpdateAction implements BaseScreenFragment.ReadyCallback
{
	final SignInListeningFragment fragment;
	final String url;

	ForcedUpdateAction( SignInListeningFragment fragment, String url )
	{
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onReady()
	{
		// Posted through getActivity().runOnUiThread once the fragment reports it is ready.
		fragment.getActivity().runOnUiThread( new ForcedUpdateDialogRunnable( this ) );
	}
}
