package com.torvatro.core.queryminders;

public class IdResolveMinder extends haxe.lang.HxObject
{
}
