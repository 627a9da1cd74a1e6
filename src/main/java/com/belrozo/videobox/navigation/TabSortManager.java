/*
 * Process-wide holder of the navigation tab order, which picks the TabDataSource behind it from
 * vendor, device type, sign-in state and the mobile tab customization flag. Callers read and write
 * the full, home-page and settings tab lists through it. Sort listeners are told when the full
 * list changes while customization is on. The source is picked at construction and can be swapped
 * by switchDataSource or onLogin; the home-page and settings reads fall back to empty lists when
 * there is no source.
 */
package com.belrozo.videobox.navigation;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;

public class TabSortManager {
    /**
     * Maximum tabs for a non-foldable tablet. Foldables and phones get TAB_COUNT_DEFAULT.
     */
    private static final int TAB_COUNT_TABLET = 8;
    private static final int TAB_COUNT_DEFAULT = 6;
    private static final String TAG = "ZMBusinessSortManager";

    /**
     * Every later read goes through this field, which createDataSource also assigns as a side
     * effect.
     */
    private TabDataSource dataSource = createDataSource();

    private final ListenerRegistry listeners = new ListenerRegistry();

    private TabSortManager() {
        createDataSource();
        if (dataSource != null) {
            // Persists the freshly loaded tabs once, when the singleton is built.
            dataSource.saveTabs();
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class SingletonHolder {
        private static final TabSortManager INSTANCE = new TabSortManager();
    }

    public static TabSortManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Checks in order: the meta vendor gets the default tabs, then tablets get the tablet tabs,
     * then phones are split by the customization flag. Each branch assigns, so the result is never
     * null, and it is loaded before it is returned.
     */
    private TabDataSource createDataSource() {
        if (VendorUtils.isVendor("meta")) {
            dataSource = new DefaultNavigationTabs();
        } else if (ZmDeviceUtils.isTabletNew()) {
            dataSource = new TabletNavigationTabs();
        } else {
            if (ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()) {
                dataSource = new CustomerTabDataSource();
            } else {
                dataSource = new SurvivabilityNavigationTabs();
            }
        }
        dataSource.loadTabs();
        return dataSource;
    }

    /**
     * Entries come only from addListener, so each one is a TabSortListener and the cast holds.
     */
    private void notifyTabListeners() {
        ZmMarker[] zmMarkers = listeners.getAll();
        for (ZmMarker zmMarker : zmMarkers) {
            TabSortListener tabSortListener = (TabSortListener) zmMarker;
            tabSortListener.onTabSortChanged();
        }
    }

    /**
     * An existing registration of the same object is removed first, so adding it twice leaves one
     * entry and one callback per change.
     */
    public void addListener(@Nullable TabSortListener listener) {
        ZmMarker[] zmMarkers = listeners.getAll();
        for (int i = 0; i < zmMarkers.length; i++) {
            if (zmMarkers[i] == listener) {
                removeListener(listener);
            }
        }
        listeners.add(listener);
    }

    public void removeListener(@Nullable TabSortListener listener) {
        listeners.remove(listener);
    }

    /**
     * A foldable tablet gives 6, any other tablet gives 8, and a phone gives 6.
     */
    public int getMaxTabCount() {
        if (ZmDeviceUtils.isTabletNew()) {
            if (ZmDeviceUtils.isFoldable(ZmBaseApplication.getAppContext())) {
                return TAB_COUNT_DEFAULT;
            }
            return TAB_COUNT_TABLET;
        } else {
            return TAB_COUNT_DEFAULT;
        }
    }

    public List<String> getSettingTabSortList() {
        if (dataSource == null) {
            Logger2.warn(TAG, "getSettingTabSortList: mDataSource == null");
            return new ArrayList<>();
        } else {
            return dataSource.getSettingTabs();
        }
    }

    public boolean isDataSourceReady() {
        if (dataSource == null) {
            return false;
        }
        return dataSource.isDataReady();
    }

    public void resetDataSource() {
        dataSource.saveTabs();
    }

    /**
     * Tablets keep their current source. On other devices, a web-signed-in user with customization
     * on gets CustomerTabDataSource, and anyone else gets SurvivabilityNavigationTabs. A source of
     * the right type is kept, so repeat calls do not reload it.
     */
    public void switchDataSource() {
        if (dataSource == null) {
            createDataSource();
        } else if (!ZmDeviceUtils.isTabletNew()) {
            IZmSignService loginAppService = ServiceBridge.getInstance().getService(IZmSignService.class);
            SignLoginApp loginApp = null;
            if (loginAppService != null) {
                loginApp = loginAppService.getLoginApp();
            }
            if (loginApp != null && loginApp.isWebSignedOn() && ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()) {
                if (!(dataSource instanceof CustomerTabDataSource)) {
                    dataSource = new CustomerTabDataSource();
                    dataSource.loadTabs();
                }
            } else {
                if (!(dataSource instanceof SurvivabilityNavigationTabs)) {
                    dataSource = new SurvivabilityNavigationTabs();
                    dataSource.loadTabs();
                }
            }
        }
    }

    /**
     * When customization is off, the source is left alone. Otherwise, after a possible switch, it
     * reloads and saves whichever source is current.
     */
    public void onLogin() {
        boolean isTabCustomizationOnMobileEnabled = ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled();
        if (isTabCustomizationOnMobileEnabled) {
            switchDataSource();
            if (dataSource != null) {
                dataSource.loadTabs();
                dataSource.saveTabs();
            }
        }
        Logger2.info(TAG, "updateWhenLogin: mDataSource = " + dataSource);
    }

    public List<String> getHomePageTabSortList() {
        if (dataSource == null) {
            Logger2.warn(TAG, "getHomePageTabSortList: mDataSource == null");
            return new ArrayList<>();
        } else {
            return dataSource.getHomePageTabs();
        }

    }

    /**
     * Listeners hear about the change only when customization is on; otherwise the list is stored
     * silently.
     */
    public void setTabSortList(List<String> list) {
        Logger2.info(TAG, "setTabSortList: " + list);
        if (dataSource == null) {
            createDataSource();
        }
        dataSource.setTabSortList(list);
        if (ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()) {
            notifyTabListeners();
        }
    }

    /** Stores the tab tags of the pages the home page holds (TabManager passes them after each change). */
    public void updateTabTagList(List<String> list) {
        Logger2.info(TAG, "setHomePageTabSortList() called with: list = [" + list + "]");
        // Without a source, the list is dropped.
        if (dataSource == null) {
            return;
        }
        dataSource.setHomePageTabs(list);
    }

    public void setSettingTabSortList(List<String> list) {
        Logger2.info(TAG, "setSettingTabSortList: " + list);
        if (dataSource == null) {
            return;
        }
        dataSource.setSettingTabs(list);
    }

    public void setTabVisibility(String tabSortId, boolean isVisible) {
        dataSource.setTabVisibility(tabSortId, isVisible);
    }

    /**
     * An empty list triggers one reload before the list is read again, so the caller can still get
     * an empty list if loading found nothing.
     */
    public List<String> getTabSortList() {
        if (dataSource == null) {
            createDataSource();
        }
        if (CollectionUtils.isEmpty(dataSource.getTabSortList())) {
            dataSource.loadTabs();
        }
        return dataSource.getTabSortList();
    }

    /**
     * Extends ZmMarker so that instances can be kept in the ListenerRegistry.
     */
    public interface TabSortListener extends ZmMarker {
        void onTabSortChanged();
    }
}
