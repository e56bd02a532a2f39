package com.torvatro.core.querypatterns;

public class QPNQueryCtx extends haxe.lang.HxObject
{
}
