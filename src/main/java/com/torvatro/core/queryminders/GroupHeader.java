package com.torvatro.core.queryminders;

public class GroupHeader extends haxe.lang.HxObject
{
}
