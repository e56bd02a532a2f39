package com.torvatro.core.trio.mindrpc;

public class MindRpcJsonContextImpl extends haxe.lang.HxObject
{
}
