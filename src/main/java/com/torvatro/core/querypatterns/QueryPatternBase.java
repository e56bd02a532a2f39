/*
 * Forms the common base for patterns built from a single QueryRequest. It fills in defaults for
 * optional priority and persistence and forwards everything to QueryPatternBaseImpl. It also adds
 * the error rules that QueryCommand2 and QueryFireAndForget inherit: setStatus stores any status
 * unchanged, and preventResponseAfterError decides from the stored status whether a new message is
 * blocked.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.QueryRequest;
import com.torvatro.core.service.transport.QueryProperties;

public class QueryPatternBase extends QueryPatternBaseImpl {
	/**
	 * Priority and persistent are Objects so a caller can pass null to mean the default.
	 */
	public QueryPatternBase(QueryRequest originalRequest, String baseName, 
			Object priority, Object persistent /* = false*/,
			QuiesceActivityLevel activityLevel, QueryProperties serviceTaskParamsPreprocessor) {
	  super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBase(this, originalRequest, baseName, priority, persistent, activityLevel, serviceTaskParamsPreprocessor);
	}
	
	public QueryPatternBase(EmptyObject empty) {
	  super(EmptyObject.EMPTY);
	}
	
  public static void __hx_ctor_com_torvatro_core_querypatterns_QueryPatternBase(QueryPatternBase query, QueryRequest originalRequest, String baseName, Object priority, Object persistent /* = false*/, QuiesceActivityLevel activityLevel, QueryProperties serviceTaskParamsPreprocessor) {
	  // Optional arguments: persistent defaults to false, priority to 1.
	  boolean defaultedPersistent = haxe.lang.Runtime.eq(persistent, null) ? false : haxe.lang.Runtime.toBool(persistent);
	  // Example: QueryFireAndForget passes 0, which is not null and stays 0; passing null gives 1.
	  int defaultedPriority = haxe.lang.Runtime.eq(priority, null) ? 1 : haxe.lang.Runtime.toInt(priority);
	com.torvatro.core.querypatterns.QueryPatternBaseImpl.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(query, originalRequest, baseName, defaultedPriority, defaultedPersistent, activityLevel, serviceTaskParamsPreprocessor);
  }
  
	public static Object __hx_createEmpty() {
		return new QueryPatternBase(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		// Expects six positional values in constructor order; slots 2 and 3 may be null to take
		// the defaults.
		return new QueryPatternBase(((QueryRequest) (arr.__get(0))), haxe.lang.Runtime.toString(arr.__get(1)), (Object) arr.__get(2),
				(Object) arr.__get(3), ((QuiesceActivityLevel) (arr.__get(4))), ((QueryProperties) (arr.__get(5))));
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
		case -466271067: {
			if (field.equals("preventResponseAfterError")) {
				return new Closure((QueryPatternBase) this, "preventResponseAfterError");
			}
			break;
		}
		case 588916468: {
			if (field.equals("setStatus")) {
				return new Closure((QueryPatternBase) this, "setStatus");
			}
			break;
		}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Blocks, by returning true, only when mStatus is ERROR and existingStatus is not. For
	 * example, mStatus ERROR with existingStatus NON_FINAL is blocked, both ERROR passes, and any
	 * non-ERROR mStatus passes.
	 */
	@Override
	public boolean preventResponseAfterError(QueryStatus existingStatus, QueryRequest newMessage) {
		// Once this query is in error, only further errors get through.
		return (this.mStatus == QueryStatus.ERROR) && (existingStatus != QueryStatus.ERROR);
	}

	/**
	 * Stores any status as given, including ERROR, which preventResponseAfterError then reads.
	 */
	@Override
	public void setStatus(QueryStatus status) {
		this.mStatus = status;
	}
}
