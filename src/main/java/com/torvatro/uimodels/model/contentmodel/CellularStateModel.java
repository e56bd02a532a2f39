package com.torvatro.uimodels.model.contentmodel;

/**
 * An action whose enabled state depends on whether streaming over cellular data is allowed;
 * asked to re-check it when that setting changes.
 */
public interface CellularStateModel
{
    void updateCellularToEnableState();
}
