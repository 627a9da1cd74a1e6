/*
 * Package-private contract for a tab store that keeps three string lists: all tabs in order, the
 * tabs on the home page and the tabs on the settings screen. It also covers per-tab visibility,
 * loading, saving and a readiness check.
 */
package com.belrozo.videobox.navigation;

import java.util.List;

interface TabDataSource {
    void loadTabs();

    void setTabVisibility(String tabSortId, boolean isVisible);

    /**
     * 保存Home页面展示的Tab List
     */
    void setHomePageTabs(List<String> list);

    /**
     * 获取Home页面展示的Tab List
     */
    List<String> getHomePageTabs();

    /**
     * 保存所有Tab List
     */
    void setTabSortList(List<String> list);

    /**
     * 获取所有Tab List
     */
    List<String> getTabSortList();

    /**
     * 保存设置界面展示的Tab List
     */
    void setSettingTabs(List<String> list);

    /**
     * 获取设置界面展示的Tab List
     */
    List<String> getSettingTabs();

    void saveTabs();
    boolean isDataReady();
}
