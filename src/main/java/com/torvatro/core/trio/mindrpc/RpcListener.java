package com.torvatro.core.trio.mindrpc;

public interface RpcListener extends haxe.lang.IHxObject
{
}
