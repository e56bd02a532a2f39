package unnamed;

/**
 * The concrete query signal a query bag owns and fires itself (update and error signals).
 */
public class QuerySignalImpl extends QuerySignals
{
	public QuerySignalImpl(Object owner, Object posInfos)
	{
		super(owner, posInfos);
	}
}
