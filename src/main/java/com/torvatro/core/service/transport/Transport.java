package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * The party a context reports its setup result to; the MindRpc contexts take it as their first
 * constructor argument. Every SetupListener is one.
 */
public interface Transport extends IHxObject
{
}
