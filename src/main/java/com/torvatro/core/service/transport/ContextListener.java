package com.torvatro.core.service.transport;

/**
 * Another name the code uses for a listener on one context's connection state.
 */
public interface ContextListener extends ServiceContextListener
{
}
