package com.torvatro.core.querypatterns;

public interface QueryPattern extends haxe.lang.IHxObject
{
}
