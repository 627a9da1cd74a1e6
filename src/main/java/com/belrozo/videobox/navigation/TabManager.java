/*
 * Decides which main-screen tabs appear and keeps one fragment per tab tag.
 * calculateShowTabTagList builds an ordered tag list from feature flags, login-app state and
 * device form; on tablets it also shows or hides the items of the bottom-navigation Menu.
 * initTabPageData and updateTabPageData pass that list to createTabFragments, which reuses
 * fragments already in tabPageMap and creates the rest. syncTabDataToFeatureList then copies the
 * map into tabTags and tabFragments, which the tag-based lookups read. getFragment,
 * getTabInterface, getTabletFragment and getTabCount read the map directly, so they see a
 * removeTab at once, while the list readers see it only after the next sync.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.cci.CciHelper;
import com.belrozo.videobox.fragment.IMAddrBookListFragment;
import com.belrozo.videobox.fragment.IMMeetingFragment;
import com.belrozo.videobox.fragment.IMMyMeetingsFragment;
import com.belrozo.videobox.fragment.settings.ZmSettingFragment;
import com.belrozo.videobox.fragment.tablet.ChatsTabFragment;
import com.belrozo.videobox.fragment.tablet.ContactsTabFragment;
import com.belrozo.videobox.fragment.tablet.MeetingsTabFragment;
import com.belrozo.videobox.fragment.tablet.SettingsTabFragment;
import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.survivability.SurvivabilityMgr;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.helper.Logger2;
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.module.api.zmail.IZMailService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.videomeetings.R;
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment;
import us.zoom.zimmsg.chatlist.MMChatsListFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;
import us.zoom.zspaces.view.ZmSpacesFragment;

/**
 * This class is to manage tab pages for main activity
 */
public class TabManager {

    /**
     * Tag passed to Logger2 by this class; removeTabFragments logs under a different tag.
     */
    private static final String logTag = "ZMTabManager";
    /**
     * Keys of tabPageMap in display order, refreshed only by syncTabDataToFeatureList. getTabTags
     * returns this list itself, so callers see later refreshes and any change they make to it.
     */
    private final List<String> tabTags = new ArrayList<>();
    /**
     * Parallel to tabTags: index i holds the fragment for tabTags.get(i), because both lists are
     * filled from one iteration of the same LinkedHashMap.
     */
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Insertion order equals the order of the list from calculateShowTabTagList.
     * createTabFragments clears and refills it, so a tag whose fragment could not be built is
     * simply absent.
     */
    private LinkedHashMap<String, Fragment> tabPageMap = new LinkedHashMap<>();

    /**
     * Reads four phone capability flags only to log them; the decision to add "Phone" rests only
     * on isPhoneTabEnabled, so changing these flags alone does not change the result.
     */
    private void addPhoneTabIfEnabled(@NonNull List<String> tabTagList) {
        boolean cloudPbx = CmmSIPCallManager.getInstance().isCloudPBXEnabled2();
        boolean pbxActive = CmmSIPCallManager.getInstance().isPbxCallAvailable();
        boolean sip = CmmSIPCallManager.getInstance().isSipCallEnabled();
        boolean flwEnablePhone = PbxFeatureOptions.isPbxFeature204();
        MemLogEx.memlog("2EyW8KjFaJ3", 1006, 2,
                "ZMTabManager.addPhoneTabIfEnabled", ", sip=", sip, ", cloudpbx=", cloudPbx,
                ", pbxActive=", pbxActive);
        Logger2.error(logTag, "ZMTabManager.addPhoneTabIfEnabled sip:%b, cloudpbx:%b, pbxActive:%b,"
                + "isFLWEnablePhone:%b", sip, cloudPbx, pbxActive, flwEnablePhone);

        if (CmmSIPCallManager.getInstance().isPhoneTabEnabled()) {
            tabTagList.add("Phone");
        }
    }

    /**
     * Adds the phone-layout survivability tag only while SurvivabilityMgr reports disaster mode.
     */
    private void addSurvivabilityTab(@NonNull List<String> tabTagList) {
        if (SurvivabilityMgr.isDisasterMode()) {
            tabTagList.add("Survivability");
        }
    }

    /**
     * Tablet counterpart using the tablet tag. addTabletMenuTabsWithMail calls it only after
     * checking disaster mode itself, so the check here repeats that condition and the tag and item
     * visibility agree.
     */
    private void addTabletSurvivabilityTab(@NonNull List<String> tabTagList) {
        if (SurvivabilityMgr.isDisasterMode()) {
            tabTagList.add("TabletSurvivability");
        }
    }

    /**
     * Chats stays hidden whenever the login app is active, even if the messenger module enables
     * the chat tab.
     */
    private void addChatsTab(@NonNull List<String> tabTagList) {
        if (!isLoginAppActive() && MessengerModule.getInstance().isChatTabEnabled()) {
            tabTagList.add("Chats");
        }
    }

    /**
     * Rebuilds tabPageMap in the order of tabTagList. Fragments are reused by tag, so a refresh
     * keeps the page instances already shown. Any old entry whose tag is not in the new list is
     * dropped, because the map is cleared and only listed tags are put back.
     */
    private void createTabFragments(@NonNull List<String> tabTagList) {
        // Copy taken before the clear; it is the only source of reusable fragments for this pass.
        HashMap<String, Fragment> cachedFragments = new HashMap<>(this.tabPageMap);
        this.tabPageMap.clear();
        for (int i = 0; i < tabTagList.size(); i++) {
            String tabTag = tabTagList.get(i);
            // Empty or null tags get no fragment and are skipped.
            if (StringUtils.isEmptyOrNull(tabTag)) {
                continue;
            }
            // A reused tag keeps its old instance. Only tags new to this pass reach
            // createTabFragment, which may store nothing if its service is missing or its feature
            // check fails.
            if (cachedFragments.containsKey(tabTag)) {
                this.tabPageMap.put(tabTag, cachedFragments.get(tabTag));
            } else {
                this.createTabFragment(tabTag);
            }
        }
        // The view cache receives the whole requested tag set, including tags for which no
        // fragment was created.
        ViewCacheManager.Companion.getInstanceLazy().setMainTabKeys(
                VideoBoxApplication.getGlobalContext(),
                new HashSet<>(tabTagList)
        );
    }

    /**
     * Removes from tabPageMap each tag in the last synced tabTags that is absent from tabTagList.
     * It walks tabTags, not the map, so entries added to the map since the last sync are not
     * examined.
     */
    private void removeUnlistedTabs(@NonNull List<String> tabTagList) {
        List<String> oldTabTagList = this.getTabTags();
        for (int i = 0; i < oldTabTagList.size(); i++) {
            String tabTag = oldTabTagList.get(i);
            if (StringUtils.isEmptyOrNull(tabTag)) {
                continue;
            }
            if (!tabTagList.contains(tabTag)) {
                this.tabPageMap.remove(tabTag);
            }
        }
    }

    /**
     * Adds "Apps" when isZappAvailable(false) reports availability; createTabFragment also needs
     * the IZmPTZappService to build the page.
     */
    private void addAppsTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isZappAvailable(false)) {
            tabTagList.add("Apps");
        }
    }

    /**
     * Clips is listed on the clips feature flag alone; its fragment is built from the application
     * context.
     */
    private void addClipsTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isZClipsEnabled()) {
            tabTagList.add("Clips");
        }
    }

    /**
     * Docs is listed on the first-page check; createTabFragment stores the fragment only if the
     * docs service returns a non-null one.
     */
    private void addDocsTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.shouldAddZoomDocsToFirstPage()) {
            tabTagList.add("Docs");
        }
    }

    /**
     * The tag string added here must stay identical to the case label in createTabFragment, or no
     * fragment is built for it. The condition is the self-profile check from BusinessUtils.
     */
    private void addEventsTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isCurrentUserSelfProfile()) {
            tabTagList.add("Evetns");
        }
    }

    /**
     * Listed on a PBX feature-option check, but createTabFragment also requires isFaxEnabled
     * before building the page. The tag can therefore reach the list without a fragment.
     */
    private void addFaxTab(@NonNull List<String> tabTagList) {
        if (PbxFeatureOptions.isPbxFeature109NotPbxUtils()) {
            tabTagList.add("Fax");
        }
    }

    /**
     * Today requires front-line mode, the same condition createTabFragment checks before building
     * the shared Today fragment.
     */
    private void addTodayTab(@NonNull List<String> tabTagList) {
        if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
            tabTagList.add("Today");
        }
    }

    private void addNotesTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isZoomNotesAvailable()) {
            tabTagList.add("Notes");
        }
    }

    /**
     * Shifts requires front-line mode as well as the shifts flag; addMainTabs and
     * createTabFragment use the same pairing.
     */
    private void addShiftsTab(@NonNull List<String> tabTagList) {
        if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled() &&
                ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()) {
            tabTagList.add("Shifts");
        }
    }

    /**
     * Full candidate list used when tab customization on mobile is enabled: the main tabs first,
     * then optional tabs in a fixed order. This order does not decide the final display order,
     * because calculateShowTabTagList picks tags in the sort-list order.
     */
    private void addAllTabs(@NonNull List<String> tabTagList) {
        addMainTabs(tabTagList);
        addWhiteBoardTab(tabTagList);
        addEventsTab(tabTagList);
        addAppsTab(tabTagList);
        addWorkSpaceTab(tabTagList);
        addClipsTab(tabTagList);
        addNotesTab(tabTagList);
        addTasksTab(tabTagList);
        addFaxTab(tabTagList);
        addZraTab(tabTagList);
    }

    /**
     * Two fixed orders. In front-line mode, Today and Shifts lead and Phone and Chats come before
     * Meetings. Otherwise Meetings leads and Phone comes last. Docs, Mail, Calendar and possibly
     * AddressBook follow in both cases.
     */
    private void addMainTabs(@NonNull List<String> tabTagList) {
        if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
            tabTagList.add("Today");
            if (ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()) {
                tabTagList.add("Shifts");
            }
            addPhoneTabIfEnabled(tabTagList);
            addChatsTab(tabTagList);
            addSurvivabilityTab(tabTagList);
            addMeetingsTab(tabTagList);
            addCCITab(tabTagList);
        } else {
            addSurvivabilityTab(tabTagList);
            addMeetingsTab(tabTagList);
            addCCITab(tabTagList);
            addChatsTab(tabTagList);
            addPhoneTabIfEnabled(tabTagList);
        }
        addDocsTab(tabTagList);
        // The non-short-circuit | runs both addMailTab and addCalendarTab, so each can add its own
        // tag; with ||, a true mail result would skip the calendar tab. AddressBook is then
        // offered only when neither was added.
        addContactTabIfEnabled(tabTagList, addMailTab(tabTagList) | addCalendarTab(tabTagList));
    }

    /**
     * Tasks is listed on its feature flag; a null fragment from the tasks service leaves the tag
     * without a page.
     */
    private void addTasksTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isZoomTasksEnabled()) {
            tabTagList.add("Tasks");
        }
    }

    /**
     * Depends only on the cloud whiteboard flag; createTabFragment always builds a new
     * ZMPtWbFragment for this tag.
     */
    private void addWhiteBoardTab(@NonNull List<String> tabTagList) {
        if (ZmPTApp.getInstance().getCommonApp().isCloudWhiteboardEnabled()) {
            tabTagList.add("WhiteBoard");
        }
    }

    /**
     * Listed on the workspace flag; createTabFragment then chooses between the spaces fragment and
     * the workspace fragment from the internal zapp service.
     */
    private void addWorkSpaceTab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isWorkspaceTabEnabled()) {
            tabTagList.add("WorkSpace");
        }
    }

    /**
     * Listed when isZRAEnabled; createTabFragment checks the flag again and also needs a
     * registered IZRAService.
     */
    private void addZraTab(@NonNull List<String> tabTagList) {
        if (ZmPTApp.getInstance().getCommonApp().isZRAEnabled()) {
            tabTagList.add("ZRA");
        }
    }

    /**
     * On tablets returns the child page shown inside the tablet container (see getTabletFragment);
     * on phones returns the tab fragment itself. Either can be null.
     */
    public Fragment getTabFragment(final String phoneTabTag, final String tabletTabTag) {
        return ZmDeviceUtils.isTabletNew() ? getTabletFragment(tabletTabTag) : getFragment(phoneTabTag);
    }

    /**
     * Resolves the fragment the same way as getTabFragment and returns it as a TabPageCallback. A
     * non-null fragment of another type is reported through ThrowUtils.wrapAndThrow, and the
     * method returns null if that call returns.
     */
    @Nullable
    public TabPageCallback getPhoneOrTabletTabInterface(@NonNull String phoneTag, @NonNull String tabletTag) {
        Logger2.debug(logTag, "getPhoneOrTabletChildIZMTabInterface: tag:%s, tablet tag:%s", phoneTag, tabletTag);
        Fragment fragment = ZmDeviceUtils.isTabletNew() ? getTabletFragment(tabletTag) : getFragment(phoneTag);
        if (fragment instanceof TabPageCallback) {
            return (TabPageCallback) fragment;
        } else if (fragment != null) {
            ThrowUtils.wrapAndThrow(new Throwable("fragment of zoom home page tab is implements IZMTabInterface"));
            return fragment instanceof  TabPageCallback ? (TabPageCallback)fragment : null;
        } else {
            return null;
        }
    }

    /**
     * Phone-side lookup read straight from tabPageMap, so it reflects removeTab immediately,
     * unlike getTabTags. Returns null for an empty tag, an empty map or an unknown tag.
     */
    @Nullable
    public Fragment getFragment(final String tabTag) {
        if (StringUtils.isEmptyOrNull(tabTag)) {
            return null;
        }
        Logger2.debug(logTag, "getFragment: tabTag:" + tabTag);
        if (tabPageMap.size() == 0) {
            return null;
        }
        return tabPageMap.get(tabTag);
    }

    /**
     * Same map lookup as getFragment, cast to TabPageCallback. A stored fragment of another type
     * is reported through ThrowUtils.wrapAndThrow and yields null if execution continues.
     */
    @Nullable
    public TabPageCallback getTabInterface(@NonNull final String tab) {
        if (StringUtils.isEmptyOrNull(tab)) {
            return null;
        }
        if (tabPageMap.size() == 0) {
            return null;
        }
        Logger2.debug(logTag, "getIZMTabInterface: tab:%s", tab);
        Fragment fragment = tabPageMap.get(tab);
        if (fragment instanceof TabPageCallback) {
            return (TabPageCallback) fragment;
        } else if (fragment != null) {
            ThrowUtils.wrapAndThrow(
                    new Throwable("fragment of zoom home page tab is not implements IZMTabInterface:" + fragment));
            return fragment instanceof  TabPageCallback ? (TabPageCallback)fragment : null;
        } else {
            return null;
        }
    }

    /**
     * Copies the map's keys and values in one pass over the same LinkedHashMap, which keeps
     * tabTags and tabFragments index-aligned, then hands the tag list to TabSortManager. Must run
     * after any map change that list readers should see.
     */
    private void syncTabDataToFeatureList() {
        tabTags.clear();
        tabTags.addAll(tabPageMap.keySet());
        tabFragments.clear();
        tabFragments.addAll(tabPageMap.values());
        TabSortManager.getInstance().updateTabTagList(tabTags);
        Logger2.debug(logTag, "updateMapDataToTabFeatureDataList: tabPageMap.keySet() " + tabPageMap.keySet());
        Logger2.debug(logTag, "updateMapDataToTabFeatureDataList: tabPageMap.values() " + tabPageMap.values());
    }

    /**
     * Returns null on phones. On tablets the map holds container fragments: this returns the
     * primary navigation fragment of the container's manager of type 2. It returns null when the
     * entry is not a TabletBaseFragment, is not yet added, or has no such manager.
     */
    @Nullable
    public Fragment getTabletFragment(@Nullable String tabTag) {
        if (!ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(tabTag)) {
            return null;
        }
        Fragment tabletBaseFragment = tabPageMap.get(tabTag);
        if (tabletBaseFragment instanceof TabletBaseFragment &&
                tabletBaseFragment.isAdded()) {
            FragmentManager fragmentManager = ((TabletBaseFragment) tabletBaseFragment).getFragmentManagerByType(2);
            return fragmentManager != null ?
                    fragmentManager.getPrimaryNavigationFragment() : null;
        }
        return null;
    }

    /**
     * Live list rather than a copy; index-aligned with getTabTags.
     */
    public List<Fragment> getTabFragments() {
        return tabFragments;
    }

    /**
     * Vendor builds that match the vendor check use addMetaTabs and return early. With the login
     * app active, the list is built directly and returned unsorted. Otherwise a candidate list is
     * built, filtered and ordered through TabSortManager, and the platform's settings tag is moved
     * to the end.
     */
    @NonNull
    private List<String> calculateShowTabTagList(@Nullable Menu menu) {
        List<String> list = new ArrayList<>();
        // This vendor layout skips everything below, including sorting and moving settings to the
        // end.
        if (VendorUtils.isVendor("meta")) {
            addMetaTabs(menu, list);
            Logger2.debug(logTag, "calculateShowTabTagList: calculate list for meta ->" + list);
            return list;
        }

        // Login-app mode applies no sort list, so the order built here is the displayed order; on
        // phones that is Phone, optional AddressBook, then Settings.
        if (isLoginAppActive()) {
            if (ZmDeviceUtils.isTabletNew()) {
                // Tablets derive their tags from the Menu. A null menu is reported and an empty
                // list is returned, which leaves tabPageMap empty once createTabFragments runs.
                if (menu == null) {
                    ThrowUtils.wrapAndThrow(
                            new IllegalArgumentException("ZMTabManager Tablet calculateShowTabTagList: menu == null "));
                    return list;
                } else {
                    addTabletMenuTabs(menu, list);
                }
            } else {
                addPhoneTabIfEnabled(list);
                addContactTabIfEnabled(list, false);
                list.add("Settings");
            }
            Logger2.debug(logTag, "calculateShowTabTagList: calculate list for cap ->" + list);
        } else {
            if (ZmDeviceUtils.isTabletNew()) {
                if (menu == null) {
                    ThrowUtils.wrapAndThrow(
                            new IllegalArgumentException("ZMTabManager Tablet calculateShowTabTagList: menu == null "));
                    return list;
                } else {
                    addTabletMenuTabsWithMail(menu, list);
                }
            } else {
                // With customization enabled, every optional tab is a candidate; otherwise only
                // the main tabs are.
                if (ZmPTApp.getInstance().getCommonApp().isTabCustomizationOnMobileEnabled()) {
                    addAllTabs(list);
                } else {
                    addMainTabs(list);
                }
                list.add("Settings");
            }
            // sortList supplies the order, and maxTabCount caps the result in the branch used
            // before the data source is ready.
            List<String> sortList = TabSortManager.getInstance().getTabSortList();
            final int maxTabCount = TabSortManager.getInstance().getMaxTabCount();
            MemLogEx.memlog("2EyW8KjFaJ0", 1006, 2, "ZMTabManager.calculateShowTabTagList", ",sortList=",
                    sortList);
            MemLogEx.memlog("2EyW8KjFaJ1", 1006, 2, "ZMTabManager.calculateShowTabTagList", ",calculateList=",
                    list);
            Logger2.debug(logTag, "calculateShowTabTagList: sortList ->" + sortList);
            Logger2.debug(logTag, "calculateShowTabTagList: calculate list ->" + list);
            List<String> resultList = new ArrayList<>();
            // Before the data source is ready, tags are taken in sortList order if they are also
            // candidates. Example with maxTabCount 5: after four tags are accepted and Settings is
            // not among them, the next iteration adds Settings and stops. If sortList runs out
            // first, the result is shorter and Settings is appended after the loop.
            if (!TabSortManager.getInstance().isDataSourceReady()) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (resultList.size() == maxTabCount - 1 &&
                            !resultList.contains("Settings")) {
                        resultList.add("Settings");
                        break;
                    }

                    // Needed when Settings came from sortList itself, because the size can then
                    // reach maxTabCount without the reservation step firing.
                    if (resultList.size() >= maxTabCount) {
                        break;
                    }
                    final String tabTag = sortList.get(i);
                    if (!StringUtils.isEmptyOrNull(tabTag) && list.contains(tabTag)) {
                        resultList.add(tabTag);
                    }
                }
            } else {
                // Once the data source is ready, the candidate list built above is ignored. Every
                // sortList tag passing queryFeatureIsEnabledByKey is kept, with no maxTabCount cap.
                for (final String tabTag : sortList) {
                    if (OrganizeNavigationBarDataHelper.INSTANCE.queryFeatureIsEnabledByKey(tabTag)) {
                        resultList.add(tabTag);
                    }
                }
            }
            // Removes any existing copy of the platform's settings tag and appends one, so that
            // tag appears exactly once and last.
            if (ZmDeviceUtils.isTabletNew()) {
                if (resultList.contains("TabletTabSettings")) {
                    resultList.remove("TabletTabSettings");
                }
                resultList.add("TabletTabSettings");
            } else {
                if (resultList.contains("Settings")) {
                    resultList.remove("Settings");
                }
                resultList.add("Settings");
            }
            MemLogEx.memlog("2EyW8KjFaJ2", 1006, 2, "ZMTabManager.calculateShowTabTagList",
                    ",resultList=", resultList);
            Logger2.debug(logTag, "calculateShowTabTagList: resultList " + resultList);
            return resultList;
        }
        return list;
    }

    /**
     * Linear search over the last synced tags. An absent tag returns 0, the same value as the
     * first tab, so callers get the first position when the tag is missing.
     */
    public int indexOfTab(String tabTag) {
        List<String> tabTagList = getTabTags();
        for (int i = 0; i < tabTagList.size(); i++) {
            if (Objects.equals(tabTag, tabTagList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Live list; changing it alters what indexOfTab, containsTab, getTabTag and getDefaultTab see.
     */
    public List<String> getTabTags() {
        return tabTags;
    }

    /**
     * Compares with StringUtils.isSameString against the synced tags, not the map, so a tag
     * removed with removeTab still counts until the next sync.
     */
    public boolean containsTab(String tab) {
        List<String> tabTagList = getTabTags();
        for (String tabTag : tabTagList) {
            if (StringUtils.isSameString(tabTag, tab)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refresh path: prune stale tags, rebuild the map while reusing surviving fragments, then
     * resync the lists. Calling it again with unchanged state keeps the existing fragment
     * instances.
     */
    public void updateTabPageData(Menu menu) {
        MemLogEx.memlog("2EyW8KjFaIz", 1006, 2, "ZMTabManager.updateTabPageData");
        List<String> tabTagList = calculateShowTabTagList(menu);
        this.removeUnlistedTabs(tabTagList);
        this.createTabFragments(tabTagList);
        this.syncTabDataToFeatureList();
    }

    /**
     * Used by isCalendarTabMismatch. It combines the tab-bar allowance with the calendar feature
     * flag, which differs from the service-plus-first-page test that addCalendarTab applies.
     */
    public boolean shouldShowCalendarTab() {
        return BusinessUtils.isCalendarAndMailOnTabBarAllowed() && ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    /**
     * Used by isMailTabMismatch. It combines the tab-bar allowance with the mail feature flag,
     * which differs from the service-plus-first-page test that addMailTab applies.
     */
    public boolean shouldShowMailTab() {
        return BusinessUtils.isMailOnTabBarAllowed() && ZmPTApp.getInstance().getCommonApp().isEnableMailFeature();
    }

    /**
     * Login-app tablet layout: only the phone, contacts and settings items can become visible. All
     * items are hidden first, so items this loop skips stay hidden. The loop walks menu order and
     * stops once maxTabCount tags are listed.
     */
    private void addTabletMenuTabs(@NonNull Menu menu, @NonNull List<String> list) {
        int menuSize = menu.size();
        //reset menu visible state
        for (int i = 0; i < menuSize; i++) {
            menu.getItem(i).setVisible(false);
        }
        final int maxTabCount = TabSortManager.getInstance().getMaxTabCount();
        for (int i = 0; i < menuSize && list.size() < maxTabCount; i++) {
            MenuItem item = menu.getItem(i);
            // When one slot is left and settings is not yet listed, every other item is passed
            // over, so the settings item takes the last slot if it comes later in the menu.
            // Example with maxTabCount 3: phone and contacts fill two slots, and the next items
            // are skipped until settings.
            if (list.size() == maxTabCount - 1 && !list.contains("TabletTabSettings")) {
                if (item.getItemId() == R.id.navigation_settings) {
                    list.add("TabletTabSettings");
                    item.setVisible(true);
                    break;
                }
            } else if (item.getItemId() == R.id.navigation_phone) {
                // The phone item shows if a PBX tab is available, or if SIP calling is on without
                // cloud PBX. These are the same two conditions the phone-layout "Phone" case in
                // createTabFragment checks.
                boolean targetElement = PbxUtils.isPBXTabAvailable();
                boolean orElse = !CmmSIPCallManager.getInstance().isCloudPBXEnabled2()
                        && CmmSIPCallManager.getInstance().isSipCallEnabled();
                if (!targetElement && !orElse) {
                    item.setVisible(false);
                } else {
                    list.add("TabletTabPhone");
                    item.setVisible(true);
                }
            } else if (item.getItemId() == R.id.navigation_contacts) {
                // Contacts appears only when a messenger instance exists.
                if (MessengerModule.getInstance().hasZoomMessenger()) {
                    list.add("TabletTabContacts");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_settings) {
                list.add("TabletTabSettings");
                item.setVisible(true);
            }
        }
    }

    /**
     * Counts map entries, which can differ from getTabTags().size() after removeTab and before the
     * next sync.
     */
    public int getTabCount() {
        return tabPageMap.size();
    }

    /**
     * True only when the sign service is registered, it returns a login app, and that app reports
     * active; any missing piece counts as inactive.
     */
    private boolean isLoginAppActive() {
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        SignLoginApp signLoginApp = iZmSignService != null ? iZmSignService.getLoginApp() : null;
        return signLoginApp != null && signLoginApp.isActive();
    }

    /**
     * First-time path. Unlike updateTabPageData it does not prune against the previous tag list,
     * but createTabFragments still drops any map entry not in the new list.
     */
    public void initTabPageData(Menu menu) {
        MemLogEx.memlog("2EyW8KjFaIy", 1006, 2, "ZMTabManager.initTabPageData");
        List<String> tabTagList = calculateShowTabTagList(menu);
        this.createTabFragments(tabTagList);
        this.syncTabDataToFeatureList();
    }

    /**
     * Regular tablet layout with the same hide-all, cap and settings-reservation rules as
     * addTabletMenuTabs, covering more items. Each recognised item is shown and its tablet tag
     * added only when its condition holds; items with other ids stay hidden.
     */
    private void addTabletMenuTabsWithMail(@NonNull Menu menu, @NonNull List<String> list) {
        boolean isLoginappActive = isLoginAppActive();
        int menuSize = menu.size();
        //reset menu visible state
        for (int i = 0; i < menuSize; i++) {
            menu.getItem(i).setVisible(false);
        }
        final int maxTabCount = TabSortManager.getInstance().getMaxTabCount();
        for (int i = 0; i < menuSize && list.size() < maxTabCount; i++) {
            MenuItem item = menu.getItem(i);
            // Reserves the final slot for settings, exactly as in addTabletMenuTabs.
            if (list.size() == maxTabCount - 1 && !list.contains("TabletTabSettings")) {
                if (item.getItemId() == R.id.navigation_settings) {
                    list.add("TabletTabSettings");
                    item.setVisible(true);
                    break;
                }
            } else if (item.getItemId() == R.id.navigation_survivability) {
                if (SurvivabilityMgr.isDisasterMode()) {
                    addTabletSurvivabilityTab(list);
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_home) {
                // Home and Meetings are both withheld while the login app is active.
                if (!isLoginappActive) {
                    list.add("TabletTabHome");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_myday) {
                if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
                    // This tag string must match the tablet case label in createTabFragment
                    // exactly for the front-line Today fragment to be created.
                    list.add("TabletTabToay");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_shifts) {
                if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()
                        && ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()) {
                    list.add("TabletTabShifts");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_chats) {
                if (MessengerModule.getInstance().isChatTabEnabled()) {
                    list.add("TabletTabChats");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_meetings) {
                if (!isLoginappActive) {
                    list.add("TabletTabMeetings");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_phone) {
                // Same phone-tab check that addPhoneTabIfEnabled uses for the phone layout.
                if (CmmSIPCallManager.getInstance().isPhoneTabEnabled()) {
                    list.add("TabletTabPhone");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_contacts) {
                if (MessengerModule.getInstance().hasZoomMessenger()) {
                    list.add("TabletTabContacts");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_mail) {
                // Mail needs both the registered mail service and the first-page check; the
                // calendar item below follows the same pattern.
                final IZMailService iZMailService = ServiceBridge.getInstance().getService(IZMailService.class);
                if (iZMailService != null && BusinessUtils.shouldAddMailToFirstPage()) {
                    list.add("TabletTabMail");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_calendar) {
                final IZCalendarService iZCalendarService =
                        ServiceBridge.getInstance().getService(IZCalendarService.class);
                if (iZCalendarService != null && BusinessUtils.shouldAddCalendarToFirstPage()) {
                    list.add("TabletTabCalendar");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_settings) {
                list.add("TabletTabSettings");
                item.setVisible(true);
            } else if (item.getItemId() == R.id.navigation_cci) {
                final IZCCIService iZCCIService = ServiceBridge.getInstance().getService(IZCCIService.class);
                // CCI here requires the registered service and BusinessUtils.isCciEnabled;
                // addMetaTabs uses CciHelper instead.
                if (iZCCIService != null && BusinessUtils.isCciEnabled()) {
                    list.add("TabletTabCCI");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_docs) {
                if (BusinessUtils.shouldAddZoomDocsToFirstPage()) {
                    list.add("TabletTabDocs");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            }
        }
    }

    /**
     * Only outside login-app mode. A resource flag, read with default false, adds a second tag,
     * "Meeting", which createTabFragment maps to IMMeetingFragment beside the "Meetings" list
     * page.
     */
    private void addMeetingsTab(@NonNull List<String> tabTagList) {
        if (!isLoginAppActive()) {
            tabTagList.add("Meetings");
            boolean meetingForLiveStream = ResourcesUtils.getBoolean(
                    VideoBoxApplication.getNonNullInstance(),
                    R.bool.zm_config_use_4_pies_meeting_tab,
                    false);

            if (meetingForLiveStream) {
                tabTagList.add("Meeting");
            }
        }
    }

    /**
     * Removes every fragment in fm that implements TabPageCallback in one operation set to allow
     * state loss and commit immediately. Returns true on every path. tabPageMap is not touched, so
     * the map can still hold the removed instances.
     */
    private boolean removeTabFragments(@NonNull FragmentManager fm) {
        List mFragmentList = fm.getFragments();
        if (CollectionUtils.isEmpty(mFragmentList)) {
            return true;
        }
        new FragmentOperator(fm).execute(operator -> {
            operator.setAllowStateLoss(true);
            operator.setCommitNow(true);
            // The raw list from getFragments is cast to List<Fragment> for iteration; fragments
            // not implementing TabPageCallback are left in place.
            for (final Fragment fragment : (List<Fragment>) mFragmentList) {
                if (fragment instanceof TabPageCallback) {
                    operator.remove(fragment);
                    Logger2.error("IMViewPagerAdapter", "remove fragment!" + fragment.getClass().getName());
                }
            }
        });
        return true;
    }

    /**
     * Returns whether "Mail" was added; addMainTabs combines this with the calendar result to
     * decide on AddressBook.
     */
    private boolean addMailTab(@NonNull List<String> tabTagList) {
        boolean shouldShowMailTab = false;
        IZMailService service = ServiceBridge.getInstance().getService(IZMailService.class);
        if (service != null && BusinessUtils.shouldAddMailToFirstPage()) {
            tabTagList.add("Mail");
            shouldShowMailTab = true;
        }
        return shouldShowMailTab;
    }

    /**
     * Looks for the exact key "Mail" in the map and compares its presence with shouldShowMailTab.
     */
    private boolean isMailTabMismatch(@NonNull final FragmentManager fragmentManager) {
        boolean isOpenMailKey = false;
        Set<String> tabs = this.tabPageMap.keySet();
        for (String tab : tabs) {
            if ("Mail".equals(tab)) {
                isOpenMailKey = true;
                break;
            }
        }

        boolean shouldShowMailTab = shouldShowMailTab();
        Logger2.error(logTag, "doesMailAbilityNotMatch! shouldShow == " + shouldShowMailTab + "  isMailAdded == " + isOpenMailKey);
        // Exclusive-or of the two flags. Example: should show and absent gives true; should show
        // and present gives false; neither gives false.
        return (shouldShowMailTab && !isOpenMailKey) || (!shouldShowMailTab && isOpenMailKey);
    }

    /**
     * Vendor layout. On phones it is a fixed list: Chats, Meetings, optional AddressBook,
     * Settings. On tablets it follows the menu rules of the other tablet builders with fewer
     * items. Precondition: menu must be non-null on tablets, because menu.size() is called on it
     * directly.
     */
    private void addMetaTabs(@Nullable Menu menu, @NonNull List<String> tabTagList) {
        if (!ZmDeviceUtils.isTabletNew()) {
            addChatsTab(tabTagList);
            addMeetingsTab(tabTagList);
            addContactTabIfEnabled(tabTagList, false);
            tabTagList.add("Settings");
            return;
        }

        boolean isLoginappActive = isLoginAppActive();
        int menuSize = menu.size();
        //reset menu visible state
        for (int i = 0; i < menuSize; i++) {
            menu.getItem(i).setVisible(false);
        }
        final int maxTabCount = TabSortManager.getInstance().getMaxTabCount();
        for (int i = 0; i < menuSize && tabTagList.size() < maxTabCount; i++) {
            MenuItem item = menu.getItem(i);
            // Reserves the final slot for the settings item, as in the other tablet builders.
            if (tabTagList.size() == maxTabCount - 1 && !tabTagList.contains("TabletTabSettings")) {
                if (item.getItemId() == R.id.navigation_settings) {
                    tabTagList.add("TabletTabSettings");
                    item.setVisible(true);
                    break;
                }
            } else if (item.getItemId() == R.id.navigation_home) {
                if (!isLoginappActive) {
                    tabTagList.add("TabletTabHome");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_chats) {
                if (MessengerModule.getInstance().isChatTabEnabled()) {
                    tabTagList.add("TabletTabChats");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_meetings) {
                if (!isLoginappActive) {
                    tabTagList.add("TabletTabMeetings");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_contacts) {
                if (MessengerModule.getInstance().hasZoomMessenger()) {
                    tabTagList.add("TabletTabContacts");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            } else if (item.getItemId() == R.id.navigation_settings) {
                tabTagList.add("TabletTabSettings");
                item.setVisible(true);
            } else if (item.getItemId() == R.id.navigation_cci) {
                // Uses CciHelper.isCciEnabled without a service lookup, unlike
                // addTabletMenuTabsWithMail.
                if (CciHelper.isCciEnabled()) {
                    tabTagList.add("TabletTabCCI");
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            }
        }
    }

    /**
     * Returns whether "Calendar" was added; the service must be registered and the first-page
     * check must pass.
     */
    private boolean addCalendarTab(@NonNull List<String> tabTagList) {
        boolean shouldShowCalendarTab = false;
        IZCalendarService service = ServiceBridge.getInstance().getService(IZCalendarService.class);
        if (service != null && BusinessUtils.shouldAddCalendarToFirstPage()) {
            tabTagList.add("Calendar");
            shouldShowCalendarTab = true;
        }
        return shouldShowCalendarTab;
    }

    /**
     * Removes only the map entry; tabTags and tabFragments keep the tag and fragment until
     * syncTabDataToFeatureList runs from the next init or update.
     */
    public void removeTab(String tab) {
        tabPageMap.remove(tab);
    }

    /**
     * Looks for the exact key "Calendar" in the map and returns true when its presence disagrees
     * with shouldShowCalendarTab.
     */
    private boolean isCalendarTabMismatch(@NonNull final FragmentManager fragmentManager) {
        boolean isOpenCalendar = false;
        Set<String> tabs = this.tabPageMap.keySet();
        for (String tab : tabs) {
            if ("Calendar".equals(tab)) {
                isOpenCalendar = true;
                break;
            }
        }

        boolean shouldShowCalendarTab = shouldShowCalendarTab();
        Logger2.error(logTag, "doesMailAbilityNotMatch! shouldShow == " + shouldShowCalendarTab + "  isCalendarAdded == " + isOpenCalendar);
        return (shouldShowCalendarTab && !isOpenCalendar) || (!shouldShowCalendarTab && isOpenCalendar);
    }

    /**
     * CCI is listed on the BusinessUtils check; createTabFragment stores a page only when the CCI
     * service is registered.
     */
    private void addCCITab(@NonNull List<String> tabTagList) {
        if (BusinessUtils.isCciEnabled()) {
            tabTagList.add("CCI");
        }
    }

    /**
     * AddressBook is added only when neither mail nor calendar was added, contacts are not shown
     * in settings, and a messenger instance exists. The log reads the user's own JID only when the
     * messenger and its self entry are both non-null, printing "NULL" otherwise.
     */
    private void addContactTabIfEnabled(@NonNull List<String> tabTagList, boolean mailOrCalendarAdded) {
        boolean shouldShowContacts = BusinessUtils.isShowContactInSettings();
        MemLogEx.memlog("2EyW8KjXBR2", 1006, 2, "ZMTabManager.addContactTabIfEnabled",
                ", isMailOrCalendarAdded=", mailOrCalendarAdded, ", isShowContactInSettings=", shouldShowContacts);
        Logger2.error(logTag, "addContactTabIfEnabled isMailOrCalendarAdded:%b, isShowContactInSettings:%b, hasZoomMessenger:%b, jid:%s",
                mailOrCalendarAdded, shouldShowContacts, MessengerModule.getInstance().hasZoomMessenger(),
                (MessengerModule.getInstance().getZoomMessenger() != null
                        && MessengerModule.getInstance().getZoomMessenger().getMyself() != null)
                        ? MessengerModule.getInstance().getZoomMessenger().getMyself().getJid() : "NULL");
        if (!mailOrCalendarAdded
                && !BusinessUtils.isShowContactInSettings()
                && MessengerModule.getInstance().hasZoomMessenger()) {
            tabTagList.add("AddressBook");
        }
    }

    /**
     * Maps one tag to a fragment stored in tabPageMap under that same tag. The tablet and phone
     * switches use disjoint tag sets, so a tag from the other layout falls to default and adds
     * nothing. Several cases store nothing when their service is not registered or a feature check
     * fails.
     */
    private void createTabFragment(String tabTag) {
        // Fetched once up front because the tablet calendar page and the survivability pages on
        // both layouts are built from this service.
        @Nullable IZCalendarService calendarService = ServiceBridge.getInstance().getService(IZCalendarService.class);
        if (ZmDeviceUtils.isTabletNew()) {
            switch (tabTag) {
                case "TabletTabToay":
                    // Today and Shifts come from getInstance factories rather than new, unlike
                    // most tablet pages.
                    this.tabPageMap.put("TabletTabToay", ZmFrontLineTodayFragment.getInstance());
                    break;
                case "TabletTabShifts":
                    this.tabPageMap.put("TabletTabShifts", ZmFrontLineShiftsFragment.getInstance());
                    break;
                case "TabletTabPhone":
                    this.tabPageMap.put("TabletTabPhone", new PhoneTabFragment());
                    break;
                case "TabletTabHome":
                    this.tabPageMap.put("TabletTabHome", new ZmHomeFragment());
                    break;
                case "TabletTabContacts":
                    this.tabPageMap.put("TabletTabContacts", new ContactsTabFragment());
                    break;
                case "TabletTabChats":
                    this.tabPageMap.put("TabletTabChats", new ChatsTabFragment());
                    break;
                case "TabletTabMeetings":
                    this.tabPageMap.put("TabletTabMeetings", new MeetingsTabFragment());
                    break;
                case "TabletTabSettings":
                    this.tabPageMap.put("TabletTabSettings", new SettingsTabFragment());
                    break;
                case "TabletTabCCI":
                    @Nullable IZCCIService iZCCIService = ServiceBridge.getInstance().getService(IZCCIService.class);
                    // CCI, mail, calendar and docs pages come from their registered services;
                    // without the service the tag gets no entry.
                    if (iZCCIService != null) {
                        this.tabPageMap.put("TabletTabCCI", iZCCIService.getCCIFragment());
                    }
                    break;
                case "TabletTabMail":
                    @Nullable IZMailService mailService = ServiceBridge.getInstance().getService(IZMailService.class);
                    if (mailService != null) {
                        this.tabPageMap.put("TabletTabMail", mailService.getMailFragment());
                    }
                    break;
                case "TabletTabCalendar":
                    if (calendarService != null) {
                        this.tabPageMap.put("TabletTabCalendar", calendarService.getCalendarFragment());
                    }
                    break;
                case "TabletSurvivability":
                    if (calendarService != null) {
                        this.tabPageMap.put("TabletSurvivability", calendarService.getSurvivabilityFragment());
                    }
                    break;
                case "TabletTabDocs":
                    @Nullable IPtZoomDocsService iPtZoomDocsService =
                            ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
                    if (iPtZoomDocsService != null) {
                        this.tabPageMap.put("TabletTabDocs", iPtZoomDocsService.getZoomDocsFragment());
                    }
                    break;
                default:
            }
        } else {
            switch (tabTag) {
                case "CCI":
                    @Nullable IZCCIService iZCCIService = ServiceBridge.getInstance().getService(IZCCIService.class);
                    if (iZCCIService != null) {
                        this.tabPageMap.put("CCI", iZCCIService.getCCIFragment());
                    }
                    // On phones the CCI page is likewise stored only when its service is
                    // registered.
                    break;
                case "Today":
                    // Front-line checks are repeated here, so a stale Today or Shifts tag yields
                    // no page when the mode is off.
                    if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
                        this.tabPageMap.put("Today", ZmFrontLineTodayFragment.getInstance());
                    }
                    break;
                case "Shifts":
                    if (ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled() &&
                            ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()) {
                        this.tabPageMap.put("Shifts", ZmFrontLineShiftsFragment.getInstance());
                    }
                    break;
                case "Meeting":
                    this.tabPageMap.put("Meeting", new IMMeetingFragment());
                    break;
                case "Meetings":
                    this.tabPageMap.put("Meetings", new IMMyMeetingsFragment());
                    break;
                case "Chats":
                    this.tabPageMap.put("Chats", new MMChatsListFragment());
                    break;
                case "Clips":
                    // The clips viewer bundle is built from the application context; a null
                    // context is reported through ThrowUtils.
                    Context context = ZmBaseApplication.getAppContext();
                    if (context == null) {
                        ThrowUtils.wrapAndThrow(new RuntimeException("application is null"));
                    }
                    Bundle clipsViewerBundle = ZmPtUtils.createClipsViewerBundle(context);
                    this.tabPageMap.put("Clips", ZClipsViewerEntryFragment.newInstance(clipsViewerBundle));
                    break;
                case "Docs":
                    @Nullable IPtZoomDocsService iPtZoomDocsService =
                            ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
                    if (iPtZoomDocsService != null) {
                        // Docs, Tasks and Notes store their fragment only when it is non-null, so
                        // the tag stays absent instead of mapping to null.
                        Fragment zoomDocsFragment = iPtZoomDocsService.getZoomDocsFragment();
                        if (zoomDocsFragment != null) {
                            this.tabPageMap.put("Docs", zoomDocsFragment);
                        }
                    }
                    break;
                case "Tasks":
                    @Nullable IZoomTasksService iZoomTasksService =
                            ServiceBridge.getInstance().getService(IZoomTasksService.class);
                    if (iZoomTasksService != null) {
                        Fragment zoomTasksFragment = iZoomTasksService.getZoomTasksFragment();
                        if (zoomTasksFragment != null) {
                            this.tabPageMap.put("Tasks", zoomTasksFragment);
                        }
                    }
                    break;
                case "Notes":
                    @Nullable IPtZoomNotesService iPtZoomNotesService =
                            ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
                    if (iPtZoomNotesService != null) {
                        Fragment zoomNotesFragment = iPtZoomNotesService.getZoomNotesFragment();
                        if (zoomNotesFragment != null) {
                            this.tabPageMap.put("Notes", zoomNotesFragment);
                        }
                    }
                    break;
                case "ZRA":
                    final IZRAService iZRAService = ServiceBridge.getInstance().getService(IZRAService.class);
                    // ZRA repeats the feature check and needs the service.
                    if (ZmPTApp.getInstance().getCommonApp().isZRAEnabled() && iZRAService != null) {
                        this.tabPageMap.put("ZRA", iZRAService.getZRATabFragment());
                    }
                    break;
                case "Mail":
                    @Nullable IZMailService iZMailService = ServiceBridge.getInstance().getService(IZMailService.class);
                    if (iZMailService != null) {
                        this.tabPageMap.put("Mail", iZMailService.getMailFragment());
                    }
                    break;
                case "Calendar":
                    @Nullable IZCalendarService iZCalendarService =
                            ServiceBridge.getInstance().getService(IZCalendarService.class);
                    if (iZCalendarService != null) {
                        this.tabPageMap.put("Calendar", iZCalendarService.getCalendarFragment());
                    }
                    break;
                case "Clinical_Notes":
                    IZClinicalNoteService clinicalNote = ServiceBridge.getInstance().getService(IZClinicalNoteService.class);
                    if (clinicalNote != null) {
                        this.tabPageMap.put("Clinical_Notes", clinicalNote.getClinicalNotesFragment());
                    }
                    break;
                case "WhiteBoard":
                    this.tabPageMap.put("WhiteBoard", ZMPtWbFragment.newInstance());
                    break;
                case "Settings":
                    this.tabPageMap.put("Settings", ZmSettingFragment.createSettingFragment(true, false));
                    break;
                case "AddressBook":
                    this.tabPageMap.put("AddressBook", new IMAddrBookListFragment());
                    break;
                case "Apps":
                    IZmPTZappService zApp = ServiceBridge.getInstance().getService(IZmPTZappService.class);
                    if (zApp != null) {
                        this.tabPageMap.put("Apps", zApp.getZappFragment(true));
                    }
                    break;
                case "WorkSpace":
                    // The spaces fragment is used when spaces are enabled. Otherwise the workspace
                    // page comes from the internal zapp service, looked up by
                    // IZmZappInternalPtService and used through its IZmZappInternalService type.
                    if (BusinessUtils.isSpacesEnabled()) {
                        this.tabPageMap.put("WorkSpace", ZmSpacesFragment.newInstance());
                    } else {
                        IZmZappInternalService iZmZappService =
                                ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
                        if (iZmZappService != null) {
                            Bundle workspacesBundle = ZmPtUtils.createWorkspacesBundle();
                            this.tabPageMap.put("WorkSpace",
                                    iZmZappService.getWorkSpaceFragment(workspacesBundle));
                        }
                    }
                    break;
                case "Fax":
                    // The tag can be listed by addFaxTab, but the page exists only when fax is
                    // enabled.
                    if (CmmSIPCallManager.getInstance().isFaxEnabled()) {
                        this.tabPageMap.put("Fax", new PBXFaxHistoryFragment());
                    }
                    break;
                case "Survivability":
                    if (calendarService != null) {
                        this.tabPageMap.put("Survivability", calendarService.getSurvivabilityFragment());
                    }
                    break;
                case "Phone":
                    // PBX tab available gives PhonePBXTabFragment. Otherwise, SIP calling without
                    // cloud PBX picks a vendor-specific call fragment, checked in order, or
                    // PSIPhoneCallBaseFragment when none applies. Any other state stores nothing.
                    boolean targetElement = PbxUtils.isPBXTabAvailable();
                    if (targetElement) {
                        this.tabPageMap.put("Phone", new PhonePBXTabFragment());
                    } else {
                        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2()
                                && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
                            Fragment callFragment;
                            if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
                                callFragment = new AvayaPhoneCallFragment();
                            } else if (
                                    CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                                callFragment = new MitelPhoneCallFragment();
                            } else {
                                callFragment = new PSIPhoneCallBaseFragment();
                            }
                            this.tabPageMap.put("Phone", callFragment);
                        }
                    }
                    break;
                case "Evetns":
                    // The bundle is created before the service check, so it is built even when no
                    // fragment results.
                    Bundle digitalSignageBundle = ZmPtUtils.createDigitalSignageBundle();
                    IZmZappInternalService zApp1 = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
                    if (zApp1 != null) {
                        this.tabPageMap.put("Evetns",
                                zApp1.getZoomEventFragment(digitalSignageBundle));
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Returns "" for any position outside the synced list, including negatives.
     */
    public String getTabTag(int position) {
        List<String> tabTags = getTabTags();
        return (position < tabTags.size() && position >= 0) ? tabTags.get(position) : "";
    }

    /**
     * Later rules override earlier ones. The first synced tag is used first; a fallback by
     * activity type applies when there is none. "Phone" is used whenever the login app is active.
     * A stored user choice wins last if it is among the synced tags. Example: tags [Meetings,
     * Chats, Settings] with the login app off: stored "Chats" gives "Chats"; stored "Mail" gives
     * "Meetings".
     */
    public String getDefaultTab(boolean isForTabletMainActivity) {
        String defaultTab = null;
        if (!CollectionUtils.isEmpty(getTabTags())) {
            defaultTab = getTabTags().get(0);
        }
        if (StringUtils.isEmptyOrNull(defaultTab)) {
            defaultTab = isForTabletMainActivity ? "TabletTabHome" : "Meetings";
        }

        // Set even when "Phone" is not among the synced tags; only a shown stored tab can replace
        // it.
        if (isLoginAppActive()) {
            defaultTab = "Phone";
        }
        ZMAppPropDataHelper.StringQueryResult result = ZMAppPropDataHelper.getInstance()
                .queryString("android.prop.key.im.view.user.selected.tab");
        // A failed query leaves the value chosen so far.
        if (result.isSuccess()) {
            String targetViewTag = StringUtils.safeString(result.getResult());
            // only use the stored tab when it is currently shown
            if (containsTab(targetViewTag)) {
                defaultTab = targetViewTag;
            }
        }
        return defaultTab;
    }

    /**
     * Sends the action to every synced fragment that implements TabPageCallback, in tab order, and
     * skips the rest. It reads the synced list, so a fragment removed with removeTab still
     * receives actions until the next sync.
     */
    public void dispatchTabAction(@NonNull final ZMTabAction action, @Nullable final TabActionData data) {
        List<Fragment> list = this.getTabFragments();
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = list.get(i);
            if (fragment instanceof TabPageCallback) {
                TabPageCallback tabInterface = (TabPageCallback) fragment;
                tabInterface.onZMTabHandleTabAction(action, data);
            }
        }
    }

    /**
     * When mail or calendar presence in the map disagrees with its should-show check, every
     * TabPageCallback fragment is removed from fm and both stored first-page preference entries
     * are deleted. tabPageMap itself is not changed here.
     */
    private void checkMailAndCalendar(@NonNull FragmentManager fm) {
        Logger2.error(logTag, "checkMailAndCalendar!");
        // || short-circuits, so the calendar check and its log line are skipped once the mail
        // check already reports a mismatch.
        if (isMailTabMismatch(fm) || isCalendarTabMismatch(fm)) {
            removeTabFragments(fm);
            ZmdbPreferenceStore.remove("add_mail_to_first_page");
            ZmdbPreferenceStore.remove("add_calendar_to_first_page");
        }
    }
}
