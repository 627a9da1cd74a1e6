/*
 * Provides tab ids for a survivability layout as a TabDataSource, with Survivability first and a
 * common tail ending in Settings. Here setTabSortList replaces the sort list, so callers can
 * override the order loadTabs produced until loadTabs runs again. The home-page and setting lists
 * are copies of what callers last supplied, and the visibility and saving calls do nothing.
 */
package com.belrozo.videobox.navigation;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

public class SurvivabilityNavigationTabs implements TabDataSource {

    @NonNull
    private final List<String> savedTabs = new ArrayList<>();

    @NonNull
    private final List<String> moreTabs = new ArrayList<>();

    @NonNull
    private final List<String> tabs = new ArrayList<>();

    public SurvivabilityNavigationTabs() {
    }

    @Override
    public void setTabSortList(@NonNull List<String> sortList) {
        // Copies the elements instead of keeping the caller's list, so later changes to sortList
        // do not reach this source.
        tabs.clear();
        tabs.addAll(sortList);
    }


    @Override
    @NonNull
    public List<String> getTabSortList() {
        return tabs;
    }

    @NonNull
    @Override
    public List<String> getSettingTabs() {
        return moreTabs;
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public void setTabVisibility(@NonNull String tabId, boolean visible) {
        //non-op
    }

    @Override
    public void loadTabs() {
        // Clearing first discards any order that was set through setTabSortList.
        tabs.clear();
        //noinspection ConstantConditions
        if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
            tabs.add("Survivability");
            tabs.add("Today");
            tabs.add("Shifts");
            tabs.add("Phone");
            tabs.add("Chats");
            tabs.add("Meetings");
            tabs.add("Meeting");
            tabs.add("Docs");
            tabs.add("CCI");
        } else {
            tabs.add("Survivability");
            tabs.add("Meetings");
            tabs.add("Meeting");
            tabs.add("CCI");
            tabs.add("Chats");
            tabs.add("Phone");
            tabs.add("Docs");
            tabs.add("Tasks");
            tabs.add("Clinical_Notes");
        }

        // These four are appended in both modes, so Settings is always the final tab.
        tabs.add("Mail");
        tabs.add("Calendar");
        tabs.add("AddressBook");
        tabs.add("Settings");
    }

    @NonNull
    @Override
    public List<String> getHomePageTabs() {
        return savedTabs;
    }

    @Override
    public void setSettingTabs(@NonNull List<String> settingTabs) {
        moreTabs.clear();
        moreTabs.addAll(settingTabs);
    }

    @Override
    public void setHomePageTabs(@NonNull List<String> homeTabs) {
        savedTabs.clear();
        savedTabs.addAll(homeTabs);
    }

    @Override
    public void saveTabs() {
        //non-op
    }
}
