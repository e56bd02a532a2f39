package com.torvatro.core.querypatterns;

public interface QuestionAnswer extends haxe.lang.IHxObject
{
}
