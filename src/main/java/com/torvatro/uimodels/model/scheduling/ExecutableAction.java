package com.torvatro.uimodels.model.scheduling;

/**
 * An action the user can take that the model carries out.
 */
public interface ExecutableAction
{
	void execute();
}
