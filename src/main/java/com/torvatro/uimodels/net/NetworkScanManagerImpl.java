package com.torvatro.uimodels.net;

public class NetworkScanManagerImpl extends haxe.lang.HxObject
{
}
