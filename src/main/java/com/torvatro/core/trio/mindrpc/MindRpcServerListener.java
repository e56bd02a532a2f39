package com.torvatro.core.trio.mindrpc;

public interface MindRpcServerListener extends haxe.lang.IHxObject
{
}
