/*
 * Declares five no-argument selection calls: begin, active check, commit, abort and process.
 */
package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;

public interface SelectionMode extends IHxObject
{
	void beginSelection();

	boolean inSelectionMode();

	void commitSelection();

	void abortSelection();

	void processSelection();
}
