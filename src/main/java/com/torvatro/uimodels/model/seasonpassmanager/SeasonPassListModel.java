package com.torvatro.uimodels.model.seasonpassmanager;

public interface SeasonPassListModel {
}
