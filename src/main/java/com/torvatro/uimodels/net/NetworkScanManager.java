package com.torvatro.uimodels.net;

public interface NetworkScanManager extends haxe.lang.IHxObject
{
}
