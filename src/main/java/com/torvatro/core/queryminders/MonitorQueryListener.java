package com.torvatro.core.queryminders;

public interface MonitorQueryListener extends haxe.lang.IHxObject
{
}
