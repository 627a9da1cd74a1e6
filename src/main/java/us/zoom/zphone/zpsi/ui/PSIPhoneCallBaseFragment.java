/*
 * Hosts the phone call history screen as an embedded fragment with two pages, all calls and missed
 * calls, kept in a ViewPager2 that cannot be swiped. On tablets it inflates a layout with its own
 * tab panels, voicemail button and badge views; otherwise it adds two chips to the navigation
 * bar's chip tab layout, and chip IDs 1 and 2 map to pager positions 0 and 1. onCreateView
 * registers listeners with the SIP, line, PSI, module and main services and with the event bus,
 * and onDestroyView removes them; their callbacks lead to refreshTabState, refreshCallHistory,
 * updateErrorMessage and the badge updaters. Dialing goes through dialPhoneNumber, which holds the
 * number while runtime permissions are requested and dials it from handlePermissionResult once
 * every permission is granted. The actual call is debounced in dialNumber, and subclasses supply
 * refreshCallHistory, the keyboard and view hooks, and isCallActiveForPager.
 */
package us.zoom.zphone.zpsi.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.android.navigation.BackPressListener;
import us.zoom.android.navigation.FloatingActionCallbacks;
import us.zoom.android.navigation.MoreMenuProvider;
import us.zoom.android.navigation.NavigationBarView;
import us.zoom.android.navigation.NavigationTabVisibilityProvider;
import us.zoom.android.navigation.ZmNavigationItemContract;
import us.zoom.android.navigation.ZmNavigationSelectionListener;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabReselectedEvent;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ChipTabItem;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.common.IconItem;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.server.CallManagerListener;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.SipBatteryOptDialog;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.aic.PhoneAicHandler;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;

/**
 * Serves as a page of the host navigation by implementing its tab, floating button, more-menu,
 * chip selection and visibility callbacks; most of the tab callbacks return early while getView()
 * is still null.
 */
public class PSIPhoneCallBaseFragment extends ZMDialogFragment
        implements View.OnClickListener, TabPageCallback, FloatingActionCallbacks,
        MoreMenuProvider, ZMPrismChipTabLayout.TabSelectListener, NavigationTabVisibilityProvider,
        ZmNavigationSelectionListener {
    private static final String TAG = "PSIPhoneCallBaseFragment";

    /**
     * Request code for permission checks made before dialing; only this code makes
     * handlePermissionResult dial the pending number.
     */
    private static final int REQUEST_CODE_CALL = 11;
    /**
     * Request code for the permission check run when the page becomes visible; a grant under this
     * code dials nothing.
     */
    private static final int REQUEST_CODE_VISIBILITY = 13;

    /**
     * Index given to the single more-menu item and compared against in onMenuItemClick.
     */
    private static final int ACTION_NEW_CALL = 1;

    public ViewPager2 viewPager;
    public CallPagerAdapter pagerAdapter;
    public TextView bubbleView;
    public ImageView emailView;
    public ImageView dotView;
    public ZMAlertView errorMsgView;
    /**
     * Set by onUnloadSIPService and nothing in this class clears it, so once true the conflict
     * text takes precedence in updateErrorMessage for the life of this instance.
     */
    public boolean hasSipConflict;
    public View allTabPanel;
    public View missedTabPanel;
    /**
     * Its view tag holds the last Boolean passed to onWMIActive, which updateErrorMessage reads to
     * re-apply voicemail visibility.
     */
    public View voiceMailPanel;
    public TextView allTabText;
    public TextView missedTabText;
    public TextView listEditButton;
    public View filterLayout;
    /**
     * Number waiting for a permission grant before it is dialed; it is set together with
     * pendingDisplayName, and both are cleared after a successful result for REQUEST_CODE_CALL.
     */
    public String pendingPhoneNumber;
    public String pendingDisplayName;
    private PhoneAicHandler aicController;
    /**
     * Chip IDs are one-based and pager positions zero-based, so a page index is always the chip ID
     * minus one: All is chip 1 at page 0, and Missed is chip 2 at page 1.
     */
    private static final int TAB_ALL_POSITION = 1;
    private static final int TAB_MISSED_POSITION = 2;
    private ZmNavigationViewModel navViewModel;

    /**
     * Bound to the main looper so the delayed tab selection in selectAllTabDelayed touches views
     * on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Refreshes the AI companion button only for an event whose code and result are both 0; every
     * other event is ignored.
     */
    private DataNetworkListenerAdapter ptAppListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int event, long result) {
            if (result == 0 && event == 0) {
                refreshAicView();
            }
        }
    };

    private ISIPLineMgrEventSinkUI.SimpleListener sipLineListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onSipLineRegResult(String sipLine, SipRegResult retCode) {
            super.onSipLineRegResult(sipLine, retCode);
            // Line results for lines that SipLineManager does not hold are ignored, so other
            // accounts' registrations cause no refresh.
            if (SipLineManager.getInstance().hasLine(sipLine)) {
                refreshCallHistory();
                updateErrorMessage();
            }
        }
    };

    public void refreshCallHistory() {

    }

    /**
     * Any connectivity change reloads the history, whatever the connection state, because the
     * subclass decides what to show offline.
     */
    NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean isConnected, int networkStatus, String networkStatusStr,
                boolean isMetered, int privateDnsMode, String activeDns) {
            super.onNetworkStateChanged(isConnected, networkStatus, networkStatusStr,
                    isMetered, privateDnsMode, activeDns);
            refreshCallHistory();
        }
    };

    private CallManagerListener.SimpleCallListener callManagerListener = new CallManagerListener.SimpleCallListener() {

        @Override
        public void onSipStateChanged() {
            super.onSipStateChanged();
            // refreshTabState returns at once unless the page is user-visible and added, so state
            // changes on a hidden page only take effect at the next resume or visibility change.
            refreshTabState();
        }

        @Override
        public void onSipConfigChanged() {
            super.onSipConfigChanged();
            refreshTabState();
        }
    };

    private IModuleBaseListenerUI.IModuleBaseListener moduleListener = new IModuleBaseListenerUI.IModuleBaseListenerAdapter() {

        @Override
        public void onSIPCallServiceStopped(boolean prevSipWithoutPlatform) {
            super.onSIPCallServiceStopped(prevSipWithoutPlatform);
            refreshCallHistory();
        }

        @Override
        public void onUnloadSIPService(int reason) {
            super.onUnloadSIPService(reason);
            // A conflict is flagged only for unload reason 0 while cloud PBX is off; any other
            // reason leaves the banner unchanged.
            if (reason == 0 &&
                    !CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
                hasSipConflict = true;
                updateErrorMessage();
            }
        }
    };

    /**
     * Callbacks from the PSI call service about voicemail indication and SIP info; registered in
     * onCreateView and removed in onDestroyView.
     */
    protected IPSICallServiceListenerUI.IPSICallServiceListener psiListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {

        @Override
        public void onWMIActive(boolean active_or_not) {
            Logger2.info(TAG, "OnWMIActive() called with: active_or_not = [" + active_or_not + "]");
            if (voiceMailPanel != null) {
                // The tag is kept so that updateErrorMessage can reapply visibility after SIP info
                // changes without waiting for another WMI event.
                voiceMailPanel.setTag(active_or_not);
            }
            updateVoiceMailVisibility(active_or_not);
        }

        @Override
        public void onSipInfoUpdated() {
            updateErrorMessage();
        }

        @Override
        public void onWMIMessageCountChanged(int oldMsgCount, int newMsgCount, boolean hasMessage) {
            Logger2.info(TAG, "OnWMIMessageCountChanged() called with: oldMsgCount = [" + oldMsgCount + "], newMsgCount = [" + newMsgCount + "], hasMessage = [" + hasMessage + "]");
            // Updates both the tablet bubble and the navigation badge; updateBadgeCount returns at
            // once on phones and updateMissedBadge returns at once on tablets, because only one of
            // them has its views set up.
            updateBadgeCount(newMsgCount, hasMessage);
            updateMissedBadge();
        }
    };

    /**
     * Held in a final field so the same callback instance that is registered in setupAicService is
     * the one unregistered in onDestroyView.
     */
    private final AicConfigCallback aicConfigCallback = this::refreshAicView;

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    /**
     * Any navigation selection recomputes the badge because the unread count depends on whether
     * the phone tab is now the current item.
     */
    @Override
    public void onSelected(String itemId) {
        updateMissedBadge();
    }

    private void updateVoiceMailVisibility(boolean isVoiceIntegrationActive) {
        if (voiceMailPanel == null) {
            return;
        }

        // The panel is shown only when voicemail integration is active and a voicemail number
        // exists; for example, active with an empty number gives GONE.
        boolean shouldShow = isVoiceIntegrationActive && hasVoiceMailNumber();
        voiceMailPanel.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the voicemail number from the line manager's phone integration info; a missing
     * integration object counts as no number.
     */
    private boolean hasVoiceMailNumber() {
        PhoneProtos.SipPhoneIntegration intergrationInfo = SipLineManager.getInstance()
                .getPhoneIntegration();
        if (intergrationInfo == null) {
            return false;
        }

        String voicemailNum = intergrationInfo.getVoiceMail();
        boolean hasNumber = !StringUtils.isEmptyOrNull(voicemailNum);
        Logger2.warn(TAG, "OnWMIActive: Voicemail number is %s", voicemailNum);
        return hasNumber;
    }

    @Override
    public boolean onZMTabBackPressed() {
        if (getView() == null) {
            return false;
        }
        return this.onBackPressed();
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() == null) {
            return;
        }
        this.onKeyboardOpen();
    }

    @Override
    public void onZMTabKeyboardClosed() {
        if (getView() == null) {
            return;
        }
        this.onKeyboardClosed();
    }

    /**
     * Only a switch to history is acted on, through the delayed All-tab selection, and the method
     * returns false even then, so the action is never reported as consumed.
     */
    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction action, TabActionData data) {
        if (action == null || getView() == null) {
            return false;
        }
        switch (action) {
            case TAB_ACTION_SWITCH_TO_HISTORY:
                selectAllTabDelayed();
                break;
        }
        return false;
    }

    public void onKeyboardClosed() {
    }

    public void onKeyboardOpen() {
    }


    @Override
    public boolean shouldShowFloatingActionButton() {
        return true;
    }

    @Override
    public String fabContentDescription() {
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    /**
     * Leaves multi-select mode on the visible history page; it returns true only when that page
     * was in select mode, and tab switches call it before changing pages.
     */
    protected boolean dismissHistorySearch() {
        Fragment current = getCurrentFragment();
        if (current instanceof PSICallHistoryFragment) {
            PSICallHistoryFragment historyFragment = (PSICallHistoryFragment) current;
            if (historyFragment.isInSelectMode()) {
                historyFragment.exitSelectMode();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Only the two tablet tab panels and the voicemail button are matched here; clicks from
        // any other view do nothing.
        int id = v.getId();
        if (id == R.id.panelTabAll) {
            selectAllTab();
        } else if (id == R.id.panelTabMissed) {
            selectMissedTab();
        } else if (id == R.id.email) {
            dialVoiceMail();
        }
    }

    private MenuItem2 createMenuItem(int index, @StringRes int titleRes, @DrawableRes int iconRes) {
        MenuItem2 item = new MenuItem2(getString(titleRes));
        item.setIndex(index);
        item.setTrailingIcon(new IconItem(iconRes));
        return item;
    }
    /**
     * On tablets navViewModel is never set, so this returns null and callers fall back to the
     * tablet panels.
     */
    protected ZMPrismChipTabLayout getChipTabLayout() {
        ZmNavigationItemContract item = getPhoneNavTab();
        return item != null ? item.getItemGroup().getChipTabLayout() : null;
    }


    /**
     * 创建Tab对应的Fragment列表
     */
    protected ArrayList<Fragment> createTabFragments() {
        // The list order is relied on: index 0 must be the All page and index 1 the Missed page,
        // matching TAB_ALL_POSITION - 1 and TAB_MISSED_POSITION - 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PSICallHistoryFragment.newInstance(false)); // All
        fragments.add(PSICallHistoryFragment.newInstance(true));  // Missed
        return fragments;
    }


    protected ZmNavigationItemContract getPhoneNavTab() {
        return (navViewModel != null) ? navViewModel.navigationItemByUniqueId("phone") : null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the battery optimization prompt only when it is needed and SIP integration is
        // enabled; the dialog is tagged with its class name.
        if (SipBatteryOptDialog.needsBatteryOptimizationPrompt() && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            SipBatteryOptDialog.newRequestInstance().show(fm, SipBatteryOptDialog.class.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回的拨号结果
        if (requestCode == 1090 && resultCode == Activity.RESULT_OK && data != null) {
            String phoneNumber = data.getStringExtra("RESULT_PHONE_NUMBER");
            String displayName = data.getStringExtra("RESULT_DISPLAY_NAME");
            if (!TextUtils.isEmpty(phoneNumber)) {
                dialPhoneNumber(phoneNumber, displayName);
            }
        }
    }

    public boolean onBackPressed() {
        // Returns false when the pager is not yet built, because getCurrentFragment then yields
        // null.
        Fragment currentFragment = getCurrentFragment();
        // Back is passed to the current page only when it implements BackPressListener. Otherwise
        // it is not consumed.
        if (currentFragment instanceof BackPressListener) {
            return ((BackPressListener) currentFragment).onBackPressed();
        }
        return false;
    }

    /**
     * 获取当前显示的 Fragment
     */
    public Fragment getCurrentFragment() {
        // Returns null until onCreateView has created both the pager and its adapter; the adapter
        // maps the current pager index to its page.
        if (viewPager != null && pagerAdapter != null) {
            int currentPosition = viewPager.getCurrentItem();
            return pagerAdapter.getFragment(currentPosition);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off dialog mode, so the view from onCreateView is placed in the host container
        // instead of a dialog window.
        setShowsDialog(false);
    }

    @Override
    public List<List<MenuItem2>> onCreateMenuItems(Fragment fragment, MenuPopup menu) {
        List<List<MenuItem2>> menuItemGroups = new ArrayList<>();
        List<MenuItem2> menuItems = new ArrayList<>();
        List<MenuItem2> menuItems2 = new ArrayList<>();

        menuItems.add(createMenuItem(
                ACTION_NEW_CALL,
                R.string.zm_pbx_tab_menu_new_call_901290,
                R.drawable.zm_ic_pbx_tab_menu_new_call
        ));


        menuItemGroups.add(menuItems);

        return menuItemGroups;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }

    @Override
    public void onMenuItemClick(Fragment currentFragment, MenuItem2 item) {
        int actionId = item.getIndex();
        if (actionId == ACTION_NEW_CALL) {
            openDialKeyboard();
        }
    }

    /**
     * Called only from the tablet branch of onCreateView, so on phones aicController stays null
     * and refreshAicView does nothing; the config callback is registered only if the service
     * bridge supplies the AIC service.
     */
    private void setupAicService(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            aicController = new PhoneAicHandler(rootView, activity);
        }
        IChatAicService aicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.registerAicConfigCallback(aicConfigCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        // The tablet layout carries its own tab panels, badge bubble, dot and voicemail button,
        // which are looked up and wired to this click handler.
        if (ZmDeviceUtils.isTabletNew()) {
            rootView = inflater.inflate(R.layout.zm_sip_call, container, false);
            bubbleView = rootView.findViewById(R.id.bubble);
            dotView = rootView.findViewById(R.id.dot);
            allTabPanel = rootView.findViewById(R.id.panelTabAll);
            allTabText = rootView.findViewById(R.id.txtAll);
            missedTabPanel = rootView.findViewById(R.id.panelTabMissed);
            missedTabText = rootView.findViewById(R.id.txtMissed);

            voiceMailPanel = rootView.findViewById(R.id.panelTabVoiceMailPlus);
            emailView = rootView.findViewById(R.id.email);

            filterLayout = rootView.findViewById(R.id.layout_filter);
            listEditButton = rootView.findViewById(R.id.btnListEdit);
            if (allTabPanel != null) {
                allTabPanel.setOnClickListener(this);
            }
            if (missedTabPanel != null) {
                missedTabPanel.setOnClickListener(this);
            }
            if (emailView != null) {
                emailView.setImageResource(R.drawable.zm_tablet_sip_email);
                emailView.setOnClickListener(this);
            }
            View titleBar = rootView.findViewById(R.id.panelTitleBar);
            titleBar.setBackgroundResource(R.color.zm_white);
            if (allTabText != null) {
                allTabText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (missedTabText != null) {
                missedTabText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            View allIndicator = rootView.findViewById(R.id.allIndicator);
            allIndicator.setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            View missedIndicator = rootView.findViewById(R.id.missedIndicator);
            missedIndicator.setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            setupAicService(rootView);
        } else {
            // The phone layout has no tab panels; tabs are chips added to the navigation bar's
            // phone item, so those view fields stay null on this path.
            rootView = inflater.inflate(R.layout.zm_sip_call_new_nav, container, false);

            ZMActivity currentActivity = ZMActivity.getFrontActivity();
            if (currentActivity != null && !ZmDeviceUtils.isTabletNew()) {
                ViewModelProvider vmProvider = new ViewModelProvider(currentActivity);
                // The view model is scoped to the front activity, so this fragment sees the same
                // navigation items as the host navigation bar.
                navViewModel = vmProvider.get(ZmNavigationViewModel.class);
                ZmNavigationItemContract phoneItem = navViewModel.navigationItemByUniqueId("phone");

                navViewModel.addSelectionListener(this);

                if (phoneItem != null) {
                    NavigationBarView navBar = phoneItem.getItemGroup();
                    // The navigation bar is refreshed before chips are added to its chip tab
                    // layout.
                    navBar.onRefresh();
                    ZMPrismChipTabLayout chipTabLayout = navBar.getChipTabLayout();
                    if (chipTabLayout != null) {
                        ZMPrismChipTabLayout.TabChip allChip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_tab_call_all_14480));
                        // Chip IDs use the one-based tab constants; onChipSelect and
                        // refreshTabState convert between them and pager positions.
                        allChip.setChipId(TAB_ALL_POSITION);
                        chipTabLayout.addChip(allChip);

                        ZMPrismChipTabLayout.TabChip missedChip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_tab_call_missed_14480));
                        missedChip.setChipId(TAB_MISSED_POSITION);
                        chipTabLayout.addChip(missedChip);

                        chipTabLayout.setBadgeStyle(NotifierBadgeStyle.NUMBER);

                        // Chip selections arrive at onChipSelect, which switches the pager page.
                        chipTabLayout.setOnChipTabSelectListener(this);

                    }
                }
            }
        }
        if (listEditButton != null) {
            listEditButton.setOnClickListener(this);
        }

        ArrayList<Fragment> fragments = createTabFragments();
        viewPager = rootView.findViewById(R.id.contentPager);
        // Swiping is disabled so pages change only through the tabs or chips, which keeps the
        // selected tab and the visible page in step.
        viewPager.setUserInputEnabled(false);
        // Keeps every page alive offscreen, so switching tabs does not recreate the history
        // fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        errorMsgView = rootView.findViewById(R.id.txtErrorMsg);


        // The adapter is built with this fragment as host and the list from createTabFragments,
        // whose order fixes the page positions.
        pagerAdapter = new CallPagerAdapter(this, fragments);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        // Every registration below is undone in onDestroyView; a listener added here but not
        // removed there would still reference this fragment after its view is gone.
        IPSICallServiceListenerUI.getInstance().addListener(psiListener);
        SipLineManager.getInstance().addListener(sipLineListener);
        CmmSIPCallManager.getInstance().addNetworkListener(networkListener);
        CmmSIPCallManager.getInstance().registerListener(callManagerListener);
        IModuleBaseListenerUI.getInstance().addListener(moduleListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener);
        }
        EventBus.getDefault().register(this);

        // Runs after the pager and listeners exist, so an overriding subclass can use them.
        onViewCreatedHook();
        return rootView;
    }

    public void onViewCreatedHook() {

    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before super.onDestroyView, so no callback reaches view fields
        // while the view is being torn down.
        CmmSIPCallManager.getInstance().removeNetworkListener(networkListener);
        SipLineManager.getInstance().removeListener(sipLineListener);
        IPSICallServiceListenerUI.getInstance().removeListener(psiListener);
        CmmSIPCallManager.getInstance().removeCallListener(callManagerListener);

        IModuleBaseListenerUI.getInstance().removeListener(moduleListener);
        EventBus.getDefault().unregister(this);
        if (navViewModel != null) {
            navViewModel.removeTabListener(this);
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener);
        }
        // Subclasses release their own resources here, before the AIC callback and context are
        // released and before the base teardown.
        onViewDestroyedHook();
        IChatAicService aicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.unregisterAicConfigCallback(aicConfigCallback);
        }

        if (aicController != null) {
            aicController.unregisterAicContext();
        }

        super.onDestroyView();
    }

    public void onViewDestroyedHook() {

    }

    @Override
    public void onFloatingActionClicked() {
        openDialKeyboard();
    }

    /**
     * Selecting All shows page 0 without animation, then refreshTabState syncs the tab highlight,
     * history and error banner.
     */
    private void selectAllTab() {
        dismissHistorySearch();
        if (viewPager != null) {
            viewPager.setCurrentItem(TAB_ALL_POSITION - 1, false);
        }
        refreshTabState();
    }

    /**
     * Selecting Missed shows page 1 without animation and then refreshes tab state the same way.
     */
    private void selectMissedTab() {
        dismissHistorySearch();
        if (viewPager != null) {
            viewPager.setCurrentItem(TAB_MISSED_POSITION - 1, false);
        }
        refreshTabState();
    }

    /**
     * Dials the configured voicemail number, using it as the display name too; nothing happens
     * when integration info is missing or the number is empty.
     */
    private void dialVoiceMail() {
        dismissHistorySearch();
        PhoneProtos.SipPhoneIntegration intergrationInfo = SipLineManager.getInstance().getPhoneIntegration();
        if (intergrationInfo == null) {
            return;
        }
        String voicemailNum = intergrationInfo.getVoiceMail();
        if (!StringUtils.isEmptyOrNull(voicemailNum)) {
            dialPhoneNumber(voicemailNum, voicemailNum);
        }
    }

    /**
     * Tablets show the dial keypad through the fragment manager obtained with
     * getFragmentManagerByType(1); other devices show it with this fragment as host and request
     * code 0.
     */
    private void openDialKeyboard() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.show(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this, 0);
        }
    }

    /**
     * Places the call only when checkNetworkAvailable reports a network; the request goes through
     * the helper's debounce with a 1000 ms window, and the lambda returns null because the
     * callback must return a value.
     */
    public void dialNumber(String number, String displayName) {
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            CmmPSIServiceHelper.getInstance().debounce(1000L, () -> {
                CmmSIPCallManager.getInstance().getCallStatusCode(number, displayName);
                return null;
            });
        }
    }

    private void refreshAicView() {
        if (aicController != null) {
            aicController.updateAicPlusButton();
        }
    }

    /**
     * Phones only, since navViewModel is set only there; the unread count is requested with a flag
     * telling whether the phone tab is current, and a negative count is shown as 1, so a count of
     * -1 gives a badge of 1.
     */
    private void updateMissedBadge() {
        if (null == navViewModel) {
            return;
        }
        ZmNavigationItemContract missedItem = navViewModel.navigationItemByUniqueId("phone");
        if (missedItem != null) {
            int badgeCount = CmmSIPCallManager.getInstance()
                    .getUnreadCallsCount("phone".equals(navViewModel.currentUniqueId()));
            missedItem.getDisplay().setBadgeCount(badgeCount < 0 ? 1 : badgeCount);
        }
    }

    /**
     * Tablets only: above 99 the bubble reads 99+, from 1 to 99 it shows the number, zero with a
     * waiting message shows only the dot, and anything else hides both; for example 150 gives 99+
     * and 0 with hasMsg gives the dot.
     */
    public void updateBadgeCount(int count, boolean hasMsg) {
        if (!ZmDeviceUtils.isTabletNew()) {
            return;
        }

        String countStr = "";
        if (count > 99) {
            countStr = "99+";
        } else if (count > 0) {
            countStr = String.valueOf(count);
        }

        if (!StringUtils.isEmptyOrNull(countStr)) {
            if (bubbleView != null) {
                bubbleView.setText(countStr);
                bubbleView.setVisibility(View.VISIBLE);
            }
            if (dotView != null) {
                dotView.setVisibility(View.INVISIBLE);
            }
        } else if (count == 0 && hasMsg) {
            if (bubbleView != null) {
                bubbleView.setVisibility(View.INVISIBLE);
            }
            if (dotView != null) {
                dotView.setVisibility(View.VISIBLE);
            }
        } else {
            if (bubbleView != null) {
                bubbleView.setVisibility(View.INVISIBLE);
            }
            if (dotView != null) {
                dotView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The phone tab is offered only when the SIP phone is enabled and cloud PBX is not, so cloud
     * PBX takes precedence over this screen.
     */
    @Override
    public boolean canShowPhoneTab() {
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        boolean isSipEnabled = sipCallMgr.isSipPhoneEnabled();
        boolean isCloudPBXEnabled = sipCallMgr.isCloudPBXEnabled2();
        return !isCloudPBXEnabled && isSipEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the tab state on every resume and updates the AI companion button, which on
        // phones does nothing because no controller exists.
        refreshTabState();
        refreshAicView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the page becomes visible while added does it refresh and re-check permissions;
        // any grant result comes back under REQUEST_CODE_VISIBILITY and dials nothing.
        if (isVisibleToUser && isAdded()) {
            refreshTabState();
            checkPermissionsAndRequest(REQUEST_CODE_VISIBILITY);
        }
    }


    public void selectAllTabDelayed() {
        // Waits 200 ms and skips the work if the fragment has been detached by then; on tablets
        // the click runs through onClick to selectAllTab, while on phones the chip is selected by
        // its ID rather than by position.
        handler.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }

            if (allTabPanel != null) {
                allTabPanel.performClick();
            } else {
                ZMPrismChipLayout chipLayout = getChipTabLayout();
                if (chipLayout != null) {
                    chipLayout.selectById(TAB_ALL_POSITION); // Use ID instead of position
                }
            }
        }, 200L);
    }

    public void updateErrorMessage() {
        // Picks one message by priority: SIP conflict first, then an invalid Mitel license with
        // the helper's message, then a registration error or missing network, which shows the
        // value from getSipUserId; with none of them the banner is hidden.
        if (getActivity() == null) {
            return;
        }

        String errorMsg = null;
        if (hasSipConflict) {
            errorMsg = getString(R.string.zm_sip_conflict_error_msg_124988);
        } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()
                && !CmmMitelServiceHelper.getInstance().isLicenseValid()) {
            errorMsg = CmmMitelServiceHelper.getInstance().getErrorMessage();
        } else if (CmmSIPCallManager.getInstance().isSipRegisterErrorOrNoNetwork()) {
            errorMsg = CmmSIPCallManager.getInstance().getSipUserId();
        }

        if (StringUtils.isEmptyOrNull(errorMsg)) {
            errorMsgView.hide();
        } else {
            errorMsgView.setText(errorMsg);
            errorMsgView.show();
        }

        // Reapplies voicemail visibility from the tag saved by onWMIActive; before the first WMI
        // event the tag is not a Boolean and the panel is left unchanged.
        if (voiceMailPanel != null) {
            Object tag = voiceMailPanel.getTag();
            if (tag instanceof Boolean) {
                updateVoiceMailVisibility((boolean) tag);
            }
        }
    }

    protected void refreshTabState() {
        // Does nothing unless the fragment is user-visible and added, so callbacks arriving while
        // hidden or detached do not touch views.
        if (!getUserVisibleHint() || !isAdded()) {
            return;
        }

        if (viewPager != null) {
            int currentPos = viewPager.getCurrentItem();
            if (ZmDeviceUtils.isTabletNew()) {
                if (allTabPanel != null) {
                    allTabPanel.setSelected(currentPos == 0);
                }
                if (missedTabPanel != null) {
                    missedTabPanel.setSelected(currentPos != 0);
                }
            } else {
                ZMPrismChipLayout chipLayout = getChipTabLayout();
                if (chipLayout != null) {
                    ZMPrismChipTabLayout.TabChip selectedChip = (ZMPrismChipTabLayout.TabChip) chipLayout.getSelectedChip();
                    // For example, pager position 1 maps to chip ID 2, the Missed chip; the chip
                    // is reselected only when it differs, so repeated refreshes do not select it
                    // again.
                    int targetTabId = currentPos + 1; // Convert ViewPager position to Chip ID
                    if (selectedChip == null || selectedChip.getChipId() != targetTabId) {
                        chipLayout.selectById(targetTabId);
                    }
                }
            }
            // After the tabs are synced, the subclass reloads history and the error banner is
            // recomputed.
            refreshCallHistory();
            updateErrorMessage();
        }
    }

    /**
     * An empty or null number is ignored; if permissions are missing, the number and name are
     * stored and dialed later from handlePermissionResult instead of now.
     */
    public void dialPhoneNumber(String number, String displayName) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        boolean needRequest = checkPermissionsAndRequest(REQUEST_CODE_CALL);
        if (needRequest) {
            pendingPhoneNumber = number;
            pendingDisplayName = displayName;
        } else {
            dialNumber(number, displayName);
        }
    }

    /**
     * Returns true when ZmPermissionUIUtils reports missing permissions and a request for them has
     * been started; the caller must then wait for the result.
     */
    private boolean checkPermissionsAndRequest(int requestCode) {
        String[] missingPermissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (missingPermissions.length > 0) {
            zm_requestPermissions(missingPermissions, requestCode);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled through a task posted under a fixed name; when it runs, it checks
        // that its target is this fragment type and still added, so a result that arrives while
        // detached is dropped.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            String taskName = "PhoneCallFragmentPermissionResult";
            taskManager.postUniqueActionAlways(taskName, new EventTask(taskName) {
                @Override
                public void run(EventTarget target) {
                    if (!(target instanceof PSIPhoneCallBaseFragment) || !((PSIPhoneCallBaseFragment) target).isAdded()) {
                        return;
                    }
                    ((PSIPhoneCallBaseFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * Reselecting the phone tab, under either the phone or the tablet tab ID, scrolls the visible
     * history page to the top, but only while this fragment is visible.
     */
    @Subscribe
    public void onTabEvent(TabReselectedEvent event) {
        if (!isVisible()) {
            return;
        }

        if ("Phone".equals(event.getTabId()) || "TabletTabPhone".equals(event.getTabId())) {
            Fragment current = getCurrentFragment();
            if (current instanceof PSICallHistoryFragment) {
                ((PSICallHistoryFragment) current).scrollToTop();
            }
        }
    }

    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null permissions or results array ends handling, and any pending number stays stored.
        if (permissions == null || grantResults == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            // Each permission is checked against the result at the same index, so the arrays are
            // expected to have equal length.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A denied Bluetooth connect permission is skipped and does not block dialing.
                if (Manifest.permission.BLUETOOTH_CONNECT.equals(permissions[i])) {
                    continue;
                }
                // When the system would not show a rationale, a dialog explains that access is
                // unavailable; either way the method returns, leaving any pending number stored.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                }
                return;
            }
        }

        // Reached only when every checked permission was granted or was the skipped Bluetooth one;
        // a call request dials the pending number if one is set and then clears both pending
        // fields.
        if (requestCode == REQUEST_CODE_CALL) {
            if (pendingPhoneNumber != null) {
                dialNumber(pendingPhoneNumber, pendingDisplayName);
            }
            pendingPhoneNumber = null;
            pendingDisplayName = null;
        }
    }

    @Override
    public void onChipSelect(@NonNull ZMPrismChipTabLayout.TabChip chip, @NonNull ZMPrismChipTabLayout parent) {
        int chipId = chip.getChipId();
        // Chip IDs other than the two tab constants are ignored.
        switch (chipId) {
            case TAB_ALL_POSITION:
                selectAllTab();
                break;
            case TAB_MISSED_POSITION:
                selectMissedTab();
                break;
        }
    }

    // Members the subclasses override (declared here with the base's neutral default)

    /** Whether the subclass's service has an active call; the base tracks none. */
    public boolean isCallActiveForPager() {
        return false;
    }
}
