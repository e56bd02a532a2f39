package com.torvatro.uimodels.model.payperview;

public interface BlankingWindowControl {
}
