package unnamed;

import haxe.lang.IHxObject;

/**
 * Told when the app goes to the background (onSuspend: answer with
 * SuspendResumeModel.acknowledgeSuspend when done), comes back (onResume) or exits (onShutdown).
 */
public interface SuspendResumeListener extends IHxObject
{
	void onSuspend();

	void onResume();

	void onShutdown();
}
