/*
 * Creates each kind of query pattern and holds the state those patterns share: one
 * ServiceTaskParamsPreprocessor and one unhandled-error signal. Each create method builds a fresh
 * concrete pattern from its arguments and returns it under the matching interface type, and the
 * factory keeps no reference to what it creates. forceUnhandledError pushes a pattern out on the
 * error signal, which callers reach through get_unhandledErrorSignal. The reflection hooks let
 * dynamic code reach the same methods and fields by name.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.service.transport.ServiceTaskParamsPreprocessor;
import com.torvatro.core.service.transport.ServiceTaskParamsPreprocessorImpl;
import com.torvatro.core.service.transport.QueryProperties;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.QueryRequest;
import unnamed.QuerySignal;
import unnamed.QuerySignals;

public class QueryFactory2 extends HxObject implements QueryPatternFactory, IQueryFactory {
  /**
   * Normal constructor: it runs the init body that creates both shared fields.
   */
  public QueryFactory2() {
    __hx_ctor_com_torvatro_core_querypatterns_QueryFactory(this);
  }

  /**
   * Skips init, so both fields stay null until they are set, for example through __hx_setField.
   */
  public QueryFactory2(EmptyObject empty) {
  }
  
  public static void __hx_ctor_com_torvatro_core_querypatterns_QueryFactory(QueryFactory2 factory) {
              factory.mServiceTaskParamsPreprocessor = new ServiceTaskParamsPreprocessorImpl();
      // The signal is made with a null first argument and a DynamicObject holding the class, file
      // and method names plus a position, describing where it was created.
      factory.mUnhandledErrorSignal = new QuerySignal<IQueryPattern>(null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.querypatterns.QueryFactory", "QueryFactory.hx", "new"}, new String[]{"lineNumber"}, new double[]{42.})); 
  }
  
	public static Object __hx_createEmpty() {
		return new QueryFactory2(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new QueryFactory2();
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Method names give a bound Closure. unhandledErrorSignal gives the signal itself, and the
		// two m-prefixed names give the raw field values. Unknown names go to HxObject.
		switch (field) {
		case "createQuestionAnswer": {
			return new Closure((QueryFactory2) this, "createQuestionAnswer");
		}
		case "createMonitor": {
			return new Closure((QueryFactory2) this, "createMonitor");
		}
		case "createCommand": {
			return new Closure((QueryFactory2) this, "createCommand");
		}
		case "get_unhandledErrorSignal": {
			return new Closure((QueryFactory2) this, "get_unhandledErrorSignal");
		}
		case "createListen": {
			return new Closure((QueryFactory2) this, "createListen");
		}
		case "forceUnhandledError": {
			return new Closure((QueryFactory2) this, "forceUnhandledError");
		}
		case "unhandledErrorSignal": {
			return this.get_unhandledErrorSignal();
		}
		case "createNotify": {
			return new Closure((QueryFactory2) this, "createNotify");
		}
		case "mServiceTaskParamsPreprocessor": {
			return this.mServiceTaskParamsPreprocessor;
		}
		case "getServiceTaskParamsPreprocessor": {
			return new Closure((QueryFactory2) this, "getServiceTaskParamsPreprocessor");
		}
		case "mUnhandledErrorSignal": {
			return this.mUnhandledErrorSignal;
		}
		case "createListenAllowErrors": {
			return new Closure((QueryFactory2) this, "createListenAllowErrors");
		}
		case "createFireAndForget": {
			return new Closure((QueryFactory2) this, "createFireAndForget");
		}
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Lists the two data fields and the unhandledErrorSignal property, but no methods, before
	 * adding the inherited names.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mUnhandledErrorSignal");
		baseArr.push("mServiceTaskParamsPreprocessor");
		baseArr.push("unhandledErrorSignal");
		super.__hx_getFields(baseArr);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Arguments are taken by position and cast to each method's parameter types, so dynamic
		// callers must pass them in the same order. forceUnhandledError returns null because it
		// has no result.
		switch (field) {
		case "get_unhandledErrorSignal": {
			return this.get_unhandledErrorSignal();
		}
		case "getServiceTaskParamsPreprocessor": {
			return this.getServiceTaskParamsPreprocessor();
		}
		case "createQuestionAnswer": {
			return this.createQuestionAnswer(((QueryRequest) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QuiesceActivityLevel) (dynargs.__get(2))), ((QueryProperties) (dynargs.__get(3))));
		}
		case "createListenAllowErrors": {
			return this.createListenAllowErrors(((ITrioObject) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QuiesceActivityLevel) (dynargs.__get(2))), ((MindRpcChannel) (dynargs.__get(3))));
		}
		case "createCommand": {
			return this.createCommand(((QueryRequest) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QueryProperties) (dynargs.__get(2))));
		}
		case "createMonitor": {
			return this.createMonitor(((ITrioObject) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QuiesceActivityLevel) (dynargs.__get(2))), ((MindRpcChannel) (dynargs.__get(3))));
		}
		case "createNotify": {
			return this.createNotify(((ITrioObject) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((MindRpcChannel) (dynargs.__get(2))));
		}
		case "createFireAndForget": {
			return this.createFireAndForget(((QueryRequest) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QueryProperties) (dynargs.__get(2))));
		}
		case "createListen": {
			return this.createListen(((ITrioObject) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)),
					((QuiesceActivityLevel) (dynargs.__get(2))), ((MindRpcChannel) (dynargs.__get(3))));
		}
		case "forceUnhandledError": {
			this.forceUnhandledError(((IQueryPattern) (dynargs.__get(0))));
			return null;
		}
		default:
			break;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean checkProperties) {
		// Only these two fields can be replaced here. Replacing mUnhandledErrorSignal means later
		// forceUnhandledError calls dispatch on the new signal, so listeners added to the old one
		// stop hearing them.
		switch (field.hashCode()) {
		case -1823449086: {
			if (field.equals("mServiceTaskParamsPreprocessor")) {
				return this.mServiceTaskParamsPreprocessor = ((ServiceTaskParamsPreprocessor) (value));
			}
			break;
		}
		case -1722617766: {
			if (field.equals("mUnhandledErrorSignal")) {
				return this.mUnhandledErrorSignal = ((QuerySignal<IQueryPattern>) (value));
			}
			break;
		}
		}
		return super.__hx_setField(field, value, checkProperties);
	}

	/**
	 * Returns a QueryCommand2, which sets its own priority, persistence and activity level; the
	 * QueryProperties argument is passed straight through.
	 */
	@Override
	public QueryCommand createCommand(QueryRequest originalRequest, String baseName, QueryProperties disableNotificationsToResolver) {
		return new QueryCommand2(originalRequest, baseName, disableNotificationsToResolver);
	}

	@Override
	public IQueryFireAndForget createFireAndForget(QueryRequest originalRequest, String baseName, QueryProperties disableNotificationsToResolver) {
		// A QueryFireAndForget fixes priority 0, no persistence and the BACKGROUND level; only the
		// request, name and properties come from the caller.
		return new QueryFireAndForget(originalRequest, baseName, disableNotificationsToResolver);
	}

	@Override
	public IQueryListen createListen(ITrioObject contextObject, String baseName, QuiesceActivityLevel quiescenceLevel, 
			MindRpcChannel mindRpcChannel) {
		// The context-object kinds take a MindRpcChannel instead of QueryProperties, and the
		// caller chooses the quiescence level.
		return new PlayResultListener(contextObject, baseName, quiescenceLevel, mindRpcChannel);
	}

	@Override
	public IQueryListenAllowErrors createListenAllowErrors(ITrioObject contextObject, 
			String baseName, QuiesceActivityLevel quiescenceLevel, MindRpcChannel mindRpcChannel) {
		// QueryListenAllowErrors is persistent with priority 2 and keeps its status out of ERROR.
		return new QueryListenAllowErrors(contextObject, baseName, quiescenceLevel, mindRpcChannel);
	}

	@Override
	public IQueryMonitor createMonitor(ITrioObject contextObject, String baseName, QuiesceActivityLevel quiescenceLevel,
			MindRpcChannel mindRpcChannel) {
		return new PlaybackModelListenerImpl(contextObject, baseName, quiescenceLevel, mindRpcChannel);
	}

	@Override
	public IQueryNotify createNotify(ITrioObject contextObject, String baseName, MindRpcChannel mindRpcChannel) {
		// Unlike the other context-object kinds, notify takes no quiescence level from the caller.
		return new QueryNotify(contextObject, baseName, mindRpcChannel);
	}

	@Override
	public IQueryQuestionAnswer createQuestionAnswer(QueryRequest originalRequest, String baseName,
			QuiesceActivityLevel quiescenceLevel, QueryProperties disableNotificationsToResolver) {

		// Unlike createCommand, this lets the caller set the quiescence level for a
		// question-answer.
		return new QueryQuestionAnswer(originalRequest, baseName, quiescenceLevel, disableNotificationsToResolver);
	}

	/**
	 * Made once per factory in the init body and handed out unchanged by
	 * getServiceTaskParamsPreprocessor.
	 */
	public ServiceTaskParamsPreprocessor mServiceTaskParamsPreprocessor;
	/**
	 * A single signal carrying the patterns whose errors are forced out as unhandled.
	 */
	public QuerySignal<IQueryPattern> mUnhandledErrorSignal;

	@Override
	public void forceUnhandledError(IQueryPattern query) {
		// Hands the query itself to the signal, so listeners learn which pattern failed.
		this.mUnhandledErrorSignal.dispatch(query);
	}

	@Override
	public ServiceTaskParamsPreprocessor getServiceTaskParamsPreprocessor() {
		return this.mServiceTaskParamsPreprocessor;
	}

	@Override
	public QuerySignals get_unhandledErrorSignal() {
		return this.mUnhandledErrorSignal;
	}
}
