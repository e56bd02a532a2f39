package com.torvatro.core.trio.mindrpc;

public class MindRpcJsonContext extends haxe.lang.HxObject
{
}
