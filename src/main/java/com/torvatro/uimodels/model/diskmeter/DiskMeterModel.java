package com.torvatro.uimodels.model.diskmeter;

public interface DiskMeterModel {
}
