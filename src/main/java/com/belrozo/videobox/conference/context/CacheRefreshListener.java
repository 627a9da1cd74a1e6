package com.belrozo.videobox.conference.context;

/** Told when the cached native events of a conference instance type are to be refreshed. */
public interface CacheRefreshListener {
    void onCacheRefresh(int instType);
}
