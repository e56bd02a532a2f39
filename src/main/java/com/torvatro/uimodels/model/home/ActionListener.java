package com.torvatro.uimodels.model.home;

/** TODO */
public class ActionListener {
}
