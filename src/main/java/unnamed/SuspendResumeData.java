package unnamed;

import haxe.lang.IHxObject;

/**
 * What came with the last suspend, resume or shutdown: the app params the platform gave with
 * the event (navigation direction, target screen).
 */
public interface SuspendResumeData extends IHxObject
{
}
