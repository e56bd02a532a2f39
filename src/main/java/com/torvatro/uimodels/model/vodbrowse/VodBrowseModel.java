package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.model.FeedItemRef;
import com.torvatro.uimodels.common.FeatureModelContract;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener;

/**
 * The VOD browse tree of the current device: its root folder list, the partner that serves it,
 * the device filter and the folder selected last. Its data is kept in the persistent query
 * cache, and a failed load is retried through startUpdate.
 */
public interface VodBrowseModel extends FeatureModelContract, PersistentQueryCacheListener
{
    void start();

    void stop();

    void destroy();

    @Override
    void startUpdate();

    void setListener(ModelListener2 listener);

    VodBrowseListModel getVodBrowseListModelForRootFolder();

    Id getIpVodPartnerId();

    FeedItemRef getUiActionModel();

    int getLastSelectedIndex();

    boolean isDeviceFilterSupported();

    VodBrowseDeviceFilter getDeviceFilter();

    void setDeviceFilter(VodBrowseDeviceFilter filter);
}
