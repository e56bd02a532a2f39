package com.torvatro.core.querypatterns;

public class QueryPatternBaseImpl extends haxe.lang.HxObject
{
}
