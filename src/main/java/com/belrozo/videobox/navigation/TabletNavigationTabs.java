/*
 * Provides a fixed tablet tab set as a TabDataSource. loadTabs fills thirteen ids in one order,
 * with no runtime conditions. Callers cannot change that order, because setTabSortList ignores its
 * argument. The setting and home-page lists hold copies of what callers last set, while the
 * visibility and saving calls do nothing.
 */
package com.belrozo.videobox.navigation;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TabletNavigationTabs implements TabDataSource {
    @NonNull
    private final List<String> savedTabs = new ArrayList<>();


    @NonNull
    private final List<String> moreTabs = new ArrayList<>();

    @NonNull
    private final List<String> tabs = new ArrayList<>();

    public TabletNavigationTabs() {
    }

    @Override
    @NonNull
    public List<String> getTabSortList() {
        // Returns the internal list itself, so it stays empty until loadTabs has run.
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
        // Clearing before adding keeps repeated loads at exactly thirteen entries.
        tabs.clear();
        tabs.add("TabletSurvivability");
        tabs.add("TabletTabHome");
        tabs.add("TabletTabToay");
        tabs.add("TabletTabShifts");
        tabs.add("TabletTabCCI");
        tabs.add("TabletTabChats");
        tabs.add("TabletTabMeetings");
        tabs.add("TabletTabPhone");
        tabs.add("TabletTabDocs");
        tabs.add("TabletTabCalendar");
        tabs.add("TabletTabMail");
        tabs.add("TabletTabContacts");
        tabs.add("TabletTabSettings");
    }

    @NonNull
    @Override
    public List<String> getHomePageTabs() {
        return savedTabs;
    }

    @Override
    public void setTabSortList(@NonNull List<String> sortList) {
        //non-op
    }

    @Override
    public void setSettingTabs(@NonNull List<String> settingTabs) {
        // Clears and then copies, so an empty argument leaves the setting tabs empty.
        moreTabs.clear();
        moreTabs.addAll(settingTabs);
    }

    @Override
    public void setHomePageTabs(@NonNull List<String> homeTabs) {
        // Copies the caller's elements; later changes to homeTabs are not seen here.
        savedTabs.clear();
        savedTabs.addAll(homeTabs);
    }

    @Override
    public void saveTabs() {
        //non-op
    }
}
