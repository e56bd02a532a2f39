/*
 * Builds the command kind of query. It wraps a request with priority 1, no persistence and the
 * INTERACTIVE activity level, and derives succeeded and failed from the response once the query is
 * ready. Both flags are false until get_isReady is true. After that exactly one of them is true,
 * depending on whether the response is a TrioError or an ErrorResponse.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.TrioError;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.ErrorResponse;
import unnamed.QueryRequest;
import com.torvatro.core.service.transport.QueryProperties;

public class QueryCommand2 extends QueryPatternBase implements QueryCommand {
	/**
	 * The base receives only the empty marker; all setup happens in the static constructor body.
	 */
	public QueryCommand2(QueryRequest originalRequest, String baseName, 
			QueryProperties serviceTaskParamsPreprocessor2) {
	  super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_querypatterns_QueryCommand(this, originalRequest, baseName, serviceTaskParamsPreprocessor2);
	}
	
	public QueryCommand2(EmptyObject empty) {
	  super(EmptyObject.EMPTY);
	}
	
  public static void __hx_ctor_com_torvatro_core_querypatterns_QueryCommand(QueryCommand2 command, QueryRequest originalRequest, String baseName, QueryProperties serviceTaskParamsPreprocessor2) {
    // Boxed so it fits the Object-typed persistent parameter of the base, where null would mean
    // the default.
    Boolean persistent = ((boolean) (false) );
	com.torvatro.core.querypatterns.QueryPatternBase.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBase(command, originalRequest, baseName, 1, persistent, QuiesceActivityLevel.INTERACTIVE, serviceTaskParamsPreprocessor2);
  }
  
  public static Object __hx_createEmpty() {
    return new QueryCommand2(EmptyObject.EMPTY);
  }
  
  public static Object __hx_create(Array arr) {
    return new QueryCommand2(((QueryRequest) (arr.__get(0)) ), haxe.lang.Runtime.toString(arr.__get(1)), ((QueryProperties) (arr.__get(2)) ));
  }

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		// Plain names return the current flag value, while get_ names return a bound closure for
		// later calls.
		case "succeeded": {
			return this.get_succeeded();
		}
		case "get_succeeded": {
			return new Closure((QueryCommand2) this, "get_succeeded");
		}
		case "failed": {
			return this.get_failed();
		}
		case "get_failed": {
			return new Closure((QueryCommand2) this, "get_failed");
		}
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("failed");
		baseArr.push("succeeded");
		super.__hx_getFields(baseArr);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Only the two getters are handled here. Any other name, or a hash match whose name
		// differs, falls through to the base.
		switch (field.hashCode()) {
		case 798700870: {
			if (field.equals("get_failed")) {
				return this.get_failed();
			}
			break;
		}
		case 1460574392: {
			if (field.equals("get_succeeded")) {
				return this.get_succeeded();
			}
			break;
		}
		}
		return super.__hx_invokeField(field, dynargs);
	}	
	
	@Override
	public boolean get_failed() {
		if (this.get_isReady()) {
				// Example: a ready query holding an ErrorResponse reports failed true and
				// succeeded false.
				if ((((this.get_response() instanceof TrioError))) || (((this.get_response() instanceof ErrorResponse)))) {
			  return true;
			} else {
			  return false;
			}
		} else {
			return false;
		}		
	}
	
	@Override
	public boolean get_succeeded() {
		if (this.get_isReady()) {
				if ((((this.get_response() instanceof TrioError))) || (((this.get_response() instanceof ErrorResponse)))) {
			  return false;
			} else {
			  return true;
			}
		} else {
			return false;
		}
	}
}
