package com.torvatro.core.queryminders;

public class FetchBatch extends haxe.lang.HxObject
{
}
