package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Told when the context manager's current MindRpc context is replaced.
 */
public interface ContextChangeListener extends IHxObject
{
	public void onMindRpcContextChanged();
}
