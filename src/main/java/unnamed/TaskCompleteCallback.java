package unnamed;

import com.torvatro.core.service.transport.SetupListener;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Zero-argument callback scheduled by CloudCoreContextImpl. The held task has answered: it is destroyed so the context is free for the next one. A task created after the completed one is left alone.
 */
public class TaskCompleteCallback extends Function
{
	public CloudCoreContextImpl context;

	public TaskCompleteCallback( CloudCoreContextImpl context )
	{
		super(0, 0);
		this.context = context;
	}


	@Override
	public Object __hx_invoke0_o()
	{
		CloudCoreContextImpl context = this.context;
		CloudCoreTask task = context.mTask;
		if ( task != null && task.wasRequestSent() && ( !( task instanceof CloudCoreTaskImpl ) || ((CloudCoreTaskImpl) task).mIsComplete ) )
		{
			context.destroyTask();
		}

		return null;
	}


}
