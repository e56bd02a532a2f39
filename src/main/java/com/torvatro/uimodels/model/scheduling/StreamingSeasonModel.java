package com.torvatro.uimodels.model.scheduling;

import com.torvatro.uimodels.model.SeasonPickerListType;

/**
 * The season (or year) from which a streaming OnePass starts.
 */
public interface StreamingSeasonModel
{
	int getSeasonOrYear();

	SeasonPickerListType getSeasonOrYearType();
}
