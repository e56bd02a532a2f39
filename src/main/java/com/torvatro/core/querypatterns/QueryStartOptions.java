package com.torvatro.core.querypatterns;

public class QueryStartOptions extends haxe.lang.HxObject
{
}
