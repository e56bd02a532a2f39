package com.torvatro.core.querypatterns;

public class DefaultQueryHeaders extends haxe.lang.HxObject
{
}
