package com.torvatro.core.queryminders;

public interface QueryCaller extends haxe.lang.IHxObject
{
}
