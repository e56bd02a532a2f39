package com.torvatro.uimodels.model.option;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * A set of options the user edits in a dialog, then commits or cancels.
 */
public interface OptionModel
{
	OptionSetType getSetType();

	void setListener(ModelListener2 listener);

	void commitWithOptions();

	void cancel();
}
