package unnamed;

import haxe.lang.IHxObject;

/**
 * The app's suspend/resume state as the screens see it: listeners hear onSuspend, onResume and
 * onShutdown; a suspend is finished by acknowledgeSuspend once the screens have done their part;
 * getData tells where the app is coming from or going to (the app params of the last event).
 */
public interface SuspendResumeModel extends IHxObject
{
	void addListener(SuspendResumeListener listener);

	void removeListener(SuspendResumeListener listener);

	void acknowledgeSuspend();

	SuspendResumeData getData();

	boolean getIsSuspendInProgress();

	boolean getIsResumed();

	boolean getIsSuspended();
}
