package com.torvatro.uimodels.net;

public class SessionErrors extends haxe.lang.HxObject
{
}
