package com.torvatro.core.service.transport;

/**
 * Another name the code uses for a listener on the current context changing.
 */
public interface TransportContextListener extends ContextChangeListener
{
}
