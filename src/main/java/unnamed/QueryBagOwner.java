package unnamed;

import com.torvatro.core.queryminders.QueryBag;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * A model that runs its queries in a query bag and collects their answers: mResults holds the
 * responses by the index each query was given (ResponseAppender puts them there, counting them
 * in mNumResponsesProcessed), and QueryBagCleaner destroys the bag when the model is done.
 */
public class QueryBagOwner extends HxObject
{
	public QueryBag mQueryBag;

	public Array<Object> mResults = new Array<Object>(new Object[]{});

	public int mNumResponsesProcessed;
}
