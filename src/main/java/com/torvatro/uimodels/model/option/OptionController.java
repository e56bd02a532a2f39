package com.torvatro.uimodels.model.option;

public class OptionController {
}
