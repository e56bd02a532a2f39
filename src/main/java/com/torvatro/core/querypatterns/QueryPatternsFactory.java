package com.torvatro.core.querypatterns;

public class QueryPatternsFactory extends haxe.lang.HxObject
{
}
