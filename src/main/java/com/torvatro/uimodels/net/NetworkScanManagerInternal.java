package com.torvatro.uimodels.net;

public interface NetworkScanManagerInternal extends haxe.lang.IHxObject
{
}
