package com.torvatro.uimodels.model.scheduling;

import android.content.Context;

import com.torvatro.platform.app.AppInfo;
import com.torvatro.uimodels.model.option.OptionLabel;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionType;
import com.torvatro.uimodels.model.option.OptionValue;
import com.torvatro.util.OptionFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.OptionsAdapterBase;

/**
 * One recording or OnePass option of an options dialog: its name, its values (shown as the
 * option's texts) and the chosen one, and the service field it is sent in.
 */
class OptionChoices implements OptionsAdapterBase.OptionList
{
	final OptionListType mType;
	final int mLabel;
	final Integer[] mValues;
	final String mField;
	private int mCurrent;

	/** @param current the value chosen so far; the first value when it is not among them */
	OptionChoices(OptionListType type, int label, Integer[] values, String field, int current)
	{
		this.mType = type;
		this.mLabel = label;
		this.mValues = values;
		this.mField = field;
		this.mCurrent = Math.max(0, Arrays.asList(values).indexOf(current));
	}

	int getValue()
	{
		return this.mValues[this.mCurrent];
	}

	@Override
	public String getLabel()
	{
		Context context = AppInfo.getContext();
		return context == null ? this.mType.name() : context.getString(this.mLabel);
	}

	@Override
	public List<String> getChoices()
	{
		Context context = AppInfo.getContext();
		List<String> choices = new ArrayList<>();
		for (Integer value : this.mValues)
		{
			choices.add(context == null ? String.valueOf(value) : OptionFormatter.format(context, this.mType, new IntValue(value)));
		}
		return choices;
	}

	@Override
	public int getCurrentIndex()
	{
		return this.mCurrent;
	}

	@Override
	public void setCurrentIndex(int index)
	{
		if (index >= 0 && index < this.mValues.length)
		{
			this.mCurrent = index;
		}
	}

	/** A number as an option value. */
	static final class IntValue implements OptionValue
	{
		private final int mValue;

		IntValue(int value)
		{
			this.mValue = value;
		}

		@Override
		public OptionType getOptionType()
		{
			return OptionType.INT_VALUE;
		}

		@Override
		public OptionLabel getLabelValue()
		{
			return null;
		}

		@Override
		public int getIntValue()
		{
			return this.mValue;
		}
	}
}
