package com.torvatro.uimodels.net;

public interface NetworkConnectionManager extends haxe.lang.IHxObject
{
}
