package com.torvatro.uimodels.model.persistentquerycache;

public class PersistentQueryCacheManagerRefreshOnlyDelegate {
}
