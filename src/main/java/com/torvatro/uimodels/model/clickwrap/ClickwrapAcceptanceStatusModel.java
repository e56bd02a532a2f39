package com.torvatro.uimodels.model.clickwrap;

public interface ClickwrapAcceptanceStatusModel {
}
