package com.torvatro.core.querypatterns;

/**
 * A question/answer query; what QueryFactory.createQuestionAnswer returns, usable under every
 * name the code gives it.
 */
public interface QuestionAnswerQuery extends QuestionAnswer
{
}
