package com.torvatro.core.queryminders;

public class CountReply extends haxe.lang.HxObject
{
}
