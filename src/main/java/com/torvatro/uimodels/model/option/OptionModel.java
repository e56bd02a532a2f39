package com.torvatro.uimodels.model.option;

public interface OptionModel {
}
