package com.torvatro.core.queryminders;

public class QueryBagFactory extends haxe.lang.HxObject
{
}
