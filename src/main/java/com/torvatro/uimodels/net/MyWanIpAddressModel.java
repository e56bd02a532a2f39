package com.torvatro.uimodels.net;

public interface MyWanIpAddressModel extends haxe.lang.IHxObject
{
}
