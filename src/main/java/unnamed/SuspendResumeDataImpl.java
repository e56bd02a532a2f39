package unnamed;

import haxe.ds.StringMap;
import haxe.lang.HxObject;

/**
 * The app params of one suspend, resume or shutdown event (null when the platform gave none).
 * Its text lists them, for the debug log.
 */
public class SuspendResumeDataImpl extends HxObject implements SuspendResumeData
{
	public final StringMap<String> mParams;

	public SuspendResumeDataImpl(StringMap<String> params)
	{
		this.mParams = params;
	}

	@Override
	public String toString()
	{
		return this.mParams == null ? "{}" : this.mParams.toString();
	}
}
