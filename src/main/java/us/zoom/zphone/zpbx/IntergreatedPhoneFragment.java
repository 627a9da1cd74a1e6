/*
 * Builds and keeps current a settings screen for cloud phone features: numbers, location, live
 * transcription, video greeting, call forwarding, call out, emergency calling, voicemail
 * transcription and prioritization, shared calls, call log hiding, ringtone and shortcuts.
 * onCreateView binds the views and registers listeners on several managers, the EventBus and an
 * activity-scoped view model, and onDestroyView removes that same set again. Listener callbacks
 * either update one section directly or call scheduleRefresh, which coalesces a burst of requests
 * into one refreshViews run on the handler 500 ms later. refreshViews redraws the number rows and
 * then most section refreshers; location is refreshed separately in onResume and on location
 * feature bits. Setting changes go out through CmmSipApi or the forwarding and videomail managers,
 * and sub-screens open as dialogs on tablets or as full fragments on phones.
 */
package us.zoom.zphone.zpbx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.prism.bottomsheet.BottomSheetItem;
import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.ShortcutUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.eventbus.CallOutStateEvent;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallControlDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionFragment;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.ui.adapter.PhoneSettingReceiveSharedCallsAdapter;
import us.zoom.zphone.zpbx.ui.adapter.CmmPBXReceiveSharedCallsTypeBean;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

/**
 * Implements View.OnClickListener so one onClick dispatches taps for every option row that
 * registers this fragment as its listener; the direct-number rows get their own anonymous
 * listeners in bindDirectNumberClicks instead.
 */
public class IntergreatedPhoneFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * Log tag, also reused as the fragment tag when the shortcuts action sheet is shown.
     */
    private static final String TAG = "IntergreatedPhoneFragment";

    /**
     * Carries delayed MSG_REFRESH messages and debounced OperationType messages; FragmentHandler
     * holds only a weak reference, and onDestroyView removes every pending message so nothing runs
     * against the view after it is gone.
     */
    private Handler handler = new FragmentHandler(this);

    /**
     * Request code passed to the phone-layout voicemail transcription screen; onActivityResult
     * accepts a language only when this code comes back together with RESULT_OK and non-null data.
     */
    private static final int REQUEST_CODE_TRANSCRIPTION = 100;

    /**
     * Handler what-code for a full refreshViews; it must differ from the OperationType values (3
     * and 4) because FragmentHandler sends every other code to handleDelayedMessage.
     */
    private static final int MSG_REFRESH = 123;

    /**
     * Coalescing window for scheduleRefresh: the first request starts the 500 ms timer and later
     * ones inside it are dropped, so one refresh covers the whole burst.
     */
    private static final long DELAY_REFRESH_MS = 500;

    /**
     * Item ids for the shortcuts action sheet; its click listener compares item.getId() against
     * these two to choose between the call and the SMS pinned shortcut.
     */
    private static final int SHORTCUT_CALL_ID = 11;
    private static final int SHORTCUT_SMS_ID = 22;

    private LinearLayout directContainer;

    private TextView companyNumberTitleText;
    private TextView companyNumberText;
    private TextView localDialingText;
    private TextView areaCodeText;
    private TextView regionAndAreaText;
    private TextView pbxTipsText;

    private TextView bannerInfoText;

    private View companyNumberOption;
    private LinearLayout directNumberOption;
    private LinearLayout localDialingOption;
    private LinearLayout areaCodeOption;
    private View locationOption;
    private TextView locationStateText;

    private View locationCategory;
    private TextView locationDescriptionText;

    private View autoLiveTranscriptCategory;
    private View autoLiveTranscriptOption;
    private CheckedTextView autoLiveTranscriptCheck;
    private TextView autoLiveTranscriptTipsText;

    private ZMSettingsLayout videoGreetingPanel;
    private View videoGreetingOption;
    private TextView videoGreetingText;
    private View deleteVideoGreetingOption;

    private TextView callOutStateText;
    private TextView callOutDescriptionText;

    private View callControlsCategory;
    private LinearLayout callControlOption;

    private View callForwardCategory;
    private TextView callForwardStateText;
    private LinearLayout callForwardOption;
    private View callForwardOnStateView;
    private TextView callForwardDescriptionText;

    private View emergencyCallingCategory;
    private LinearLayout emergencyCallingOption;

    private View voicemailPrioritizationCategory;
    private View voicemailPrioritizationOption;
    private TextView voicemailPrioritizationStateText;
    private TextView voicemailPrioritizationDescriptionText;

    private View callOutCategory;
    private View callOutOption;

    private View ringtoneOption;

    private View transcriptionCategory;

    private View voicemailTranscriptionOption;
    private TextView voicemailTranscriptionText;

    private RecyclerView sharedCallsList;
    private PhoneSettingReceiveSharedCallsAdapter sharedCallsAdapter;

    private TextView sharedCallsTitleText;

    private View hideZRACallLogCategory;
    private View hideZRACallLogOption;
    private CheckedTextView hideZRACallLogCheck;

    private LinearLayout diagnosticsButton;

    private View shortcutsView;

    // 是否已经打开了地理位置信息
    private boolean isLocationOn = false;

    /**
     * Activity-scoped view model for the shared-calls section, created in observeSharedCalls; it
     * stays null until then, so setReceiveSharedCallsState does nothing if called earlier.
     */
    @Nullable
    private PhoneSettingReceiveSharedCallsViewModel sharedCallsViewModel;


    /**
     * Feature option, refresh, language and user-info callbacks from the data service, registered
     * in onCreateView and removed in onDestroyView. Feature option changes go through
     * handleFeatureOptions, which chooses between closing the screen, a coalesced full refresh and
     * direct location updates.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnPBXFeatureOptionsChanged(featureOptions);

            // A pushed change is passed on with result true, so the same handler serves both
            // server pushes and replies to update requests.
            handleFeatureOptions(featureOptions, true);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, featureOptions);

            handleFeatureOptions(featureOptions, result);
        }

        @Override
        public void onScheduleRefresh() {
            super.onScheduleRefresh();
            // Goes through the coalescing path rather than calling refreshViews, so repeated
            // requests within 500 ms redraw only once.
            scheduleRefresh();
        }

        @Override
        public void onTranscriptLanguageChanged() {
            // Only the transcription row depends on the language, so it is refreshed alone instead
            // of scheduling a full refresh.
            refreshTranscriptionLanguage();
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean result, PhoneProtos.CmmPBXWebResponseProto responseProto) {
            super.onQueryPBXUserInfoDone(result, responseProto);
            // A failed query leaves the screen open; only a successful reply after which the call
            // manager reports the account inactive closes it.
            if (result) {
                if (CmmSIPCallManager.getInstance().isPbxInactive()) {
                    finishFragment(true);
                }
            }
        }
    };

    /**
     * Closes this screen as soon as the SIP call service stops, whatever the privacy-switch flag
     * says.
     */
    private IModuleBaseListenerUI.IModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.IModuleBaseListenerAdapter() {

        @Override
        public void onSIPCallServiceStopped(boolean isSwitchingPrivacy) {
            super.onSIPCallServiceStopped(isSwitchingPrivacy);
            finishFragment(true);
        }
    };

    // 监听自己的 myGreeting 变化
    IPBXVideomailEventSinkUI.VideomailListenerAdapter videomailEventListener = new IPBXVideomailEventSinkUI.VideomailListenerAdapter() {

        // Only uploads flagged as the user's own greeting affect the video greeting row; both the
        // presence check and the flag must be true, so an upload without the field is ignored.
        @Override
        public void onFileUploaded(PhoneProtos.IPBXUploadableProto uploadable, int tabIndex, int result) {
            super.onFileUploaded(uploadable, tabIndex, result);

            if (uploadable != null &&
                    uploadable.hasIsMyGreeting() &&
                    uploadable.getIsMyGreeting()) {
                refreshVideoGreeting();
            }
        }

        // Greeting id updates and deletions refresh the row regardless of result code, since
        // refreshVideoGreeting rereads the binding and uploading state from VideomailManager each
        // time.
        @Override
        public void onMyGreetingIdUpdated(long videomailId, int reason, int result) {
            super.onMyGreetingIdUpdated(videomailId, reason, result);
            refreshVideoGreeting();
        }

        @Override
        public void onDeleteMyGreeting(String greetingDisplayName, int greetingType, int result) {
            super.onDeleteMyGreeting(greetingDisplayName, greetingType, result);
            refreshVideoGreeting();
        }
    };

    /**
     * Fills the call-forwarding banner with a contact's screen name once an AAD contact profile
     * request completes and that contact owns the number calls are forwarded to.
     */
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Notify_RequestAADContactProfileDone(String requestId, boolean success, ZmBuddyMetaInfo buddyInfo, boolean isCancelled) {
            super.Notify_RequestAADContactProfileDone(requestId, success, buddyInfo, isCancelled);
            Logger2.info(TAG, "[Notify_RequestAADContactProfileDone ");
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // Bails out on failure, cancellation, a missing buddy, or a buddy the messenger does
            // not classify as an AAD contact; only then are the profile's additional numbers
            // inspected.
            if (!success || buddyInfo == null || !zoomMessenger.isAADContact(buddyInfo.getJid()) || isCancelled) {
                return;
            }

            // Without a current forwarding config, or without extended buddy info, there is
            // nothing to match against and the banner is left unchanged.
            CallForwardingConfig callForwardingConfig = CmmSIPCallForwardingManager.getInstance().getCurrentConfig();

            IBuddyExtendInfo buddyExtendInfo = buddyInfo.getBuddyExtendInfo();
            if (callForwardingConfig == null || buddyExtendInfo == null) {
                return;
            }
            // The additional numbers arrive as an untyped object; only a List is walked, and any
            // element that is not an AdditionalNumber is skipped.
            Object obj = buddyExtendInfo.getProfileAdditionalNumbersObj();
            if (obj != null && obj instanceof List) {
                List<Object> objList = (List<Object>) obj;
                for (Object item : objList) {
                    if (item instanceof AdditionalNumber) {
                        AdditionalNumber additionalNumber = (AdditionalNumber) item;
                        // The first additional number equal to the forwarding target wins: the
                        // banner names the contact, or falls back to the generic forwarding title
                        // when the screen name is empty, and the method returns. With no match the
                        // banner keeps its previous text.
                        if (StringUtils.isSameString(callForwardingConfig.getPhoneNumber(), additionalNumber.getPhoneNumber())) {
                            String name = buddyInfo.getScreenName();
                            if (!StringUtils.isEmptyOrNull(name)) {
                                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_setting_state_356266, name));
                            } else {
                                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_title_356266));
                            }
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * A network change only re-evaluates whether the auto live transcript option row can be
     * tapped.
     */
    private final DataNetworkListener dataNetworkListener = new DataNetworkListenerAdapter() {

        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
            super.onDataNetworkStatusChanged(connected);

            refreshDataNetworkState();
        }
    };

    /**
     * Keeps the call-forwarding row, its turn-on state view and the banner in step with the
     * forwarding manager; registered in onCreateView and removed in onDestroyView.
     */
    private final CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter callForwardingListener = new CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter() {
        @Override
        public void onForwardingConfigUpdated(int reason, CallForwardingConfig config) {
            // toast
            if (reason == 0) {
                // Reason 0 is the only one that toasts; the wording depends on whether forwarding
                // is on at the server or locally, read after the update. The toast is skipped when
                // the fragment is detached or the chosen string is empty.
                String toast = getString(CmmSIPCallForwardingManager.getInstance().isServerForwardingEnabled() || CmmSIPCallForwardingManager.getInstance().isLocalForwardingEnabled() ? R.string.zm_pbx_call_forward_turn_on_toast_in_membership_866419 : R.string.zm_pbx_call_forward_turn_on_toast_866419);
                if (getActivity() == null || StringUtils.isEmptyOrNull(toast)) {
                    return;
                }
                ZmToast.show(toast, 1, Integer.valueOf(Gravity.CENTER));
            }
        }

        @Override
        public void onCurrentForwardingInactive(CallForwardingConfig config) {
            // The state label is set first because the accessibility description built next reads
            // its current text, giving the forwarding title, a comma and that label.
            callForwardStateText.setText(R.string.zm_switch_on_186458);
            callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_pbx_call_forward_setting_title_356266) + ", " + callForwardStateText.getText()));

            // set toggle state and show turn on texview
            callForwardOnStateView.setVisibility(View.VISIBLE);
            // The banner uses the manager's display name for this config when it has one, and the
            // generic forwarding title otherwise.
            String mForwardId = CmmSIPCallForwardingManager.getInstance().getForwardingDisplayName(config);
            if (!StringUtils.isEmptyOrNull(mForwardId)) {
                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_setting_state_356266, mForwardId));
            } else {
                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_title_356266));
            }
        }

        @Override
        public void onCountDownFinished() {
            Logger2.debug(TAG, "OnCurrentForwardingCountDownFinish");
            // Countdown end puts the row back to Off, hides the turn-on state view and clears the
            // banner; the description is rebuilt after the label for the same reason as above.
            callForwardStateText.setText(R.string.zm_switch_off_186458);
            callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_pbx_call_forward_setting_title_356266) + ", " + callForwardStateText.getText()));
            callForwardOnStateView.setVisibility(View.GONE);
            bannerInfoText.setText("");
        }
    };

    private void openVoicemailPrioritization() {
        // Hands this fragment as host to the manage screen's showWithOPCheck; no tablet split is
        // made here.
        PBXVoicemailPrioritizationManageFragment.showWithOPCheck(this);
    }

    private void openVoicemailTranscription() {
        // Tablets show the picker as a dialog in the manager from getFragmentManagerByType(1) with
        // a result target id; phones launch a full screen whose choice returns in onActivityResult
        // under REQUEST_CODE_TRANSCRIPTION.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            SettingVoicemailTranscriptionDialogFragment.show(getFragmentManagerByType(1), REQUEST_CODE_TRANSCRIPTION, getFragmentResultTargetId());
        } else {
            SettingVoicemailTranscriptionFragment.launch(this, REQUEST_CODE_TRANSCRIPTION);
        }
    }

    private void scheduleRefresh() {
        // While a MSG_REFRESH is pending new calls return at once. Example: calls at 0, 200 and
        // 450 ms give one refreshViews at 500 ms; a call at 600 ms starts a new window ending at
        // 1100 ms.
        if (handler.hasMessages(MSG_REFRESH)) {
            return;
        }

        handler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_REFRESH_MS);
    }

    private void refreshAutoLiveTranscript() {
        // Feature 54 gates the whole section; when shown, the checkbox mirrors feature 55, which
        // handleDelayedMessage also reads back as the server-side state.
        if (PbxFeatureOptions.isPbxFeature54()) {
            autoLiveTranscriptCategory.setVisibility(View.VISIBLE);
            autoLiveTranscriptTipsText.setVisibility(View.VISIBLE);
            autoLiveTranscriptCheck.setChecked(PbxFeatureOptions.isPbxFeature55());
        } else {
            autoLiveTranscriptCategory.setVisibility(View.GONE);
            autoLiveTranscriptTipsText.setVisibility(View.GONE);
        }
    }

    private void refreshCallControls() {
        ISIPCallControlAPI callControlManager = CmmSipApi.getCallControlApi();
        // Shows the section only when the call control API returns at least one preference; with
        // no API or no category view the visibility is left as it was.
        if (callControlManager != null && callControlsCategory != null) {
            List<PbxCallControlPreference> preferences = callControlManager.queryAppCallControlPreference();
            callControlsCategory.setVisibility(CollectionUtils.isEmpty(preferences) ? View.GONE : View.VISIBLE);
        }
    }

    private void refreshCallForward() {
        // The section and its description are visible only while forwarding is active; afterwards
        // the manager is asked to refresh its state.
        boolean callForwardEnabled = CmmSIPCallForwardingManager.getInstance().isForwardingActive();
        if (callForwardCategory != null) {
            callForwardCategory.setVisibility(callForwardEnabled ? View.VISIBLE : View.GONE);
        }
        if (callForwardDescriptionText != null) {
            callForwardDescriptionText.setVisibility(callForwardEnabled ? View.VISIBLE : View.GONE);
        }
        CmmSIPCallForwardingManager.getInstance().refreshState();
    }

    private void refreshCallOut() {
        // Feature 126 gates the section; the On/Off label follows the call configuration's
        // call-out flag, and a missing configuration reads as Off. onPhoneEvent updates the same
        // label from CallOutStateEvent.
        if (PbxFeatureOptions.isPbxFeature126()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }

            if (CmmSipApi.getCallConfiguration() != null && CmmSipApi.getCallConfiguration().isCallOutEnabled()) {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_on_186458));
                }
            } else {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_off_186458));
                }
            }
        } else {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.GONE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.GONE);
            }
        }
    }

    private void refreshDataNetworkState() {
        // The option row is enabled only with a network and calls not blocked; requireContext
        // means this must run only while the fragment is attached.
        boolean isConnected = NetworkUtils.isNetworkAvailable(requireContext()) && !PbxUtils.isCallBlocked();
        autoLiveTranscriptOption.setEnabled(isConnected);
    }

    private void refreshEmergencyCalling() {
        // Emergency calling needs calls not blocked and features 11, 12 and 20 all on; any one
        // missing hides the section.
        boolean pbx = PbxUtils.isCallBlocked();
        boolean isAvailableEmergencyCalling = !pbx &&
                PbxFeatureOptions.isPbxFeature11() &&
                PbxFeatureOptions.isPbxFeature12() &&
                PbxFeatureOptions.isPbxFeature20();
        if (emergencyCallingCategory != null) {
            emergencyCallingCategory.setVisibility(isAvailableEmergencyCalling ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshHideZRACallLog() {
        // Needs both views; the section shows only when feature 182 and the ZRA feature toggle are
        // both on, and the checkbox then reflects feature 170. toggleHideZRACallLog applies the
        // same gate before sending a change.
        if (hideZRACallLogCategory == null || hideZRACallLogCheck == null) {
            return;
        }
        Logger2.info(TAG, "refreshHideZRACallLog");
        if (PbxFeatureOptions.isPbxFeature182() && us.zoom.zphone.ZPlanPToggle.hasZraFeature()) {
            hideZRACallLogCategory.setVisibility(View.VISIBLE);
            hideZRACallLogCheck.setChecked(PbxFeatureOptions.isPbxFeature170());
        } else {
            hideZRACallLogCategory.setVisibility(View.GONE);
        }
    }

    private void refreshRegionAndArea() {
        // When isPbxFeature6And8 is true the local dialing row, area code row and their heading
        // are hidden; otherwise they show with the values refreshViews writes.
        boolean usePbxLocation = PbxFeatureOptions.isPbxFeature6And8();
        localDialingOption.setVisibility(usePbxLocation ? View.GONE : View.VISIBLE);
        areaCodeOption.setVisibility(usePbxLocation ? View.GONE : View.VISIBLE);
        regionAndAreaText.setVisibility(usePbxLocation ? View.GONE : View.VISIBLE);
    }

    private void refreshVideoGreeting() {
        // Feature 36 gates the whole panel; with it off nothing else below is touched.
        if (!PbxFeatureOptions.isPbxFeature36()) {
            videoGreetingPanel.setVisibility(View.GONE);
            return;
        }

        boolean uploading = VideomailManager.getInstance().isMyGreetingUploading();
        // While a greeting upload is in progress both rows are disabled, so neither re-recording
        // nor deletion can start mid-upload.
        videoGreetingOption.setEnabled(!uploading);
        deleteVideoGreetingOption.setEnabled(!uploading);

        videoGreetingPanel.setVisibility(View.VISIBLE);
        // When VideomailManager is not isPbxBound the row offers recording and delete is hidden;
        // otherwise delete shows and the row reads as the video greeting. Each accessibility
        // description is built from the visible label.
        if (!VideomailManager.getInstance().isPbxBound()) {
            deleteVideoGreetingOption.setVisibility(View.GONE);
            videoGreetingText.setText(R.string.zm_sip_record_290287);
            videoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        } else {
            deleteVideoGreetingOption.setVisibility(View.VISIBLE);
            deleteVideoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_lbl_delete)));

            videoGreetingText.setText(R.string.zm_pbx_setting_video_greeting_290287);
            videoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        }
    }

    private void refreshTranscriptionLanguage() {
        // The section hides when no transcript languages are available; otherwise it shows, and
        // the label is set only when the stored key maps to a string resource in
        // TranscriptionLanguages, so a null or unknown key leaves the current label.
        if (transcriptionCategory == null) {
            return;
        }
        if (CollectionUtils.isEmpty(CmmSipApi.getSortedTranscriptLanguages())) {
            transcriptionCategory.setVisibility(View.GONE);
            return;
        }
        transcriptionCategory.setVisibility(View.VISIBLE);
        if (voicemailTranscriptionText == null) {
            return;
        }
        String selectedLanguage = CmmSipApi.getPbxPolicyLink();
        if (selectedLanguage == null) {
            return;
        }
        Integer resId = (Integer) TranscriptionLanguages.getLanguageMap().get(selectedLanguage);
        if (resId != null) {
            voicemailTranscriptionText.setText(getString(resId.intValue()));
        }
    }

    private void refreshVoicemailPrioritization() {
        // All three views must exist. Features 129 and 18 must both be on for the section and its
        // description to show; the On/Off label then follows feature 130.
        if (voicemailPrioritizationCategory == null ||
                voicemailPrioritizationStateText == null ||
                voicemailPrioritizationDescriptionText == null) {
            return;
        }
        if (!PbxFeatureOptions.isPbxFeature129() || !PbxFeatureOptions.isPbxFeature18()
        ) {
            voicemailPrioritizationCategory.setVisibility(View.GONE);
            voicemailPrioritizationDescriptionText.setVisibility(View.GONE);
            return;
        }

        voicemailPrioritizationCategory.setVisibility(View.VISIBLE);
        voicemailPrioritizationDescriptionText.setVisibility(View.VISIBLE);
        voicemailPrioritizationStateText.setText(getString(PbxFeatureOptions.isPbxFeature130() ? R.string.zm_switch_on_186458 : R.string.zm_switch_off_186458));
    }

    /**
     * show voicemail prioritization dialog
     */
    private void showVoicemailPrioritizationDialog() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        Context context = activity;
        ZMActivity zmActivity = (ZMActivity) activity;

        View view = View.inflate(context, R.layout.zm_pbx_ai_companion_dialog_view, null);
        TextView message = view.findViewById(R.id.tvContent);
        if (message != null) {
            message.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_first_612094);
        }
        TextView subMessage = view.findViewById(R.id.tvSubContent);
        if (subMessage != null) {
            subMessage.setVisibility(View.VISIBLE);
            subMessage.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_second_612094);
        }

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(zmActivity)
                .setView(view)
                .setPositiveButton(R.string.zm_pbx_voicemail_prioritization_dialog_claim_ok_612094, (dialog1, which) -> {
                    CmmSipApi.updateVoicemailPrioritization(true);
                    // show pbx voicemail prioritization setting dialog
                    if (ZmDeviceUtils.isTabletNew(zmActivity)) {
                        PBXVoicemailPrioritizationManageDialogFragment.show(zmActivity.getSupportFragmentManager());
                    } else {
                        PBXVoicemailPrioritizationManageFragment.show(this);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();

        try {
            dialog.show();
        } catch (Exception e) {
            // ignore this error
        }
    }

    private void refreshLocationState() {
        // Three outcomes: feature off hides the section; location service off or fine-location
        // permission missing shows Off; both present shows On. Every path that reaches the state
        // check ends by syncing isLocationOn through updateLocationPermissionFlag.
        if (!us.zoom.zphone.PhoneFeatureHelper.isLocationFeatureEnabled()) {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.GONE);
            }
            if (locationDescriptionText != null) {
                locationDescriptionText.setVisibility(View.GONE);
            }
            return;
        }

        if (locationCategory != null) {
            locationCategory.setVisibility(View.VISIBLE);
        }
        if (locationDescriptionText != null) {
            locationDescriptionText.setVisibility(View.VISIBLE);
            refreshLocationDescription();
        }
        // The service check comes first, so a granted permission with the device location switch
        // off still reads Off.
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
            // 未打开地理位置服务
            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_off_186458));
            }
            updateLocationPermissionFlag();
            return;
        }

        if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有地理位置权限
            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_off_186458));
            }
            updateLocationPermissionFlag();
            return;
        }

        if (locationStateText != null) {
            locationStateText.setText(getString(R.string.zm_switch_on_186458));
        }

        updateLocationPermissionFlag();
    }

    private void openCallControl() {
        // Same split as the other open methods: a dialog in the manager from
        // getFragmentManagerByType(1) on tablets, a pushed fragment with this as host on phones.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            PhoneSettingCallControlDialogFragment.showDialog(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallControlFragment.show(this);
        }
    }

    private void openDiagnostics() {
        // Diagnostics, like the ringtone screen, is provided by IMainService; if that service is
        // not registered the tap does nothing.
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.showDiagnosticsFragment(getFragmentManagerByType(1), this);
        }
    }

    private void openCallForward() {
        // On tablets the forwarding dialog goes through showIfAbsent on the manager from
        // getFragmentManagerByType(1); phones push the full forwarding fragment.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            PhoneSettingCallForwardDialogFragment.showIfAbsent(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallForwardFragment.show(this);
        }
    }

    private void turnOffCallForwarding() {
        CmmSIPCallForwardingManager.getInstance().enableCallForwarding();
    }

    private void openCallOut() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            PhoneSettingCallOutDialogFragment.showDialog(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallOutFragment.launch(this);
        }
    }

    private void openEmergencyCalling() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            PhoneSettingEmergencyCallingDialogFragment.show(getFragmentManagerByType(1));
        } else {
            PhoneSettingEmergencyCallingFragment.show(this);
        }
    }

    private void toggleHideZRACallLog() {
        // Nothing happens while the gate from refreshHideZRACallLog is closed. Otherwise the
        // checkbox flips at once and the new value is sent straight away, with no debounce, so
        // each tap issues its own request.
        if (hideZRACallLogCheck == null) {
            return;
        }
        if (PbxFeatureOptions.isPbxFeature182() && us.zoom.zphone.ZPlanPToggle.hasZraFeature()) {
            boolean checked = !hideZRACallLogCheck.isChecked();
            hideZRACallLogCheck.setChecked(checked);
            CmmSipApi.requestUpdateHideZraOption(checked);
        }
    }

    private void openRingtoneConfig() {
        IMainService imsService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imsService != null) {
            imsService.showRingtoneConfigFragment(getFragmentManagerByType(1), this);
        }
    }

    /**
     * Public so callers can force a redraw. The number rows are redrawn only when a CloudPBX
     * instance exists; the section refreshers after it run in every case. Called from
     * onActivityCreated and from MSG_REFRESH.
     */
    public void refreshViews() {
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
        if (cloudPBX != null) {
            List<String> directNumberList = CmmSIPCallManager.getInstance().getDirectNumberList();
            // The old rows are cleared first because addDirectNumberView finds each new row by
            // child index, which only matches when the container starts empty.
            directContainer.removeAllViews();
            // An empty or null list becomes a single placeholder row, so the section never renders
            // blank.
            if (CollectionUtils.isEmpty(directNumberList)) {
                directNumberList = new ArrayList<>();
                directNumberList.add(getString(R.string.zm_intergeated_phone_not_set_31439));
            }
            addDirectNumbers(directNumberList);
            bindDirectNumberClicks();

            // 公司号码与分机号
            String companyNumber = SipLineManager.getInstance().getCompanyNumber();
            String extension = cloudPBX.getExtension();

            // The title reads company number whenever one exists and extension otherwise.
            if (TextUtils.isEmpty(companyNumber)) {
                companyNumberTitleText.setText(R.string.zm_title_extension_35373);
            } else {
                companyNumberTitleText.setText(R.string.zm_title_company_number_184616);
            }

            // Combining: company "5550100" with extension "12" gives "5550100 #12"; no company
            // gives "12"; no extension keeps the company number alone; neither gives the not-set
            // text.
            if (!StringUtils.isEmptyOrNull(extension)) {
                if (TextUtils.isEmpty(companyNumber)) {
                    companyNumber = extension;
                } else {
                    companyNumber = companyNumber + " #" + extension;
                }
            }

            if (TextUtils.isEmpty(companyNumber)) {
                companyNumberText.setText(getString(R.string.zm_intergeated_phone_not_set_31439));
            } else {
                companyNumberText.setText(companyNumber);
            }

            // Country and area code keep their previous text when the PBX returns an empty value.
            String localDialing = cloudPBX.getCountryName();
            if (!StringUtils.isEmptyOrNull(localDialing)) {
                localDialingText.setText(localDialing);
            }

            String areaCode = cloudPBX.getAreaCode();
            if (!StringUtils.isEmptyOrNull(areaCode)) {
                areaCodeText.setText(areaCode);
            }
        }

        // Location is not part of this sequence; it is refreshed in onResume and when location
        // feature bits change.
        refreshAutoLiveTranscript();
        refreshCallOut();
        refreshRegionAndArea();
        refreshCallControls();
        refreshDataNetworkState();
        refreshVideoGreeting();
        refreshCallForward();
        refreshEmergencyCalling();
        refreshTranscriptionLanguage();
        refreshVoicemailPrioritization();
        refreshHideZRACallLog();
    }

    /**
     * Restarts a 300 ms timer per message code: taps at 0, 100 and 250 ms leave a single message
     * firing at 550 ms.
     */
    private void scheduleDebouncedMessage(int msg) {
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, 300);
    }

    /**
     * Runs the deferred half of a toggle by comparing the server state (feature 55) with the
     * checkbox. An even number of taps within the window leaves them equal and sends nothing. A
     * stream conflict skips the request entirely; a conflict or a non-zero return shows an error
     * dialog and rolls the checkbox back to the server state.
     */
    private void handleDelayedMessage(int msg) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        boolean isStreamConflict = zoomMessenger != null && zoomMessenger.isStreamConflict();

        if (msg == OperationType.OPT_AUTO_LIVE_TRANSCRIPT) {
            boolean oldState = PbxFeatureOptions.isPbxFeature55();
            boolean newState = autoLiveTranscriptCheck.isChecked();
            if (oldState != newState) {
                if (isStreamConflict || !isLiveTranscriptUpdated(newState)) {
                    showFeatureUpdateError(msg, newState);

                    autoLiveTranscriptCheck.setChecked(oldState);
                }
            }
        }
    }

    private void toggleLiveTranscript() {
        // Flips the checkbox immediately for feedback and defers the server request through the
        // debounce, so rapid taps collapse into one decision in handleDelayedMessage.
        if (!autoLiveTranscriptCheck.isEnabled()) {
            return;
        }
        autoLiveTranscriptCheck.setChecked(!autoLiveTranscriptCheck.isChecked());
        scheduleDebouncedMessage(OperationType.OPT_AUTO_LIVE_TRANSCRIPT);
    }

    private boolean isLiveTranscriptUpdated(boolean enabled) {
        // A return of 0 counts as accepted; any other value makes handleDelayedMessage show the
        // error and restore the checkbox.
        int ret = CmmSipApi.updateAutoTurnLiveTranscript(enabled);
        return ret == 0;
    }

    private void refreshLocationDescription() {
        // The base description is always used; feature 0 appends the emergency dashboard prompt
        // after a single space.
        if (locationDescriptionText == null) {
            return;
        }

        String description = getString(R.string.zm_des_pbx_location_setting_332597);

        if (PbxFeatureOptions.isPbxFeature0()) {
            String additionalInfo = getString(R.string.zm_sip_msg_emergency_dashboard_prompt_715699);
            description += " " + additionalInfo;
        }

        locationDescriptionText.setText(description);
    }


    private void requestLocationPermission() {
        // Returns at once when the call manager disallows location requests. With the service on
        // and permission granted there is nothing left to ask, so the app's system detail page
        // opens; otherwise SipLocationManager requests it with code 13, which
        // handlePermissionResult recognises.
        if (!CmmSIPCallManager.getInstance().canRequestLocation()) {
            return;
        }

        if (ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            ActivityUtils.openAppDetailSettings(requireContext(), requireContext().getPackageName());
        } else {
            SipLocationManager.getInstance().requestLocationPermission(this, 13);
        }
    }

    private String fetchPhoneSettingUrl() {
        // Null when IMainService is not registered; onCreateView wraps the result with StringUtils
        // before building the tips link.
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null ? service.getPhoneSettingUrl() : null;
    }

    private boolean isDiagnosticsEnabled() {
        // Diagnostics stay available unless the sign service exists and reports that problem
        // reporting is disabled.
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        boolean needDisableProblem = signService != null && signService.isDisableReportProblem();
        return !needDisableProblem;
    }

    private void handleFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions, boolean result) {
        // Reacts to a batch of changed feature bits in priority order: closing checks first, then
        // a coalesced full refresh, then immediate location updates. A null or empty batch does
        // nothing.
        if (featureOptions == null || featureOptions.size() == 0) {
            return;
        }

        // Bit 45 closes the screen only if the call manager now also reports the account inactive;
        // otherwise it falls through and counts toward a refresh below.
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 45) && CmmSIPCallManager.getInstance().isPbxInactive()) {
            finishFragment(true);
            return;
        }

        // For bit 204 the entry's action decides: action 0 closes the screen, any other action
        // falls through.
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 204)) {
            PhoneProtos.CmmPBXFeatureOptionBit featureBit = PbxFeatureOptions.findFeatureBit(featureOptions, 204);
            if (featureBit != null && featureBit.getAction() == 0) {
                finishFragment(true);
                return;
            }
        }

        // Any of these sixteen bits, or 182, 170, 156, 46 or 126 checked next, schedules one
        // coalesced refreshViews for the whole batch rather than one per bit.
        boolean updateEmgencyCalling = PbxFeatureOptions.hasFeatureBit(featureOptions, 1);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 0);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 8);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 7);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 6);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 25);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 26);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 45);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 36);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 80);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 75);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 3);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 17);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 129);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 130);
        updateEmgencyCalling |= PbxFeatureOptions.hasFeatureBit(featureOptions, 18);
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 182)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 170)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 156)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 46)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 126)
                || updateEmgencyCalling) {
            scheduleRefresh();
        }

        // 刷新 location state
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 11) ||
                PbxFeatureOptions.hasFeatureBit(featureOptions, 12) ||
                PbxFeatureOptions.hasFeatureBit(featureOptions, 20)
        ) {
            // Location bits 11, 12 and 20 refresh the location row immediately, outside the
            // coalesced refresh, since refreshViews does not include location.
            refreshLocationState();
        }

        // Bit 154 rebuilds only the location description text.
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 154)) {
            refreshLocationDescription();
        }
    }

    /**
     * Menu item type for the copy dialog; ACTION_COPY is the only action showCopyMenu handles in
     * its switch.
     */
    public static class ActionMenuItem extends MenuItem2 {

        public static final int ACTION_COPY = 0;

        public ActionMenuItem(int action, String title) {
            super(action, title);
        }
    }

    /**
     * Shows a dialog titled with the value and a single Copy item that places the value on the
     * clipboard through ZmMimeTypeUtils. Empty values and a detached fragment show nothing, and
     * touching outside cancels it.
     */
    private void showCopyMenu(final String value) {
        if (StringUtils.isEmptyOrNull(value)) {
            return;
        }

        final Context context = getActivity();
        if (context == null) {
            return;
        }
        ZMMenuAdapter<ActionMenuItem> adapter = new ZMMenuAdapter<>(getActivity(), false);
        adapter.addItem(new ActionMenuItem(ActionMenuItem.ACTION_COPY, context.getString(R.string.zm_mm_msg_copy_82273)));

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(context).setTheme(R.style.ZMDialog_Material_RoundRect_NormalCorners)
                .setTitle((CharSequence) value)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActionMenuItem item = adapter.getItem(which);
                        if (item == null) {
                            return;
                        }

                        switch (item.getAction()) {
                            case ActionMenuItem.ACTION_COPY:
                                ZmMimeTypeUtils.copyText(getActivity(), value);
                                break;
                        }
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Adds one row per entry in list order; the index passed along equals the child position
     * because refreshViews emptied the container beforehand.
     */
    private void addDirectNumbers(List<String> directNumberList) {
        if (directNumberList == null || directNumberList.isEmpty()) {
            return;
        }
        int size = directNumberList.size();
        for (int i = 0; i < size; i++) {
            String number = directNumberList.get(i);
            addDirectNumberView(number, i);
        }
    }

    private void addDirectNumberView(String number, int index) {
        // Inflating with attachToRoot true returns the container rather than the new row, so the
        // row is fetched back by index; the item layout's root must be a TextView for the cast.
        getLayoutInflater().inflate(R.layout.zm_sip_intergrated_phone_direct_item, directContainer, true);
        TextView itemView = (TextView) directContainer.getChildAt(index);
        itemView.setText(number);
    }

    /**
     * Gives every row a click that opens the copy menu for its text, skipping empty text and the
     * not-set label.
     */
    private void bindDirectNumberClicks() {
        int count = directContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = directContainer.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(value) &&
                            !value.equals(getString(R.string.zm_mm_lbl_not_set))) {
                        showCopyMenu(value);
                    }
                }
            });
        }
    }

    private void observeSharedCalls() {
        // Obtained from the activity's ViewModelProvider, so the instance outlives this view and
        // is shared with other fragments of the same activity; the LiveData observers below are
        // bound to the view lifecycle and stop with the view.
        sharedCallsViewModel = new ViewModelProvider(requireActivity())
                .get(PhoneSettingReceiveSharedCallsViewModel.class);

        // Summary list: a null or empty list hides both the title and the list; otherwise both
        // show and the adapter receives the whole list. Nothing happens until the views and
        // adapter exist.
        sharedCallsViewModel.getSummaryItems().observe(getViewLifecycleOwner(), referenceDetailsInfos -> {
            if (sharedCallsTitleText == null || sharedCallsList == null || sharedCallsAdapter == null) {
                return;
            }

            if (referenceDetailsInfos == null || referenceDetailsInfos.isEmpty()) {
                sharedCallsTitleText.setVisibility(View.GONE);
                sharedCallsList.setVisibility(View.GONE);
                return;
            }

            sharedCallsTitleText.setVisibility(View.VISIBLE);
            sharedCallsList.setVisibility(View.VISIBLE);
            sharedCallsAdapter.setData(referenceDetailsInfos);
        });

        // Single-item updates arrive as one-shot events; one already marked handled is ignored, so
        // the value LiveData hands to a newly attached observer is not applied twice.
        sharedCallsViewModel.getCallQueueItemUpdates().observe(getViewLifecycleOwner(), update -> {
            if (sharedCallsAdapter == null) {
                return;
            }

            if (update.getHasBeenHandled()) {
                // 消息已经处理过，不需要再处理了
                return;
            }

            CmmPBXReceiveSharedCallsTypeBean item = update.getContent();
            if (item == null) {
                return;
            }

            sharedCallsAdapter.update(item);
        });

        // A type error event shows the generic shared-calls failure dialog; the type value is only
        // checked for null, not used to pick the message.
        sharedCallsViewModel.getTypeError().observe(getViewLifecycleOwner(), event -> {
            if (event.getHasBeenHandled()) {
                return;
            }

            PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type = (PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType) event.getContent();
            if (type == null) {
                return;
            }

            showFeatureUpdateError(OperationType.OPT_RECEIVE_SHARED_CALLS, false);
        });

        // Also attaches the view model as an observer of this fragment's own lifecycle, not the
        // view's.
        getLifecycle().addObserver(sharedCallsViewModel);
    }

    /**
     * Public entry point that forwards an opt-out reason and opt-in flag to the shared-calls view
     * model; it does nothing before observeSharedCalls has run.
     */
    public void setReceiveSharedCallsState(String optOutReason, boolean isOptIn) {
        PhoneSettingReceiveSharedCallsViewModel viewModel = this.sharedCallsViewModel;
        if (viewModel == null) {
            return;
        }

        viewModel.applyOptOutReason(optOutReason, isOptIn);
    }

    /**
     * Static handler with a weak reference, so queued messages do not keep the fragment alive; a
     * message for a collected fragment is dropped.
     */
    private static class FragmentHandler extends Handler {

        private WeakReference<Fragment> fragWeakReference;

        public FragmentHandler(Fragment fragment) {
            fragWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Fragment fragment = fragWeakReference.get();
            if (fragment == null) {
                return;
            }

            if (fragment instanceof IntergreatedPhoneFragment) {
                // MSG_REFRESH redraws everything; any other code is an OperationType posted by
                // scheduleDebouncedMessage.
                if (msg.what == MSG_REFRESH) {
                    ((IntergreatedPhoneFragment) fragment).refreshViews();
                } else {
                    ((IntergreatedPhoneFragment) fragment).handleDelayedMessage(msg.what);
                }
            }
        }
    }

    private void closeSelf() {
        // On tablets it does not close itself but posts a close route action as a fragment result
        // under tablet_settings_fragment_route for whoever listens on that key; on phones it
        // dismisses when shown as a dialog and otherwise finishes the host activity.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");

                fragmentManager.setFragmentResult("tablet_settings_fragment_route", result);
            }
        } else {
            if (getShowsDialog()) {
                dismiss();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    private void showShortcutsSheet() {
        ArrayList<BottomSheetItem> items = new ArrayList<>();
        // Lists only the shortcuts the account can use; each entry is disabled when a pinned
        // shortcut with the matching label already exists, recomputed every time the sheet opens.
        if (CmmSIPCallManager.getInstance().isPhoneCallEnabled() || CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            BottomSheetItem.Builder builder = new BottomSheetItem.Builder(getString(R.string.zm_zoom_phone_short_cuts_setting_call_title_939704)).setId(SHORTCUT_CALL_ID);
            String phoneShortcutLabel = getString(R.string.zm_phone_short_cut_for_call);
            if (ShortcutUtils.isShortcutPinned(requireContext(), phoneShortcutLabel)) {
                builder.setEnabled(false);
            } else {
                builder.setEnabled(true);
            }
            items.add(builder.build());
        }
        if (SmsUtils.isSmsNotificationAllowed()) {
            BottomSheetItem.Builder builder = new BottomSheetItem.Builder(getString(R.string.zm_zoom_phone_short_cuts_setting_sms_title_939704)).setId(SHORTCUT_SMS_ID);
            String phoneShortcutLabel = getString(R.string.zm_phone_short_cut_for_sms);
            if (ShortcutUtils.isShortcutPinned(requireContext(), phoneShortcutLabel)) {
                builder.setEnabled(false);
            } else {
                builder.setEnabled(true);
            }
            items.add(builder.build());
        }

        new ZMPrismActionSheet.Builder(requireContext())
                .setItems(items).setItemClickListener(item -> {
                    // The selected id chooses which pinned shortcut IMainService creates; without
                    // that service the click does nothing.
                    IMainService imsService = ServiceBridge.getInstance().getService(IMainService.class);
                    if (imsService == null) {
                        return;
                    }
                    if (item.getId() == SHORTCUT_CALL_ID) {
                        imsService.createPinnedShortCutForPhoneCall();
                    } else if (item.getId() == SHORTCUT_SMS_ID) {
                        imsService.createPinnedShortCutForPhoneSMS();
                    }
                })
                .build()
                .safeShow(requireActivity().getSupportFragmentManager(), TAG);
    }

    private void openMyGreeting() {
        // Refuses to open greeting recording while any SIP call, meeting or phone call is active,
        // showing a long call message instead.
        if (CmmSIPCallManager.getInstance().hasAnyCall() || CmmSIPCallManager.getInstance().hasMeetings() || CmmSIPCallManager.isPhoneCallActive()) {
            CmmSIPCallManager.getInstance().showCallMessageLong(getString(R.string.zm_pbx_msg_mygreeting_block_400025));
            return;
        }
        IMainService imsService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imsService != null) {
            imsService.showMyGreetingActivity(requireActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restores isLocationOn from the key written in onSaveInstanceState, or computes it fresh
        // from service and permission, then performs the first full refresh now that the view
        // exists.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            isLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                    this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
        }

        refreshViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result path for the phone-layout transcription picker; the chosen code maps to a string
        // resource, and an unknown code or a missing label view leaves the text unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TRANSCRIPTION && resultCode == Activity.RESULT_OK && data != null) {
            String languageCode = data.getStringExtra("arg_selected_language");
            Integer resId = (Integer) TranscriptionLanguages.getLanguageMap().get(languageCode);
            if (voicemailTranscriptionText != null && resId != null) {
                voicemailTranscriptionText.setText(getString(resId.intValue()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most rows are matched by reference to the fields bound in onCreateView; diagnostics,
        // company number and auto live transcript are matched by view id. A row whose field is
        // null never matches.
        if (v.getId() == R.id.btnDiagnoistic) {
            openDiagnostics();
        } else if (v.getId() == R.id.optionCompanyNumber) {
            showCopyMenu(companyNumberText.getText().toString());
        } else if (v == locationOption) {
            requestLocationPermission();
        } else if (v == callControlOption) {
            openCallControl();
        } else if (v.getId() == R.id.optionAutoLiveTranscript) {
            toggleLiveTranscript();
        } else if (v == videoGreetingOption) {
            openMyGreeting();
        } else if (v == deleteVideoGreetingOption) {
            confirmDeleteVideoGreeting();
        } else if (v == callForwardOption) {
            openCallForward();
        } else if (v == callForwardOnStateView) {
            turnOffCallForwarding();
        } else if (v == emergencyCallingOption) {
            openEmergencyCalling();
        } else if (v == voicemailTranscriptionOption) {
            openVoicemailTranscription();
        } else if (v == callOutOption) {
            openCallOut();
        } else if (v == voicemailPrioritizationOption) {
            openVoicemailPrioritization();
        } else if (v == hideZRACallLogOption) {
            toggleHideZRACallLog();
        } else if (v == ringtoneOption) {
            openRingtoneConfig();
        } else if (v == shortcutsView) {
            showShortcutsSheet();
        }
    }

    private void confirmDeleteVideoGreeting() {
        // A detached fragment does nothing; a host that is not a ZMActivity goes to
        // ThrowUtils.rethrowRuntime and no dialog is shown.
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("IntergreatedPhoneFragment-> onClickOptionDeleteVideoGreeting: " + getActivity()));
            return;
        }

        DialogUtils2.showTextAlertDialogWithItem((ZMActivity) getActivity(),
                getString(R.string.zm_sip_title_delete_mygreeting_290287),
                getString(R.string.zm_sip_msg_delete_mygreeting_290287),
                R.string.zm_btn_delete_upcase,
                R.string.zm_sip_btn_cancel_upcase_285599,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion goes through VideomailManager only after the user confirms; a
                        // non-empty returned string schedules a coalesced refresh of the rows.
                        String errInfo = VideomailManager.getInstance().deleteMyGreeting();

                        if (!StringUtils.isEmptyOrNull(errInfo)) {
                            scheduleRefresh();
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragment result delivery is set up only when the main board is initialized; otherwise
        // the host activity is finished.
        super.onCreate(savedInstanceState);
        IMainService imService = ServiceBridge.getInstance().getService(IMainService.class);
        if (imService != null && imService.isMainBoardInitialized()) {
            FragmentResultHelper.setResultTarget(this, getFragmentResultTargetId());
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container does not apply the layout params of the XML
        // root.
        View root = inflater.inflate(R.layout.zm_intergreated_phone, null);
        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            // The top bar's back action routes through closeSelf, so tablet and phone hosts close
            // the screen in their own way.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }
            });
        }
        directContainer = root.findViewById(R.id.directContainer);
        companyNumberText = root.findViewById(R.id.txtCompanyNumber);
        companyNumberTitleText = root.findViewById(R.id.txtCompanyNumberTitle);
        localDialingText = root.findViewById(R.id.txtLocalDialing);
        areaCodeText = root.findViewById(R.id.txtAreaCode);
        regionAndAreaText = root.findViewById(R.id.txtRegionAndArea);
        companyNumberOption = root.findViewById(R.id.optionCompanyNumber);
        pbxTipsText = root.findViewById(R.id.txtPBXTips);
        directNumberOption = root.findViewById(R.id.optionDirectNumber);
        localDialingOption = root.findViewById(R.id.optionLocalDialing);
        areaCodeOption = root.findViewById(R.id.optionAreaCode);
        locationOption = root.findViewById(R.id.optionLocation);
        locationStateText = root.findViewById(R.id.txtLocationState);
        locationCategory = root.findViewById(R.id.catLocation);
        locationDescriptionText = root.findViewById(R.id.txtLocationDescription);
        autoLiveTranscriptCategory = root.findViewById(R.id.catAutoLiveTranscript);
        autoLiveTranscriptOption = root.findViewById(R.id.optionAutoLiveTranscript);
        autoLiveTranscriptCheck = root.findViewById(R.id.chkAutoLiveTranscript);
        autoLiveTranscriptTipsText = root.findViewById(R.id.txtAutoLiveTranscriptTips);
        videoGreetingPanel = root.findViewById(R.id.panelVideoGreeting);
        videoGreetingOption = root.findViewById(R.id.optionVideoGreeting);
        videoGreetingText = root.findViewById(R.id.txtVideoGreeting);
        deleteVideoGreetingOption = root.findViewById(R.id.optionDeleteVideoGreeting);

        // The tips text becomes a link only inside a ZMActivity host with IMainService present;
        // the settings URL, which may be null, is wrapped with StringUtils first.
        if (getActivity() instanceof ZMActivity) {
            IMainService imService = ServiceBridge.getInstance().getService(IMainService.class);
            if (imService != null) {
                imService.configUrl((ZMActivity) getActivity(), pbxTipsText, R.string.zm_intergeated_phone_tips_115402, getString(R.string.zm_title_linked_account), StringUtils.safeString(fetchPhoneSettingUrl()), R.color.zm_v2_txt_link);
            }
        }

        this.callOutCategory = root.findViewById(R.id.catCallOut);
        this.callOutOption = root.findViewById(R.id.optionCallOut);
        shortcutsView = root.findViewById(R.id.shortcuts);

        // Shortcuts are hidden for an inactive account; this is decided once per view creation and
        // not updated later.
        if (CmmSIPCallManager.getInstance().isPbxInactive()) {
            if (shortcutsView != null) {
                shortcutsView.setVisibility(View.GONE);
            }
        } else {
            if (shortcutsView != null) {
                shortcutsView.setVisibility(View.VISIBLE);
            }
        }

        callOutStateText = root.findViewById(R.id.txtCallOutState);
        callOutDescriptionText = root.findViewById(R.id.txtCallOutDescription);
        // Early show of the call-out section; refreshCallOut later sets both visibility and the
        // state label.
        if (PbxFeatureOptions.isPbxFeature126()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }
        }

        diagnosticsButton = root.findViewById(R.id.btnDiagnoistic);
        // Diagnostics visibility is fixed at view creation from the sign service.
        diagnosticsButton.setVisibility(isDiagnosticsEnabled() ? View.VISIBLE : View.GONE);

        callControlsCategory = root.findViewById(R.id.catCallControls);
        callControlOption = root.findViewById(R.id.tvCallControl);

        // CallForward
        callForwardCategory = root.findViewById(R.id.catCallForward);
        callForwardDescriptionText = root.findViewById(R.id.txtCallForwardDescription);
        callForwardOption = root.findViewById(R.id.optionCallForward);
        callForwardStateText = root.findViewById(R.id.txtCallForwardState);
        callForwardOnStateView = root.findViewById(R.id.optionCallForwardTurnOnState);
        bannerInfoText = root.findViewById(R.id.txtBannerInfo);

        emergencyCallingCategory = root.findViewById(R.id.catEmergencyCalling);
        this.emergencyCallingOption = root.findViewById(R.id.optionEmergencyCalling);

        voicemailPrioritizationCategory = root.findViewById(R.id.catVoicemailPrioritization);
        this.voicemailPrioritizationOption = root.findViewById(R.id.optionVoicemailPrioritization);
        voicemailPrioritizationStateText = root.findViewById(R.id.txtVoicemailPrioritizationState);
        voicemailPrioritizationDescriptionText = root.findViewById(R.id.txtVoicemailPrioritizationDescription);

        transcriptionCategory = root.findViewById(R.id.catVoicemailTranscription);
        this.voicemailTranscriptionOption = root.findViewById(R.id.optionVoicemailTranscription);
        voicemailTranscriptionText = root.findViewById(R.id.txtVoicemailTranscription);

        // Share Calls
        sharedCallsTitleText = root.findViewById(R.id.txtReceiveSharedCalls);
        sharedCallsList = root.findViewById(R.id.listReceiveSharedCalls);
        // The list gets a vertical LinearLayoutManager and its adapter before observeSharedCalls
        // runs, so the observers find them in place.
        sharedCallsList.setLayoutManager(new LinearLayoutManager(getContext()));
        sharedCallsAdapter = new PhoneSettingReceiveSharedCallsAdapter(this);
        sharedCallsList.setAdapter(sharedCallsAdapter);

        hideZRACallLogCategory = root.findViewById(R.id.catHideZRACallLog);
        hideZRACallLogOption = root.findViewById(R.id.optionHideZRACallLog);
        hideZRACallLogCheck = root.findViewById(R.id.chkHideZRACallLog);
        this.ringtoneOption = root.findViewById(R.id.optionRingtone);

        callControlOption.setOnClickListener(this);
        diagnosticsButton.setOnClickListener(this);
        companyNumberOption.setOnClickListener(this);
        locationOption.setOnClickListener(this);
        autoLiveTranscriptOption.setOnClickListener(this);

        // Company and direct number rows are hidden here even though refreshViews still fills
        // their text.
        companyNumberOption.setVisibility(View.GONE);
        directNumberOption.setVisibility(View.GONE);

        videoGreetingOption.setOnClickListener(this);
        deleteVideoGreetingOption.setOnClickListener(this);
        callForwardOption.setOnClickListener(this);
        callForwardOnStateView.setOnClickListener(this);

        if (this.emergencyCallingOption != null) {
            this.emergencyCallingOption.setOnClickListener(this);
        }

        if (this.voicemailTranscriptionOption != null) {
            this.voicemailTranscriptionOption.setOnClickListener(this);
        }

        if (this.callOutOption != null) {
            this.callOutOption.setOnClickListener(this);
        }
        if (this.voicemailPrioritizationOption != null) {
            this.voicemailPrioritizationOption.setOnClickListener(this);
        }

        if (hideZRACallLogOption != null) {
            hideZRACallLogOption.setOnClickListener(this);
        }

        if (ringtoneOption != null) {
            ringtoneOption.setOnClickListener(this);
        }
        if (shortcutsView != null) {
            shortcutsView.setOnClickListener(this);
        }

        // Registers every listener and the EventBus subscriber; onDestroyView removes exactly this
        // set, so any listener added here needs a matching removal there.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        IMainService st = ServiceBridge.getInstance().getService(IMainService.class);
        if (st != null) {
            st.addPTUIListener(dataNetworkListener);
        }
        VideomailManager.getInstance().addListener(videomailEventListener);
        CmmSIPCallForwardingManager.getInstance().addListener(callForwardingListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        EventBus.getInstance().register(this);

        // Must run after the shared-calls title, list and adapter are bound.
        observeSharedCalls();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending handler messages are dropped first so no delayed refresh or toggle check runs
        // against a view being torn down, then each listener from onCreateView is removed.
        handler.removeCallbacksAndMessages(null);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        IMainService st = ServiceBridge.getInstance().getService(IMainService.class);
        if (st != null) {
            st.removePTUIListener(dataNetworkListener);
        }
        VideomailManager.getInstance().removeListener(videomailEventListener);
        CmmSIPCallForwardingManager.getInstance().removeListener(callForwardingListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Hands handling to a named EventTask on the fragment's event task manager; the task calls
        // handlePermissionResult when it runs with this fragment as its target. Without a task
        // manager the result is dropped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postNamedAction("IntergreatedPhoneFragmentPermissionResult",
                    new EventTask("IntergreatedPhoneFragmentPermissionResult") {
                        @Override
                        public void run(EventTarget target) {
                            if (target instanceof IntergreatedPhoneFragment) {
                                ((IntergreatedPhoneFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        // Re-reads state that can change while the screen is in the background, such as location
        // service and permission after a visit to system settings.
        super.onResume();
        // 更新地址权限状态
        refreshLocationState();

        refreshVideoGreeting();

        refreshCallControls();

        refreshCallOut();
    }

    /**
     * Walks the results in order, assuming both arrays have the same length. Fine-location results
     * are always reported to CmmSipApi. At the first denied permission handling stops: silently
     * for request code 13 or a fine-location denial, otherwise with an access dialog when the
     * system will no longer show a rationale.
     */
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                CmmSipApi.updateLocationPermission(grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            if (requestCode == 13) {
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
            }

            return;
        }
    }

    private void updateLocationPermissionFlag() {
        // isLocationOn changes only when the location feature is enabled and the live value
        // differs; with the feature disabled the earlier value is kept.
        boolean isNewLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        if (isLocationOn != isNewLocationOn && us.zoom.zphone.PhoneFeatureHelper.isLocationFeatureEnabled()) {
            isLocationOn = isNewLocationOn;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists isLocationOn under the key onActivityCreated reads back.
        outState.putBoolean("mIsLocationOn", isLocationOn);
    }

    /**
     * Source-only annotation used as a namespace of int codes; they double as Handler what-codes
     * in scheduleDebouncedMessage and choose the message in showFeatureUpdateError.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface OperationType {

        // 自动打开记录转录
        int OPT_AUTO_LIVE_TRANSCRIPT = 3;

        // enable/disable receive shared calls
        int OPT_RECEIVE_SHARED_CALLS = 4;
    }

    public static void show(Fragment parent) {
        // Opens this fragment inside a SimpleActivity with empty arguments; a null parent is
        // ignored.
        if (parent == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(parent, IntergreatedPhoneFragment.class.getName(), args, 0, 3, false, 0);
    }


    /**
     * 显示功能打开/关闭失败提示
     */
    private void showFeatureUpdateError(int operationType, boolean enabled) {
        // Shows an OK-only alert chosen by operation: on or off wording for live transcript, one
        // generic text for shared calls, and nothing for any other code. A host that is not a
        // ZMActivity goes to ThrowUtils.rethrowRuntime instead.
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("IntergreatedPhoneFragment-> onUpdateFeatureOptionFailed: " + getActivity()));
            return;
        }

        int messageRes;
        switch (operationType) {
            case OperationType.OPT_AUTO_LIVE_TRANSCRIPT: {
                messageRes = enabled ? R.string.zm_pbx_error_turn_on_live_transcript_288876 : R.string.zm_pbx_error_turn_off_live_transcript_288876;
                DialogUtils2.showResAlertDialogById((ZMActivity) getActivity(), messageRes, R.string.zm_btn_ok_88102);
                break;
            }
            case OperationType.OPT_RECEIVE_SHARED_CALLS: {
                DialogUtils2.showResAlertDialogById((ZMActivity) getActivity(), R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595, R.string.zm_btn_ok_88102);
                break;
            }
        }
    }

    @Subscribe
    public void onPhoneEvent(CallOutStateEvent event) {
        if (event.isOn()) {
            if (callOutStateText != null) {
                callOutStateText.setText(getString(R.string.zm_switch_on_186458));
            }
        } else {
            if (callOutStateText != null) {
                callOutStateText.setText(getString(R.string.zm_switch_off_186458));
            }
        }
    }
}
