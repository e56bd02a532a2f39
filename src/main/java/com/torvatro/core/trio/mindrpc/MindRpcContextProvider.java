package com.torvatro.core.trio.mindrpc;

public interface MindRpcContextProvider extends haxe.lang.IHxObject
{
}
