/*
 * Fetches one run of rows for a FetchBatch. The constructor asks the QueryCaller to build a
 * request for the run, wraps it in a question-answer query from QueryFactory, attaches response
 * and error listeners and starts it. When the response arrives, responseCallback pulls the result
 * items out of whichever response shape came back. It writes each item, together with the
 * response, into the owner's items and responses arrays at mRunStart plus the item's position. The
 * owner hears that the run ended through oneQueryComplete or oneQueryError, and only after that
 * notice is the query destroyed.
 */
package com.torvatro.core.queryminders;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.FeedItemResults;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.ITrioObjectList;
import com.torvatro.core.trio.NaturalLanguageFeedItemResults;
import com.torvatro.core.util.Asserts;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;

import unnamed.QueryRequest;
import unnamed.OpenApiOperation;

public class PendingFetchQuery extends HxObject
{
	/**
	 * Records createQuestionAnswer with test_overridable metadata in __meta__, and obtains the
	 * shared debug environment that every logging check in this class reads.
	 */
	static
	{
		DynamicObject overridable = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0], new double[0]);
		DynamicObject createQuestionAnswerMeta = new DynamicObject(new String[]{"createQuestionAnswer"}, new Object[]{overridable}, new String[0], new double[0]);
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{createQuestionAnswerMeta}, new String[0], new double[0]);
		gDebugEnv = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv("ResultSetMinder");
	}
	
	
	/**
	 * Builds and starts the query at once; a run whose request the caller refuses finishes inside
	 * this constructor.
	 */
	public PendingFetchQuery(com.torvatro.core.queryminders.FetchBatch owner, com.torvatro.core.queryminders.QueryCaller caller, com.torvatro.core.querypatterns.QueryPattern pattern, int runStart, int runLength, QuiesceActivityLevel level, String questionName, com.torvatro.core.queryminders.ListProvider listProvider, com.torvatro.core.service.transport.QueryProperties queryProperties) 
	{
		__hx_ctor_com_torvatro_core_queryminders_PendingFetchQuery(this, owner, caller, pattern, runStart, runLength, level, questionName, listProvider, queryProperties);
	}
	
	
	/**
	 * Leaves every field at its default (null or 0) and starts no query; __hx_createEmpty uses it.
	 */
	public PendingFetchQuery(EmptyObject __hx_empty_obj) 
	{
	}
	
	
	/**
	 * Reflective construction: args must hold the nine constructor arguments in declaration order,
	 * with the run start and length converted to int and the question name converted to a string.
	 */
	public static Object __hx_create(Array args)
	{
		return new PendingFetchQuery((com.torvatro.core.queryminders.FetchBatch) args.__get(0), (com.torvatro.core.queryminders.QueryCaller) args.__get(1), (com.torvatro.core.querypatterns.QueryPattern) args.__get(2), haxe.lang.Runtime.toInt(args.__get(3)), haxe.lang.Runtime.toInt(args.__get(4)), (QuiesceActivityLevel) args.__get(5), haxe.lang.Runtime.toString(args.__get(6)), (com.torvatro.core.queryminders.ListProvider) args.__get(7), (com.torvatro.core.service.transport.QueryProperties) args.__get(8));
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new PendingFetchQuery(EmptyObject.EMPTY);
	}
	
	
	/**
	 * The null checks on owner and caller only report through Asserts; the fields are assigned
	 * afterwards either way.
	 */
	public static void __hx_ctor_com_torvatro_core_queryminders_PendingFetchQuery(com.torvatro.core.queryminders.PendingFetchQuery __hx_obj, com.torvatro.core.queryminders.FetchBatch owner, com.torvatro.core.queryminders.QueryCaller caller, com.torvatro.core.querypatterns.QueryPattern pattern, int runStart, int runLength, QuiesceActivityLevel level, String questionName, com.torvatro.core.queryminders.ListProvider listProvider, com.torvatro.core.service.transport.QueryProperties queryProperties) 
	{
		if (owner == null)
		{
			Asserts.INTERNAL_fail(false, false, "owner != null", "PFQ: Bad owner", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "new"}, new String[]{"lineNumber"}, new double[]{58.0}));
		}
		
		if (caller == null)
		{
			Asserts.INTERNAL_fail(false, false, "caller != null", "PFQ: Bad caller", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "new"}, new String[]{"lineNumber"}, new double[]{59.0}));
		}
		
		__hx_obj.mOwner = owner;
		__hx_obj.mCaller = caller;
		__hx_obj.mRunStart = runStart;
		__hx_obj.mRunLength = runLength;
		// The cheap level comparison runs first, so the message string is built only when level-3
		// output is enabled; the same guard stands before every log in this class.
		if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
		{
			String message = "PFQ obtaining request MDO from caller for run (" + Std.string(__hx_obj.mRunStart) + "," + Std.string(__hx_obj.mRunLength) + ")";
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message);
		}
		
		
		// The caller gets an absolute position: with an owner offset of 100, runStart 20 and
		// runLength 10, buildRequest(120, 10) is called, while the results later land at
		// batch-relative slots 20 to 29.
		QueryRequest request = caller.buildRequest(owner.get_offset() + runStart, runLength);
		// A null request means the caller vetoed the run: the owner is told it completed, no query
		// is created and mQuery stays null.
		if (request == null)
		{
			if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
			{
				String message1 = "PFQ caller vetoed query for run (" + Std.string(__hx_obj.mRunStart) + "," + Std.string(__hx_obj.mRunLength) + ")";
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message1);
			}
			
			__hx_obj.mOwner.oneQueryComplete();
		}
		else
		{
			//
			//decide which type of asynchronous calls we will be creating
			//
			if (request instanceof OpenApiOperation)
			{
				if (queryProperties instanceof com.torvatro.core.trio.mindrpc.MindRpcChannel)
				{
					Asserts.INTERNAL_fail(false, false, "!Std.is(queryProperties, MindRpcQueryProperties)", "MindRpcQueryProperties should not be used with an OpenAPI query", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "new"}, new String[]{"lineNumber"}, new double[]{81.0}));
				}
				
				// OpenAPI requests keep queryProperties as passed, null included, with no default
				// substituted.
				__hx_obj.mQueryProperties = queryProperties;
			}
			else
			{
				if (request instanceof ITrioObject)
				{
					// Trio requests fall back to the channel default when no properties were
					// passed; a request of neither kind leaves mQueryProperties null.
					__hx_obj.mQueryProperties = ( queryProperties != null ) ? (queryProperties) : (com.torvatro.core.trio.mindrpc.MindRpcChannel.defaultQueryProperty);
				}
				
			}
			
			if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
			{
				String message2 = "PFQ creating query for run (" + Std.string(__hx_obj.mRunStart) + "," + Std.string(__hx_obj.mRunLength) + ")";
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message2);
			}
			
			// createQuestionAnswer reads mQueryProperties, so the branch above must run before
			// this call.
			__hx_obj.mQuery = __hx_obj.createQuestionAnswer(request, questionName, level, __hx_obj.mQueryProperties);
			// The adapter pairs the responseCallback closure with listProvider, which
			// responseCallback takes as its argument; both listeners are attached before start so
			// the query's outcome reaches this object.
			__hx_obj.mQuery.get_responseSignal().add(new ResponseListenerAdapter(new Closure(__hx_obj, "responseCallback"), listProvider), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "new"}, new String[]{"lineNumber"}, new double[]{101.0}));
			__hx_obj.mQuery.get_errorSignal().add(new Closure(__hx_obj, "errorCallback"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "new"}, new String[]{"lineNumber"}, new double[]{102.0}));
			if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
			{
				String message3 = "PFQ starting query for run (" + Std.string(__hx_obj.mRunStart) + "," + Std.string(__hx_obj.mRunLength) + ")";
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message3);
			}
			
			// From here the run ends in responseCallback or errorCallback.
			__hx_obj.mQuery.start(pattern, null);
		}
		
	}
	
	
	/**
	 * Reflection metadata filled in by the static block.
	 */
	public static Object __meta__;
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	/**
	 * Rows requested for this run; after construction it appears only in log text and toString.
	 */
	public  int mRunLength;
	/**
	 * Batch-relative index of the run's first row; each result is written at this index plus its
	 * position in the response.
	 */
	public  int mRunStart;
	public  com.torvatro.core.queryminders.FetchBatch mOwner;
	public  com.torvatro.core.queryminders.QueryCaller mCaller;
	public  com.torvatro.core.service.transport.QueryProperties mQueryProperties;
	/**
	 * The running query; null after a veto, after destroy, or once a response or error has been
	 * handled.
	 */
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer mQuery;
	/**
	 * Asks the shared QueryFactory for the query object, passing the field mQueryProperties to the
	 * factory; __meta__ marks this method test_overridable.
	 */
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer createQuestionAnswer(QueryRequest request, String questionName, QuiesceActivityLevel level, com.torvatro.core.service.transport.QueryProperties queryProperties)
	{
		return com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(request, questionName, level, this.mQueryProperties);
	}
	
	/**
	 * Destroys the query if one is still held and drops the owner and caller; a second call finds
	 * mQuery null and destroys nothing more.
	 */
	public  void destroy()
	{
		if (this.mQuery != null)
		{
			this.mQuery.destroy();
			this.mQuery = null;
		}
		
		this.mOwner = null;
		this.mCaller = null;
	}
	
	
	/**
	 * Handles a failed query, and also the unsupported-response case from responseCallback.
	 */
	public  void errorCallback()
	{
		if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
		{
			String message = "PFQ receiving error for run (" + Std.string(this.mRunStart) + "," + Std.string(this.mRunLength) + ")";
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message);
		}
		
		// The owner receives the query before it is destroyed, so the query is still intact during
		// oneQueryError.
		this.mOwner.oneQueryError(this.mQuery);
		if (this.mQuery != null)
		{
			this.mQuery.destroy();
			this.mQuery = null;
		}
		
	}
	
	
	/**
	 * Copies the run's items into the owner, notifies the caller and then the owner, and finally
	 * destroys the query.
	 */
	public  void responseCallback(com.torvatro.core.queryminders.ListProvider listProvider)
	{
		Object items = null;
		Array guideRows = null;
		// When a list provider is given, it decides which items the response holds, and the type
		// checks below are skipped.
		if (listProvider != null)
		{
			Array<QueryRequest> requests = listProvider.onGetList(this.mQuery.get_response());
			int n = 0;
			// A null list stores nothing, but the caller and owner are still notified.
			if (requests != null)
			{
				while (n < requests.length)
				{
					QueryRequest item = (QueryRequest) requests.__get(n);
					// Every item in the run shares the same response object, stored at the
					// matching slot of the responses array.
					this.mOwner.get_items().__set(this.mRunStart + n, item);
					this.mOwner.get_responses().__set(this.mRunStart + n, this.mQuery.get_response());
					n++;
				}
				
			}
			
		}
		else
		{
			// At most one of guideRows or items is set by the type checks below; the storing code
			// after them tests items first.
			if (this.mQuery.get_response() instanceof com.torvatro.core.cloudcore.openapi.guiderows.GuideRows)
			{
				guideRows = ((com.torvatro.core.cloudcore.openapi.guiderows.GuideRows) this.mQuery.get_response()).guideRows;
			}
			else
			{
				if (this.mQuery.get_response() instanceof ITrioObjectList)
				{
					ITrioObjectList listResponse = (ITrioObjectList) this.mQuery.get_response();
					if (listResponse != null)
					{
						if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
						{
							String message = "PFQ receiving response (" + Std.string(Lambda.count(listResponse.get_elements(), null)) + " items) for run (" + Std.string(this.mRunStart) + "," + Std.string(this.mRunLength) + ")";
							((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message);
						}
						
						items = listResponse.get_elements();
					}
					
				}
				else
				{
					if (this.mQuery.get_response() instanceof FeedItemResults)
					{
						FeedItemResults feedResponse = (FeedItemResults) this.mQuery.get_response();
						if (feedResponse != null)
						{
							if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
							{
								// field 1236 holds the result items
								feedResponse.mDescriptor.auditGetValue(1236, feedResponse.mHasCalled.exists(1236), feedResponse.mFields.exists(1236));
								String count = Std.string(Lambda.count((Array) feedResponse.mFields.get(1236), null));
								String message1 = "PFQ receiving response (" + count + " items) for run (" + Std.string(this.mRunStart) + "," + Std.string(this.mRunLength) + ")";
								((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message1);
							}
							
							// auditGetValue is called before each read of field 1236, both in the
							// logging path and here.
							feedResponse.mDescriptor.auditGetValue(1236, feedResponse.mHasCalled.exists(1236), feedResponse.mFields.exists(1236));
							items = (Array) feedResponse.mFields.get(1236);
						}
						
					}
					else
					{
						if (this.mQuery.get_response() instanceof NaturalLanguageFeedItemResults)
						{
							NaturalLanguageFeedItemResults nlpFeedResponse = (NaturalLanguageFeedItemResults) this.mQuery.get_response();
							if (nlpFeedResponse != null)
							{
								if (gDebugEnv.INTERNAL_getLevel() >= 3 && gDebugEnv.INTERNAL_checkLevel(3))
								{
									nlpFeedResponse.mDescriptor.auditGetValue(1236, nlpFeedResponse.mHasCalled.exists(1236), nlpFeedResponse.mFields.exists(1236));
									String count2 = Std.string(Lambda.count((Array) nlpFeedResponse.mFields.get(1236), null));
									String message2 = "PFQ receiving response (" + count2 + " items) for run (" + Std.string(this.mRunStart) + "," + Std.string(this.mRunLength) + ")";
									((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, message2);
								}
								
								nlpFeedResponse.mDescriptor.auditGetValue(1236, nlpFeedResponse.mHasCalled.exists(1236), nlpFeedResponse.mFields.exists(1236));
								// Read the same way as the feed results above.
								items = (Array) nlpFeedResponse.mFields.get(1236);
							}
							
						}
						else
						{
							// If execution continues past the assert, the run is reported through
							// errorCallback and the method returns, so queryReady and
							// oneQueryComplete are not called for this response.
							Asserts.INTERNAL_fail(true, false, "false", "PendingFetchQuery.responseCallback:\n                unsupported response type.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.queryminders.PendingFetchQuery", "PendingFetchQuery.hx", "responseCallback"}, new String[]{"lineNumber"}, new double[]{223.0}));
							this.errorCallback();
							return;
						}
						
					}
					
				}
				
			}
			
		}
		
		if (items != null)
		{
			// Items are walked through their iterator method and each one is cast to ITrioObject;
			// slot mRunStart + n1 is filled, so a three-item response for a run starting at 20
			// fills slots 20, 21 and 22.
			Object iterator = haxe.lang.Runtime.callField(items, "iterator", null);
			int n1 = 0;
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null)))
			{
				ITrioObject item1 = (ITrioObject) haxe.lang.Runtime.callField(iterator, "next", null);
				this.mOwner.get_items().__set(this.mRunStart + n1, item1);
				this.mOwner.get_responses().__set(this.mRunStart + n1, this.mQuery.get_response());
				++n1;
			}
		}
		else
		{
			// Guide rows are stored the same way; when both items and guideRows are null, nothing
			// is stored.
			if (guideRows != null)
			{
				int n2 = 0;
				while (n2 < guideRows.length)
				{
					com.torvatro.core.cloudcore.openapi.guiderows.GuideRow item2 = (com.torvatro.core.cloudcore.openapi.guiderows.GuideRow) guideRows.__get(n2);
					this.mOwner.get_items().__set(this.mRunStart + n2, item2);
					this.mOwner.get_responses().__set(this.mRunStart + n2, this.mQuery.get_response());
					n2++;
				}
				
			}
			
		}
		
		// Skipped once destroy has cleared the caller; the caller sees the query before the owner
		// is told the run is complete.
		if (this.mCaller != null)
		{
			this.mCaller.queryReady(this.mQuery);
		}
		
		// The query is destroyed last so that both notices above can still use it.
		this.mOwner.oneQueryComplete();
		if (this.mQuery != null)
		{
			this.mQuery.destroy();
			this.mQuery = null;
		}
		
	}
	
	
	/**
	 * Names the run, for example "PendingFetchQuery for run (20,10)".
	 */
	@Override 
	public String toString()
	{
		return "PendingFetchQuery for run (" + Std.string(this.mRunStart) + "," + Std.string(this.mRunLength) + ")";
	}
	
	
	/**
	 * Reflective writes by field name; names not listed fall through to HxObject, and the value
	 * passed in is returned unchanged.
	 */
	@Override 
	public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mQueryProperties":
			{
				this.mQueryProperties = (com.torvatro.core.service.transport.QueryProperties) value;
				return value;
			}
			
			
			case "mQuery":
			{
				this.mQuery = (com.torvatro.core.querypatterns.IQueryQuestionAnswer) value;
				return value;
			}
			
			
			case "mCaller":
			{
				this.mCaller = (com.torvatro.core.queryminders.QueryCaller) value;
				return value;
			}
			
			
			case "mOwner":
			{
				this.mOwner = (com.torvatro.core.queryminders.FetchBatch) value;
				return value;
			}
			
			
			case "mRunLength":
			{
				this.mRunLength = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "mRunStart":
			{
				this.mRunStart = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Numeric variant for the two int fields; the double is truncated, so 2.9 stores 2.
	 */
	@Override 
	public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "mRunLength":
			{
				this.mRunLength = (int) value;
				return value;
			}
			
			
			case "mRunStart":
			{
				this.mRunStart = (int) value;
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Reflective reads by name: fields return their value, and methods return a new Closure bound
	 * to this object.
	 */
	@Override 
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "mRunStart":
			{
				return this.mRunStart;
			}
			
			
			case "mQueryProperties":
			{
				return this.mQueryProperties;
			}
			
			
			case "mQuery":
			{
				return this.mQuery;
			}
			
			
			case "errorCallback":
			{
				return new Closure(this, "errorCallback");
			}
			
			
			case "mCaller":
			{
				return this.mCaller;
			}
			
			
			case "createQuestionAnswer":
			{
				return new Closure(this, "createQuestionAnswer");
			}
			
			
			case "responseCallback":
			{
				return new Closure(this, "responseCallback");
			}
			
			
			case "mRunLength":
			{
				return this.mRunLength;
			}
			
			
			case "mOwner":
			{
				return this.mOwner;
			}
			
			
			case "destroy":
			{
				return new Closure(this, "destroy");
			}
			
			
			case "toString":
			{
				return new Closure(this, "toString");
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Numeric reads for the two int fields, widened to double.
	 */
	@Override 
	public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "mRunLength":
			{
				return this.mRunLength;
			}
			
			
			case "mRunStart":
			{
				return this.mRunStart;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with arguments taken from dynargs in the order the method declares;
	 * void methods return null.
	 */
	@Override 
	public  Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "errorCallback":
			{
				this.errorCallback();
				return null;
			}
			
			
			case "createQuestionAnswer":
			{
				return this.createQuestionAnswer((QueryRequest) dynargs.__get(0), haxe.lang.Runtime.toString(dynargs.__get(1)), (QuiesceActivityLevel) dynargs.__get(2), (com.torvatro.core.service.transport.QueryProperties) dynargs.__get(3));
			}
			
			
			case "responseCallback":
			{
				this.responseCallback((com.torvatro.core.queryminders.ListProvider) dynargs.__get(0));
				return null;
			}
			
			
			case "destroy":
			{
				this.destroy();
				return null;
			}
			
			
			case "toString":
			{
				return this.toString();
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the six instance field names, then lets the superclass add its own.
	 */
	@Override 
	public  void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("mQueryProperties");
		baseArr.push("mQuery");
		baseArr.push("mRunLength");
		baseArr.push("mRunStart");
		baseArr.push("mCaller");
		baseArr.push("mOwner");
		super.__hx_getFields(baseArr);
	}
	
	
}
