/*
 * A QueryPatternBase configured for single question-and-answer exchanges; it adds no fields or
 * methods, and all behaviour comes from the base class initialized with the request, name,
 * activity level and options.
 */
package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.service.transport.QueryProperties;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.QueryRequest;

public class QueryQuestionAnswer extends QueryPatternBase implements IQueryQuestionAnswer
{
	/**
	 * Passing EmptyObject to super skips base initialization, which the static initializer below
	 * then performs once with the real arguments.
	 */
	public QueryQuestionAnswer(QueryRequest msg, java.lang.String name, QuiesceActivityLevel activityLevel, QueryProperties options)
	{
		super(EmptyObject.EMPTY);
		QueryQuestionAnswer.__hx_ctor_com_torvatro_core_querypatterns_QueryQuestionAnswer(this, msg, name, activityLevel, options);
	}
	
	
	public QueryQuestionAnswer(haxe.lang.EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new QueryQuestionAnswer(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Arguments are read by position (request, name, activity level, then options) and cast
	 * directly.
	 */
	public static   Object __hx_create(Array arr)
	{
		return new QueryQuestionAnswer(((QueryRequest) (arr.__get(0)) ), haxe.lang.Runtime.toString(arr.__get(1)), ((QuiesceActivityLevel) (arr.__get(2)) ), ((QueryProperties) (arr.__get(3)) ));
	}
	
	
	public static  void __hx_ctor_com_torvatro_core_querypatterns_QueryQuestionAnswer(QueryQuestionAnswer questionAnswer, QueryRequest msg, java.lang.String name, QuiesceActivityLevel activityLevel, QueryProperties options)
	{
		// one answer expected, no sequencing
		QueryPatternBase.__hx_ctor_com_torvatro_core_querypatterns_QueryPatternBase(questionAnswer, msg, name, 1, Boolean.FALSE, activityLevel, options);
	}
}
