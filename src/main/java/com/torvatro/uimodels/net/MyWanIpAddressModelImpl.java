package com.torvatro.uimodels.net;

public class MyWanIpAddressModelImpl extends haxe.lang.HxObject
{
}
