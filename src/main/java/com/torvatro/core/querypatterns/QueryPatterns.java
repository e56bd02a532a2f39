package com.torvatro.core.querypatterns;

public class QueryPatterns extends haxe.lang.HxObject
{
}
