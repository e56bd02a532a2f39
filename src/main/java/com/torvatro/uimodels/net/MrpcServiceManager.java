package com.torvatro.uimodels.net;

public class MrpcServiceManager extends haxe.lang.HxObject
{
}
