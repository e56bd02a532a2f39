package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.service.transport.QueryProperties;

import unnamed.QueryRequest;

/**
 * The question/answer query QueryFactory makes: a QueryQuestionAnswer under all its names.
 */
public class QuestionAnswerQueryImpl extends QueryQuestionAnswer implements QuestionAnswerQuery
{
	public QuestionAnswerQueryImpl(QueryRequest msg, String name, QuiesceActivityLevel activityLevel, QueryProperties options)
	{
		super(msg, name, activityLevel, options);
	}
}
