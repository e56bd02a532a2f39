/*
 * Builds the listen kind that keeps running through errors. It is persistent, has priority 2, and
 * takes its context object, quiescence level and MindRpcChannel from the caller. Its two overrides
 * work together so errors never end it: preventResponseAfterError never blocks a message, and
 * setStatus turns ERROR into NON_FINAL.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.QueryRequest;

/**
 * Extends QueryPatternBaseImpl directly, so it skips the defaulting and error rules in
 * QueryPatternBase.
 */
public class QueryListenAllowErrors extends QueryPatternBaseImpl implements IQueryListenAllowErrors, IQueryListen {
	public QueryListenAllowErrors(ITrioObject contextObject, String baseName, 
			QuiesceActivityLevel quiescenceLevel, MindRpcChannel mindRpcChannel) 
	{
	  super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_querypatterns_QueryListenAllowErrors(this, contextObject, baseName, quiescenceLevel, mindRpcChannel);
	}
	
	public QueryListenAllowErrors(EmptyObject empty) {
	  super(EmptyObject.EMPTY);
	}
	
  public static void __hx_ctor_com_torvatro_core_querypatterns_QueryListenAllowErrors(QueryListenAllowErrors query, ITrioObject contextObject, String baseName, QuiesceActivityLevel quiescenceLevel, MindRpcChannel mindRpcChannel) {
    // Fixed to true, unlike the request-based patterns, which pass false.
    Boolean persistent = ((boolean) (true) );
	com.torvatro.core.querypatterns.QueryPatternBaseImpl.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(query, contextObject, baseName, 2, persistent, quiescenceLevel, mindRpcChannel);
  }
	
	public static Object __hx_createEmpty() {
		return new QueryListenAllowErrors(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new QueryListenAllowErrors(((ITrioObject) (arr.__get(0)) ),
				haxe.lang.Runtime.toString(arr.__get(1)),
				((QuiesceActivityLevel) (arr.__get(2)) ),
				((MindRpcChannel) (arr.__get(3)) ));
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
		case -466271067: {
			if (field.equals("preventResponseAfterError")) {
				return new Closure((QueryListenAllowErrors) this, "preventResponseAfterError");
			}
			break;
		}
		case 588916468: {
			if (field.equals("setStatus")) {
				return new Closure((QueryListenAllowErrors) this, "setStatus");
			}
			break;
		}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public boolean preventResponseAfterError(QueryStatus existingStatus, QueryRequest newMessage) {
		// Always lets the message through, even after earlier errors, since setStatus never leaves
		// ERROR in mStatus to guard against.
		return false;
	}

	/**
	 * Example: setStatus(ERROR) stores NON_FINAL, while any other status, such as NON_FINAL
	 * itself, is stored unchanged.
	 */
	@Override
	public void setStatus(QueryStatus status) {
		// An error never becomes the final status; the listen stays open.
		this.mStatus = (status == QueryStatus.ERROR) ? QueryStatus.NON_FINAL : status;
	}
}
