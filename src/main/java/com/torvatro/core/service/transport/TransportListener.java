package com.torvatro.core.service.transport;

/**
 * Another name the code uses for a task's response listener.
 */
public interface TransportListener extends ServiceListener
{
}
