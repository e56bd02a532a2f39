package com.torvatro.uimodels.model.infocard;

public interface InfoCardListModel {
}
