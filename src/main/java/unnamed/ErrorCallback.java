package unnamed;

import haxe.lang.Function;

/**
 * Zero-argument callback scheduled by CloudCoreTaskImpl when its parameters are invalid: delivers
 * the error response through the task, as a failed request would.
 */
public class ErrorCallback extends Function
{
	public ErrorResponse error;

	public CloudCoreTaskImpl task;

	public ErrorCallback( ErrorResponse error, CloudCoreTaskImpl task )
	{
		super(0, 0);
		this.error = error;
		this.task = task;
	}


	@Override
	public Object __hx_invoke0_o()
	{
		if ( this.task.mDelegate != null )
		{
			this.task.onCloudCoreErrorResponse(this.error);
		}
		else
		{
			this.task.mIsComplete = true;
			this.task.notifyListener(this.error);
		}

		return null;
	}


}
