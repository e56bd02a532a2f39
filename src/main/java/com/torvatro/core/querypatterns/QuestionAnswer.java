package com.torvatro.core.querypatterns;

/**
 * A question/answer query (another name the code uses).
 */
public interface QuestionAnswer extends QPNQueryCtx
{
}
