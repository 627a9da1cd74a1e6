/*
 * Hosts the phone pages (call history, voicemail, shared lines, SMS, push-to-talk) in a ViewPager
 * and manages the tab bar, banners, select bar, cover views and call entry points around them.
 * Tablets use fixed tab views in this fragment's layout, while phones use chips in the activity's
 * shared navigation top bar. onCreateView finds the views, builds the pager adapter and registers
 * many event listeners, and onDestroyView removes them again. Most listeners call back into a
 * small set of updaters such as updateUI, updateErrorMessage, the bubble and banner methods, and
 * dismissCoverView. Each page has a type id from 0 to 4 that CallPagerAdapter maps to and from
 * pager positions, and getCurrentTabId() is the value most methods branch on. Select mode is
 * shared state that enterSelectMode and exitSelectMode keep in step across isSelectMode, the
 * window-level select bar, the current PBXTabPage and PhonePBXTabViewModel.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.LazyLoadHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.history.CmmCallLogServiceSinkUI;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;

/**
 * Phone tab hosting the call history, voicemail, shared line, SMS and push-to-talk pages.
 */
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        us.zoom.business.tab.TabPageCallback, LazyLoadHelper.LazyLoadCallback,
        us.zoom.zphone.zpbx.ui.switchcall.SwitchCallPermissionListener, us.zoom.android.navigation.IZmNavigationFab,
        us.zoom.android.navigation.IZmNavigationMenu, us.zoom.android.navigation.IZmNavigationLogin,
        us.zoom.android.navigation.IZmNavigationTab, ZMPrismChipTabLayout.TabSelectListener {
    private static final String PHONE_NUMBER_KEY = "phone_number";
    private static final String DISPLAY_NAME_KEY = "display_name";
    /**
     * Marks sipUnavailableView as clickable for a config reload. onClickSipUnavailable acts only
     * when the view carries this tag. updateErrorMessage clears the tag when it shows a register
     * error, so a click on that message does nothing.
     */
    public static final String RELOAD_USER_CONFIG_TAG = "reload_user_config";
    public static final long FEEDBACK_DELAY_MS = 5000L;
    /**
     * Request codes passed to zm_requestPermissions. handleRequestPermissionsResult branches on
     * them. On code 11 it resumes the parked call, and on code 13 it stops at the first denial. On
     * code 15 it skips the settings dialog on denial. Codes 16 and 17 are forwarded to the
     * switch-call handler.
     */
    public static final int PERMISSION_REQUEST_SIP_CALL = 11;
    public static final int PERMISSION_REQUEST_LOCATION_OPEN = 13;
    public static final int PERMISSION_REQUEST_OTHER = 14;
    public static final int PERMISSION_REQUEST_PHONE_STATE = 15;
    public static final int PERMISSION_REQUEST_SWITCH_CALL_PRIMARY = 16;
    public static final int PERMISSION_REQUEST_SWITCH_CALL_SECONDARY = 17;
    private static final int TAB_CALL_HISTORY = 1;
    private static final int TAB_VOICEMAIL = 2;
    private static final int TAB_SHARED_LINE = 3;
    private static final int TAB_SMS = 4;
    /**
     * Ids of the two items in the location settings bottom sheet. Its click listener maps
     * ACTION_ONE to requestLocationOrOpenSettings and ACTION_TWO to showNewLocationFragment.
     */
    private static final int ACTION_ONE = 1;
    private static final int ACTION_TWO = 2;
    private static final String TAG = "PhonePBXTabFragment";
    /**
     * The "go to settings" button of the voicemail topic popup. Clicks go to
     * openVoicemailPrioritySettings through onClick.
     */
    private View voicemailTopicPopupSettingView;
    private FloatingActionButton fabUnknownLocation;
    private View callForwardOptionView;
    private TextView callForwardInfoView;
    private View ringOutOptionView;
    private ImageView ringOutIconView;
    private TextView ringOutInfoView;
    private Chronometer ringOutTimerView;
    private TextView ringOutTurnOffView;
    /**
     * Stubs for the two cover views. They are inflated on first use by showCallHistoryCoverView
     * and showVoicemailCoverView, so both cover fields stay null until a cover has been shown
     * once, and every caller null-checks them.
     */
    private ViewStub coverViewStub;
    private ViewStub voicemailCoverViewStub;
    private PhonePBXListCoverView callHistoryCoverView;
    private PBXVoicemailListCoverView voicemailCoverView;
    /**
     * Built in onCreateView around a ViewStub. It receives the results of switch-call permission
     * requests 16 and 17, and it refreshes when feature bit 178 appears in
     * onFeatureOptionsChanged.
     */
    private us.zoom.zphone.zpbx.ui.switchcall.SwitchCallHandler switchCallLayout;
    /**
     * Fragment-scoped view model created in observeViewModels, which runs from onViewCreated, so
     * it is null before then. Pages send it select-mode changes, call requests and block requests,
     * and this fragment forwards select-bar actions to it.
     */
    private PhonePBXTabViewModel historyViewModel;
    private us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerViewModel phoneTabViewModel;
    /**
     * Activity-scoped view model, set only on the phone layout in onCreateView. On tablets it
     * stays null, so getPhoneNavigationTab, the chip helpers, the navigation badge and
     * showLocationSettingsSheet all return early there.
     */
    private ZmNavigationViewModel navigationViewModel;
    /**
     * A call waiting for a permission grant. callPeer sets it before requesting permissions and
     * clears it once a call starts. onSaveInstanceState keeps it so a recreated fragment can still
     * place the call.
     */
    private us.zoom.zphone.CmmCallPeerDataBean callPeerDataBean;
    private ZMViewPager viewPager;
    /**
     * Set by onShowLocationPermissionSettings. checkLocationServiceForNotify consumes it once by
     * resetting it to false before asking for location permission.
     */
    private boolean isLocationOn;
    private CallPagerAdapter pagerAdapter;
    /**
     * The select bar. showSelectView adds it to the activity window rather than to this fragment's
     * view. A non-null value means it is attached, and hideSelectView removes it from the window
     * manager before clearing the field and its button fields.
     */
    private View selectView;
    private us.zoom.zphone.zpbx.ui.aic.PhoneAicHandler aicHelper;
    private TextView selectAllView;
    private TextView clearAllView;
    private TextView deleteTextView;
    /**
     * Full-screen notification prompt from checkFullScreenNotification. onStop dismisses it so it
     * does not outlive the visible fragment.
     */
    private us.zoom.uicommon.dialog.ZmDialog fullScreenNotificationDialog;
    private TextView recoverView;
    private View backToCallView;
    /**
     * On tablets this is the call-history tab panel (panelCallHistory), which onClick maps to tab
     * 0. It is null on phones, and switchToCallHistory uses that to choose the chip path instead
     * of a click.
     */
    private View selectAllPlaceholder;
    private TextView callHistoryBubbleView;
    private TextView callHistoryTextView;
    private View voicemailTabView;
    private TextView voicemailBubbleView;
    private TextView voicemailTextView;
    private View sharedLineTabView;
    private View p2tTabView;
    private HorizontalScrollView tabScrollView;
    private TextView sharedLineTextView;
    private View smsTabView;
    private TextView smsTextView;
    private TextView p2tTextView;
    private TextView smsBubbleView;
    private ImageView smsUnreadImageView;
    private View tabContentView;
    /**
     * Inflated lazily by updateErrorMessage into indiaKycAlertView the first time a KYC status of
     * 2 is seen while the network is available.
     */
    private ViewStub indiaKycStub;
    private SipIndiaKYCConnectZMAlertView indiaKycAlertView;
    private ZMAlertView sipUnavailableView;
    private PhoneTabBannerView bannerView;
    private View voicemailTopicPopupView;
    private View voicemailTopicPopupCloseView;
    /**
     * Set true on every onResume and kept across recreation in the saved state. hasShown() reports
     * it.
     */
    private boolean hasShow = false;
    /**
     * True from enterSelectMode until exitSelectMode. exitSelectMode does its teardown only when
     * this is set, which keeps repeated exits cheap and makes its return value usable for back
     * handling.
     */
    private boolean isSelectMode = false;
    private String selectedItemId;
    /**
     * Handed out through getLazyLoadHelper. The helper calls back into lazyLoadData, which loads
     * PBX data only when PBX is enabled.
     */
    private LazyLoadHelper lazyLoadHelper = new LazyLoadHelper(this);
    /**
     * Handler bound to the looper of the thread that constructs the fragment. All delayed work
     * here (tab switches, location prompts, the error refresh and the config reload) is posted on
     * it, and onDestroyView removes every pending callback at once.
     */
    private Handler mainHandler = new Handler();
    /**
     * True when location services are on and fine-location permission is granted. While it is
     * true, checkLocationServiceForNotify and checkLocationServiceForFirstTime return without
     * prompting. It is saved and restored under the key "mIsLocationOn".
     */
    private boolean isLocationChecked = false;
    /**
     * Listens to app-level events. Only a result of 0 is acted on: event type 1 closes this
     * fragment, and event type 0 re-runs onResume when the fragment is currently resumed so every
     * view is refreshed.
     */
    private final us.zoom.business.interfaces.DataNetworkListenerAdapter ptAppUiListener =
            new us.zoom.business.interfaces.DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int eventType, long result) {
            if (result == 0L) {
                if (eventType == 1) {
                    PhonePBXTabFragment.this.dismiss();
                } else if (eventType == 0 && PhonePBXTabFragment.this.isResumed()) {
                    PhonePBXTabFragment.this.onResume();
                }
            }
        }
    };
    /**
     * While true, updateRingOutBanner leaves the banner as showRingOutActive set it instead of
     * resetting it to the idle "turn off" form. It is set by a successful ring-out result or an
     * active session, and cleared by onRingOutEnded.
     */
    private boolean hasRingOutReloaded = false;
    /**
     * Cache of the "pbx_show_full_screen_notification" preference, re-read at the start of each
     * checkFullScreenNotification.
     */
    private boolean isFullScreenChecked = true;
    /**
     * Tablet tab views indexed by tab type id, filled in onCreateView. switchToTab looks up the
     * view for the selected type here to scroll the tab strip. On phones every slot stays null.
     */
    private final View[] tabViews = new View[5];
    // session id -> ring out session
    private HashMap<String, us.zoom.zphone.client.RingOutData> ringOutMap = new HashMap<>();
    /**
     * Runs updateErrorMessage. lineMgrListener reposts it with a delay, so a burst of line updates
     * causes a single refresh.
     */
    private ErrorMessageUpdateTask ringOutRefreshTask = new ErrorMessageUpdateTask();
    /**
     * When push-to-talk channel info changes, the page set is reloaded (the PTT tab may appear or
     * vanish) and the tab state, bubbles and banners are redrawn.
     */
    private CmmPttManager.SimpleOnChannelUpdateListener pttChannelListener = new CmmPttManager.SimpleOnChannelUpdateListener() {
        @Override
        public void onChannelInfoUpdated() {
            PhonePBXTabFragment.this.reloadTabs();
            PhonePBXTabFragment.this.updateUI();
        }
    };
    /**
     * Posted by onClickSipUnavailable 500 ms after the alert is hidden. It asks the call manager
     * to recheck the PBX user info with the arguments 0 and 6.
     */
    private Runnable reloadUserConfigTask = new Runnable() {
        @Override
        public void run() {
            CmmSIPCallManager.getInstance().checkUserPbxInfo(0L, 6);
        }
    };
    /**
     * When a directory profile lookup finishes, it rewrites the call-forward banner text if the
     * looked-up contact owns the number calls are being forwarded to.
     */
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestAADContactProfileDone(String aadJid, boolean isSuccess, ZmBuddyMetaInfo info,
                boolean isCache) {
            super.Notify_RequestAADContactProfileDone(aadJid, isSuccess, info, isCache);
            us.zoom.core.helper.Logger2.info(TAG, "[Notify_RequestAADContactProfileDone ");
            // Without a messenger there is no way to check the contact type, so the result is
            // ignored.
            ZoomMessenger zoomMessenger = us.zoom.zimmsg.module.MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // Only fresh, successful lookups count. Cached results and contacts that are not AAD
            // contacts leave the banner as it is.
            if (isSuccess && info != null) {
                if (!zoomMessenger.isAADContact(info.getJid())) {
                    return;
                }
                if (isCache) {
                    return;
                }
                // The forwarding target number is compared with each additional number on the
                // contact's profile. The first match decides the text, and the method returns
                // right after it.
                us.zoom.zphone.zpbx.CallForwardingConfig forwardingInfo =
                        CmmSIPCallForwardingManager.getInstance().getCurrentConfig();
                IBuddyExtendInfo extendInfo = info.getBuddyExtendInfo();
                if (forwardingInfo != null && extendInfo != null) {
                    // The additional numbers come back as an untyped object. Anything that is not
                    // a List, or any element that is not an AdditionalNumber, is skipped.
                    Object additionalNumbersList = extendInfo.getProfileAdditionalNumbersObj();
                    if (additionalNumbersList != null && additionalNumbersList instanceof List) {
                        for (Object obj : (List) additionalNumbersList) {
                            // Elements are skipped until one matches the forwarding number
                            // according to StringUtils.isSameNumber.
                            if (!(obj instanceof AdditionalNumber)
                                    || !us.zoom.libtools.utils.StringUtils.isSameNumber(
                                    forwardingInfo.getPhoneNumber(), ((AdditionalNumber) obj).getPhoneNumber())) {
                                continue;
                            }
                            // With a screen name the banner reads "forwarding to <name>". Without
                            // one it falls back to the generic forwarding title.
                            String screenName = info.getScreenName();
                            if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(screenName)) {
                                callForwardInfoView.setText(PhonePBXTabFragment.this.getString(
                                        R.string.zm_pbx_call_forward_setting_state_356266, screenName));
                                return;
                            }
                            callForwardInfoView.setText(PhonePBXTabFragment.this.getString(
                                    R.string.zm_pbx_call_forward_title_356266));
                            return;
                        }
                    }
                }
            }
        }
    };
    /**
     * Closes any open cover view when the phone call state changes, but only while the fragment is
     * attached.
     */
    private final IModuleBaseListenerUI.IModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
        @Override
        public void onPhoneCallStateChanged(boolean isOnTheCall) {
            super.onPhoneCallStateChanged(isOnTheCall);
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            PhonePBXTabFragment.this.dismissCoverView();
        }
    };
    /**
     * Keeps the "back to call" button in line with whether a call is active, both on each status
     * update and on each termination.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallStatusUpdate(String callId, int callStatus) {
            super.OnCallStatusUpdate(callId, callStatus);
            PhonePBXTabFragment.this.updateBackToCallButton();
        }

        @Override
        public void OnCallTerminate(String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            PhonePBXTabFragment.this.updateBackToCallButton();
        }
    };
    /**
     * Receives PBX data service events: feature option changes, user info queries, service state,
     * disclaimers, call queue settings and call-out info.
     */
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnPBXFeatureOptionsChanged(featureOptions);
            // A successful option update and a pushed option change take the same path through
            // onFeatureOptionsChanged. A failed update request changes nothing.
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            PhonePBXTabFragment.this.onFeatureOptionsChanged(featureOptions);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result,
                List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, featureOptions);
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            if (result) {
                PhonePBXTabFragment.this.onFeatureOptionsChanged(featureOptions);
            }
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean res, PhoneProtos.CmmPBXWebResponseProto info) {
            super.onQueryPBXUserInfoDone(res, info);
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            // Tab reloading is deferred as a named event action. When it runs, the cover is
            // dismissed and updateUI runs only if reloadTabs reports that the page set changed.
            if (res) {
                us.zoom.libtools.helper.EventTaskManager eventTaskManager =
                        PhonePBXTabFragment.this.getEventTaskManager();
                if (eventTaskManager != null) {
                    eventTaskManager.pushLater("updateUIOnRequestDoneForQueryPBXUserInfo",
                            new us.zoom.core.event.EventAction("updateUIOnRequestDoneForQueryPBXUserInfo") {
                        @Override
                        public void run(us.zoom.core.event.IUIElement owner) {
                            if (owner instanceof PhonePBXTabFragment && PhonePBXTabFragment.this.reloadTabs()) {
                                PhonePBXTabFragment.this.dismissCoverView();
                                PhonePBXTabFragment.this.updateUI();
                            }
                        }
                    });
                }
            }
            // The error message is refreshed whether or not the query succeeded, because the query
            // result can change the blocked or registered state that updateErrorMessage reads.
            PhonePBXTabFragment.this.updateErrorMessage();
        }

        @Override
        public void onPBXServiceStateChanged(boolean state) {
            super.onPBXServiceStateChanged(state);
            PhonePBXTabFragment.this.dismissCoverView();
        }

        @Override
        public void onCustomDisclaimerChanged(boolean result) {
            super.onCustomDisclaimerChanged(result);
            PhonePBXTabFragment.this.updateCustomDisclaimerBanner();
        }

        @Override
        public void onCallQueueSettingUpdated(List<PhoneProtos.CmmPBXCallQueueConfig> callQueueConfigs,
                List<PhoneProtos.CmmPBXCallQueueConfig> changedCallQueueConfigs, int result) {
            // Dialogs are shown only while resumed, only for a non-zero result, and only when some
            // queue actually changed.
            if (!PhonePBXTabFragment.this.isResumed()) {
                return;
            }
            if (result == 0) {
                return;
            }
            if (us.zoom.libtools.utils.CollectionUtils.isEmpty(changedCallQueueConfigs)) {
                return;
            }
            // Each current queue with a non-empty id is matched by id against the changed list. A
            // matching entry whose enable flag differs gets a dialog with its new state. For
            // example, queue Q enabled in the first list and disabled in the changed list gives
            // one "turned off" dialog for Q.
            for (PhoneProtos.CmmPBXCallQueueConfig changedConfig : callQueueConfigs) {
                if (changedConfig == null) {
                    continue;
                }
                String changedUserCallQueueId = changedConfig.getUserCallQueueId();
                if (us.zoom.libtools.utils.StringUtils.isEmptyOrNull(changedUserCallQueueId)) {
                    continue;
                }
                for (PhoneProtos.CmmPBXCallQueueConfig newConfig : changedCallQueueConfigs) {
                    if (newConfig != null
                            && us.zoom.libtools.utils.StringUtils.isSameString(changedUserCallQueueId,
                            newConfig.getUserCallQueueId())
                            && changedConfig.getEnable() != newConfig.getEnable()) {
                        PhonePBXTabFragment.this.showCallQueueStatusDialog(newConfig.getEnable(),
                                newConfig.getCallQueueName());
                    }
                }
            }
        }

        @Override
        public void onCallOutInfoUpdated(int state, PhoneProtos.PBXCallOutInfoProto info) {
            super.onCallOutInfoUpdated(state, info);
            // Only state 3 refreshes the ring-out banner. Other states are passed to the base
            // adapter only.
            if (state == 3) {
                PhonePBXTabFragment.this.updateRingOutBanner();
            }
        }
    };
    /**
     * Refreshes the unknown-location banner on emergency events and records requests to show the
     * location permission prompt.
     */
    private final IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyServiceListener =
            new IEmergencyServiceListenerUI.EmergencyServiceListenerAdapter() {
        @Override
        public void onNomadic911Result(boolean isSuccess, PhoneProtos.CmmSIPCallNomadicLocation location) {
            super.onNomadic911Result(isSuccess, location);
            PhonePBXTabFragment.this.updateUnknownLocationBanner();
        }

        @Override
        public void onShowLocationPermissionSettings(boolean show) {
            super.onShowLocationPermissionSettings(show);
            // The flag is stored even when false, so a later request to hide the prompt cancels
            // one still pending in checkLocationServiceForNotify.
            PhonePBXTabFragment.this.isLocationOn = show;
            if (show) {
                PhonePBXTabFragment.this.checkLocationServiceForNotify();
            }
        }

        @Override
        public void onEmergencyInfoUpdated(PhoneProtos.CmmSIPCallEmergencyInfo info,
                PhoneProtos.CmmSIPCallAddressDetailProto addressInfo) {
            super.onEmergencyInfoUpdated(info, addressInfo);
            PhonePBXTabFragment.this.updateUnknownLocationBanner();
        }
    };
    /**
     * The first time an error code is reported, a feedback dialog is shown and the code is
     * recorded with true. Repeated reports of the same code are recorded with false and show
     * nothing.
     */
    private final IPBXModuleListenerUI.IPBXModuleListener pbxModuleListener = new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onFeedBackReport(long errorCode) {
            us.zoom.core.helper.Logger2.info(TAG, "[OnFeedBackReport] error code: " + errorCode);
            if (!us.zoom.zphone.server.CmmSipApi.hasFeedbackErrorCode(errorCode)) {
                PhonePBXTabFragment.this.showFeedbackDialog(errorCode);
                us.zoom.zphone.server.CmmSipApi.addFeedbackErrorCode(errorCode, true);
            } else {
                us.zoom.zphone.server.CmmSipApi.addFeedbackErrorCode(errorCode, false);
            }
        }
    };
    /**
     * Listens on the call manager for requests to reset select mode, which end select mode and
     * close any cover view.
     */
    private us.zoom.zphone.server.SIPCallEventSink.SimpleListener ringOutDeviceListener =
            new us.zoom.zphone.server.SIPCallEventSink.SimpleListener() {
        @Override
        public void onResetSelectMode() {
            super.onResetSelectMode();
            PhonePBXTabFragment.this.exitSelectMode();
            PhonePBXTabFragment.this.dismissCoverView();
        }
    };
    /**
     * Keeps the call history bubble current from the new call log service and closes the call
     * history cover when its item appears in a delete result's failedIds list.
     */
    private final CmmCallLogServiceSinkUI.CallLogListener callLogServiceListener =
            new CmmCallLogServiceSinkUI.EmptyCallLogListener() {
        @Override
        public void onDeleteCallLogsResult(String requestId, int result, List<String> failedIds) {
            // Only a result of 0 with a non-null failedIds list is checked, and only an expanded
            // cover whose item id is in that list is closed.
            if (result == 0 && failedIds != null) {
                PhonePBXListCoverView callLogCoverView = PhonePBXTabFragment.this.callHistoryCoverView;
                if (callLogCoverView != null && callLogCoverView.isExpanded()
                        && failedIds.contains(PhonePBXTabFragment.this.callHistoryCoverView.getItemId())) {
                    PhonePBXTabFragment.this.dismissCoverView();
                }
            }
        }

        // Both read-state changes and full reloads can change the unread count, so each recomputes
        // the call history bubble.
        @Override
        public void onCallLogReadStateChanged(String zoomLogId, int state) {
            PhonePBXTabFragment.this.updateCallHistoryBubble();
        }

        @Override
        public void onAllCallLogsUpdated(int result) {
            super.onAllCallLogsUpdated(result);
            PhonePBXTabFragment.this.updateCallHistoryBubble();
        }
    };
    /**
     * Keeps the voicemail and call history bubbles current from the repository, forwards voicemail
     * share results, and closes covers whose item appears in a delete result.
     */
    ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter callRepositoryListener =
            new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        @Override
        public void onVoicemailUpdated(int errorCode) {
            super.onVoicemailUpdated(errorCode);
            PhonePBXTabFragment.this.updateVoicemailBubble();
        }

        @Override
        public void onCallHistoryUpdated(int errorCode) {
            super.onCallHistoryUpdated(errorCode);
            PhonePBXTabFragment.this.updateCallHistoryBubble();
        }

        @Override
        public void onShareVoicemailResult(String sessionId, PhoneProtos.CmmPbxShareMemberList failShareList,
                int failReason, int errorCode) {
            // A null failure list is ignored even on success. Otherwise a failReason of 0 counts
            // as success and any other value as failure.
            if (failShareList == null) {
                return;
            }
            if (failReason != 0) {
                us.zoom.core.helper.Logger2.error(TAG, "share voicemail failed, error_code= " + errorCode);
                PhonePBXTabFragment.this.onShareVoicemailFailed(sessionId, failReason, failShareList);
            } else {
                us.zoom.core.helper.Logger2.info(TAG, "share voicemail success.");
                PhonePBXTabFragment.this.onShareVoicemailSuccess();
            }
        }

        // When isDelete is set, an expanded call history cover is closed if its item id is in
        // failedIds.
        @Override
        public void onDeleteCallHistoryResult(List<String> failedIds, boolean isDelete) {
            super.onDeleteCallHistoryResult(failedIds, isDelete);
            if (isDelete) {
                PhonePBXListCoverView callLogCoverView = PhonePBXTabFragment.this.callHistoryCoverView;
                if (callLogCoverView != null && callLogCoverView.isExpanded()
                        && failedIds.contains(PhonePBXTabFragment.this.callHistoryCoverView.getItemId())) {
                    PhonePBXTabFragment.this.dismissCoverView();
                }
            }
        }

        @Override
        public void onDeleteVoicemailResult(List<String> failedIds, boolean isDelete, int errorCode) {
            super.onDeleteVoicemailResult(failedIds, isDelete, errorCode);
            // Same check for the voicemail cover, which reports being open through isShowing()
            // rather than isExpanded().
            if (isDelete) {
                PBXVoicemailListCoverView coverView = PhonePBXTabFragment.this.voicemailCoverView;
                if (coverView != null && coverView.isShowing()
                        && failedIds.contains(PhonePBXTabFragment.this.voicemailCoverView.getItemId())) {
                    PhonePBXTabFragment.this.dismissCoverView();
                }
            }
        }
    };
    /**
     * Any network change can switch between the register error, the KYC alert and the restriction
     * messages, so the whole error message is recomputed.
     */
    private NetworkStatusReceiver.SimpleNetworkStatusListener networkStatusListener =
            new NetworkStatusReceiver.SimpleNetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean connectedNoVpn, int typeNoVpn, String apnNoVpn,
                boolean connectedVpn, int typeVpn, String apnVpn) {
            super.onNetworkStateChanged(connectedNoVpn, typeNoVpn, apnNoVpn, connectedVpn, typeVpn, apnVpn);
            PhonePBXTabFragment.this.updateErrorMessage();
        }
    };
    /**
     * Debounces error refreshes. Each line update cancels the pending task and posts a new one 500
     * ms later, so ten quick updates produce one run 500 ms after the last.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener lineMgrListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onLineCallUpdated(String sessionId, us.zoom.zphone.zpbx.server.CmmSIPLineCallItem activeCallInfo) {
            super.onLineCallUpdated(sessionId, activeCallInfo);
            mainHandler.removeCallbacks(ringOutRefreshTask);
            mainHandler.postDelayed(ringOutRefreshTask, 500L);
        }
    };
    /**
     * When monitor agents are deleted, the removed-agent dialog check runs. That check shows
     * nothing unless the fragment is visible and resumed.
     */
    ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorMgrListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onAgentDeleted(List<String> list) {
            super.onAgentDeleted(list);
            PhonePBXTabFragment.this.checkShowDeleteMonitorAgentDialog();
        }
    };
    /**
     * A change in the SMS unread count only redraws the SMS bubble and, on phones, the navigation
     * badge.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventListener pbxMessageListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onUnreadCountChanged() {
            super.onUnreadCountChanged();
            PhonePBXTabFragment.this.updateSmsBubble();
        }
    };
    /**
     * Drives the call-forward banner. An inactive-forwarding event shows the banner with the
     * target's display name, and the end of the countdown hides it and clears its text.
     */
    private CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter callForwardingListener =
            new CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter() {
        @Override
        public void onCurrentForwardingInactive(us.zoom.zphone.zpbx.CallForwardingConfig forwardConfig) {
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            // The banner is made visible before its text is set, so it appears with the generic
            // title even when no display name is available.
            callForwardOptionView.setVisibility(View.VISIBLE);
            String forwardTo = CmmSIPCallForwardingManager.getInstance().getForwardingDisplayName(forwardConfig);
            if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(forwardTo)) {
                callForwardInfoView.setText(PhonePBXTabFragment.this.getString(
                        R.string.zm_pbx_call_forward_setting_state_356266, forwardTo));
            } else {
                callForwardInfoView.setText(PhonePBXTabFragment.this.getString(
                        R.string.zm_pbx_call_forward_title_356266));
            }
            us.zoom.core.helper.Logger2.debug(TAG, "OnCurrentForwardingInActive forwardTo" + forwardTo);
        }

        // Hides the banner and clears its text so a stale target is not shown the next time it
        // appears.
        @Override
        public void onCountDownFinished() {
            us.zoom.core.helper.Logger2.debug(TAG, "OnCurrentForwardingCountDownFinish");
            callForwardOptionView.setVisibility(View.GONE);
            callForwardInfoView.setText("");
        }
    };
    /**
     * Success toasts and cover dismissal for AI companion events. A shared summary needs a
     * ZMActivity context and a result of 0, and a changed summary closes the cover only after the
     * call history cover has been created.
     */
    private ISIPAICompanionEventSinkUI.ListenerAdapter aicCompanionListener =
            new ISIPAICompanionEventSinkUI.ListenerAdapter() {
        @Override
        public void onRequestShareCallSummary(int result, String callerNumber, String originCallLogId,
                PhoneProtos.CallSummaryShareRecipientProtoList entries) {
            if (PhonePBXTabFragment.this.getContext() instanceof ZMActivity && result == 0) {
                us.zoom.uicommon.widget.ZmToast.show(PhonePBXTabFragment.this.getResources()
                        .getString(R.string.zm_pbx_history_summary_share_successful_611081), 0);
                PhonePBXTabFragment.this.dismissCoverView();
            }
        }

        @Override
        public void onCallSummaryChanged(int errCode, String callerNumber, String originCallLogId) {
            if (errCode == 0 && callHistoryCoverView != null) {
                PhonePBXTabFragment.this.dismissCoverView();
            }
        }
    };
    /**
     * A location update can settle or raise the unknown-location state, so the banner check runs
     * again.
     */
    private ISIPLocationMgrEventSinkUI.Adapter2 locationMgrListener =
            new ISIPLocationMgrEventSinkUI.Adapter2() {
        @Override
        public void onLocationUpdated(int errCode, int provisionState,
                PhoneProtos.CmmSIPAddressDetailProto addressInfo, int timestamp) {
            super.onLocationUpdated(errCode, provisionState, addressInfo, timestamp);
            PhonePBXTabFragment.this.updateUnknownLocationBanner();
        }
    };
    /**
     * Tracks ring-out sessions in ringOutMap and mirrors them in the ring-out banner and timer.
     */
    private ISIPRingOutMgrEventSink.Adapter2 ringOutEventListener = new ISIPRingOutMgrEventSink.Adapter2() {
        @Override
        public void onActionResult(PhoneProtos.RingOutParam ringOutParam) {
            super.onActionResult(ringOutParam);
            // An action result opens the call-out screen for the peer number carried in the
            // parameters.
            SipInCallOutActivity.show(PhonePBXTabFragment.this.getContext(), ringOutParam.getCallPeerNumber());
        }

        @Override
        public void onResult(String sessionId, int result) {
            super.onResult(sessionId, result);
            // A result of 0 marks the banner as active with an empty number. Results 1 and 2 show
            // the failure toast, and other non-zero results are ignored.
            if (result != 0) {
                if (result == 1 || result == 2) {
                    PhonePBXTabFragment.this.showCallOutFailedToast();
                }
            } else {
                hasRingOutReloaded = true;
                PhonePBXTabFragment.this.showRingOutActive("");
            }
        }

        @Override
        public void onResultStatus(PhoneProtos.RingOutStatus ringOutStatus) {
            super.onResultStatus(ringOutStatus);
            // Status 5 removes the session. If that leaves the map empty, the ring-out is treated
            // as ended with this status and the method returns. Otherwise it falls through, and
            // updateRingOutState redraws the banner for the sessions that remain.
            if (ringOutStatus.getRingOutStatus() == 5) {
                ringOutMap.remove(ringOutStatus.getRingOutParam().getSessionId());
                if (ringOutMap.size() == 0) {
                    PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                    us.zoom.zphone.client.RingOutData info =
                            new us.zoom.zphone.client.RingOutData(ringOutParam.getSessionId());
                    info.updateStatus(ringOutStatus);
                    PhonePBXTabFragment.this.onRingOutEnded(info);
                    return;
                }
            } else if (ringOutMap.containsKey(ringOutStatus.getRingOutParam().getSessionId())) {
                // A known session is updated in place, so its RingOutData keeps any fields not
                // carried by this status.
                us.zoom.zphone.client.RingOutData ringOutInfo =
                        ringOutMap.get(ringOutStatus.getRingOutParam().getSessionId());
                if (ringOutInfo != null) {
                    ringOutInfo.updateStatus(ringOutStatus);
                }
            } else {
                // An unknown session with any status other than 5 is added. For example, statuses
                // for sessions A and then B give a map of size 2, which switches
                // updateRingOutState to the multi-session text.
                PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                us.zoom.zphone.client.RingOutData info =
                        new us.zoom.zphone.client.RingOutData(ringOutParam.getSessionId());
                info.updateStatus(ringOutStatus);
                ringOutMap.put(info.getSessionId(), info);
            }
            // Each path that does not return ends here. With an empty map, updateRingOutState does
            // nothing.
            PhonePBXTabFragment.this.updateRingOutState(ringOutMap);
        }
    };
    /**
     * When the AI companion config changes, the tab strip's right margin is recomputed, since the
     * entrance button may have appeared or gone.
     */
    private final us.zoom.module.api.bridge.aic.AicConfigCallback aicConfigCallback =
            new us.zoom.module.api.bridge.aic.AicConfigCallback() {
        @Override
        public void onConfigUpdated() {
            PhonePBXTabFragment.this.updateAicMargin();
        }
    };
    /**
     * On every layout pass, works out whether the floating action button should show. It is hidden
     * while the banner, the voicemail topic popup or either cover view is on screen.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Until at least one of these views exists there is nothing that could hide the
            // button, so the pass ends early.
            if (bannerView == null && voicemailTopicPopupView == null
                    && callHistoryCoverView == null && voicemailCoverView == null) {
                return;
            }

            // The FAB is shown only when no banner, popup or cover view is visible
            boolean isVisible = true;
            if (bannerView != null && bannerView.isShown()) {
                isVisible = false;
            } else if (voicemailTopicPopupView != null && voicemailTopicPopupView.isShown()) {
                isVisible = false;
            } else if (callHistoryCoverView != null && callHistoryCoverView.isShown()) {
                isVisible = false;
            } else if (voicemailCoverView != null && voicemailCoverView.isShown()) {
                isVisible = false;
            }

            // The parent navigation fragment is told only when the value flips, so repeated layout
            // passes do not refresh the button each time. It then reads the new value through
            // shouldShowFloatingActionButton.
            if (fabVisible != isVisible) {
                fabVisible = isVisible;
                us.zoom.android.navigation.ZmNavigationTab tab = PhonePBXTabFragment.this.getPhoneNavigationTab();
                if (tab != null) {
                    us.zoom.android.navigation.ZmNavigationParentFragment parent = ((us.zoom.android.navigation.ZmNavigationPage) tab.getOwner().getPage()).getParentFragment();
                    if (parent != null) {
                        parent.updateFloatingActionButtonPublic();
                    }
                }
            }
        }
    };
    /**
     * Count shown for an unknown location. Within this class it is only ever set to 0 or 1. It is
     * added to the navigation badge, enables the navigation item group when above 0, and adds the
     * location menu item.
     */
    private int unknownLocationCount = 0;
    /**
     * Cached result of globalLayoutListener, returned together with the emergency-only check by
     * shouldShowFloatingActionButton.
     */
    private boolean fabVisible = true;

    /**
     * For the new history page, "edit mode" means the view model's recently-deleted mode. Other
     * pages report it through PBXTabPage. If the history page is shown before the view model
     * exists, it falls through to the PBXTabPage check.
     */
    private boolean isCurrentPageInEditMode() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PhonePBXHistoryNewFragment) {
            if (historyViewModel != null) {
                return historyViewModel.isRecentlyDeletedMode();
            }
        }
        if (fragment instanceof PBXTabPage) {
            return ((PBXTabPage) getCurrentFragment()).isRecentlyDeletedMode();
        }
        return false;
    }

    /**
     * Removes the select bar from the activity window and forgets its button views. A
     * non-ZMActivity host is reported as a ClassCastException and left untouched.
     */
    private void hideSelectView() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            us.zoom.libtools.utils.ThrowUtils.reportException(new ClassCastException(
                    "PhonePBXTabFragment-> hideInSelectView: " + getActivity()));
            return;
        }
        Activity activity = (ZMActivity) getActivity();
        if (activity != null) {
            // The bar was added through this same window manager in showSelectView, so removing it
            // here is the matching call.
            ViewManager windowManager = activity.getWindowManager();
            if (selectView != null) {
                windowManager.removeView(selectView);
            }
            selectView = null;
            selectAllView = null;
            clearAllView = null;
            deleteTextView = null;
            recoverView = null;
        }
    }

    /**
     * Tabs are built before the adapter so that, on phones, the chips already exist when the pager
     * reports its first page. Without the type-2 fragment manager no adapter is created and the
     * pager stays empty.
     */
    private void initPagerAdapter() {
        updateTabs();
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager != null) {
            pagerAdapter = new CallPagerAdapter(fragmentManager);
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
            }
        }
    }

    /**
     * Redraws everything that depends on the current tab or on PBX state. updateTabSelection goes
     * first so the later accessibility text and popup checks read the new tab.
     */
    private void updateUI() {
        updateTabSelection();
        updateCallHistoryBubble();
        updateVoicemailBubble();
        updateSharedLineTabAccessibility();
        updateSmsBubble();
        updatePttTabAccessibility();
        updateE911Banner();
        updateUnknownLocationBanner();
        updateCustomDisclaimerBanner();
        refreshCallForwarding();
        updateVoicemailTopicPopup();
    }

    /**
     * Seeds ringOutMap from the ring-out API so a recreated view shows sessions that were already
     * running. Sessions with status 5 are skipped, and the banner is redrawn even when none
     * remain.
     */
    private void initRingOutSessions() {
        ISIPRingOutMgrAPI api = us.zoom.zphone.server.CmmSipApi.getRingOutApi();
        if (api != null) {
            List<PhoneProtos.RingOutStatus> list = api.getRingOutStatus();
            if (list != null) {
                for (PhoneProtos.RingOutStatus status : list) {
                    if (status.getRingOutStatus() == 5) {
                        continue;
                    }
                    PhoneProtos.RingOutParam ringOutParam = status.getRingOutParam();
                    us.zoom.zphone.client.RingOutData info =
                            new us.zoom.zphone.client.RingOutData(ringOutParam.getSessionId());
                    info.updateStatus(status);
                    ringOutMap.put(info.getSessionId(), info);
                }
            }
            updateRingOutState(ringOutMap);
        }
    }

    /**
     * The voicemail topic popup shows only on the voicemail tab (type 1), only when voicemail
     * intent and priority are both enabled, and only until option 8192 is set.
     * closeVoicemailTopicPopup and the tablet path of openVoicemailPrioritySettings set that
     * option.
     */
    private void updateVoicemailTopicPopup() {
        if (voicemailTopicPopupView != null && voicemailTopicPopupSettingView != null
                && voicemailTopicPopupCloseView != null) {
            if (us.zoom.zphone.PBXFeatureUtils.isVoicemailIntentEnabled()
                    && us.zoom.zphone.PBXFeatureUtils.isVoicemailPriorityEnabled() && getCurrentTabId() == 1) {
                ISIPCallConfigration config = us.zoom.zphone.server.CmmSipApi.getCallConfiguration();
                if (config == null) {
                    return;
                }
                boolean isPopHasBeenClosed = config.isOptionEnabled(8192L);
                voicemailTopicPopupView.setVisibility(!isPopHasBeenClosed ? View.VISIBLE : View.GONE);
            } else {
                voicemailTopicPopupView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the two view models to this fragment. Every event carries a tab id, and only events
     * for the tab currently shown are acted on. Call and block requests are one-shot events, taken
     * with getContentIfNotHandled so one is not replayed after re-observation.
     */
    private void observeViewModels() {
        historyViewModel = new ViewModelProvider(this).get(PhonePBXTabViewModel.class);
        historyViewModel.getSelectModeState().observe(this, state -> {
            if (state.getTabId() == getCurrentTabId()) {
                // The window-level select bar is shown unless the page selects inline, in which
                // case it is shown only when the page forces it.
                if (state.isSelectMode()) {
                    enterSelectMode(!state.isInlineMode() || state.isForceShowBar());
                } else {
                    exitSelectMode();
                }
            }
        });
        historyViewModel.getSelectViewVisible().observe(this, this::onSelectViewVisibilityChanged);
        historyViewModel.getCallRequest().observe(this, event -> {
            PhonePBXCallRequest request = event.getContentIfNotHandled();
            if (request == null) {
                return;
            }
            if (request.getTabId() == getCurrentTabId()) {
                makeCall(request.getNumber(), request.getName(), request.getCallId());
            }
        });
        historyViewModel.getBlockRequest().observe(this, event -> {
            PhonePBXBlockRequest request = event.getContentIfNotHandled();
            if (request == null) {
                return;
            }
            if (request.getTabId() == getCurrentTabId()) {
                onBlockNumber(request.getBlockParam());
            }
        });
        // The banner view model holds the queue of banners. This fragment only binds the current
        // one and shows or hides the container.
        phoneTabViewModel = new ViewModelProvider(this)
                .get(us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerViewModel.class);
        phoneTabViewModel.getCurrentBanner().observe(this, banner -> {
            PhoneTabBannerView view = this.bannerView;
            if (view != null && banner != null) {
                view.bindBanner(banner);
            }
        });
        phoneTabViewModel.getBannerVisible().observe(this, visible -> {
            View view = this.bannerView;
            if (view != null) {
                view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Country codes CA and US open one learn-more address, and every other code, including a null
     * one, opens the other.
     */
    private void openE911LearnMore() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String isoCode = us.zoom.zphone.server.CmmSipApi.getPbxCountry();
            if (us.zoom.libtools.utils.StringUtils.isSameString(isoCode, "CA")
                    || us.zoom.libtools.utils.StringUtils.isSameString(isoCode, "US")) {
                us.zoom.libtools.utils.ActivityUtils.openUrl(activity, getString(R.string.zm_zoom_E911_learn_more));
            } else {
                us.zoom.libtools.utils.ActivityUtils.openUrl(activity,
                        getString(R.string.zm_zoom_E911_learn_more_new_731644));
            }
        }
    }

    /**
     * Recovering needs the network. The request goes to the current page if it is a PBXTabPage and
     * to the view model for the current tab, because pages handle selection through either route.
     */
    private void onClickRecover() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PBXTabPage) {
            ((PBXTabPage) fragment).recoverSelected();
        }
        if (historyViewModel != null) {
            historyViewModel.recover(getCurrentTabId());
        }
    }

    /**
     * Toggles select-all on both the page and the view model, then reads the button's content
     * description aloud when spoken feedback is on. That description was set by
     * setSelectButtonText.
     */
    private void onClickSelectAll() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PBXTabPage) {
            ((PBXTabPage) fragment).toggleSelectAll();
        }
        if (historyViewModel != null) {
            historyViewModel.toggleSelectAll(getCurrentTabId());
        }
        if (selectAllView != null
                && us.zoom.libtools.utils.AccessibilityUtils.isSpokenFeedbackEnabled(selectAllView.getContext())) {
            us.zoom.libtools.utils.AccessibilityUtils.announceForAccessibility(selectAllView,
                    selectAllView.getContentDescription(), false);
        }
    }

    /**
     * In recently-deleted mode "clear all" means permanent deletion, and otherwise it clears the
     * list. The page and the view model each decide using their own recently-deleted flag.
     */
    private void onClickClearAll() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PBXTabPage) {
            PBXTabPage baseTabFragment = (PBXTabPage) fragment;
            if (baseTabFragment.isRecentlyDeletedMode()) {
                baseTabFragment.deletePermanently();
            } else {
                baseTabFragment.clearAll();
            }
        }
        if (historyViewModel != null) {
            if (historyViewModel.isRecentlyDeletedMode()) {
                historyViewModel.deletePermanently(getCurrentTabId());
            } else {
                historyViewModel.clearAll(getCurrentTabId());
            }
        }
    }

    /**
     * Same split as clear-all. In recently-deleted mode the selection is deleted permanently, and
     * otherwise the selected entries are deleted.
     */
    private void onClickDelete() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PBXTabPage) {
            PBXTabPage baseTabFragment = (PBXTabPage) fragment;
            if (baseTabFragment.isRecentlyDeletedMode()) {
                baseTabFragment.deletePermanently();
            } else {
                baseTabFragment.deleteSelected();
            }
        }
        if (historyViewModel != null) {
            if (historyViewModel.isRecentlyDeletedMode()) {
                historyViewModel.deletePermanently(getCurrentTabId());
            } else {
                historyViewModel.delete(getCurrentTabId());
            }
        }
    }

    /**
     * Shows a one-item context menu. The item has id -1, and whichever position is tapped opens
     * the new-location screen.
     */
    private void showEmergencyAddressMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        us.zoom.uicommon.adapter.ContextMenuAdapter<us.zoom.uicommon.model.ContextMenuItem> adapter =
                new us.zoom.uicommon.adapter.ContextMenuAdapter<us.zoom.uicommon.model.ContextMenuItem>(context) {
                    @Override
                    protected String getIconPath(Object item) {
                        return us.zoom.zmsg.ChatAppHelper.getIconPath(
                                us.zoom.zimmsg.module.MessengerModule.getInstance(), item);
                    }
                };
        adapter.add(new us.zoom.uicommon.model.ContextMenuItem(-1,
                getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046)));
        SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, (interfaceView, position) -> showNewLocationFragment())
                .build().showDialog(fragmentManager);
    }

    /**
     * The emergency new-location screen opens as a dialog on tablets and as a page on phones.
     */
    private void showNewLocationFragment() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            EmergencyCallNewLocFragment.showInDialog(this);
        } else {
            EmergencyCallNewLocFragment.show(this);
        }
    }

    /**
     * Needs navigationViewModel, so the sheet is offered only on the phone layout. The sheet's
     * title string is also used as the fragment tag.
     */
    private void showLocationSettingsSheet() {
        if (navigationViewModel == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ArrayList<us.zoom.prism.bottomsheet.BottomSheetItem> actions = new ArrayList<>();
        us.zoom.prism.bottomsheet.BottomSheetItem action = new us.zoom.prism.bottomsheet.BottomSheetItem(
                getString(R.string.zm_pbx_e911_unknown_location_prompt_use_location_475046));
        action.setId(ACTION_ONE);
        actions.add(action);
        action = new us.zoom.prism.bottomsheet.BottomSheetItem(
                getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046));
        action.setId(ACTION_TWO);
        actions.add(action);

        new ZMPrismActionSheet.Builder(context)
                .setTitleRes(R.string.zm_pbx_tab_location_settings_901290)
                .setMessageRes(R.string.zm_pbx_tab_location_settings_message_901290)
                .setItems(actions)
                .setItemClickListener(item -> {
                    // ACTION_ONE requests location access or opens app settings, and ACTION_TWO
                    // opens the new-location screen. Other ids do nothing.
                    int id = item.getId();
                    if (id != ACTION_ONE) {
                        if (id == ACTION_TWO) {
                            showNewLocationFragment();
                        }
                    } else {
                        requestLocationOrOpenSettings();
                    }
                })
                .build().show(getChildFragmentManager(),
                        getString(R.string.zm_pbx_tab_location_settings_901290));
    }

    private void onClickCallForwardState() {
        // As the phone settings open it: a dialog on tablets, a page on phones.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardDialogFragment.showIfAbsent(getFragmentManagerByType(1));
        } else {
            us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment.show(this);
        }
    }

    /**
     * Turns the ring-out banner off in the call configuration and hides the banner right away,
     * without waiting for a config event.
     */
    private void onClickRingOutTurnOff() {
        if (us.zoom.zphone.server.CmmSipApi.getCallConfiguration() != null) {
            us.zoom.zphone.server.CmmSipApi.getCallConfiguration().setRingOutBannerEnabled(false);
        }
        if (ringOutOptionView != null) {
            ringOutOptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Chip ids equal tab type ids (see updateTabs), so a tab id looks up its chip directly. On
     * tablets there is no chip layout and the result is null.
     */
    private ZMPrismChipTabLayout.TabChip getChipTab(int tabId) {
        ZMPrismChipLayout chipLayout = getChipTabLayout();
        if (chipLayout != null) {
            return (ZMPrismChipTabLayout.TabChip) chipLayout.findChipById(tabId);
        }
        return null;
    }

    /**
     * Acts only while the alert carries RELOAD_USER_CONFIG_TAG. Any pending reload is cancelled
     * before a new one is posted 500 ms later, so repeated clicks give a single reload.
     */
    private void onClickSipUnavailable() {
        if (sipUnavailableView != null && RELOAD_USER_CONFIG_TAG.equals(sipUnavailableView.getTag())) {
            sipUnavailableView.hide();
            mainHandler.removeCallbacks(reloadUserConfigTask);
            mainHandler.postDelayed(reloadUserConfigTask, 500L);
        }
    }

    /**
     * Maps tab type ids 0 to 4 to their accessibility strings. Any other id gives 0, and
     * updateTabContentDescription then leaves the description unchanged.
     */
    private int getTabAccessibilityResId(int tabId) {
        switch (tabId) {
            case 0:
                return R.string.zm_sip_accessbility_call_history_unread_bubble_633401;
            case 1:
                return R.string.zm_sip_accessbility_voice_mail_unread_bubble_633401;
            case 2:
                return R.string.zm_sip_sla_accessibility_lines_633401;
            case 3:
                return R.string.zm_sip_sms_tab_accessibility_633401;
            case 4:
                return R.string.zm_ptt_tab_accessibility_633401;
        }
        return 0;
    }

    /**
     * If location is already on and fine location is granted (checkSelfPermission returns 0 when
     * granted), the only step left for the user is in app settings, so those open. Otherwise the
     * permission is requested with code 13.
     */
    private void requestLocationOrOpenSettings() {
        if (!us.zoom.zphone.PBXFeatureUtils.isEmergencyCallingEnabled()) {
            return;
        }
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            us.zoom.libtools.utils.ActivityUtils.openAppDetailSettings(requireContext(),
                    requireContext().getPackageName());
            return;
        }
        us.zoom.zphone.SipLocationManager.getInstance().requestLocationPermission(this,
                PERMISSION_REQUEST_LOCATION_OPEN);
    }

    /**
     * Clamps to the last page. With three pages a request for position 4 selects position 2.
     * Negative positions are ignored.
     */
    private void selectPage(int position) {
        if (position < 0 || viewPager == null) {
            return;
        }
        int lastIndex = (pagerAdapter == null ? 0 : pagerAdapter.getCount()) - 1;

        int realPosition = position > lastIndex ? lastIndex : position;

        viewPager.setCurrentItem(realPosition);
    }

    /**
     * Records the popup as closed in option 8192 before hiding it, so updateVoicemailTopicPopup
     * keeps it hidden later. With no configuration nothing changes.
     */
    private void closeVoicemailTopicPopup() {
        ISIPCallConfigration config = us.zoom.zphone.server.CmmSipApi.getCallConfiguration();
        if (config == null) {
            return;
        }
        config.setOptionEnabled(8192L, true);
        if (voicemailTopicPopupView != null) {
            voicemailTopicPopupView.setVisibility(View.GONE);
        }
    }

    /**
     * Every tap on a tab, and every chip selection that reaches onChipSelect, moves the pager with
     * a smooth scroll and is then tracked.
     */
    private void onClickTab(int tabId) {
        switchToTab(tabId, true);
        trackTabClick(tabId);
    }

    /**
     * On tablets the popup is hidden, option 8192 is set and the combined phone settings open. On
     * phones the prioritization page opens without setting the option, so the popup can show
     * again.
     */
    private void openVoicemailPrioritySettings() {
        if (ZmDeviceUtils.isTabletNew()) {
            if (voicemailTopicPopupView != null) {
                voicemailTopicPopupView.setVisibility(View.GONE);
            }
            ISIPCallConfigration config = us.zoom.zphone.server.CmmSipApi.getCallConfiguration();
            if (config == null) {
                return;
            }
            config.setOptionEnabled(8192L, true);
            IntergreatedPhoneFragment.show(this);
        } else {
            PBXVoicemailPrioritizationManageFragment.show(this);
        }
    }

    /**
     * Only tab types 0, 1 and 2 are tracked. Each has a fixed set of four ids passed unchanged to
     * trackInteractionEvent, and taps on other tabs send nothing.
     */
    private void trackTabClick(int tabId) {
        int actionId;
        int labelId;
        int targetId;
        int itemId;
        switch (tabId) {
            case 0:
                actionId = 125;
                labelId = 284;
                targetId = 579;
                itemId = 190;
                break;
            case 1:
                actionId = 142;
                labelId = 285;
                targetId = 580;
                itemId = 198;
                break;
            case 2:
                actionId = 129;
                labelId = 283;
                targetId = 578;
                itemId = 192;
                break;
            default:
                return;
        }
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, actionId, 0, 40, labelId, targetId, itemId);
    }

    /**
     * The tip about an admin turning off recently deleted items shows only when that feature is
     * off and this fragment is visible to the user and resumed.
     */
    private void checkShowTrashDisabledTip() {
        if (getUserVisibleHint() && isVisible() && isResumed()
                && !us.zoom.zphone.PBXFeatureUtils.isRecentlyDeletedEnabled()) {
            showTrashDisabledDialog();
        }
    }

    /**
     * The tabs are rebuilt before the adapter refresh so the tab views match the new page set. A
     * page is selected only when checkPages() reports a change.
     */
    private boolean reloadTabsAt(int newIndex) {
        if (pagerAdapter != null) {
            updateTabs();
            // checkPages is called with true and reports whether the set of pages changed. Only
            // then is newIndex, a pager position, selected through selectPage.
            if (pagerAdapter.checkPages(getFragmentManagerByType(2), true)) {
                selectPage(newIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * Tells the open forward dialog, if any, that sharing succeeded, then shows the success toast
     * in every case.
     */
    private void onShareVoicemailSuccess() {
        PBXVoicemailForwardFragment forwardDialog = findVoicemailForwardFragment();
        if (forwardDialog != null) {
            forwardDialog.onShareSuccess();
        }
        CmmSIPCallManager.getInstance().showToast(
                (CharSequence) getString(R.string.zm_pbx_voicemail_shared_voicemail_top_toast_for_330349));
    }

    /**
     * Stops playback in open cover views when the fragment pauses. The call history cover stops
     * its player, and the voicemail cover only pauses.
     */
    private void pauseCoverViews() {
        if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
            callHistoryCoverView.stopPlayer();
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.pausePlayback();
        }
    }

    /**
     * Redraws the ring-out banner from the tracked sessions. With exactly one session, its status
     * picks the text: 5 ends the ring-out, 100 shows a running timer, and other statuses show the
     * active tip. With more than one, the timer is hidden and sessions with status 100 are
     * counted. An empty map changes nothing.
     */
    private void updateRingOutState(HashMap<String, us.zoom.zphone.client.RingOutData> ringOutInfos) {
        if (ringOutInfos.size() == 1) {
            us.zoom.zphone.client.RingOutData info = ringOutInfos.values().iterator().next();
            int status = info.getRingOutStatus();
            if (status != 5) {
                if (status != 100) {
                    showRingOutActive("");
                } else {
                    hasRingOutReloaded = true;
                    showRingOutActive("-");
                    // The Chronometer counts from base, so subtracting the elapsed seconds makes
                    // it start at the session's duration. For example, a start time of 50,000 ms
                    // and a duration of 12 s give a base of 38,000.
                    long started = info.getDurationTime();
                    long base = info.getRingStartTime() - started * 1000;
                    if (ringOutTimerView != null) {
                        ringOutTimerView.setBase(base);
                        ringOutTimerView.start();
                        ringOutTimerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                onRingOutEnded(info);
            }
        } else if (ringOutInfos.size() > 1) {
            if (ringOutTimerView != null) {
                ringOutTimerView.stop();
                ringOutTimerView.setVisibility(View.GONE);
            }

            // Example: three sessions, two with status 100, give count 2 and the plural "active"
            // text for 2. If none has status 100, the plain active tip is shown.
            int count = 0;
            for (us.zoom.zphone.client.RingOutData info : ringOutInfos.values()) {
                if (info.getRingOutStatus() == 100) {
                    count++;
                }
            }
            if (count > 0 && getContext() != null) {
                g0Wrapper(count);
            } else {
                showRingOutActive("");
            }
        }
    }

    /**
     * Builds the plural active-count text behind a "-" prefix and shows it. It reads getContext()
     * without a null check, which is why its caller checks the context first.
     */
    private void g0Wrapper(int count) {
        showRingOutActive("-" + getContext().getResources().getQuantityString(
                R.plurals.zm_pbx_call_out_tab_ring_out_active_count_553196, count, Integer.valueOf(count)));
    }

    /**
     * On tablets the fixed tab views are shown or hidden. On phones the chips are rebuilt in the
     * order history, voicemail, shared line, SMS, push-to-talk, and each chip id must equal its
     * tab id so selectById(getCurrentTabId()) selects it.
     */
    private void updateTabs() {
        boolean hasVoicemail = CmmSIPCallManager.getInstance().isVoicemailEnabled();
        boolean isEmergencyCallExist = us.zoom.zphone.PBXFeatureUtils.isEmergencyOnly();
        boolean hasSMS = us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsEnabled();
        // Push-to-talk and the shared-line tab are both hidden in emergency-only mode, and
        // voicemail and SMS each follow their own feature flag.
        boolean isPTTExist = CmmSIPCallManager.getInstance().isPttEnabled()
                && !us.zoom.zphone.PBXFeatureUtils.isEmergencyOnly();

        // Tablets keep every tab view in the layout and only change their visibility.
        if (ZmDeviceUtils.isTabletNew()) {
            if (voicemailTabView != null) {
                voicemailTabView.setVisibility(hasVoicemail ? View.VISIBLE : View.GONE);
            }
            if (smsTabView != null) {
                smsTabView.setVisibility(hasSMS ? View.VISIBLE : View.GONE);
            }
            if (sharedLineTabView != null) {
                sharedLineTabView.setVisibility(isEmergencyCallExist ? View.GONE : View.VISIBLE);
            }
            if (p2tTabView != null) {
                p2tTabView.setVisibility(isPTTExist ? View.VISIBLE : View.GONE);
            }
        } else {
            ZMPrismChipLayout chipLayout = getChipTabLayout();
            if (chipLayout == null) {
                return;
            }
            // Phones rebuild the chips from scratch on each call, so badges are reapplied right
            // after each chip is added.
            chipLayout.clearChips();

            ZMPrismChipTabLayout.TabChip phoentab = new ZMPrismChipTabLayout.TabChip(
                    getString(R.string.zm_sip_call_history_61381));
            phoentab.setChipId(0);
            chipLayout.addChip(phoentab);
            updateCallHistoryBubble();
            if (hasVoicemail) {
                ZMPrismChipTabLayout.TabChip voiceMail =
                        new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_sip_voicemail_37980));
                voiceMail.setChipId(1);
                chipLayout.addChip(voiceMail);
                updateVoicemailBubble();
            }
            if (!isEmergencyCallExist) {
                ZMPrismChipTabLayout.TabChip sharedLine =
                        new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_sip_sla_lines_82852));
                sharedLine.setChipId(2);
                chipLayout.addChip(sharedLine);
            }
            if (hasSMS) {
                ZMPrismChipTabLayout.TabChip sms =
                        new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_pbx_tab_title_sms_125214));
                sms.setChipId(3);
                chipLayout.addChip(sms);
                updateSmsBubble();
            }
            if (isPTTExist) {
                ZMPrismChipTabLayout.TabChip p2t =
                        new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_ptt_title_name_570522));
                p2t.setChipId(4);
                chipLayout.addChip(p2t);
            }

            // Restores the chip for the tab the pager currently shows. In reloadTabsAt this runs
            // before checkPages refreshes the adapter, and updateUI selects again once the new
            // page set is in place.
            int currentTabIndex = getCurrentTabId();
            if (currentTabIndex >= 0) {
                chipLayout.selectById(currentTabIndex);
            }
        }
    }

    /**
     * A plain alert with one OK button that does nothing beyond closing. It cannot be cancelled by
     * back or outside taps.
     */
    private void showTrashDisabledDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        String message = context.getString(
                R.string.zm_pbx_trash_tips_admin_disabled_recently_deleted_function_232709);
        new us.zoom.uicommon.dialog.ZMAlertDialog.Builder(context)
                .setMessage((CharSequence) message)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * The AI companion handler needs an activity, so it is skipped when the fragment is detached.
     * The config callback is registered separately and removed again in onDestroyView.
     */
    private void initAic(View view) {
        if (getActivity() != null) {
            aicHelper = new us.zoom.zphone.zpbx.ui.aic.PhoneAicHandler(view, getActivity());
        }
        IChatAicService aicService = us.zoom.bridge.ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.registerAicConfigCallback(aicConfigCallback);
        }
    }

    private void showCallOutFailedToast() {
        us.zoom.uicommon.widget.ZmToast.show(R.string.zm_sip_callout_failed_27110, 1);
    }

    /**
     * Runs only when ZmOsUtils.isAtLeastU() holds and a context exists. If full-screen intents are
     * not allowed and the stored preference is still true, a three-button prompt appears. If they
     * are allowed again while the preference is false, the preference is reset to true so a later
     * revocation prompts again.
     */
    private void checkFullScreenNotification() {
        Context context = getContext();
        if (context != null && ZmOsUtils.isAtLeastU()) {
            isFullScreenChecked = PreferenceUtil.readBooleanValue("pbx_show_full_screen_notification", true);
            if (!us.zoom.uicommon.utils.NotificationUtils.canUseFullScreenIntent2(context)
                    && isFullScreenChecked) {
                String title = getString(R.string.zm_title_fullscreen_notification_dialog_591222);
                String message = getString(R.string.zm_message_fullscreen_notification_dialog_591222);
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    fullScreenNotificationDialog = us.zoom.uicommon.utils.DialogUtils2.showAlertDialogTriButtons(
                            (ZMActivity) activity,
                            true,
                            title,
                            message,
                            R.string.zm_btn_fullscreen_notification_dialog_ok_591222,
                            (dialog, which) -> {
                                // The positive button opens the system settings page for
                                // full-screen intents, scoped to this package. The neutral button
                                // only closes the prompt, and the negative button saves false so
                                // the prompt stops appearing.
                                Intent intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
                                intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
                                us.zoom.libtools.utils.ActivityLauncher.startActivity(this, intent);
                            },
                            R.string.zm_btn_fullscreen_notification_dialog_neutral_591222,
                            (dialog, which) -> {
                            },
                            R.string.zm_btn_fullscreen_notification_dialog_cancel_591222,
                            (dialog, which) -> PreferenceUtil.saveBooleanValue(
                                    "pbx_show_full_screen_notification", false));
                }
            } else if (us.zoom.uicommon.utils.NotificationUtils.canUseFullScreenIntent2(context)
                    && !isFullScreenChecked) {
                PreferenceUtil.saveBooleanValue("pbx_show_full_screen_notification", true);
            }
        }
    }

    /**
     * Inflates the select bar, wires its four buttons to onClick, and attaches it to the activity
     * window at the bottom, sized to the navigation bar height.
     */
    private void showSelectView() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            us.zoom.libtools.utils.ThrowUtils.reportException(new ClassCastException(
                    "PhonePBXTabFragment-> showInSelectView: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            selectView = View.inflate(getActivity(), R.layout.zm_sip_select_all, null);
            selectAllView = (TextView) selectView.findViewById(R.id.select_all);
            if (selectAllView != null) {
                selectAllView.setOnClickListener(this);
            }
            deleteTextView = (TextView) selectView.findViewById(R.id.delete);
            if (deleteTextView != null) {
                deleteTextView.setOnClickListener(this);
            }
            clearAllView = (TextView) selectView.findViewById(R.id.clear_all);
            if (clearAllView != null) {
                clearAllView.setOnClickListener(this);
            }
            recoverView = (TextView) selectView.findViewById(R.id.recover);
            if (recoverView != null) {
                recoverView.setOnClickListener(this);
                // The recover button appears only while the current page is in recently-deleted
                // (edit) mode.
                recoverView.setVisibility(isCurrentPageInEditMode() ? View.VISIBLE : View.GONE);
            }

            ViewManager windowManager = getActivity().getWindowManager();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = 1;
            params.flags |= 0x528;
            // On tablets the bar covers only the right panel, and its x offset follows that panel.
            // On phones it spans the full width.
            if (ZmDeviceUtils.isTabletNew(activity)) {
                boolean isLandscape = us.zoom.libtools.utils.UiUtils.isLandscape(activity);
                us.zoom.libtools.utils.ZmUIUtils.PanelBounds size =
                        us.zoom.uicommon.utils.ZmTabletUIUtils.getRightPanelBounds(activity, isLandscape);
                // In landscape the width shrinks by 1px to keep the divider visible
                params.width = isLandscape ? size.getWidth() - 1 : size.getWidth();
                params.x = size.getX();
            } else {
                params.width = -1;
            }
            params.height = getResources().getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height);
            params.gravity = 83;
            windowManager.addView(selectView, params);
            // An initial selection state with status 0 and no counts sets every button's text and
            // visibility before the page reports its first real selection.
            us.zoom.zphone.eventbus.SelectionState event = new us.zoom.zphone.eventbus.SelectionState();
            event.setSelectStatus(0);
            onEventInSelectMode(event);
        }
    }

    /**
     * Hides the unknown-location banner. On tablets the location button appears in its place, and
     * on phones the count becomes 1 and shows as a badge.
     */
    private void onUnknownLocationLater() {
        if (fabUnknownLocation != null) {
            if (phoneTabViewModel != null) {
                phoneTabViewModel.removeBannersOfType(PhoneTabBannerType.UnknownLocation);
                if (ZmDeviceUtils.isTabletNew()) {
                    fabUnknownLocation.setVisibility(View.VISIBLE);
                } else {
                    unknownLocationCount = 1;
                    updateLocationBadge();
                }
            }
        }
    }

    /**
     * Shows the banner in its active form: icon visible, the tip filled with the given text, and
     * the "turn off" action hidden. Callers pass "" or "-"-prefixed text as the number argument.
     */
    private void showRingOutActive(String phoneNumber) {
        if (ringOutOptionView != null) {
            ringOutOptionView.setVisibility(View.VISIBLE);
        }
        if (ringOutIconView != null) {
            ringOutIconView.setVisibility(View.VISIBLE);
        }
        if (ringOutInfoView != null) {
            ringOutInfoView.setText(getString(R.string.zm_pbx_call_me_on_tab_ring_out_tip_658026, phoneNumber));
        }
        if (ringOutTurnOffView != null) {
            ringOutTurnOffView.setVisibility(View.GONE);
        }
    }

    /**
     * The phone-state request is made at most once per process because the flag is static. It is
     * made only in the India region, only below API level 29, and only while the permission is
     * missing.
     */
    private void checkIndiaNeedPhonePermission() {
        us.zoom.core.helper.Logger2.debug(TAG, "checkIndiaNeedPhonePermission: ");
        if (us.zoom.zphone.utils.pbx.PBXPermissionState.hasRequestedPhoneState) {
            return;
        }
        if (!us.zoom.zphone.PBXFeatureUtils.isIndiaRegion()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        if (checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
            zm_requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_PHONE_STATE);
            us.zoom.zphone.utils.pbx.PBXPermissionState.hasRequestedPhoneState = true;
        }
    }

    /**
     * One-time location prompt for the India region. It runs only while the fragment is visible to
     * the user and resumed, while location is not already on, and while neither first-time
     * preference has been cleared.
     */
    private void checkLocationServiceForFirstTime() {
        us.zoom.core.helper.Logger2.info(TAG,
                "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(isLocationChecked));
        if (!getUserVisibleHint() || !isVisible() || !isResumed()) {
            return;
        }
        if (isLocationChecked) {
            return;
        }
        if (!us.zoom.zphone.server.PBXServiceHelper.hasRequestedLocationPermission()
                && us.zoom.zphone.PBXFeatureUtils.isIndiaRegion()) {
            boolean firstCheckLocationService =
                    PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            boolean firstRequestLocationPermission =
                    PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (!firstCheckLocationService || !firstRequestLocationPermission) {
                return;
            }
            if (!CmmSIPCallManager.getInstance().canRequestLocation()) {
                return;
            }
            // The preferences are read again in the posted task because another prompt may have
            // cleared them between the check and the run.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean checkLocation =
                            PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
                    boolean requestLocation =
                            PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                    if (checkLocation && requestLocation) {
                        us.zoom.zphone.SipLocationManager.getInstance().requestLocationPermissionFor(
                                PhonePBXTabFragment.this, PERMISSION_REQUEST_LOCATION_OPEN, false);
                    }
                }
            });
        }
    }

    /**
     * Computes the page to keep selected after tabs are added or removed by feature option changes.
     */
    private int calculateExpectedPage(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionsConfig) {
        boolean enableSMSHistory = us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsEnabled();
        boolean enableCallForward = us.zoom.zphone.PBXFeatureUtils.isCallForwardEnabled();
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        int expectItem;
        // Each block compares against the original currentItem, and a later matching block
        // replaces the earlier result instead of adding to it. For example, with current item 4,
        // the SMS bit 10 present and SMS now off, the result is 3. If bit 17 is also present with
        // call forward enabled, the result becomes 3 from that block instead.
        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 10)
                || us.zoom.zphone.PBXFeatureUtils.isRestrictionsEnabled()
                && us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 200)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 46)) {
            if (!enableSMSHistory) {
                expectItem = currentItem >= 3 ? currentItem - 1 : currentItem;
            } else {
                expectItem = currentItem >= 3 ? currentItem + 1 : currentItem;
            }
        } else {
            expectItem = currentItem;
        }

        boolean isEmergencyCallExist = us.zoom.zphone.PBXFeatureUtils.isEmergencyOnly();
        // Bits 199 and 46 move pages at or after position 2 by one: back one when emergency-only
        // is now set, forward one otherwise.
        if (us.zoom.zphone.PBXFeatureUtils.isRestrictionsEnabled()
                && us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 199)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 46)) {
            if (isEmergencyCallExist) {
                if (currentItem >= 2) {
                    expectItem = currentItem - 1;
                }
            } else if (currentItem >= 2) {
                expectItem = currentItem + 1;
            }
        }
        // Bit 17 moves every page from position 1 on: back one when call forward is enabled,
        // forward one otherwise.
        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptionsConfig, 17)) {
            if (enableCallForward) {
                if (currentItem >= 1) {
                    expectItem = currentItem - 1;
                }
            } else if (currentItem >= 1) {
                expectItem = currentItem + 1;
            }
        }
        // Clamped at 0, so moving back from position 0 cannot give a negative page.
        return Math.max(0, expectItem);
    }

    /**
     * Answers a request to show the location prompt. It runs only while visible and resumed, only
     * if location is not already on, and only once per request because isLocationOn is reset
     * before the prompt is posted.
     */
    private void checkLocationServiceForNotify() {
        us.zoom.core.helper.Logger2.info(TAG,
                "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(isLocationOn));
        if (!getUserVisibleHint() || !isVisible() || !isResumed()) {
            return;
        }
        if (isLocationChecked) {
            return;
        }
        if (!isLocationOn) {
            return;
        }
        isLocationOn = false;
        if (!CmmSIPCallManager.getInstance().canRequestLocation()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                us.zoom.zphone.SipLocationManager.getInstance().requestLocationPermissionFor(
                        PhonePBXTabFragment.this, PERMISSION_REQUEST_LOCATION_OPEN, true);
            }
        });
    }

    /**
     * Shows one dialog naming the monitor agents that were removed, then clears the removed list.
     * It runs only while visible and resumed.
     */
    private void checkShowDeleteMonitorAgentDialog() {
        us.zoom.core.helper.Logger2.info(TAG,
                "[checkShowDeleteMonitorAgentDialog], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(isLocationOn));
        if (!getUserVisibleHint() || !isVisible() || !isResumed()) {
            return;
        }

        List<us.zoom.zphone.zpbx.monitor.MonitorAgent> deletedAgentList =
                us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager.getInstance().getRemovedAgents();

        if (us.zoom.libtools.utils.CollectionUtils.isEmpty(deletedAgentList)) {
            return;
        }
        // Each of the first two names is written as ,"name". A third entry writes & "name" when
        // exactly three agents were removed, and & N others when there are more. The leading comma
        // is cut below. For agents A, B, C, D this gives "A","B" & 2 others. A null entry stops
        // the loop early.
        StringBuilder agentBuilder = new StringBuilder();
        final int size = deletedAgentList.size();
        for (int i = 0; i < size && i < 3; i++) {
            us.zoom.zphone.zpbx.monitor.MonitorAgent agent = deletedAgentList.get(i);
            if (agent == null) {
                break;
            }
            if (i < 2) {
                agentBuilder.append(",\"");
                agentBuilder.append(agent.getAgentName()).append("\"");
            } else {
                agentBuilder.append(" & ");
                int others = size - 2;
                if (others == 1) {
                    agentBuilder.append("\"").append(agent.getAgentName()).append("\"");
                } else {
                    agentBuilder.append(others).append(" ")
                            .append(getResources().getString(R.string.zm_sip_monitor_remove_agent_others_226028));
                }
            }
        }
        // The list is cleared before the message is checked, so a list that produced no text is
        // still consumed and not reported again.
        us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager.getInstance().clearRemovedAgents();
        if (agentBuilder.length() <= 1) {
            return;
        }
        String message = getString(R.string.zm_sip_monitor_remove_agent_226028,
                agentBuilder.delete(0, 1).toString());
        if (us.zoom.libtools.utils.StringUtils.isEmptyOrSpace(message)) {
            return;
        }

        // The dialog is posted to the handler rather than shown from inside the listener callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                us.zoom.uicommon.utils.DialogUtils2.showAlertDialogSingle(
                        (ZMActivity) PhonePBXTabFragment.this.requireActivity(), null, message, R.string.zm_btn_ok, null);
            }
        });
    }

    /**
     * The E911 banner is wanted while emergency calling is enabled and banner 0 has not been
     * closed. Both of its actions close banner 0.
     */
    private boolean shouldShowE911Banner() {
        return us.zoom.zphone.PBXFeatureUtils.isEmergencyCallingEnabled()
                && !CmmSIPCallManager.getInstance().isBannerClosed(0);
    }

    private void updateBackToCallButton() {
        if (backToCallView != null) {
            backToCallView.setVisibility(CmmSIPCallManager.getInstance().hasActiveCall() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The pending prompts are checked together on resume, because each one was skipped earlier if
     * the fragment was not visible and resumed.
     */
    private void checkPendingDialogs() {
        checkLocationServiceForNotify();
        checkShowDeleteMonitorAgentDialog();
        checkLocationServiceForFirstTime();
    }

    private void updateAicMargin() {
        // Leave room for the AI companion entrance so it does not cover the tab bar
        if (aicHelper != null && aicHelper.updateAicPlusButton()) {
            // The tab strip's parent is assumed to be a RelativeLayout, since its layout params
            // are cast to that type.
            if (tabScrollView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabScrollView.getLayoutParams();
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.zm_phone_aic_plus_width);
                tabScrollView.setLayoutParams(params);
            }
        } else {
            if (tabScrollView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabScrollView.getLayoutParams();
                params.rightMargin = 0;
                tabScrollView.setLayoutParams(params);
            }
        }
    }

    /**
     * Refreshes isLocationChecked from the device state, but only once the call manager is
     * initialized.
     */
    private void updateLocationState() {
        boolean isLocationOpen = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        if (isLocationChecked != isLocationOpen && CmmSIPCallManager.getInstance().isInitialized()) {
            isLocationChecked = isLocationOpen;
        }
    }

    private void refreshCallForwarding() {
        CmmSIPCallForwardingManager.getInstance().refreshState();
    }

    /**
     * Closes whichever cover views are open. If neither was open it returns before touching
     * accessibility. Otherwise the pager is made visible to accessibility again and focus moves
     * back after 1000 ms.
     */
    private void dismissCoverView() {
        us.zoom.core.helper.Logger2.info(TAG, "dismissCoverView");
        boolean dismissed = false;
        if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
            callHistoryCoverView.dismiss();
            dismissed = true;
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.dismiss();
        } else if (!dismissed) {
            return;
        }
        if (viewPager != null && us.zoom.libtools.utils.AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        requestAccessibilityFocus(1000L);
    }

    /**
     * Adds the custom disclaimer banner when that feature is on and the user has not closed it.
     * Removing it is left to the banner's own "got it" action.
     */
    private void updateCustomDisclaimerBanner() {
        if (us.zoom.zphone.PBXFeatureUtils.isCustomDisclaimerEnabled()
                && !CmmSIPCallManager.getInstance().isCustomDisclaimerClosed()) {
            if (phoneTabViewModel != null) {
                phoneTabViewModel.addBanner(createBanner(PhoneTabBannerType.Custom));
            }
        }
    }

    /**
     * The tablet keypad lives in another fragment, so show and hide requests go as fragment
     * results under "tablet_phone_fragment_keyboard" on the type-1 manager.
     */
    private void hideTabletKeyboard() {
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            Bundle result = new Bundle();
            result.putString("tablet_phone_action", "action_hide_keyboard");
            fragmentManager.setFragmentResult("tablet_phone_fragment_keyboard", result);
        }
    }

    /**
     * Adds or removes the E911 banner to match shouldShowE911Banner.
     */
    private void updateE911Banner() {
        if (phoneTabViewModel != null) {
            if (shouldShowE911Banner()) {
                phoneTabViewModel.addBanner(createBanner(PhoneTabBannerType.E911));
            } else {
                phoneTabViewModel.removeBannersOfType(PhoneTabBannerType.E911);
            }
        }
    }

    /**
     * Works out whether the unknown-location prompt is needed. The prompt is dropped when any
     * emergency feature flag is off, in airplane mode, when the network type is not 1, when the
     * location state is 1, or when location is on and the user opted out. Otherwise it adds the
     * banner, or the "later" form once the user has opted out.
     */
    private void updateUnknownLocationBanner() {
        if (!isAdded()) {
            return;
        }
        us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallStatus e911 =
                CmmSIPCallManager.getInstance().getEmergencyInfo();
        if (e911 == null) {
            return;
        }

        boolean isLBSOptOut = CmmSIPCallManager.getInstance().isBannerClosed(3);
        boolean isLocationOpen = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        if (!us.zoom.zphone.PBXFeatureUtils.isNomadicEmergencyEnabled()
                || !us.zoom.zphone.PBXFeatureUtils.isLocationBasedRoutingEnabled()
                || !us.zoom.zphone.PBXFeatureUtils.isEmergencyCallingEnabled()
                || us.zoom.libtools.utils.ZmAirplaneModeUtils.isAirplaneModeOn(requireContext())
                || us.zoom.libtools.utils.NetworkUtils.getNetworkType(requireContext()) != 1
                || e911.getLocationState() == 1
                || isLocationOpen && isLBSOptOut) {
            // The reset is done, and the method returns, only when both the banner view model and
            // the location button exist. If either is missing, control goes on to the banner check
            // below.
            if (phoneTabViewModel != null && fabUnknownLocation != null) {
                phoneTabViewModel.removeBannersOfType(PhoneTabBannerType.UnknownLocation);
                fabUnknownLocation.setVisibility(View.GONE);
                unknownLocationCount = 0;
                if (!ZmDeviceUtils.isTabletNew()) {
                    updateLocationBadge();
                }
                return;
            }
        }

        // A banner of this type already queued is left as it is, so repeated events do not add
        // duplicates.
        if (phoneTabViewModel != null && !phoneTabViewModel.hasBannerOfType(PhoneTabBannerType.UnknownLocation)) {
            if (!isLBSOptOut) {
                showUnknownLocationBanner(false);
            } else {
                onUnknownLocationLater();
            }
        }
    }

    /**
     * Finds an open voicemail forward screen. On tablets it sits inside a container dialog in the
     * parent PhoneTabFragment's type-2 manager. On phones it is looked up by class-name tag in the
     * front activity. Returns null when none is found.
     */
    private PBXVoicemailForwardFragment findVoicemailForwardFragment() {
        boolean tabletNew = ZmDeviceUtils.isTabletNew(getContext());
        PBXVoicemailForwardFragment forwardFragment = null;
        if (tabletNew) {
            Fragment parentFragment = getParentFragment();
            if (!(parentFragment instanceof PhoneTabFragment)) {
                return null;
            }
            FragmentManager fragmentManager = ((PhoneTabFragment) parentFragment).getFragmentManagerByType(2);
            if (fragmentManager == null) {
                return null;
            }
            Fragment fragment = fragmentManager.findFragmentByTag(ZmContainerDialogFragment.class.getName());
            if (!(fragment instanceof ZmContainerDialogFragment)) {
                return null;
            }
            Fragment childFragment = fragment.getChildFragmentManager()
                    .findFragmentByTag(PBXVoicemailForwardFragment.class.getName());
            if (childFragment instanceof PBXVoicemailForwardFragment) {
                forwardFragment = (PBXVoicemailForwardFragment) childFragment;
            }
        } else {
            AppCompatActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity == null) {
                return null;
            }
            Fragment fragment = frontActivity.getSupportFragmentManager()
                    .findFragmentByTag(PBXVoicemailForwardFragment.class.getName());
            if (fragment instanceof PBXVoicemailForwardFragment) {
                forwardFragment = (PBXVoicemailForwardFragment) fragment;
            }
        }
        return forwardFragment;
    }

    /**
     * Picks at most one error message, in this order: the India KYC alert, blocked phone service,
     * SIP register errors, then call or SMS restrictions. Nothing happens unless the user is
     * web-signed-on and the fragment is attached.
     */
    private void updateErrorMessage() {
        IZmSignService signService = us.zoom.bridge.ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService == null) {
            return;
        }
        us.zoom.module.api.sign.ILoginApp loginApp = signService.getLoginApp();
        if (loginApp == null || !loginApp.isWebSignedOn()) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        us.zoom.core.helper.Logger2.debug(TAG, "updateErrorMessage: ");
        // The India KYC alert takes priority over the other error messages
        if (indiaKycStub != null) {
            PhoneProtos.CmmPBXKYCStatusProto kycInfo = us.zoom.zphone.server.CmmSipApi.getIndiaKycStatus();
            // KYC status 2 with the network up shows the KYC alert and hides the generic alert,
            // then returns. Any other status dismisses a KYC alert that is already inflated.
            if (kycInfo != null && kycInfo.getStatus() == 2
                    && us.zoom.libtools.utils.NetworkUtils.isNetworkAvailable(getContext())) {
                if (indiaKycAlertView == null) {
                    indiaKycAlertView = (SipIndiaKYCConnectZMAlertView) indiaKycStub.inflate();
                }
                if (indiaKycAlertView != null) {
                    indiaKycAlertView.showError(kycInfo.getErrorMessage(), kycInfo.getData());
                    if (sipUnavailableView != null) {
                        sipUnavailableView.hide();
                    }
                    return;
                }
            } else if (indiaKycAlertView != null) {
                indiaKycAlertView.dismiss();
            }
        }

        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // When blocked with KYC status 1 and the network up, the generic alert is hidden.
        // Otherwise the call-disabled banner is added unless the user closed it for good.
        if (callManager.isZoomPhoneBlocked()) {
            PhoneProtos.CmmPBXKYCStatusProto kycInfo = us.zoom.zphone.server.CmmSipApi.getIndiaKycStatus();
            if (kycInfo != null && kycInfo.getStatus() == 1
                    && us.zoom.libtools.utils.NetworkUtils.isNetworkAvailable(getContext())) {
                if (sipUnavailableView != null) {
                    sipUnavailableView.hide();
                }
            } else if (phoneTabViewModel != null && !CmmSIPCallManager.getInstance().isCallDisableBannerClosed()) {
                phoneTabViewModel.addBanner(createBanner(PhoneTabBannerType.CallDisable));
            }
        } else if (callManager.isSipRegisterError()) {
            // With no network the register error is hidden rather than shown, and a null error
            // string also hides it.
            if (!us.zoom.libtools.utils.NetworkUtils.isNetworkAvailable(requireContext())) {
                if (sipUnavailableView != null) {
                    sipUnavailableView.hide();
                }
                return;
            }

            String errorString = CmmSIPCallManager.getInstance().getSipErrorMessage();
            if (errorString == null) {
                if (sipUnavailableView != null) {
                    sipUnavailableView.hide();
                }
            } else {
                if (sipUnavailableView != null) {
                    sipUnavailableView.show();
                    sipUnavailableView.setText(errorString);
                    // The reload tag is cleared, so a click on a register error does not trigger
                    // onClickSipUnavailable's reload.
                    sipUnavailableView.setTag(null);
                    if (us.zoom.libtools.utils.AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                        us.zoom.libtools.utils.AccessibilityUtils.announceForAccessibility((View) sipUnavailableView,
                                (CharSequence) errorString);
                    }
                }
            }
        } else if (!us.zoom.zphone.PBXFeatureUtils.isCallAndSmsRestricted()
                && !us.zoom.zphone.PBXFeatureUtils.isCallRestricted()
                && !us.zoom.zphone.PBXFeatureUtils.isSmsRestricted()) {
            // With no restriction active, the generic alert is hidden.
            if (sipUnavailableView != null) {
                sipUnavailableView.hide();
            }
        } else {
            String message = null;
            // A combined restriction wins over the separate call and SMS checks. The separate
            // messages need restrictions to be enabled, and if none applies the alert is left
            // unchanged.
            if (us.zoom.zphone.PBXFeatureUtils.isRestrictionsEnabled()
                    && us.zoom.zphone.PBXFeatureUtils.isCallRestricted()
                    && us.zoom.zphone.PBXFeatureUtils.isSmsRestricted()
                    || us.zoom.zphone.PBXFeatureUtils.isCallAndSmsRestricted()) {
                message = getString(R.string.zm_sip_restrictions_not_allow_call_and_sms_error_msg_894328);
            } else if (us.zoom.zphone.PBXFeatureUtils.isRestrictionsEnabled()) {
                if (us.zoom.zphone.PBXFeatureUtils.isCallRestricted()) {
                    message = getString(R.string.zm_sip_restrictions_not_allow_call_error_msg_894328);
                } else if (us.zoom.zphone.PBXFeatureUtils.isSmsRestricted()) {
                    message = getString(R.string.zm_sip_restrictions_not_allow_sms_error_msg_894328);
                }
            }
            if (sipUnavailableView != null && !us.zoom.libtools.utils.StringUtils.isEmptyOrNull(message)) {
                sipUnavailableView.show();
                sipUnavailableView.setText(message);
            }
        }
    }

    /**
     * Besides the badge count, the navigation item group is enabled only while an unknown location
     * is being reported.
     */
    private void updateLocationBadge() {
        updateNavigationBadge();
        us.zoom.android.navigation.ZmNavigationTab tab = getPhoneNavigationTab();
        if (tab != null) {
            tab.getOwner().getItemGroup().setEnabled(unknownLocationCount > 0);
        }
    }

    private ZMPrismChipTabLayout getChipTabLayout() {
        us.zoom.android.navigation.ZmNavigationTab tab = getPhoneNavigationTab();
        return tab != null ? tab.getOwner().getItemGroup().getChipTabLayout() : null;
    }

    /**
     * Reloads the tabs and keeps the current pager position. Without a pager it reports no change.
     */
    private boolean reloadTabs() {
        return viewPager == null ? false : reloadTabsAt(viewPager.getCurrentItem());
    }

    /**
     * The badge is the unread call count plus unknownLocationCount. For example, 3 unread calls
     * and 1 unknown location give 4. A negative sum is shown as 1.
     */
    private void updateNavigationBadge() {
        us.zoom.android.navigation.ZmNavigationTab tab = getPhoneNavigationTab();
        if (navigationViewModel != null && tab != null) {
            int bubbleNum = CmmSIPCallManager.getInstance().getUnreadCallsCount(
                    "phone".equals(navigationViewModel.currentUniqueId()));
            bubbleNum += unknownLocationCount;
            tab.setBadgeCount(bubbleNum < 0 ? 1 : bubbleNum);
        }
    }

    /**
     * The idle banner with the "turn off" action shows only when ring-out and its banner are both
     * enabled. While a ring-out is active, the banner set by showRingOutActive is left alone.
     */
    private void updateRingOutBanner() {
        if (us.zoom.zphone.server.CmmSipApi.getCallConfiguration() != null
                && us.zoom.zphone.server.CmmSipApi.getCallConfiguration().isRingOutBannerEnabled()
                && us.zoom.zphone.PBXFeatureUtils.isRingOutEnabled()) {
            if (!hasRingOutReloaded) {
                if (ringOutOptionView != null) {
                    ringOutOptionView.setVisibility(View.VISIBLE);
                }
                if (ringOutIconView != null) {
                    ringOutIconView.setVisibility(View.GONE);
                }
                if (ringOutInfoView != null) {
                    ringOutInfoView.setText(getString(R.string.zm_pbx_call_me_on_tab_ring_out_tip_658026, ""));
                }
                if (ringOutTurnOffView != null) {
                    ringOutTurnOffView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (ringOutOptionView != null) {
                ringOutOptionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the tab type id of the current page. That is -1 when detached or when there is no
     * adapter, and it uses position 0 when there is no pager.
     */
    private int getCurrentTabId() {
        if (!isAdded()) {
            return -1;
        }
        int index = viewPager != null ? viewPager.getCurrentItem() : 0;
        return pagerAdapter != null ? pagerAdapter.getTypeAt(index) : -1;
    }

    /**
     * Marks the tablet tab view for the current type as selected and selects the matching chip on
     * phones. With tab id -1, no view is selected.
     */
    private void updateTabSelection() {
        int tabIndex = getCurrentTabId();
        if (selectAllPlaceholder != null) {
            selectAllPlaceholder.setSelected(tabIndex == 0);
        }
        if (voicemailTabView != null) {
            voicemailTabView.setSelected(tabIndex == 1);
        }
        if (sharedLineTabView != null) {
            sharedLineTabView.setSelected(tabIndex == 2);
        }
        if (smsTabView != null) {
            smsTabView.setSelected(tabIndex == 3);
        }
        if (p2tTabView != null) {
            p2tTabView.setSelected(tabIndex == 4);
        }
        ZMPrismChipLayout chipLayout = getChipTabLayout();
        if (chipLayout != null) {
            chipLayout.selectById(tabIndex);
        }
    }

    private us.zoom.android.navigation.ZmNavigationTab getPhoneNavigationTab() {
        return navigationViewModel != null ? navigationViewModel.getTab("phone") : null;
    }

    private void updatePttTabAccessibility() {
        if (!isAdded()) {
            return;
        }
        TextView txtPtt = p2tTextView;
        if (txtPtt != null) {
            updateTabContentDescription(txtPtt, 4, null);
        }
    }

    /**
     * Only on tablets that are not compact-width: the keypad opens for every tab except SMS (3)
     * and push-to-talk (4), and for those two it is asked to close.
     */
    private void showTabletKeyboard() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(context) && !us.zoom.libtools.utils.ZmUIUtils.isCompactWidth(context)) {
            if (getCurrentTabId() != 3 && getCurrentTabId() != 4) {
                FragmentManager fragmentManager = getFragmentManagerByType(1);
                if (fragmentManager != null) {
                    Bundle result = new Bundle();
                    result.putString("tablet_phone_action", "action_show_keyboard");
                    fragmentManager.setFragmentResult("tablet_phone_fragment_keyboard", result);
                }
                return;
            }
            hideTabletKeyboard();
        }
    }

    /**
     * Tablets show the count in a bubble, capped at "99+". For example, 150 shows "99+", 7 shows
     * "7", and 0 hides the bubble and describes the tab as having "0". Phones set the voicemail
     * chip's badge and refresh the navigation badge.
     */
    public void updateVoicemailBubble() {
        if (!isAdded()) {
            return;
        }
        int unreadNum = us.zoom.zphone.zpbx.CallHistoryManager.getInstance().getNewVoicemailCount();
        if (ZmDeviceUtils.isTabletNew()) {
            String bubbleContent;
            if (unreadNum > 99) {
                bubbleContent = "99+";
            } else if (unreadNum > 0) {
                bubbleContent = String.valueOf(unreadNum);
            } else {
                bubbleContent = "";
            }
            if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(bubbleContent)) {
                if (voicemailBubbleView != null) {
                    voicemailBubbleView.setText(bubbleContent);
                    voicemailBubbleView.setVisibility(View.VISIBLE);
                }
                if (voicemailTextView != null) {
                    updateTabContentDescription(voicemailTextView, 1, bubbleContent);
                }
            } else {
                if (voicemailBubbleView != null) {
                    voicemailBubbleView.setText("");
                    voicemailBubbleView.setVisibility(View.INVISIBLE);
                }
                if (voicemailTextView != null) {
                    updateTabContentDescription(voicemailTextView, 1, "0");
                }
            }
        } else {
            ZMPrismChipTabLayout.TabChip item = getChipTab(1);
            if (item != null) {
                item.setBadgeCount(unreadNum);
            }
            updateNavigationBadge();
        }
    }

    /** The pages' "expanded" state is the tab's select mode (the select bar is out). */
    public boolean isExpanded() {
        return isInSelectMode();
    }

    /**
     * Expanding means entering select mode with the window-level select bar forced on.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            enterSelectMode(true);
        } else {
            exitSelectMode();
        }
    }

    /** Shows or hides the select bar over the tab's header. */
    public void setCoverVisible(boolean visible) {
        onSelectViewVisibilityChanged(visible);
    }

    /** Whether the select bar's "select all" can be used. */
    public void updateSelectState(boolean enabled) {
        if (selectAllView != null) {
            selectAllView.setEnabled(enabled);
        }
    }

    /** The tab (the pages' panel) is attached to its activity. */
    public boolean isPanelAttached() {
        return isAdded() && getActivity() != null;
    }

    /**
     * The prefix is passed as the name argument of callPhoneNumber. A null info is ignored.
     */
    public void callNumber(CallNumberInfo info) {
        if (info == null) {
            return;
        }
        callPhoneNumber(info.getNumber(), info.getPrefix());
    }

    public boolean isCallHistoryCoverShown() {
        return callHistoryCoverView != null && callHistoryCoverView.isExpanded();
    }

    public boolean isVoicemailCoverShown() {
        return voicemailCoverView != null && voicemailCoverView.isShowing();
    }

    /**
     * Clears the selection on the history and voicemail pages and ends the view model's select
     * mode for the current tab. The isSelectMode flag and the select bar are left as they are.
     */
    public void resetSelection() {
        PBXTabPage history = getCallHistoryFragment();
        if (history != null) {
            history.resetSelection();
        }
        PhonePBXVoiceMailFragment voiceMail = getVoicemailFragment();
        if (voiceMail != null) {
            voiceMail.resetListState();
        }
        if (historyViewModel != null) {
            historyViewModel.exitSelectMode(getCurrentTabId());
        }
    }

    /**
     * Tablets show the keypad inside the type-1 manager's container, and phones show it from this
     * fragment. Opening it from the SMS tab (3) is also tracked.
     */
    public void showDialKeyboard() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.show(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this, 0);
        }
        if (3 == getCurrentTabId()) {
            CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 48, 40, 286, 460, 197);
        }
    }

    /**
     * A new SMS needs a ZMActivity host and SMS enabled. It opens with no recipients.
     */
    public void showNewSms() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity && us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsEnabled()) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, null);
        }
    }

    /**
     * The dial button is usable only when phone calls are allowed and calling out is not disabled.
     */
    @Override
    public boolean isFloatingActionEnabled() {
        return CmmSIPCallManager.getInstance().canUsePhoneCall() && !us.zoom.zphone.PBXFeatureUtils.isCallOutDisabled();
    }

    @Override
    public String fabContentDescription() {
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    /**
     * Switches after 200 ms and only if the fragment is still attached. The history page is then
     * told it was switched to, through PBXTabPage and the view model.
     */
    public void switchToCallHistory() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PhonePBXTabFragment.this.isAdded()) {
                    return;
                }
                // The tablet path clicks the tab view, which runs onClickTab() including tracking.
                // The phone path selects the chip, which reaches onChipSelect().
                if (selectAllPlaceholder != null) {
                    selectAllPlaceholder.performClick();
                } else {
                    ZMPrismChipLayout chipLayout = PhonePBXTabFragment.this.getChipTabLayout();
                    if (chipLayout != null) {
                        chipLayout.selectById(0);
                    }
                }
                // indexOfType(0) gives the history page's position, so this works whatever pages
                // come before it.
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getItem(pagerAdapter.indexOfType(0));
                    if (fragment instanceof PBXTabPage) {
                        ((PBXTabPage) fragment).onSwitchedTo();
                    }
                    if (fragment instanceof PhonePBXHistoryNewFragment) {
                        if (historyViewModel != null) {
                            historyViewModel.onSwitchedTo(0);
                        }
                    }
                }
            }
        }, 200L);
    }

    @Override
    public LazyLoadHelper getLazyLoadHelper() {
        return lazyLoadHelper;
    }

    /**
     * Switches to the voicemail tab after 200 ms and then asks the voicemail page to show
     * targetId. The tab action handler passes "" when no id was given.
     */
    public void switchToVoicemail(String targetId) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PhonePBXTabFragment.this.isAdded()) {
                    return;
                }
                if (voicemailTabView != null) {
                    voicemailTabView.performClick();
                } else {
                    ZMPrismChipLayout chipLayout = PhonePBXTabFragment.this.getChipTabLayout();
                    if (chipLayout != null) {
                        chipLayout.selectById(1);
                    }
                }
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getItem(pagerAdapter.indexOfType(1));
                    if (fragment instanceof PBXTabPage) {
                        ((PBXTabPage) fragment).onSwitchedTo();
                    }
                    if (fragment instanceof PhonePBXVoiceMailFragment) {
                        ((PhonePBXVoiceMailFragment) fragment).showVoicemail(targetId);
                    }
                }
            }
        }, 200L);
    }

    /**
     * Switches to the shared-line tab after 200 ms. Unlike history and voicemail, the page is not
     * notified afterwards.
     */
    public void switchToSharedLine() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PhonePBXTabFragment.this.isAdded()) {
                    return;
                }
                if (sharedLineTabView != null) {
                    sharedLineTabView.performClick();
                } else {
                    ZMPrismChipLayout chipLayout = PhonePBXTabFragment.this.getChipTabLayout();
                    if (chipLayout != null) {
                        chipLayout.selectById(2);
                    }
                }
            }
        }, 200L);
    }

    /**
     * Switches without delay. A visible tablet tab view switches without smooth scrolling, and
     * otherwise the chip is selected, which leads to onChipSelect.
     */
    public void switchToPtt() {
        if (!isAdded()) {
            return;
        }
        if (p2tTabView != null && p2tTabView.getVisibility() == View.VISIBLE) {
            switchToTab(4, false);
        } else {
            ZMPrismChipLayout chipLayout = getChipTabLayout();
            if (chipLayout != null) {
                chipLayout.selectById(4);
            }
        }
    }

    public void switchToSmsHistory() {
        if (!isAdded()) {
            return;
        }
        if (smsTabView != null && smsTabView.getVisibility() == View.VISIBLE) {
            switchToTab(3, false);
        } else {
            ZMPrismChipLayout chipLayout = getChipTabLayout();
            if (chipLayout != null) {
                chipLayout.selectById(3);
            }
        }
    }

    @Override
    public void lazyLoadData() {
        if (us.zoom.zphone.utils.pbx.PbxUtils.isPbxEnabled()) {
            CmmSIPCallManager.getInstance().loadPBXData();
        }
    }

    /**
     * Returns true when permissions were missing and a request with the given code was made, and
     * false when nothing is missing.
     */
    @Override
    public boolean checkPermission(int requestCode) {
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Restores the pager position saved by onPageSelected. After the first layout it opens the
     * tablet keypad if in landscape, and it checks the India phone-state permission.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectPage(us.zoom.zphone.utils.pbx.PbxUtils.readInt("pbx_fragment_index", 0));
        View pager = viewPager;
        if (pager != null) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    Context context = PhonePBXTabFragment.this.getContext();
                    if (context != null && us.zoom.libtools.utils.UiUtils.isLandscape(context)) {
                        PhonePBXTabFragment.this.showTabletKeyboard();
                    }
                }
            });
        }
        checkIndiaNeedPhonePermission();
    }

    /**
     * Back first leaves edit mode (by resetting the selection) or select mode, then closes an
     * expanded call history cover. An open voicemail cover is closed and always ends handling with
     * true.
     */
    public boolean onBackPressed() {
        boolean handled;
        if (isCurrentPageInEditMode()) {
            resetSelection();
            handled = true;
        } else {
            handled = exitSelectMode();
        }
        if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
            dismissCoverView();
            handled = true;
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            dismissCoverView();
            return true;
        }
        return handled;
    }

    /**
     * Routes every click registered in onCreateView and showSelectView by comparing the clicked
     * view with each stored field. Views that are null on the current layout simply never match.
     */
    @Override
    public void onClick(View v) {
        if (v == selectAllPlaceholder) {
            onClickTab(0);
        } else if (v == voicemailTabView) {
            onClickTab(1);
        } else if (v == sharedLineTabView) {
            onClickTab(2);
        } else if (v == smsTabView) {
            onClickTab(3);
        } else if (v == p2tTabView) {
            onClickTab(4);
        } else if (v == deleteTextView) {
            onClickDelete();
        } else if (v == clearAllView) {
            onClickClearAll();
        } else if (v == selectAllView) {
            onClickSelectAll();
        } else if (v == backToCallView) {
            CmmSIPCallManager.getInstance().backToCall();
        } else if (v == sipUnavailableView) {
            onClickSipUnavailable();
        } else if (v == fabUnknownLocation) {
            showUnknownLocationBanner(true);
        } else if (v == recoverView) {
            onClickRecover();
        } else if (v == callForwardOptionView) {
            onClickCallForwardState();
        } else if (v == ringOutTurnOffView) {
            onClickRingOutTurnOff();
        } else if (v == voicemailTopicPopupCloseView) {
            closeVoicemailTopicPopup();
        } else if (v == voicemailTopicPopupSettingView) {
            openVoicemailPrioritySettings();
        }
    }

    /**
     * Tablets only: landscape opens the keypad through showTabletKeyboard's rules, and portrait
     * closes it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showTabletKeyboard();
        } else {
            hideTabletKeyboard();
        }
    }

    /**
     * Runs embedded as a normal fragment rather than as a dialog, and starts PBX data
     * initialization early when PBX is enabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (us.zoom.zphone.utils.pbx.PbxUtils.isPbxEnabled()) {
            CmmSIPCallManager.getInstance().initPBXData();
        }
    }

    /**
     * Builds two menu groups. The create group has new call (1) unless emergency-only, and new SMS
     * (2) when SMS is enabled. The settings group has the location item (3) while a location is
     * unknown, and voicemail priority (4). onMenuItemClick handles the same ids.
     */
    @Override
    public List<List<us.zoom.prism.menu.MenuItem2>> onCreateMenuItems(Fragment fragment,
            us.zoom.prism.menu.MenuPopup menuAdapter) {
        List<List<us.zoom.prism.menu.MenuItem2>> groups = new ArrayList<>();
        List<us.zoom.prism.menu.MenuItem2> createGroup = new ArrayList<>();
        List<us.zoom.prism.menu.MenuItem2> settingsGroup = new ArrayList<>();
        if (!us.zoom.zphone.PBXFeatureUtils.isEmergencyOnly()) {
            createGroup.add(createMenuItem(1, R.string.zm_pbx_tab_menu_new_call_901290,
                    R.drawable.zm_ic_pbx_tab_menu_new_call));
        }
        if (us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsEnabled()) {
            createGroup.add(createMenuItem(2, R.string.zm_pbx_tab_menu_new_sms_901290,
                    R.drawable.zm_ic_pbx_tab_menu_new_sms));
        }
        if (unknownLocationCount > 0) {
            settingsGroup.add(createMenuItem(3, R.string.zm_sip_unknown_location_205370,
                    R.drawable.zm_ic_pbx_tab_menu_location_settings));
            // The bind listener draws a count badge with no maximum on the trailing icon of item
            // 3, offset by -15 dp and 6 dp.
            menuAdapter.setOnBindListener((holder, item, position) -> {
                if (item.getIndex() == 3) {
                    us.zoom.prism.badge.NotifierBadgeDrawable badge =
                            new us.zoom.prism.badge.NotifierBadgeDrawable(holder.itemView.getContext());
                    badge.setMaxCount(-1);
                    badge.setCount(unknownLocationCount);
                    us.zoom.prism.drawable.ShowOnViewKt.showOnView(badge, holder.getTrailingIcon(),
                            (width, height) -> new int[]{-us.zoom.libtools.utils.UiUtils.dpToPx(15.0F),
                                    us.zoom.libtools.utils.UiUtils.dpToPx(6.0F)});
                }
            });
        }
        if (us.zoom.zphone.PBXFeatureUtils.isVoicemailIntentEnabled()
                && us.zoom.zphone.PBXFeatureUtils.isVoicemailPriorityEnabled()) {
            settingsGroup.add(createMenuItem(4, R.string.zm_pbx_tab_menu_voicemail_priority_901290,
                    R.drawable.zm_ic_pbx_tab_menu_voicemail_priority));
        }
        groups.add(createGroup);
        groups.add(settingsGroup);
        return groups;
    }

    /**
     * Chooses the tablet or phone layout, finds all views, builds the pager adapter, restores
     * saved state and registers every listener that onDestroyView later removes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        us.zoom.core.helper.Logger2.info(TAG, "onCreateView,%s", this);
        View view = ViewCacheManager.Companion.getInstance().inflate(inflater, container,
                ZmDeviceUtils.isTabletNew() ? R.layout.zm_fragment_phone_pbx_tab
                        : R.layout.zm_fragment_phone_pbx_tab_new_nag);
        viewPager = (ZMViewPager) view.findViewById(R.id.pbxViewPager);

        if (viewPager != null) {
            // Horizontal swiping is turned off, so pages change only through setCurrentItem calls
            // from tabs, chips and selectPage. The offscreen limit of 5 keeps all pages alive
            // while switching.
            viewPager.setDisableHorizontalScroll(true);
            viewPager.setOffscreenPageLimit(5);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // On each page change the selection is redrawn, covers are closed and the
                    // selection is reset. Select mode ends, the tablet keypad is updated and the
                    // voicemail popup is rechecked.
                    PhonePBXTabFragment.this.updateTabSelection();
                    PhonePBXTabFragment.this.dismissCoverView();
                    us.zoom.zphone.utils.pbx.PbxUtils.readInt("pbx_fragment_index", 0);
                    // The position is stored under "pbx_fragment_index" so onActivityCreated can
                    // restore it later.
                    us.zoom.zphone.utils.pbx.PbxUtils.saveInt("pbx_fragment_index", position);
                    PhonePBXTabFragment.this.resetSelection();
                    PhonePBXTabFragment.this.exitSelectMode();
                    PhonePBXTabFragment.this.showTabletKeyboard();
                    PhonePBXTabFragment.this.updateVoicemailTopicPopup();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        tabContentView = view.findViewById(R.id.contentContainer);
        backToCallView = view.findViewById(R.id.btn_back_to_call);
        // Tablet layout: the five tab panels, their labels and bubbles are held in fields and
        // recoloured here.
        if (ZmDeviceUtils.isTabletNew()) {
            selectAllPlaceholder = view.findViewById(R.id.panelCallHistory);
            callHistoryBubbleView = (TextView) view.findViewById(R.id.txtCallHistoryBubble);
            callHistoryTextView = (TextView) view.findViewById(R.id.txtCallHistory);

            voicemailTabView = view.findViewById(R.id.panelTabVoicemail);
            voicemailBubbleView = (TextView) view.findViewById(R.id.txtvoicemailBubble);
            voicemailTextView = (TextView) view.findViewById(R.id.txtVoicemail);

            p2tTabView = view.findViewById(R.id.panelTabP2t);
            p2tTextView = (TextView) view.findViewById(R.id.txtP2t);

            sharedLineTabView = view.findViewById(R.id.panelTabSharedLine);
            sharedLineTextView = (TextView) view.findViewById(R.id.txtSharedLine);

            smsTabView = view.findViewById(R.id.panelTabSms);
            smsTextView = (TextView) view.findViewById(R.id.txtSms);
            smsBubbleView = (TextView) view.findViewById(R.id.txtSmsBubble);
            smsUnreadImageView = (ImageView) view.findViewById(R.id.imageSmsUnread);

            view.findViewById(R.id.panelTitleBar).setBackgroundResource(R.color.zm_white);
            if (callHistoryTextView != null) {
                callHistoryTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (voicemailTextView != null) {
                voicemailTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (sharedLineTextView != null) {
                sharedLineTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (smsTextView != null) {
                smsTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (p2tTextView != null) {
                p2tTextView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            view.findViewById(R.id.callHistoryIndicator)
                    .setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            view.findViewById(R.id.voicemailIndicator)
                    .setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            view.findViewById(R.id.shareLineIndicator)
                    .setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            view.findViewById(R.id.smsIndicator).setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            view.findViewById(R.id.p2tIndicator).setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);

            tabScrollView = (HorizontalScrollView) view.findViewById(R.id.panelTitleBarScroll);

            // Filled in tab type order, so switchToTab can index this array with a type id.
            tabViews[0] = selectAllPlaceholder;
            tabViews[1] = voicemailTabView;
            tabViews[2] = sharedLineTabView;
            tabViews[3] = smsTabView;
            tabViews[4] = p2tTabView;
        } else {
            ZMActivity activity = ZMActivity.getFrontActivity();
            // On phones the tab bar lives in the shared navigation top bar owned by the activity,
            // so chip selection is routed back through onChipSelect().
            if (activity != null && !ZmDeviceUtils.isTabletNew()) {
                navigationViewModel = new ViewModelProvider(activity).get(ZmNavigationViewModel.class);
                us.zoom.android.navigation.ZmNavigationTab tab = navigationViewModel.getTab("phone");
                if (tab != null) {
                    us.zoom.android.navigation.ZmNavigationTopBar tabNav = (us.zoom.android.navigation.ZmNavigationTopBar) tab.getOwner().getItemGroup();
                    tabNav.showChipTabLayout();
                    ZMPrismChipTabLayout layout = tabNav.getChipTabLayout();
                    if (layout != null) {
                        layout.setBadgeStyle(NotifierBadgeStyle.NUMBER);
                        layout.setOnChipTabSelectListener(this);
                    }
                    tabNav.setAccessoryView(new ConnectAlertNewNavView(activity));
                }
            }
        }

        bannerView = (PhoneTabBannerView) view.findViewById(R.id.bannerContainer);
        indiaKycStub = (ViewStub) view.findViewById(R.id.view_stub_india_kyc_alert);
        sipUnavailableView = (ZMAlertView) view.findViewById(R.id.txtSipUnavailable);

        voicemailTopicPopupView = view.findViewById(R.id.panelVoicemailTopicPopup);
        voicemailTopicPopupCloseView = view.findViewById(R.id.btnVoicemailTopicPopupClose);
        voicemailTopicPopupSettingView = view.findViewById(R.id.btnVoicemailTopicPopupGoSetting);

        fabUnknownLocation = (FloatingActionButton) view.findViewById(R.id.fabUnknownLoc);

        callForwardOptionView = view.findViewById(R.id.optionCallForwardTurnOnState);
        callForwardInfoView = (TextView) view.findViewById(R.id.txtBannerInfo);

        ringOutOptionView = view.findViewById(R.id.optionRingOutTurnOnState);
        ringOutIconView = (ImageView) view.findViewById(R.id.imgRingOutIcon);
        ringOutInfoView = (TextView) view.findViewById(R.id.txtRingOutTurnOnInfo);
        ringOutTimerView = (Chronometer) view.findViewById(R.id.txtRingOutTimer);
        ringOutTurnOffView = (TextView) view.findViewById(R.id.txtRingOutTurnOff);
        initAic(view);

        // Both cover views remain stubs until first use.
        coverViewStub = (ViewStub) view.findViewById(R.id.coverviewStub);
        voicemailCoverViewStub = (ViewStub) view.findViewById(R.id.voicemailCoverViewStub);
        switchCallLayout = new us.zoom.zphone.zpbx.ui.switchcall.SwitchCallHandler(
                (ViewStub) view.findViewById(R.id.view_stub_switch_call_layout), getActivity(), this);

        if (selectAllPlaceholder != null) {
            selectAllPlaceholder.setOnClickListener(this);
        }
        if (voicemailTabView != null) {
            voicemailTabView.setOnClickListener(this);
        }
        if (sharedLineTabView != null) {
            sharedLineTabView.setOnClickListener(this);
        }
        if (p2tTabView != null) {
            p2tTabView.setOnClickListener(this);
        }
        if (smsTabView != null) {
            smsTabView.setOnClickListener(this);
        }
        if (backToCallView != null) {
            backToCallView.setOnClickListener(this);
        }
        if (sipUnavailableView != null) {
            sipUnavailableView.setOnClickListener(this);
        }
        if (callForwardOptionView != null) {
            callForwardOptionView.setOnClickListener(this);
        }
        if (ringOutTurnOffView != null) {
            ringOutTurnOffView.setOnClickListener(this);
        }
        if (fabUnknownLocation != null) {
            fabUnknownLocation.setOnClickListener(this);
        }
        if (voicemailTopicPopupCloseView != null) {
            voicemailTopicPopupCloseView.setOnClickListener(this);
        }
        if (voicemailTopicPopupSettingView != null) {
            voicemailTopicPopupSettingView.setOnClickListener(this);
        }

        // The adapter must exist before the ring-out sessions are loaded and before any listener
        // can call getCurrentTabId.
        initPagerAdapter();
        initRingOutSessions();
        // After recreation the saved value is used. Otherwise it starts from the live state of
        // location services and fine-location permission.
        if (savedInstanceState != null) {
            isLocationChecked = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            isLocationChecked = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                    && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        }

        // Every listener added here is removed in onDestroyView. Adding one without removing it
        // there would leave the fragment registered after its view is gone.
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().addListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyServiceListener);
        CmmSIPCallManager.getInstance().addSipCallEventListener(ringOutDeviceListener);
        us.zoom.zphone.zpbx.CallHistoryManager.getInstance().addCallHistoryListener(callRepositoryListener);
        CmmPBXCallHistoryNewManager.getInstance().addCallLogListener(callLogServiceListener);
        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
        us.zoom.zphone.server.SipLineManager.getInstance().addListener(lineMgrListener);
        CmmSIPMessageManager.getInstance().addMessageEventListener(pbxMessageListener);
        us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager.getInstance().addListener(monitorMgrListener);
        CmmSIPCallForwardingManager.getInstance().addListener(callForwardingListener);
        ISIPAICompanionEventSinkUI.getInstance().addListener(aicCompanionListener);
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationMgrListener);
        us.zoom.zphone.zpbx.RingOutController.INSTANCE.addListener(ringOutEventListener);
        us.zoom.zimmsg.module.MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        us.zoom.libtools.eventbus.EventBus.getInstance().register(this);
        CmmPttManager.INSTANCE.addChannelUpdateListener(pttChannelListener);
        // Restores a call waiting for permission and the shown flag, so a permission grant after
        // recreation can still place the call.
        if (savedInstanceState != null) {
            callPeerDataBean = (us.zoom.zphone.CmmCallPeerDataBean) savedInstanceState.getParcelable("mCallPeerDataBean");
            hasShow = savedInstanceState.getBoolean("mHasShow");
        }
        us.zoom.core.helper.Logger2.info(TAG, "onCreateView end");

        IMainService service = us.zoom.bridge.ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addPTUIListener(ptAppUiListener);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registrations made in onCreateView, then releases the AI companion and
        // switch-call helpers.
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().removeListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyServiceListener);
        CmmSIPCallManager.getInstance().removeSipCallEventListener(ringOutDeviceListener);
        us.zoom.zphone.zpbx.CallHistoryManager.getInstance().removeCallHistoryListener(callRepositoryListener);
        CmmPBXCallHistoryNewManager.getInstance().removeCallLogListener(callLogServiceListener);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener);
        us.zoom.zphone.server.SipLineManager.getInstance().removeListener(lineMgrListener);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(pbxMessageListener);
        us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager.getInstance().removeListener(monitorMgrListener);
        CmmSIPCallForwardingManager.getInstance().removeListener(callForwardingListener);
        ISIPAICompanionEventSinkUI.getInstance().removeListener(aicCompanionListener);
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationMgrListener);
        us.zoom.zphone.zpbx.RingOutController.INSTANCE.removeListener(ringOutEventListener);
        us.zoom.zimmsg.module.MessengerModule.getInstance().getMessengerUIListenerMgr()
                .removeListener(messengerUIListener);
        CmmPttManager.INSTANCE.removeChannelUpdateListener(pttChannelListener);
        IChatAicService aicService = us.zoom.bridge.ServiceBridge.getInstance().getService(IChatAicService.class);
        if (aicService != null) {
            aicService.unregisterAicConfigCallback(aicConfigCallback);
        }
        if (aicHelper != null) {
            aicHelper.unregisterAicContext();
        }
        if (switchCallLayout != null) {
            switchCallLayout.unregisterListeners();
        }
        if (ptAppUiListener != null) {
            IMainService service = us.zoom.bridge.ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removePTUIListener(ptAppUiListener);
            }
        }
        us.zoom.libtools.eventbus.EventBus.getInstance().unregister(this);
        // A null token removes every pending runnable and message, so no delayed tab switch,
        // prompt or refresh runs against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        View contentView = getContentView();
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onFloatingActionClicked() {
        showDialKeyboard();
    }

    /**
     * Ids match those given in onCreateMenuItems: 1 opens the keypad, 2 starts a new SMS, 3 opens
     * the location sheet and 4 opens voicemail prioritization from the given fragment.
     */
    @Override
    public void onMenuItemClick(Fragment fragment, us.zoom.prism.menu.MenuItem2 item) {
        int id = item.getIndex();
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id == 4) {
                        PBXVoicemailPrioritizationManageFragment.show(fragment);
                    }
                } else {
                    showLocationSettingsSheet();
                }
            } else {
                showNewSms();
            }
        } else {
            showDialKeyboard();
        }
    }

    /**
     * Playback in covers must not continue after the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseCoverViews();
    }

    /**
     * Results are queued as a named event action rather than handled directly. They are handled
     * only if the owner is still an attached PhonePBXTabFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        us.zoom.libtools.helper.EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.push("PhonePBXTabFragmentPermissionResult",
                    new us.zoom.core.event.EventAction("PhonePBXTabFragmentPermissionResult") {
                        @Override
                        public void run(us.zoom.core.event.IUIElement owner) {
                            if (owner instanceof PhonePBXTabFragment) {
                                PhonePBXTabFragment fragment = (PhonePBXTabFragment) owner;
                                if (!fragment.isAdded()) {
                                    return;
                                }
                                fragment.handleRequestPermissionsResult(requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    /**
     * Every resume redraws the tabs, margins, ring-out banner and error message, then checks
     * prompts that may have been skipped while hidden, and finally tells the current page it is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasShow = true;
        updateUI();
        updateAicMargin();
        updateRingOutBanner();
        updateErrorMessage();
        // Focus is requested after 3 s, leaving time for the redraws above to settle.
        requestAccessibilityFocus(3000L);
        checkPendingDialogs();
        updateLocationState();
        checkFullScreenNotification();
        Fragment current = getCurrentFragment();
        if (current instanceof us.zoom.libtools.model.IFragmentVisibility) {
            ((us.zoom.libtools.model.IFragmentVisibility) current).onShow();
        }
    }

    /**
     * isLocationChecked is saved under the key "mIsLocationOn", which is the same key onCreateView
     * reads it back from.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mCallPeerDataBean", callPeerDataBean);
        outState.putBoolean("mHasShow", hasShow);
        outState.putBoolean("mIsLocationOn", isLocationChecked);
    }

    @Override
    public void onStop() {
        super.onStop();
        Dialog dialog = fullScreenNotificationDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The layout listener goes on the content view so FAB visibility follows every layout change.
     * View models are observed here, so historyViewModel exists only from this point.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getContentView();
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        observeViewModels();
    }

    @Override
    public boolean onZMTabBackPressed() {
        if (getView() == null) {
            return false;
        }
        return onBackPressed();
    }

    /**
     * Handles the tab actions that switch pages, passing a voicemail target id when one is given.
     * It returns false in every case.
     */
    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction action, us.zoom.business.tab.TabActionData param) {
        if (action != null && getView() != null) {
            if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_HISTORY) {
                switchToCallHistory();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_VOICEMAIL) {
                switchToVoicemail(param instanceof us.zoom.business.tab.ZMTabVoicemailParam
                        ? ((us.zoom.business.tab.ZMTabVoicemailParam) param).targetId : "");
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_LINE) {
                switchToSharedLine();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_SMS_HISTORY) {
                switchToSmsHistory();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_PTT) {
                switchToPtt();
            }
        }
        return false;
    }

    @Override
    public void onZMTabKeyboardClosed() {
        if (getView() == null) {
            return;
        }
        onKeyboardClosed();
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() == null) {
            return;
        }
        onKeyboardOpen();
    }

    /**
     * Sets the flag, shows the select bar once if requested, puts the current page in select mode
     * and tells the main service.
     */
    public void enterSelectMode(boolean showSelectView) {
        isSelectMode = true;
        if (showSelectView && selectView == null) {
            showSelectView();
        }
        Fragment current = getCurrentFragment();
        if (current instanceof PBXTabPage) {
            ((PBXTabPage) current).enterSelectMode();
        }
        IMainService imMainService = us.zoom.bridge.ServiceBridge.getInstance().getService(IMainService.class);
        if (imMainService != null) {
            imMainService.imActivityEnterSelectMode(getActivity());
        }
    }

    /**
     * Does nothing and returns false if not in select mode. Otherwise it ends select mode on the
     * history and voicemail pages and in the view model, removes the select bar, redraws the tabs,
     * notifies the main service and returns true.
     */
    public boolean exitSelectMode() {
        if (isSelectMode) {
            isSelectMode = false;
            PBXTabPage history = getCallHistoryFragment();
            if (history != null) {
                history.exitSelectMode();
            }
            PhonePBXVoiceMailFragment voiceMail = getVoicemailFragment();
            if (voiceMail != null) {
                voiceMail.exitSelectMode();
            }
            if (historyViewModel != null) {
                historyViewModel.exitSelectMode(getCurrentTabId());
            }
            hideSelectView();
            updateUI();
            IMainService imMainService = us.zoom.bridge.ServiceBridge.getInstance().getService(IMainService.class);
            if (imMainService != null) {
                imMainService.imActivityExitSelectMode(getActivity());
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the page of type 0 if it implements PBXTabPage, and null otherwise or before the
     * pager and adapter exist.
     */
    public PBXTabPage getCallHistoryFragment() {
        if (viewPager == null) {
            return null;
        }
        if (pagerAdapter == null) {
            return null;
        }
        Fragment fragment = pagerAdapter.getItem(pagerAdapter.indexOfType(0));
        if (fragment instanceof PBXTabPage) {
            return (PBXTabPage) fragment;
        }
        return null;
    }

    /**
     * Shows the select bar only if it is not already attached and hides it only if it is, so
     * repeated calls do nothing.
     */
    public void onSelectViewVisibilityChanged(boolean isInSelectMode) {
        if (isInSelectMode && selectView == null) {
            showSelectView();
        } else if (!isInSelectMode && selectView != null) {
            hideSelectView();
        }
    }

    /**
     * The FAB is hidden in emergency-only mode and whenever globalLayoutListener last found a
     * banner, popup or cover on screen.
     */
    @Override
    public boolean shouldShowFloatingActionButton() {
        return fabVisible && !us.zoom.zphone.PBXFeatureUtils.isEmergencyOnly();
    }

    /**
     * Returns the item id of the open cover, checking the call history cover first. Returns null
     * when neither is open.
     */
    public String getCoverViewItemId() {
        if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
            return callHistoryCoverView.getItemId();
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            return voicemailCoverView.getItemId();
        }
        return null;
    }

    public Fragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * The count comes from the new call log service when that feature is on, and from the older
     * history manager otherwise. Its display follows the same tablet and phone split as the
     * voicemail bubble.
     */
    public void updateCallHistoryBubble() {
        if (!isAdded()) {
            return;
        }
        int unreadNum;
        if (us.zoom.zphone.PBXFeatureUtils.isCallHistoryNewEnabled()) {
            unreadNum = CmmPBXCallHistoryNewManager.getInstance().getCallLogCount();
        } else {
            unreadNum = us.zoom.zphone.zpbx.CallHistoryManager.getInstance().getUnreadCallHistoryCount();
        }
        if (ZmDeviceUtils.isTabletNew()) {
            String bubbleContent;
            if (unreadNum > 99) {
                bubbleContent = "99+";
            } else if (unreadNum > 0) {
                bubbleContent = String.valueOf(unreadNum);
            } else {
                bubbleContent = "";
            }
            if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(bubbleContent)) {
                if (callHistoryBubbleView != null) {
                    callHistoryBubbleView.setText(bubbleContent);
                    callHistoryBubbleView.setVisibility(View.VISIBLE);
                }
                if (callHistoryTextView != null) {
                    updateTabContentDescription(callHistoryTextView, 0, bubbleContent);
                }
            } else {
                if (callHistoryBubbleView != null) {
                    callHistoryBubbleView.setText("");
                    callHistoryBubbleView.setVisibility(View.INVISIBLE);
                }
                if (callHistoryTextView != null) {
                    updateTabContentDescription(callHistoryTextView, 0, "0");
                }
            }
        } else {
            ZMPrismChipTabLayout.TabChip item = getChipTab(0);
            if (item != null) {
                item.setBadgeCount(unreadNum);
            }
            updateNavigationBadge();
        }
    }

    public boolean isInSelectMode() {
        return isSelectMode;
    }

    public String getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(String itemId) {
        selectedItemId = itemId;
    }

    public PhonePBXSmsFragment getSmsFragment() {
        if (viewPager == null) {
            return null;
        }
        if (pagerAdapter == null) {
            return null;
        }
        Fragment fragment = pagerAdapter.getItem(pagerAdapter.indexOfType(3));
        if (fragment instanceof PhonePBXSmsFragment) {
            return (PhonePBXSmsFragment) fragment;
        }
        return null;
    }

    public void updateSharedLineTabAccessibility() {
        if (!isAdded()) {
            return;
        }
        TextView txtLine = sharedLineTextView;
        if (txtLine != null) {
            updateTabContentDescription(txtLine, 2, null);
        }
    }

    public PhonePBXVoiceMailFragment getVoicemailFragment() {
        if (viewPager == null) {
            return null;
        }
        if (pagerAdapter == null) {
            return null;
        }
        Fragment fragment = pagerAdapter.getItem(pagerAdapter.indexOfType(1));
        if (fragment instanceof PhonePBXVoiceMailFragment) {
            return (PhonePBXVoiceMailFragment) fragment;
        }
        return null;
    }

    /**
     * SMS count is unread plus pending unread. When it is 0 but unread messages still exist,
     * tablets show an unread dot image instead of a number, and phones switch the chip badge to
     * DOT style with count 1.
     */
    public void updateSmsBubble() {
        if (!isAdded() || !us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsEnabled()) {
            return;
        }
        // Example: 120 unread and 3 pending give 123, which shows as "99+" on tablets and as a
        // count of 123 on the phone chip.
        int totalUnreadAmount = CmmSIPMessageManager.getInstance().getUnreadMessageCount()
                + CmmSIPMessageManager.getInstance().getPendingUnreadCount();

        if (ZmDeviceUtils.isTabletNew()) {
            String bubbleContent;
            if (totalUnreadAmount > 99) {
                bubbleContent = "99+";
            } else if (totalUnreadAmount > 0) {
                bubbleContent = String.valueOf(totalUnreadAmount);
            } else {
                // No countable unread messages but unread ones exist: show a dot instead of a number
                if (CmmSIPMessageManager.getInstance().hasUnreadMessages()) {
                    if (smsBubbleView != null) {
                        smsBubbleView.setText("");
                    }
                    if (smsTextView != null) {
                        smsTextView.setContentDescription(getString(
                                R.string.zm_sip_sms_has_unread_messages_accessibility_224489));
                    }
                    if (smsBubbleView != null) {
                        smsBubbleView.setVisibility(View.GONE);
                    }
                    if (smsUnreadImageView != null) {
                        smsUnreadImageView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                bubbleContent = "";
            }
            // The dot image is hidden whenever a number, or nothing, is shown instead.
            if (smsUnreadImageView != null) {
                smsUnreadImageView.setVisibility(View.GONE);
            }
            if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(bubbleContent)) {
                if (smsBubbleView != null) {
                    smsBubbleView.setText(bubbleContent);
                    smsBubbleView.setVisibility(View.VISIBLE);
                }
                if (smsTextView != null) {
                    updateTabContentDescription(smsTextView, 3, bubbleContent);
                }
            } else {
                if (smsBubbleView != null) {
                    smsBubbleView.setText("");
                    smsBubbleView.setVisibility(View.INVISIBLE);
                }
                if (smsTextView != null) {
                    updateTabContentDescription(smsTextView, 3, "0");
                }
            }
        } else {
            ZMPrismChipTabLayout.TabChip item = getChipTab(3);
            if (item != null) {
                if (totalUnreadAmount <= 0 && CmmSIPMessageManager.getInstance().hasUnreadMessages()) {
                    item.setBadgeStyle(NotifierBadgeStyle.DOT);
                    item.setBadgeCount(1);
                } else {
                    item.setBadgeStyle(NotifierBadgeStyle.NUMBER);
                    item.setBadgeCount(totalUnreadAmount);
                }
            }
            updateNavigationBadge();
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps. Its positive button uploads feedback
     * for this error code through the main service, and its negative button only closes it.
     */
    private void showFeedbackDialog(long errorCode) {
        Context context = getContext();
        if (isAdded() && context != null) {
            us.zoom.uicommon.dialog.ZMAlertDialog dialog = (us.zoom.uicommon.dialog.ZMAlertDialog) new us.zoom.uicommon.dialog.ZMAlertDialog.Builder(context)
                    .setTitle(R.string.zm_call_feedback_dialog_title_264870)
                    .setMessageResId(R.string.zm_call_feedback_dialog_message_264870)
                    .setCancelable(false)
                    .setVerticalButtons(true)
                    .setPositiveButton(R.string.zm_call_feedback_dialog_positive_button_264870,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IMainService service =
                                            us.zoom.bridge.ServiceBridge.getInstance().getService(IMainService.class);
                                    if (service != null) {
                                        service.uploadFeedback(errorCode);
                                    }
                                }
                            })
                    .setNegativeButton(R.string.zm_call_feedback_dialog_negative_button_264870,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * While scrolling, only a cover over the history tab (0) is closed. Otherwise only a cover
     * over the voicemail tab (1) is closed.
     */
    public void dismissCoverViewOnTab(boolean isScrolling) {
        int currentTabIndex = getCurrentTabId();
        if (isScrolling) {
            if (currentTabIndex == 0) {
                dismissCoverView();
            }
        } else if (currentTabIndex == 1) {
            dismissCoverView();
        }
    }

    /**
     * Adds the unknown-location banner or brings it forward, passing switchLayout through, and
     * hides the location button it replaces.
     */
    private void showUnknownLocationBanner(boolean switchLayout) {
        if (fabUnknownLocation != null) {
            if (phoneTabViewModel != null) {
                phoneTabViewModel.addBannerOrShow(createBanner(PhoneTabBannerType.UnknownLocation), switchLayout);
                fabUnknownLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs a non-empty queue name, an attached, resumed fragment and a ZMActivity host. The
     * second button opens the combined phone settings.
     */
    private void showCallQueueStatusDialog(boolean turnOn, String queueName) {
        if (!us.zoom.libtools.utils.StringUtils.isEmptyOrNull(queueName) && isAdded() && isResumed()) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }
            int stringId = turnOn
                    ? R.string.zm_dialog_call_queue_status_turn_on_msg_319850
                    : R.string.zm_dialog_call_queue_status_turn_off_msg_319850;
            us.zoom.uicommon.utils.DialogUtils.showConfirmDialog((ZMActivity) activity,
                    null,
                    getString(stringId, queueName),
                    R.string.zm_btn_ok,
                    R.string.zm_dialog_call_queue_status_go_to_setting_319850,
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntergreatedPhoneFragment.show(PhonePBXTabFragment.this);
                        }
                    });
        }
    }

    public boolean hasShown() {
        return hasShow;
    }

    /**
     * An open cover view takes accessibility focus first. Otherwise the current page gets it if it
     * implements TabDelayListener.
     */
    private void requestAccessibilityFocus(long delay) {
        // Does nothing unless accessibility is enabled. An open cover gets focus first, and
        // otherwise a page implementing TabDelayListener focuses its selected item.
        if (getContext() == null) {
            return;
        }
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isEnabled()) {
            if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
                callHistoryCoverView.requestA11yFocus(delay);
                return;
            }
            if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
                voicemailCoverView.requestA11yFocus(delay);
                return;
            }
            Fragment current = getCurrentFragment();
            if (current instanceof TabDelayListener) {
                ((TabDelayListener) current).focusSelectedItem(delay);
            }
        }
    }

    /**
     * Refreshes the voicemail cover's item only while the cover is showing.
     */
    public void updateVoicemailCoverView(PbxCallHistoryItem item) {
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.updateItem(item);
        }
    }

    /**
     * Places a call with no call id, going through makeCall's emergency number handling.
     */
    public void callPhoneNumber(String number, String name) {
        makeCall(number, name, null);
    }

    /**
     * Handles a set of changed feature bits. The bits that add or remove tabs end select mode and
     * reload the pages at the position computed by calculateExpectedPage. Other bits refresh the
     * history tab, the trash tip, the location banner, the ring-out banner or the switch-call
     * view.
     */
    private void onFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
        if (featureOptions == null || featureOptions.size() == 0) {
            return;
        }

        boolean isChangeTab = false;
        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 10)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 17)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 46)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 124)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 168)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 199)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 200)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 205)) {
            // Select mode ends before the reload, because its page may be removed.
            exitSelectMode();
            // The expected position is computed from the pager position before the reload, and
            // updateUI runs only when the page set actually changed.
            isChangeTab = reloadTabsAt(calculateExpectedPage(featureOptions));
            if (isChangeTab) {
                updateUI();
            }

            // Restriction-related bits can also change the allowed actions, so covers close and
            // the error message is recomputed.
            if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 46)
                    || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 199)
                    || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 200)) {
                dismissCoverView();
                updateErrorMessage();
            }

            if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 46)) {
                updateNavigationBadge();
            }
        }

        // Bits 24 and 134 close select mode and covers on the history tab, but only when no tab
        // reload already did that.
        if (!isChangeTab && getCurrentTabId() == 0
                && (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 24)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 134))) {
            exitSelectMode();
            dismissCoverView();
        }

        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 40)) {
            checkShowTrashDisabledTip();
        }

        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 11)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 12)
                || us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 20)) {
            updateUnknownLocationBanner();
        }

        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 126)) {
            updateRingOutBanner();
        }
        if (us.zoom.zphone.PbxFeatureOptions.hasFeatureBit(featureOptions, 178)) {
            if (switchCallLayout != null) {
                switchCallLayout.refreshViewStatus();
            }
        }
    }

    /**
     * Refreshes the call history cover's item only while it is expanded.
     */
    public void updateCallHistoryCoverView(PbxCallHistoryItem item) {
        if (callHistoryCoverView != null && callHistoryCoverView.isExpanded()) {
            callHistoryCoverView.refreshItem(item);
        }
    }

    /**
     * Closes the voicemail cover, inflates the call history cover on first use, then expands it
     * from the tapped list item. A cover still animating ignores the request.
     */
    private void showCallHistoryCoverView(PbxCallHistoryItem info, View selectView, View expandView, boolean hasPlayer,
            CoverExpandType type) {
        if (voicemailCoverView != null) {
            voicemailCoverView.dismiss();
        }
        if (callHistoryCoverView == null) {
            if (coverViewStub != null) {
                callHistoryCoverView = (PhonePBXListCoverView) coverViewStub.inflate();
            }
            if (callHistoryCoverView == null) {
                return;
            }
            // The view model and expand listener are attached only once, when the cover is first
            // inflated.
            callHistoryCoverView.setTabViewModel(historyViewModel);
            setupCallHistoryExpandListener(callHistoryCoverView);
        }
        if (callHistoryCoverView.isAnimRunning()) {
            return;
        }

        getCurrentFragment();
        // While the cover is open, the pager and its children are hidden from spoken feedback.
        // dismissCoverView makes them visible again.
        if (viewPager != null && us.zoom.libtools.utils.AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        callHistoryCoverView.setExpandViews(expandView, tabContentView);
        callHistoryCoverView.setSelectListItemView(selectView);
        callHistoryCoverView.bindData(info, hasPlayer, type);
        callHistoryCoverView.start();
    }

    /**
     * Builds the block menu for a number. Kinds 0 and 1 always use the call wording. Other kinds
     * use the call wording for kind 3 and the message wording otherwise. An "other reason" item
     * follows when number blocking is enabled.
     */
    private void showBlockNumberMenu(CallNumberInfo blockInfo) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        us.zoom.uicommon.adapter.ContextMenuAdapter adapter = new us.zoom.uicommon.adapter.ContextMenuAdapter(getContext()) {
            @Override
            protected String getIconPath(Object item) {
                return us.zoom.zmsg.ChatAppHelper.getIconPath(us.zoom.zimmsg.module.MessengerModule.getInstance(), item);
            }
        };
        String blockNum = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String blockMsg = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String blockOther = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        String permitCall = getContext().getString(R.string.zm_sip_block_number_reason_threat_359118);
        String permitMsg = getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118);
        ArrayList menuItems = new ArrayList<>();
        // Example: kind 3 with spam blocking on shows the spam-call label. Kind 4 shows the
        // spam-messages label instead.
        int callLogType = blockInfo.getKind();
        if (callLogType != 0 && callLogType != 1) {
            PhonePBXBlockMenuItem item = new PhonePBXBlockMenuItem();
            if (us.zoom.zphone.PBXFeatureUtils.isBlockSpamEnabled()) {
                item.setLabel(callLogType != 3 ? blockMsg : blockNum);
                item.setAction(0);
                menuItems.add(item);
            }
            if (us.zoom.zphone.PBXFeatureUtils.isBlockThreatEnabled()
                    && us.zoom.zphone.PBXFeatureUtils.isBlockNumberEnabled()) {
                PhonePBXBlockMenuItem threatItem = new PhonePBXBlockMenuItem();
                threatItem.setLabel(callLogType != 3 ? permitMsg : permitCall);
                threatItem.setAction(1);
                menuItems.add(threatItem);
            }
        } else {
            PhonePBXBlockMenuItem item = new PhonePBXBlockMenuItem();
            if (us.zoom.zphone.PBXFeatureUtils.isBlockSpamEnabled()) {
                item.setLabel(blockNum);
                item.setAction(0);
                menuItems.add(item);
            }
            if (us.zoom.zphone.PBXFeatureUtils.isBlockThreatEnabled()
                    && us.zoom.zphone.PBXFeatureUtils.isBlockNumberEnabled()) {
                PhonePBXBlockMenuItem threatItem = new PhonePBXBlockMenuItem();
                threatItem.setLabel(permitCall);
                threatItem.setAction(1);
                menuItems.add(threatItem);
            }
        }
        if (us.zoom.zphone.PBXFeatureUtils.isBlockNumberEnabled()) {
            PhonePBXBlockMenuItem item = new PhonePBXBlockMenuItem();
            item.setLabel(blockOther);
            item.setAction(2);
            menuItems.add(item);
        }
        adapter.addAll(menuItems);
        // The context was checked to be a ZMActivity on entry, so this cast matches that check.
        FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog.builder(getContext()).setAdapter(adapter,
                new us.zoom.uicommon.interfaces.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Disabled items do nothing. Action 0 and action 2 open the block dialog
                        // with a reason (2 only when the host activity is a ZMActivity), and
                        // action 1 opens the threat dialog. Every enabled tap is then tracked.
                        PhonePBXBlockMenuItem item = (PhonePBXBlockMenuItem) adapter.getItem(index);
                        if (item != null && !item.isDisabled()) {
                            int action = item.getAction();
                            if (action != 0) {
                                if (action != 1) {
                                    if (action == 2 && PhonePBXTabFragment.this.getActivity() instanceof ZMActivity) {
                                        PBXBlockNumberDialogFragment.showBlockNumberDialogWithReason(
                                                (ZMActivity) PhonePBXTabFragment.this.getActivity(), blockInfo, item);
                                    }
                                } else {
                                    PBXBlockThreatCallDialogFragment.newInstance(blockInfo, item)
                                            .show(fragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                                }
                            } else if (PhonePBXTabFragment.this.getActivity() instanceof ZMActivity) {
                                PBXBlockNumberDialogFragment.showBlockNumberDialogWithReason(
                                        (ZMActivity) PhonePBXTabFragment.this.getActivity(), blockInfo, item);
                            }
                            PhonePBXTabFragment.this.trackBlockNumber(item);
                        }
                    }
                }).build().showDialog(fragmentManager);
    }

    /**
     * Resets the banner to its idle form and stops the timer. An end reason other than -1 or 0
     * also shows the call-out failure toast.
     */
    private void onRingOutEnded(us.zoom.zphone.client.RingOutData info) {
        hasRingOutReloaded = false;
        updateRingOutBanner();
        if (ringOutTimerView != null) {
            ringOutTimerView.stop();
            ringOutTimerView.setVisibility(View.GONE);
        }
        if (info.getEndReason() != -1 && info.getEndReason() != 0) {
            showCallOutFailedToast();
        }
    }

    /**
     * Adds a new instance over the activity's content area, tagged with its class name, with
     * reordering allowed.
     */
    public static void showAsActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        PhonePBXTabFragment fragment = new PhonePBXTabFragment();
        new us.zoom.libtools.fragmentmanager.FragmentTransactionRunner(activity.getSupportFragmentManager())
                .run(transaction -> {
                    transaction.setReorderingAllowed(true);
                    transaction.add(android.R.id.content, fragment, PhonePBXTabFragment.class.getName());
                });
    }

    /**
     * Maps a tab type id to a pager position. An unknown type falls back to position 0, and the
     * position is clamped to the last page. Example: with four pages and SMS at position 2, type 3
     * gives 2.
     */
    private void switchToTab(int tabId, boolean isSmooth) {
        int realPosition = pagerAdapter != null ? pagerAdapter.indexOfType(tabId) : -1;
        if (realPosition == -1) {
            realPosition = 0;
        }
        int lastIndex = (pagerAdapter == null ? 0 : pagerAdapter.getCount()) - 1;

        realPosition = realPosition > lastIndex ? lastIndex : realPosition;

        if (pagerAdapter == null) {
            return;
        }
        Fragment fragment = pagerAdapter.getItem(realPosition);
        // The pager moves only when the target page fragment is already added, so switching before
        // the pages attach does nothing.
        if (fragment != null && fragment.isAdded()) {
            if (viewPager != null) {
                if (isSmooth) {
                    viewPager.setCurrentItem(realPosition);
                } else {
                    viewPager.setCurrentItem(realPosition, false);
                }
            }
            if (ZmDeviceUtils.isTabletNew()) {
                View button = tabViews[pagerAdapter.getTypeAt(realPosition)];
                if (tabScrollView != null && button != null) {
                    // Scrolls the tablet tab strip to a third of the button's left edge, which
                    // brings the button near the start of the visible strip.
                    tabScrollView.smoothScrollTo(button.getLeft() / 3, 0);
                }
            }
        }
    }

    /**
     * Chip selections for the tab already shown are ignored, which keeps selectById calls made by
     * this class from switching pages or tracking a second time.
     */
    @Override
    public void onChipSelect(ZMPrismChipTabLayout.TabChip tab, ZMPrismChipTabLayout layout) {
        if (getCurrentTabId() != tab.getChipId()) {
            onClickTab(tab.getChipId());
        }
    }

    /**
     * Builds the description from the tab's 1-based position, the page count and, when given, the
     * bubble text. For example, voicemail at position 1 of 4 pages with 5 unread gives the
     * arguments 2, 4 and "5".
     */
    private void updateTabContentDescription(TextView panel, int tabId, String newNum) {
        int contentDescriptionRes = getTabAccessibilityResId(tabId);
        if (contentDescriptionRes == 0) {
            return;
        }
        Integer pagerLen = pagerAdapter != null ? pagerAdapter.indexOfType(tabId) + 1 : 0;
        int pagerCount = pagerAdapter != null ? pagerAdapter.getCount() : 0;
        if (us.zoom.libtools.utils.StringUtils.isEmptyOrNull(newNum)) {
            panel.setContentDescription(getString(contentDescriptionRes, pagerLen, Integer.valueOf(pagerCount)));
        } else {
            panel.setContentDescription(getString(contentDescriptionRes, pagerLen, Integer.valueOf(pagerCount),
                    newNum));
        }
    }

    /**
     * Updates the select bar's buttons from a selection event, but only while attached, in select
     * mode and with the bar showing.
     */
    @Subscribe
    public void onEventInSelectMode(us.zoom.zphone.eventbus.SelectionState event) {
        us.zoom.core.helper.Logger2.info(TAG, "[onEventInSelectMode],event:%s", event.toString());
        if (!isAdded()) {
            return;
        }
        if (isInSelectMode() && selectView != null) {
            if (clearAllView != null) {
                // "Clear all" is offered only when nothing is selected and at least one entry can
                // be deleted; "delete" is offered only when something is selected.
                clearAllView.setVisibility(
                        event.getSelectedCount() <= 0 && !event.isAllNotAllowDeleted() ? View.VISIBLE : View.GONE);
                setSelectButtonText(clearAllView, clearAllView.getText());
            }
            if (deleteTextView != null) {
                // The delete button appears only with a selection and shows its count. Recover
                // reads "recover N" with a selection and "recover all" without one.
                deleteTextView.setVisibility(event.getSelectedCount() <= 0 ? View.GONE : View.VISIBLE);
                setSelectButtonText(deleteTextView, getString(R.string.zm_btn_delete_count_169819,
                        Integer.valueOf(event.getSelectedCount())));
            }
            if (recoverView != null) {
                setSelectButtonText(recoverView, event.getSelectedCount() > 0
                        ? getString(R.string.zm_pbx_recover_232709, Integer.valueOf(event.getSelectedCount()))
                        : getString(R.string.zm_pbx_recover_all_232709));
            }
            // Select status 2 switches the select-all button to "unselect all". Any other status
            // shows "select all".
            if (event.getSelectStatus() == 2) {
                setSelectButtonText(selectAllView, getString(R.string.zm_sip_unselect_all_169819));
            } else {
                setSelectButtonText(selectAllView, getString(R.string.zm_sip_select_all_61381));
            }
        }
    }

    /**
     * Sets the text first and then builds the button's description from the text now on the view.
     */
    private void setSelectButtonText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setContentDescription(getString(R.string.zm_accessibility_button_99142, view.getText()));
        }
    }

    /**
     * Offline, items that are not available offline get a network error alert and no cover.
     */
    public void showCoverView(PbxCallHistoryItem info, View selectView, View expandView, boolean hasPlayer,
            CoverExpandType type) {
        if (!us.zoom.libtools.utils.NetworkUtils.isNetworkAvailable(getContext()) && !info.isAvailableOffline()) {
            if (getContext() == null) {
                return;
            }
            new us.zoom.uicommon.dialog.ZMAlertDialog.Builder(getContext())
                    .setTitle(R.string.zm_sip_error_network_unavailable_99728)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
            return;
        }
        // fromCallRecord decides which of the two cover views is used.
        if (info.fromCallRecord) {
            showCallHistoryCoverView(info, selectView, expandView, hasPlayer, type);
        } else {
            showVoicemailCoverView(info, selectView, expandView, hasPlayer);
        }
    }

    /**
     * Closes the call history cover, inflates the voicemail cover on first use and expands it from
     * the tapped item. A cover still animating ignores the request.
     */
    private void showVoicemailCoverView(PbxCallHistoryItem info, View selectView, View expandView, boolean hasPlayer) {
        if (callHistoryCoverView != null) {
            callHistoryCoverView.dismiss();
        }
        if (voicemailCoverView == null) {
            if (voicemailCoverViewStub != null) {
                voicemailCoverView = (PBXVoicemailListCoverView) voicemailCoverViewStub.inflate();
            }
            if (voicemailCoverView == null) {
                return;
            }
            setupVoicemailExpandListener(voicemailCoverView);
        }
        if (voicemailCoverView.isAnimRunning()) {
            return;
        }

        getCurrentFragment();
        if (viewPager != null && us.zoom.libtools.utils.AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        voicemailCoverView.setExpandViews(expandView, tabContentView);
        voicemailCoverView.setSelectListItemView(selectView);
        voicemailCoverView.bindData(info, hasPlayer);
        voicemailCoverView.start();
    }

    /**
     * Menu items carry their id in the index field, which onMenuItemClick reads back.
     */
    private us.zoom.prism.menu.MenuItem2 createMenuItem(int id, int labelRes, int iconRes) {
        us.zoom.prism.menu.MenuItem2 item = new us.zoom.prism.menu.MenuItem2(getString(labelRes));
        item.setIndex(id);
        item.setTrailingIcon(new us.zoom.prism.common.IconItem(iconRes));
        return item;
    }

    /**
     * Forwards call history cover expand and collapse to the current page if it implements
     * ExpandListener. The start events are ignored.
     */
    private void setupCallHistoryExpandListener(PhonePBXListCoverView coverView) {
        if (coverView == null) {
            return;
        }
        coverView.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onCoverExpanded() {
                Fragment current = PhonePBXTabFragment.this.getCurrentFragment();
                if (current instanceof PhonePBXTabFragment.ExpandListener) {
                    ((PhonePBXTabFragment.ExpandListener) current).onCoverExpanded();
                }
            }

            @Override
            public void onCoverCollapsed() {
                Fragment current = PhonePBXTabFragment.this.getCurrentFragment();
                if (current instanceof PhonePBXTabFragment.ExpandListener) {
                    ((PhonePBXTabFragment.ExpandListener) current).onCoverCollapsed();
                }
            }

            @Override
            public void onCoverExpandStart() {
            }

            @Override
            public void onCoverCollapseStart() {
            }
        });
    }

    /**
     * Voicemail cover expand and collapse go to the voicemail page specifically, whatever page is
     * current.
     */
    private void setupVoicemailExpandListener(PBXVoicemailListCoverView coverView) {
        if (coverView == null) {
            return;
        }
        coverView.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onCoverExpanded() {
                PhonePBXVoiceMailFragment voiceMail = PhonePBXTabFragment.this.getVoicemailFragment();
                if (voiceMail != null) {
                    voiceMail.onCoverExpanded();
                }
            }

            @Override
            public void onCoverCollapsed() {
                PhonePBXVoiceMailFragment voiceMail = PhonePBXTabFragment.this.getVoicemailFragment();
                if (voiceMail != null) {
                    voiceMail.onCoverCollapsed();
                }
            }

            @Override
            public void onCoverExpandStart() {
            }

            @Override
            public void onCoverCollapseStart() {
            }
        });
    }

    /**
     * Wraps the number, name and call id for callPeer. Emergency numbers get number type 1 and,
     * when nomadic location is enabled and known, that location.
     */
    public void makeCall(String number, String name, String callID) {
        us.zoom.zphone.CmmCallPeerDataBean peerDataBean = new us.zoom.zphone.CmmCallPeerDataBean();
        peerDataBean.setPeerName(name);
        peerDataBean.setPeerUri(number);
        peerDataBean.setCallId(callID);
        if (us.zoom.zphone.utils.EmergencyNumberUtils.isEmergencyNumber(number)) {
            peerDataBean.setNumberType(1);
            if (CmmSIPLocationManager.getInstance().isNomadicLocationEnabled()) {
                PhoneProtos.CmmSIPCallNomadicLocation location =
                        CmmSIPLocationManager.getInstance().getNomadicLocation();
                if (location != null) {
                    peerDataBean.setNomadicLocation(location);
                }
            }
        }
        callPeer(peerDataBean);
    }

    /**
     * Does nothing without a number or an activity, or when the call manager intercepts the call.
     * With permissions missing, the call is parked and resumed from handleRequestPermissionsResult
     * on code 11.
     */
    public void callPeer(us.zoom.zphone.CmmCallPeerDataBean data) {
        if (data == null) {
            return;
        }
        if (us.zoom.libtools.utils.StringUtils.isEmptyOrNull(data.getPeerUri())) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().interceptCall(activity, data.getPeerUri())) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            callPeerDataBean = data;
            zm_requestPermissions(permissions, PERMISSION_REQUEST_SIP_CALL);
            return;
        }
        // The parked call is cleared only after the call starts, so a denied permission keeps it
        // for the next grant.
        CmmSIPCallManager.getInstance().startCall(data);
        callPeerDataBean = null;
    }

    /**
     * Any fine-location result is reported to the SIP layer first. A denial stops everything for
     * code 13, is ignored for code 15, and is ignored for Bluetooth connect. Any other denial
     * shows the "unable to access" dialog when the rationale is not to be shown, and then stops.
     */
    protected void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                us.zoom.zphone.server.CmmSipApi.updateLocationPermission(grantResults[i] == 0);
            }
            if (grantResults[i] != 0) {
                if (requestCode == PERMISSION_REQUEST_LOCATION_OPEN) {
                    return;
                }
                if (requestCode != PERMISSION_REQUEST_PHONE_STATE) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // A denied BLUETOOTH_CONNECT does not block the call flow
                    if (!"android.permission.BLUETOOTH_CONNECT".equals(permissions[i])) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                        }
                        return;
                    }
                }
            }
        }

        // Reached only if no denial stopped the loop. Code 11 retries the parked call, and codes
        // 16 and 17 go to the switch-call handler.
        if (requestCode == PERMISSION_REQUEST_SIP_CALL) {
            if (callPeerDataBean != null) {
                callPeer(callPeerDataBean);
            }
        } else if (requestCode == PERMISSION_REQUEST_SWITCH_CALL_PRIMARY
                || requestCode == PERMISSION_REQUEST_SWITCH_CALL_SECONDARY) {
            if (switchCallLayout != null) {
                switchCallLayout.onSwitchRequest(requestCode);
            }
        }
    }

    /**
     * Block requests from the view model and direct callers both open the same menu.
     */
    public void onBlockNumber(CallNumberInfo blockInfo) {
        showBlockNumberMenu(blockInfo);
    }

    /**
     * Builds a banner of the given type with its text and actions. For the custom type with no
     * disclaimer available it returns null.
     */
    private us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerBean createBanner(PhoneTabBannerType type) {
        us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerBean.PhoneTabBannerBuilder builder =
                new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerBean.PhoneTabBannerBuilder();
        builder.setType(type);

        if (type == PhoneTabBannerType.E911) {
            builder.setContent(getString(R.string.zm_sip_e911_servic_new_754280));
            builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                    getString(R.string.zm_sip_e911_servic_learn_more_54263), (view) -> {
                openE911LearnMore();
                // Each E911 action closes banner 0 and moves the queue to the next banner or hides
                // it.
                CmmSIPCallManager.getInstance().closeBanner(0);
                if (phoneTabViewModel != null) {
                    phoneTabViewModel.showNextOrHide();
                }
            }));
            builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                    getString(R.string.zm_btn_got_it), (view) -> {
                CmmSIPCallManager.getInstance().closeBanner(0);
                if (phoneTabViewModel != null) {
                    phoneTabViewModel.showNextOrHide();
                }
            }));
        } else if (type == PhoneTabBannerType.UnknownLocation) {
            // Tablets offer more, use location and later. Phones offer later and location
            // settings.
            if (ZmDeviceUtils.isTabletNew()) {
                builder.setContent(getString(R.string.zm_pbx_e911_unknown_location_prompt_text_475046));
                builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabIconItem(
                        R.drawable.zm_ic_btn_more_blue_new,
                        getString(R.string.zm_btn_more),
                        (view) -> showEmergencyAddressMenu()));
                builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                        getString(R.string.zm_pbx_e911_unknown_location_prompt_use_location_475046),
                        (view) -> requestLocationOrOpenSettings()));
                builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                        getString(R.string.zm_pbx_e911_unknown_location_prompt_later_475046),
                        (view) -> {
                    CmmSIPCallManager.getInstance().closeBanner(3);
                    onUnknownLocationLater();
                }));
            } else {
                builder.setContent(getString(R.string.zm_pbx_e911_unknown_location_prompt_text_901290));
                builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                        getString(R.string.zm_pbx_e911_unknown_location_prompt_later_475046),
                        (view) -> {
                    CmmSIPCallManager.getInstance().closeBanner(3);
                    onUnknownLocationLater();
                }));
                builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                        getString(R.string.zm_pbx_tab_location_settings_901290),
                        (view) -> showLocationSettingsSheet()));
            }
            // Its "later" actions record the opt-out (closeBanner(3)) that
            // updateUnknownLocationBanner() reads as isLBSOptOut.
        } else if (type == PhoneTabBannerType.Custom) {
            PhoneProtos.CustomDisclaimerProto customDisclaimerProto =
                    us.zoom.zphone.server.CmmSipApi.getCustomDisclaimer();
            if (customDisclaimerProto == null) {
                return null;
            }
            builder.setTitle(customDisclaimerProto.getTitle());
            builder.setContent(customDisclaimerProto.getBody());
            builder.setSubContent(getString(R.string.zm_sip_custom_disclaimer_notice_754280));
            builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                    getString(R.string.zm_btn_got_it), (view) -> {
                if (phoneTabViewModel != null) {
                    CmmSIPCallManager.getInstance().closeCustomDisclaimer();
                    phoneTabViewModel.showNextOrHide();
                }
            }));
        } else if (type == PhoneTabBannerType.CallDisable) {
            builder.setContent(getString(R.string.zm_pbx_call_disabled_by_admin_toast_827398));
            builder.setCheckBoxText(getString(R.string.zm_pbx_call_disabled_by_admin_checkbox_text_827398));
            builder.addAction(new us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTextItem(
                    getString(R.string.zm_btn_got_it), (view) -> {
                if (phoneTabViewModel != null) {
                    if (bannerView != null) {
                        // "Got it" closes the call-disabled banner for good only when its checkbox
                        // is ticked. Either way the next banner is shown.
                        if (bannerView.isCheckboxChecked()) {
                            CmmSIPCallManager.getInstance().closeCallDisableBannerForever();
                        }
                        phoneTabViewModel.showNextOrHide();
                    }
                }
            }));
        }
        return builder.build();
    }

    /**
     * An open forward screen handles the failure itself. Otherwise a dialog shows a permission
     * message for failReason 2, or a generic failure naming the caller. The caller is anonymous,
     * the voicemail's display name, or the session id when no name is found.
     */
    private void onShareVoicemailFailed(String sessionId, int failReason,
            PhoneProtos.CmmPbxShareMemberList failShareList) {
        PBXVoicemailForwardFragment fragment = findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.onShareFailed(sessionId, failReason, failShareList);
        } else {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }

            String title;
            String message;
            if (failReason == 2) {
                title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_title_330349);
                message = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_msg_330349);
            } else {
                CmmSIPVoiceMailItem vmItem =
                        us.zoom.zphone.zpbx.CallHistoryManager.getInstance().getVoicemailItem(sessionId);
                String displayName = vmItem != null ? (vmItem.isAnonymous()
                        ? getString(R.string.zm_sip_anonymous_display_name_778065)
                        : vmItem.getDisplayName()) : null;
                String callerName = !us.zoom.libtools.utils.StringUtils.isEmptyOrNull(displayName)
                        ? displayName : sessionId;
                title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349);
                message = getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, callerName,
                        Integer.valueOf(failReason));
            }

            us.zoom.uicommon.utils.DialogUtils2.showTextAlertDialogWithItem((ZMActivity) activity, title, message,
                    R.string.zm_btn_ok, R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
    }

    /**
     * Reports a block-number menu selection for the current tab.
     */
    private void trackBlockNumber(PhonePBXBlockMenuItem item) {
        // Tab 0 tracks only the spam-call item or action 2. Tab 1 tracks only action 2 with the
        // spam-messages label. Tab 3 tracks only the spam-messages item or action 2. Every other
        // tab sends nothing.
        int tabIndex = getCurrentTabId();
        String itemLabel = item.getLabel();
        int action = item.getAction();
        String blockNum = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String blockMsg = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        int targetId = 582;
        int itemId;
        if (tabIndex == 0) {
            itemId = 190;
            if (action == 0) {
                if (!blockNum.equals(itemLabel)) {
                    return;
                }
                targetId = 430;
            } else if (2 != action) {
                return;
            }
        } else if (tabIndex == 1) {
            if (2 != action || !blockMsg.equals(itemLabel)) {
                return;
            }
            itemId = 198;
        } else if (tabIndex == 3) {
            itemId = 197;
            if (action == 0) {
                if (!blockMsg.equals(itemLabel)) {
                    return;
                }
                targetId = 581;
            } else if (2 != action) {
                return;
            }
        } else {
            return;
        }
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 124, 0, 40, 212, targetId, itemId);
    }

    public void onKeyboardClosed() {
    }

    public void onKeyboardOpen() {
    }

    @Override
    public void onLoggedIn() {
    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }

    /**
     * Used with removeCallbacks, so each instance has to be the same object each time it is posted
     * and cancelled.
     */
    public class ErrorMessageUpdateTask implements Runnable {
        @Override
        public void run() {
            PhonePBXTabFragment.this.updateErrorMessage();
        }
    }

    /**
     * Pages implement this to take accessibility focus after the given delay.
     * requestAccessibilityFocus calls it when no cover is open.
     */
    public interface TabDelayListener {
        void focusSelectedItem(long delay);
    }

    /**
     * A child page of the PBX tab: the members its implementers override (union of them).
     */
    public interface TabChildFragment {
        boolean isRecentlyDeletedMode();

        void onTrashRecoverClick();

        void onTrashRemoveClick();

        void onDeleteClick();

        void onSelectAllChanged();

        void updateEmptyView();

        void notifyParentChanged();

        void exitRecentlyDeleted();

        void onListRefresh();

        void onClearAllClick();

        void reloadList();

        boolean isHasShow();

        void resetListState();

        void enterSelectMode();

        View getListView();

        void hideScrollBar();

        void onListRefreshAll();

        void onRecentlyDeletedRefresh();
    }

    /**
     * What this fragment needs from a page for select mode, recently-deleted mode, switching and
     * list access. Pages not implementing it are handled only through the view model.
     */
    public interface PBXTabPage {
        boolean isRecentlyDeletedMode();

        void exitSelectMode();

        void recoverSelected();

        void deleteSelected();

        void onSwitchedTo();

        void resetSelection();

        void toggleSelectAll();

        View getListView();

        void deletePermanently();

        void clearAll();

        void enterSelectMode();
    }

    /**
     * Pages implement this to hear when the call history cover finishes expanding or collapsing.
     */
    public interface ExpandListener {
        void onCoverExpanded();

        void onCoverCollapsed();
    }

    /**
     * Registers a path interceptor for the exportable phone tab page. Its watch() returns true for
     * every path, and replace() returns the same fixed route for any input.
     */
    public static class PhonePBXTabPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(
                Map<String, us.zoom.bridge.core.interfaces.PathReplaceInterceptor> map) {
            map.put(ExportablePageEnum.PHONE_PBX_TAB.getUiVal(),
                    new us.zoom.bridge.core.interfaces.PathReplaceInterceptor() {
                @Override
                public String replace(String oriPath) {
                    return "/videobox/fragment/phonePBXTab";
                }

                @Override
                public boolean watch(String oriPath) {
                    return true;
                }
            });
        }
    }
}
