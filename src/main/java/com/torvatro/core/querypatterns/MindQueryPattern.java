package com.torvatro.core.querypatterns;

public class MindQueryPattern extends haxe.lang.HxObject
{
}
