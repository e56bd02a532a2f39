package com.torvatro.uimodels.model.contentmodel;

/**
 * An action the streaming flow can run once its checks passed.
 */
public interface ExecutableAction
{
    void execute();
}
