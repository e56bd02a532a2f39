package com.torvatro.uimodels.net;

public class NetworkContextManager extends haxe.lang.HxObject
{
}
