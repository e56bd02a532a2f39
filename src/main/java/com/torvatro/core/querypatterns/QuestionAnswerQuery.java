package com.torvatro.core.querypatterns;

public class QuestionAnswerQuery extends haxe.lang.HxObject
{
}
