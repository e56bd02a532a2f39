package unnamed;

import haxe.lang.IHxObject;

/**
 * Test hooks of the suspend/resume model: each one feeds a made-up app event (with the navigation
 * direction it names) through the same path as the platform's events.
 */
public interface DebugSuspendResumeModel extends IHxObject
{
	void DESKTOP_ONLY_causeResume();

	void DESKTOP_ONLY_causeResumeToScreen(String screenName);

	void DESKTOP_ONLY_causeSuspend();

	void DESKTOP_ONLY_causeTiVoResume();
}
