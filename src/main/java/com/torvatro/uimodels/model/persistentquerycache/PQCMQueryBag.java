/*
 * Serves query results either from a list of cached responses or through a live QueryBag, and
 * picks the mode once in the constructor by whether that list is non-empty. In cache mode,
 * addQuery hands out successive indexes, schedules a callback for each one, and getResult reads
 * from the list. In live mode, calls go to an inner bag. Its update and error events are
 * re-dispatched through this bag's own signals, and each live result is written into the caller's
 * list at its index. The reflective __hx_* methods expose the same fields and methods by name, and
 * destroy shuts down both signals and the inner bag.
 */
package com.torvatro.uimodels.model.persistentquerycache;

import com.torvatro.core.queryminders.QueryBag;
import com.torvatro.core.queryminders.QueryBagFactory;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.CallbackScheduler;
import unnamed.QuerySignalImpl;
import unnamed.QuerySignals;

public class PQCMQueryBag extends HxObject implements QueryBag {
	public static String TAG = "PQCMQueryBag";
	/**
	 * Debug environment keyed by TAG; each trace call first checks level 1 so that message strings
	 * are only built when tracing is on.
	 */
	public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(TAG);

	// index for getting the specific cache response
	public int mCacheIndex;
	/**
	 * Holds the caller's list by reference, not a copy. In cache mode it supplies results, and in
	 * live mode onQueryBagUpdated writes into it.
	 */
	public Array<QueryRequest> mCacheResponseList;
	public QuerySignalImpl mErrorSignal;
	// set to true if this was created with a non-empty cache
	public boolean mHasCachedResponses;
	/**
	 * Created only in live mode and stays null in cache mode; getQuery, getResult, get_length and
	 * addQuery reach it only on their live paths.
	 */
	public QueryBag mQueryBag;
	/**
	 * Listeners subscribe to this signal in both modes; it fires with the result index once a
	 * result is ready.
	 */
	public QuerySignalImpl mUpdateSignal;

	public PQCMQueryBag(EmptyObject empty) {
	}

	public PQCMQueryBag(String sourceTag, Array<QueryRequest> serviceResponseList) {
		__hx_ctor_com_torvatro_uimodels_model_persistentquerycache_PQCMQueryBag(this, sourceTag, serviceResponseList);
	}

	public static Object __hx_create(Array array) {
		// Reflective construction expects the source tag at argument 0 and the response list at
		// argument 1.
		return new PQCMQueryBag(haxe.lang.Runtime.toString(array.__get(0)), (Array) array.__get(1));
	}

	public static Object __hx_createEmpty() {
		return new PQCMQueryBag(EmptyObject.EMPTY);
	}

	/**
	 * Builds a position record of class, file name, method name and a line number, which is
	 * attached to asserts and signal registrations for diagnostics.
	 */
	private static DynamicObject posInfo(String methodName, double lineNumber) {
		return new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.uimodels.model.persistentquerycache.PQCMQueryBag", "PQCMQueryBag.hx", methodName},
				new String[]{"lineNumber"}, new double[]{lineNumber});
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_persistentquerycache_PQCMQueryBag(PQCMQueryBag bag,
			String sourceTag, Array<QueryRequest> serviceResponseList) {
		// Starting at -1 lets the first cached addQuery increment to index 0.
		bag.mCacheIndex = -1;
		bag.mUpdateSignal = new QuerySignalImpl(null, posInfo("new", 44.0));
		bag.mErrorSignal = new QuerySignalImpl(null, posInfo("new", 45.0));
		bag.mCacheIndex = -1;
		// Only null is rejected here; an empty list is valid and selects live mode.
		if (serviceResponseList == null) {
			// the response list can't be null, but may be empty
			Asserts.INTERNAL_fail(false, false, "serviceResponseList != null",
					"Cached service response list can't be null", posInfo("new", 48.0));
		}
		bag.mCacheResponseList = serviceResponseList;
		// Only __hx_setField changes the mode later, so live results placed in the list never
		// switch the bag into cache mode.
		bag.mHasCachedResponses = serviceResponseList.length > 0;
		// no need to make service call for cached responses
		if (!bag.mHasCachedResponses) {
			bag.mQueryBag = QueryBagFactory.get().createQueryBag(sourceTag, null);
			// These closures name methods that are later invoked through __hx_invokeField, which
			// converts the index argument with toInt before calling onQueryBagUpdated or
			// onQueryBagError.
			bag.mQueryBag.get_updateSignal().add(new Closure(bag, "onQueryBagUpdated"), posInfo("new", 58.0));
			bag.mQueryBag.get_errorSignal().add(new Closure(bag, "onQueryBagError"), posInfo("new", 59.0));
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Methods are returned as closures bound to this instance, while the length, errorSignal
		// and updateSignal properties go through their getters.
		switch (field) {
			case "addQuery":
				return new Closure(this, "addQuery");
			case "errorSignal":
				return get_errorSignal();
			case "length":
				return get_length();
			case "onQueryBagUpdated":
				return new Closure(this, "onQueryBagUpdated");
			case "updateSignal":
				return get_updateSignal();
			case "get_updateSignal":
				return new Closure(this, "get_updateSignal");
			case "mCacheIndex":
				return mCacheIndex;
			case "mQueryBag":
				return mQueryBag;
			case "get_errorSignal":
				return new Closure(this, "get_errorSignal");
			case "onQueryBagError":
				return new Closure(this, "onQueryBagError");
			case "getResult":
				return new Closure(this, "getResult");
			case "get_length":
				return new Closure(this, "get_length");
			case "mCacheResponseList":
				return mCacheResponseList;
			case "destroy":
				return new Closure(this, "destroy");
			case "mUpdateSignal":
				return mUpdateSignal;
			case "mHasCachedResponses":
				return mHasCachedResponses;
			case "mErrorSignal":
				return mErrorSignal;
			case "getQuery":
				return new Closure(this, "getQuery");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		// Numeric access path; it serves only mCacheIndex and length, and any other name falls
		// back to the superclass.
		switch (field) {
			case "mCacheIndex":
				return mCacheIndex;
			case "length":
				return get_length();
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fields) {
		fields.push("mCacheIndex");
		fields.push("mHasCachedResponses");
		fields.push("mCacheResponseList");
		fields.push("mQueryBag");
		fields.push("mErrorSignal");
		fields.push("mUpdateSignal");
		fields.push("errorSignal");
		fields.push("updateSignal");
		fields.push("length");
		super.__hx_getFields(fields);
	}

	@Override
	public Object __hx_invokeField(String field, Array args) {
		// Reflective dispatch; integer arguments are coerced with toInt because dynamic callers
		// may pass other numeric types.
		switch (field) {
			case "addQuery":
				return addQuery((QueryRequest) args.__get(0), (QueryPattern) args.__get(1),
						(MindRpcChannel) args.__get(2));
			case "onQueryBagUpdated":
				onQueryBagUpdated(haxe.lang.Runtime.toInt(args.__get(0)));
				return null;
			case "get_updateSignal":
				return get_updateSignal();
			case "get_errorSignal":
				return get_errorSignal();
			case "onQueryBagError":
				onQueryBagError(haxe.lang.Runtime.toInt(args.__get(0)));
				return null;
			case "getResult":
				return getResult(haxe.lang.Runtime.toInt(args.__get(0)));
			case "get_length":
				return get_length();
			case "destroy":
				destroy();
				return null;
			case "getQuery":
				return getQuery(haxe.lang.Runtime.toInt(args.__get(0)));
			default:
				break;
		}
		return super.__hx_invokeField(field, args);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "mCacheIndex":
				mCacheIndex = haxe.lang.Runtime.toInt(value);
				return value;
			case "mQueryBag":
				mQueryBag = (QueryBag) value;
				return value;
			case "mCacheResponseList":
				mCacheResponseList = (Array) value;
				return value;
			case "mUpdateSignal":
				mUpdateSignal = (QuerySignalImpl) value;
				return value;
			case "mHasCachedResponses":
				mHasCachedResponses = haxe.lang.Runtime.toBool(value);
				return value;
			case "mErrorSignal":
				mErrorSignal = (QuerySignalImpl) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (!field.equals("mCacheIndex")) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		// A double value is truncated toward zero when stored as the index.
		mCacheIndex = (int) value;
		return value;
	}

	private static void logTrace(String message) {
		((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message);
	}

	@Override
	public IQueryQuestionAnswer getQuery(int index) {
		// Raw queries exist only in live mode; in cache mode there is nothing but stored
		// responses.
		if (mHasCachedResponses) {
			Asserts.INTERNAL_fail(false, false, "mHasCachedResponses == false",
					"Real queries don't exist in cache fetch mode!", posInfo("getQuery", 105.0));
		}

		return mQueryBag.getQuery(index);
	}

	@Override
	public QueryRequest getResult(int index) {
		if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("getResult");
		if (mHasCachedResponses) {
			// Guards reads past the cached responses; an index equal to the list length is already
			// out of range.
			if (index >= mCacheResponseList.length) {
				Asserts.INTERNAL_fail(false, false, "index < mCacheResponseList.length",
						"getResult index exceeds actual cached queries!", posInfo("getResult", 91.0));
			}
			if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("Getting cached Result at " + index + ". Cached type is " + Std.string(Type.getClass(mCacheResponseList.__get(index))));
			return mCacheResponseList.__get(index);
		}
		return mQueryBag.getResult(index);
	}

	/**
	 * Sends a single query to the server.
	 *
	 * @return The index number of this query. This is used to get back to the query's results once received from the server.
	 */
	@Override
	public int addQuery(QueryRequest query, QueryPattern queryPattern, MindRpcChannel channel) {
		if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("addQuery");

		// Query, pattern and channel are ignored in cache mode. With three cached responses, calls
		// return 0, 1 and 2 and schedule a callback for each; a fourth call raises the index to 3,
		// which is not below 3, so the assert fires.
		if (mHasCachedResponses) {
			mCacheIndex++;
			if (mCacheIndex >= mCacheResponseList.length) {
				Asserts.INTERNAL_fail(false, false, "mCacheIndex < mCacheResponseList.length",
						"Cache query request count exceeds actual cached queries!", posInfo("addQuery", 117.0));
			}
			if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("Prepare to notify for index: " + mCacheIndex);
			// Notification goes through CallbackScheduler with a CacheIndexCallback carrying this
			// index and bag, rather than through mUpdateSignal directly.
			CallbackScheduler.callBack(new CacheIndexCallback(mCacheIndex, this), null);
			return mCacheIndex;
		} else {
			return mQueryBag.addQuery(query, queryPattern, channel);
		}
	}

	// cleanup the current query bag
	@Override
	public void destroy() {
		// Both signals are shut down and set to null, so the signal getters return null
		// afterwards. mQueryBag is destroyed but its reference is kept, and in cache mode it is
		// null and skipped.
		if (mUpdateSignal != null) {
			mUpdateSignal.shutdown();
		}
		mUpdateSignal = null;
		if (mErrorSignal != null) {
			mErrorSignal.shutdown();
		}
		mErrorSignal = null;
		if (mQueryBag != null) {
			mQueryBag.destroy();
		}
	}

	@Override
	public int get_length() {
		// In cache mode the length is the cached list length, independent of how many addQuery
		// calls were made.
		return mHasCachedResponses ? mCacheResponseList.length : mQueryBag.get_length();
	}

	@Override
	public QuerySignals get_updateSignal() {
		return mUpdateSignal;
	}

	@Override
	public QuerySignals get_errorSignal() {
		return mErrorSignal;
	}

	public void onQueryBagError(int resultIdx) {
		// Re-dispatches inner-bag errors so listeners attached to this bag never need the inner
		// bag.
		mErrorSignal.dispatch(resultIdx);
	}

	public void onQueryBagUpdated(int resultIdx) {
		if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("onQueryBagUpdated index " + resultIdx);

		// In live mode the caller's list collects each result at its resultIdx, so the list
		// follows the order in which queries were added.
		if (mCacheResponseList != null) {
			// The result is stored before mUpdateSignal fires, so listeners already see it in the
			// list. Results arriving for index 2 and then index 0 land in slots 2 and 0.
			QueryRequest result = mQueryBag.getResult(resultIdx);
			if (gDebugEnv.INTERNAL_checkLevel(1)) logTrace("Adding object of type " + Std.string(Type.getClass(result)));
			mCacheResponseList.__set(resultIdx, result);
		}
		mUpdateSignal.dispatch(resultIdx);
	}
}
