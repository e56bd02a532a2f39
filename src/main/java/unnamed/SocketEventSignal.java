package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

/**
 * Signal of a MindRpc socket's connection events (connected, closed, error); each listener gets
 * the event name and its detail.
 */
public class SocketEventSignal extends BaseSignal<Function, Object>
{
	public SocketEventSignal(EmptyObject empty)
	{
		super(empty);
	}

	public SocketEventSignal(Object owner, Object posInfos)
	{
		super(owner, posInfos);
	}

	public void dispatch(String event, Object detail)
	{
		doDispatch(new Array<Object>(new Object[]{event, detail}));
	}
}
