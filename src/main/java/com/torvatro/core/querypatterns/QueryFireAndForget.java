/*
 * Builds the fire-and-forget kind of query: a request-based pattern with no persistence, priority
 * 0 and the BACKGROUND activity level. Its initial-status hook sets FORGOTTEN.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.QueryRequest;
import com.torvatro.core.service.transport.QueryProperties;

public class QueryFireAndForget extends QueryPatternBase implements IQueryFireAndForget {
	public QueryFireAndForget(QueryRequest originalRequest, 
			String baseName, QueryProperties serviceTaskParamsPreprocessor) {
	  super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_querypatterns_QueryFireAndForget(this, originalRequest, baseName, serviceTaskParamsPreprocessor);
	}
	
	/**
	 * Allocates without init; __hx_createEmpty uses it.
	 */
	public QueryFireAndForget(EmptyObject empty) {
	  super(EmptyObject.EMPTY);
	}
	
  public static void __hx_ctor_com_torvatro_core_querypatterns_QueryFireAndForget(QueryFireAndForget query, QueryRequest originalRequest, String baseName, QueryProperties serviceTaskParamsPreprocessor) {
    // Priority 0 is a value, not null, so QueryPatternBase keeps it rather than applying its
    // default of 1.
    Boolean persistent = ((boolean) (false) );
	com.torvatro.core.querypatterns.QueryPatternBase.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBase(query, originalRequest, baseName, 0, persistent, QuiesceActivityLevel.BACKGROUND, serviceTaskParamsPreprocessor);
  }
  
  public static Object __hx_createEmpty() {
    return new QueryFireAndForget(EmptyObject.EMPTY);
  }
	
  public static Object __hx_create(Array arr) {
    return new QueryFireAndForget(((QueryRequest) (arr.__get(0)) ), haxe.lang.Runtime.toString(arr.__get(1)), ((QueryProperties) (arr.__get(2)) ));
  }

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Only setInitialStatus is added to reflection. Every other name, including a hash match
		// with a different name, goes to QueryPatternBase.
		switch (field.hashCode()) {
		case 1192538900: {
			if (field.equals("setInitialStatus")) {
				return new Closure((QueryFireAndForget) this, "setInitialStatus");
			}
			break;
		}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}	

	@Override
	public void setInitialStatus() {
		this.mStatus = QueryStatus.FORGOTTEN;
	}
}
