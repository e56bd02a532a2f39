package com.torvatro.uimodels.net;

public interface NetworkChangeNotifier extends haxe.lang.IHxObject
{
}
