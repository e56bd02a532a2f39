package unnamed;

import com.torvatro.core.service.transport.SetupListener;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Zero-argument callback scheduled by CloudCoreContextImpl. Sends the task just created, if setup is already complete and the context is not suspended.
 */
public class CreateTaskCallback extends Function
{
	public CloudCoreContextImpl context;

	public CreateTaskCallback( CloudCoreContextImpl context )
	{
		super(0, 0);
		this.context = context;
	}


	@Override
	public Object __hx_invoke0_o()
	{
		if ( !this.context.isDestroyed() )
		{
			this.context.sendRequestIfNeeded();
		}

		return null;
	}


}
