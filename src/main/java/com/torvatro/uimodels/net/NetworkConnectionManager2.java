package com.torvatro.uimodels.net;

public class NetworkConnectionManager2 extends haxe.lang.HxObject
{
}
