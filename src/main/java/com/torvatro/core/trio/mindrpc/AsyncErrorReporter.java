package com.torvatro.core.trio.mindrpc;

public class AsyncErrorReporter extends haxe.lang.HxObject
{
}
