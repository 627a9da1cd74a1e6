/*
 * Supplies navigation tab ids as a TabDataSource. loadTabs rebuilds the ordered tab list from two
 * inputs: the device form factor and the frontline flag. The home-page and setting lists hold
 * copies of whatever callers last passed in. Reordering, visibility and saving calls are accepted
 * but change nothing, so only loadTabs changes the tab order.
 */
package com.belrozo.videobox.navigation;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;

public class DefaultNavigationTabs implements TabDataSource {

    /**
     * Replaced as a whole by setHomePageTabs, never merged with earlier contents.
     */
    @NonNull
    private final List<String> savedTabs = new ArrayList<>();

    @NonNull
    private final List<String> moreTabs = new ArrayList<>();

    @NonNull
    private final List<String> tabs = new ArrayList<>();

    public DefaultNavigationTabs() {
    }

    @Override
    @NonNull
    public List<String> getTabSortList() {
        // Returns the backing list itself, so callers see later loadTabs results and can change
        // its contents directly.
        return tabs;
    }

    @NonNull
    @Override
    public List<String> getSettingTabs() {
        return moreTabs;
    }

    @Override
    public boolean isDataReady() {
        // Reports not ready whatever has been loaded.
        return false;
    }

    @Override
    public void setTabVisibility(@NonNull String tabId, boolean visible) {
        //non-op
    }

    @Override
    public void loadTabs() {
        // Clearing first makes repeated calls replace the list rather than append to it.
        tabs.clear();
        if (ZmDeviceUtils.isTabletNew()) {
            tabs.add("TabletTabHome");
            tabs.add("TabletTabChats");
            tabs.add("TabletTabMeetings");
            tabs.add("TabletTabContacts");
            tabs.add("TabletTabSettings");
        } else {

            //noinspection ConstantConditions
            if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
                tabs.add("Chats");
                tabs.add("Meetings");
                tabs.add("Meeting");
            } else {
                tabs.add("Meetings");
                tabs.add("Meeting");
                tabs.add("Chats");
            }
            tabs.add("Settings");
        }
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
