package com.torvatro.core.service.transport;

/**
 * Another name the code uses for a context's setup listener.
 */
public interface TransportObserver extends SetupListener
{
}
