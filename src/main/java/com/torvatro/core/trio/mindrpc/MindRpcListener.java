package com.torvatro.core.trio.mindrpc;

public interface MindRpcListener extends haxe.lang.IHxObject
{
}
