package com.torvatro.uimodels.model.seasonpassmanager;

public class SeasonPassListModelImpl {
}
