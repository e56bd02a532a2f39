package com.torvatro.core.queryminders;

public class ResultSetMinderBase extends haxe.lang.HxObject
{
}
