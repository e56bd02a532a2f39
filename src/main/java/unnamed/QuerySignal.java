package unnamed;

/**
 * A query signal that carries one value of type T to its listeners.
 */
public class QuerySignal<T> extends QuerySignals
{
	public QuerySignal(Object owner, Object posInfos)
	{
		super(owner, posInfos);
	}

	public void dispatch(T value)
	{
		super.dispatch(new Object[]{value});
	}
}
