package com.torvatro.uimodels.model.persistentquerycache;

public interface PeriodicRefreshListener {
}
