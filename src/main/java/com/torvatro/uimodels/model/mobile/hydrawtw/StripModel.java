package com.torvatro.uimodels.model.mobile.hydrawtw;

/** TODO */
public interface StripModel {
}
