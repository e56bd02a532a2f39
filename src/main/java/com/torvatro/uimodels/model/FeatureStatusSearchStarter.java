/*
 * Packs the start-up of a feature status search into a zero-argument Haxe Function bound to a
 * FeatureStatusModelImpl, so it can be passed around and run later through __hx_invoke0_o. Each
 * run reads and writes the model's public fields directly.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.FeatureStatusSearch;
import com.torvatro.core.trio.Id;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

// Replaces any running feature status search with a new one for the model's body and wires up its handlers.
public class FeatureStatusSearchStarter extends Function
{
	public FeatureStatusModelImpl model;

	public FeatureStatusSearchStarter(FeatureStatusModelImpl model)
	{
		super(0,0);
		this.model = model;
	}
	@Override
	public Object __hx_invoke0_o()
	{
		// Runs before the new question-answer is assigned, so the field is not overwritten while
		// the earlier search is still live.
		model.destroyFeatureStatusSearch();
		FeatureStatusSearch search = FeatureStatusSearch.create(new Id(Runtime.toString(model.mBodyId)), com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForHost());
		model.mFeatureStatusSearchQuestionAnswer = model.createFeatureStatusSearchQuestionAnswer(search);
		// Handlers are attached by method name through Closure, so renaming a handler on the model
		// breaks this at runtime rather than at compile time. The DynamicObject passes call-site
		// position details along with the handler.
		model.mFeatureStatusSearchQuestionAnswer.get_responseSignal().add(new Closure(model, "handleFeatureStatusSearchResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.FeatureStatusModelImpl", "FeatureStatusModelImpl.hx", "startFeatureStatusSearch"}, new String[]{"lineNumber"}, new double[]{109.0}));
		model.mFeatureStatusSearchQuestionAnswer.get_errorSignal().add(new Closure(model, "handleFeatureStatusSearchError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.FeatureStatusModelImpl", "FeatureStatusModelImpl.hx", "startFeatureStatusSearch"}, new String[]{"lineNumber"}, new double[]{110.0}));
		// Called only after both handlers are added, so a response or error that arrives right
		// away still reaches a listener.
		model.mFeatureStatusSearchQuestionAnswer.start(null, null);
		Runtime.callField(LogProvider.get(), "log", new haxe.root.Array(new Object[]{LogLevel.INFO, "FeatureStatusModelImpl", (TimeSource.getNowTime().toString() + " - Starting FeatureStatusSearch...")}));
		return null;
	}


}
