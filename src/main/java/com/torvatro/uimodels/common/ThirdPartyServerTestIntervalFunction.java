/*
 * Computes the next third-party server test interval for FeatureAvailabilityModelImpl from the
 * current iteration and the user activity state. It logs both the input and the result as an
 * operation event, then returns the result as a double.
 */
package com.torvatro.uimodels.common;

import haxe.lang.Function;
import haxe.root.Std;

import unnamed.UserActivityFactory;
import unnamed.UserActivityModel;

public class ThirdPartyServerTestIntervalFunction extends Function
{
    public ThirdPartyServerTestIntervalFunction(FeatureAvailabilityModelImpl featureAvailabilityModel)
    {
        // Arity 1, paired with an override that returns its value through the float path,
        // __hx_invoke1_f.
        super(1, 1);

        this.featureAvailabilityModel = featureAvailabilityModel;
    }

    @Override
    public double __hx_invoke1_f(double __fn_float1, java.lang.Object currentIterationObject)
    {
        // The double slot is truncated to an int when the Object slot is Runtime.undefined.
        int currentIteration = (currentIterationObject == haxe.lang.Runtime.undefined) ? ((int) (__fn_float1)) : haxe.lang.Runtime.toInt(currentIterationObject);

        int result = this.featureAvailabilityModel.determineWhenToConnect(currentIteration, ((UserActivityModel) UserActivityFactory.get()).getUserActivityState());
        
        // For iteration 3 and a result of 60, the context holds currentIteration "3" and value
        // "60", and the call returns 60.0.
        haxe.ds.StringMap<java.lang.String> context = new haxe.ds.StringMap<java.lang.String>();
        context.set("currentIteration", Std.string(Integer.valueOf(currentIteration)));
        context.set("value", Std.string(Integer.valueOf(result)));

        this.featureAvailabilityModel.logOperationEvent("nextThirdPartyServerTestInterval", context);

        return ((double)(result));
    }

    public FeatureAvailabilityModelImpl featureAvailabilityModel;
}
