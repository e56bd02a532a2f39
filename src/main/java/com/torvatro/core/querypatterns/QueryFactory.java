package com.torvatro.core.querypatterns;

public class QueryFactory extends haxe.lang.HxObject
{
}
