package com.belrozo.videobox.navigation;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab source for a user's own layout (phones with tab customization on). The home layout and the
 * setting list are the ones OrganizeNavigationBarDataHelper stores per user; saveTabs writes them
 * back there.
 */
public class CustomerTabDataSource implements TabDataSource {

    @NonNull
    private final List<String> savedTabs = new ArrayList<>();

    @NonNull
    private final List<String> moreTabs = new ArrayList<>();

    @NonNull
    private final List<String> tabs = new ArrayList<>();

    public CustomerTabDataSource() {
    }

    @Override
    public void loadTabs() {
        // Both lists come back empty when nothing is stored for the current user.
        List<String> homeList = OrganizeNavigationBarDataHelper.INSTANCE.readFromSP2("tab_layout_customer_data");
        tabs.clear();
        tabs.addAll(homeList);
        savedTabs.clear();
        savedTabs.addAll(homeList);
        moreTabs.clear();
        moreTabs.addAll(OrganizeNavigationBarDataHelper.INSTANCE.readFromSP2("setting_features_customer_data"));
    }

    @Override
    public void setTabVisibility(@NonNull String tabId, boolean visible) {
        //non-op
    }

    @Override
    public void setHomePageTabs(@NonNull List<String> homeTabs) {
        savedTabs.clear();
        savedTabs.addAll(homeTabs);
    }

    @NonNull
    @Override
    public List<String> getHomePageTabs() {
        return savedTabs;
    }

    @Override
    public void setTabSortList(@NonNull List<String> sortList) {
        tabs.clear();
        tabs.addAll(sortList);
    }

    @NonNull
    @Override
    public List<String> getTabSortList() {
        return tabs;
    }

    @Override
    public void setSettingTabs(@NonNull List<String> settingTabs) {
        moreTabs.clear();
        moreTabs.addAll(settingTabs);
    }

    @NonNull
    @Override
    public List<String> getSettingTabs() {
        return moreTabs;
    }

    @Override
    public void saveTabs() {
        // Empty lists are not written, so an earlier stored layout stays.
        OrganizeNavigationBarDataHelper.INSTANCE.saveToDevice(tabs, moreTabs);
    }

    /**
     * Ready once a stored home layout is loaded; then TabManager takes the tab order from it.
     */
    @Override
    public boolean isDataReady() {
        return !tabs.isEmpty();
    }
}
