/*
 * Wraps request equality as a two-argument Haxe function: __hx_invoke2_o unpacks both arguments as
 * QueryRequest and returns a.equals(b).
 */
package com.torvatro.core.queryminders;

import unnamed.QueryRequest;

public class EqualityFunction extends haxe.lang.Function
{
	public EqualityFunction()
	{
		super(2, 0);
	}
	
	
	@Override public  java.lang.Object __hx_invoke2_o(double firstNumber, java.lang.Object firstValue, double secondNumber, java.lang.Object secondValue)
	{
		// Each argument comes from its object slot unless that slot holds Runtime.undefined, in
		// which case its double slot is boxed instead.
		QueryRequest b = ( (( secondValue == haxe.lang.Runtime.undefined )) ? (((QueryRequest) (java.lang.Object) (Double.valueOf(secondNumber)) )) : ((QueryRequest) (secondValue) ) );
		QueryRequest a = ( (( firstValue == haxe.lang.Runtime.undefined )) ? (((QueryRequest) (java.lang.Object) (Double.valueOf(firstNumber)) )) : ((QueryRequest) (firstValue) ) );
		return a.equals(b);
	}
	
	
	public static  EqualityFunction instance;
}
