/*
 * A one-argument callback that turns a reconnect iteration count into the next test interval. It
 * uses the owner's scheduling rule together with the current user activity state, records both
 * numbers as an operation event and returns the interval.
 */
package com.torvatro.uimodels.common;

import haxe.ds.StringMap;
import haxe.lang.Function;
import haxe.root.Std;

import unnamed.UserActivityFactory;
import unnamed.UserActivityModel;

@SuppressWarnings(value={"rawtypes"})
public  class MiddleMindReconnectStateHandler extends Function
{
	public MiddleMindReconnectStateHandler(FeatureAvailabilityModelImpl owner) {
		super(1, 1);
		 this.owner = owner;
	}
	
	
	public double __hx_invoke1_f(double floatArg, Object dynArg)
	{
		// The count arrives boxed in dynArg, or as the numeric floatArg when dynArg is undefined;
		// for example, floatArg 3.0 gives iteration 3.
		int currentIteration = (haxe.lang.Runtime.undefined == dynArg) ? (( int ) (floatArg) ) : (( int ) (haxe.lang.Runtime.toInt(dynArg)) );
		int nextTime = this.owner.determineWhenToConnect(currentIteration, (( UserActivityModel) (((UserActivityFactory.get())) ) ).getUserActivityState());
		StringMap<String> analyticevMap = new StringMap();
		analyticevMap.set(( "currentIteration" ), ( Std.string(Integer.valueOf(currentIteration)) ));
		analyticevMap.set(( "value" ), ( Std.string(Integer.valueOf(nextTime)) ));
		this.owner.logOperationEvent("nextMiddleMindTestInterval", analyticevMap);
		return nextTime;
	}
	
	
	public FeatureAvailabilityModelImpl owner;
}
