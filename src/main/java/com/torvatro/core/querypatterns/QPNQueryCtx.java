package com.torvatro.core.querypatterns;

/**
 * A question/answer query as the sign-in code holds it.
 */
public interface QPNQueryCtx extends IQueryQuestionAnswer
{
}
