/*
 * Shows an incoming emergency-call pop-up in the host activity, where the user can listen to or
 * accept the call, or release it and close. The arguments carry the call item and an optional
 * "sip_action". setupFromState reads them, draws the caller, address and status views, and
 * registers three listeners, which onDestroyView removes. A listen or accept request always goes
 * through accept(), which posts onListenerClick. That method picks the call up at once when a line
 * and network are available. Otherwise it shows a waiting dialog and lets the line-registration
 * callback call accept() again. actionDone survives recreation so a restored pop-up does not pick
 * up twice.
 */
package us.zoom.zphone.zpbx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.MemLogEx;

import java.io.Serializable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.NosSIPCallListener;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.VideomailManager;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

/**
 * Host pop-up for one emergency call item; it also serves as the activity's pop listener and as a
 * NosSIPCallListener that is registered with the NOS manager.
 */
public class SipIncomeEmergencyPopFragment extends ZMDialogFragment implements SipIncomePopActivity.PopFragmentListener, View.OnClickListener,
        NosSIPCallListener {
    /**
     * Used both as the log tag and as the fragment tag passed to addToContainerWithTag by both
     * show methods.
     */
    private static final String TAG = "SipIncomeEmergencyPopFragment";

    private ImageView listenerCallButton;

    private TextView listenerCallTextView;

    private View closeButton;

    private TextView e911AddressTitleView;

    private TextView e911AddressView;

    private TextView emergencyView;

    private TextView buddyNameView;

    private TextView peerNumberView;

    private TextView statusView;

    private Chronometer timerView;

    /**
     * Zero until onListenerClick sets it to 2; the line-registration callback retries accept()
     * only while it holds 2.
     */
    private int pendingAction;

    /**
     * Set once a pickup is issued or the pop-up is closed; saved in onSaveInstanceState and
     * restored in setupFromState, so a recreated pop-up neither auto-accepts again nor reacts to
     * later line registrations.
     */
    private boolean actionDone = false;

    /**
     * 很久的等待提示框, 提示用户
     */
    private WaitingDialog waitingDialog = null;


    /**
     * Adds a new pop-up to the activity's content container under TAG, allowing state loss so it
     * can still be added after the activity saved its state; the arguments must hold the call
     * item, or setupFromState finishes the activity.
     */
    public static @Nullable SipIncomeEmergencyPopFragment showInActivity(@Nullable ZMActivity parentActivity,
                                                   @NonNull Bundle arguments) {
        if (parentActivity == null) {
            return null;
        }
        SipIncomeEmergencyPopFragment fragment = new SipIncomeEmergencyPopFragment();
        fragment.setArguments(arguments);

        // show
        FragmentOperator fragmentOperator = new FragmentOperator(parentActivity.getSupportFragmentManager());
        fragmentOperator.execute(fTransaction -> {
            fTransaction.setAllowStateLoss(true);//for state loss.
            fTransaction.addToContainerWithTag(android.R.id.content, fragment, TAG);
        });
        return fragment;
    }

    /**
     * Same as showInActivity, but marks "sip_action" as ACCEPT so setupFromState calls accept()
     * once the view exists, unless a restored actionDone is true; null arguments become an empty
     * bundle, which carries no call item, so the pop-up then finishes itself.
     */
    public static @Nullable SipIncomeEmergencyPopFragment showInActivityAndAccept(@Nullable ZMActivity parentActivity,
                                                @Nullable Bundle arguments) {
        if (parentActivity == null) {
            return null;
        }
        if (arguments == null) {
            arguments = new Bundle();
        }
        SipIncomeEmergencyPopFragment fragment = new SipIncomeEmergencyPopFragment();
        arguments.putString("sip_action", "ACCEPT");
        fragment.setArguments(arguments);

        // show
        FragmentOperator fragmentOperator = new FragmentOperator(parentActivity.getSupportFragmentManager());
        fragmentOperator.execute(fTransaction -> {
            fTransaction.setAllowStateLoss(true);//for state loss.
            fTransaction.addToContainerWithTag(android.R.id.content, fragment, TAG);
        });
        return fragment;
    }


    /**
     * Read from the arguments in setupFromState; loadCallItem may pass it to the manager's current
     * item through clone when both share a sid.
     */
    private NosSIPCallItem callItem;

    /** get the barge event
     */
    private IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyListener = new IEmergencyServiceListenerUI.EmergencyServiceListenerAdapter() {

        /** Callback interface of barge callback status change type
         *
         * @param sipCallId Sip call number for barge callback
         * @param bargeTime Barge time after successful barge
         * @param bargeStatus The current status of barge callback
         */
        @Override
        public void onBargeEmergencyCallStatusChanged(String sipCallId, long bargeTime, int bargeStatus) {
            super.onBargeEmergencyCallStatusChanged(sipCallId, bargeTime, bargeStatus);
            // An empty call id is applied directly to this pop-up's call: the barge begin time and
            // status are stored and the status line is redrawn.
            if (TextUtils.isEmpty(sipCallId)) {
                callItem.setBeginTime(bargeTime);
                callItem.setBargeStatus(bargeStatus);
                updateCallStatus(callItem);
                return;
            }
            // Otherwise the SIP call id is mapped to its call item and matched against this
            // pop-up's sid; unknown ids and items without a sid are ignored.
            SipCallItem sipcallItem = CmmSIPCallManager.getInstance().getCallItemById(sipCallId);
            if (sipcallItem == null)
                return;
            String sid = sipcallItem.getSid();
            if (sid == null)
                return;

            Logger2.info(TAG, "mCallItem.getSid:%s, sipcallItem.sid:%s", callItem.getSid(), sid);
            if (callItem != null && sid.equals(callItem.getSid())) {
                callItem.setBeginTime(bargeTime);
                callItem.setBargeStatus(bargeStatus);
                updateCallStatus(callItem);
            }
        }

    };

    /**
     * Completes a listen or accept request that was waiting for a line: once a matching line
     * registers, accept() reruns onListenerClick, which can now pick up.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener lineEventListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onRegisterResult(String lineID, SipRegResult regResult) {
            super.onRegisterResult(lineID, regResult);
            if (callItem != null) {
                PushCallLogger.getInstance().printPushCallLog(0, callItem.getSid(), callItem.getTraceId(),
                        "SipIncomeEmergencyPopFragment.OnRegisterResult()," + lineID + "," + regResult.getRegStatus());
            }
            String sid = "NULL";
            String traceId = "NULL";
            if (callItem != null) {
                sid = StringUtils.safeString(callItem.getSid());
                traceId = StringUtils.safeString(callItem.getTraceId());
            }
            MemLogEx.memlog("2EyBntMErM8", 1010, 2, "SipIncomeEmergencyPopFragment.OnRegisterResult()",
                    ",sid=",sid, ",traceId=", traceId, ",lineId=", lineID, ", regStatus=", regResult.getRegStatus());
            // The guards run in order: registration must have succeeded, nothing may be done yet,
            // and the line must match this call; only then does a pending request (pendingAction
            // 2) proceed.
            if (!regResult.isRegistered()) {
                Logger2.info(TAG, "OnRegisterResult, not isRegistered");
                return;
            }

            if (actionDone) {
                Logger2.info(TAG, "OnRegisterResult, mActionDone");
                return;
            }

            if (!SipLineManager.getInstance().isLineMatchesNosSIPCall(lineID, callItem)) {
                Logger2.info(TAG, "OnRegisterResult, not isLineMatchesNosSIPCall");
                return;
            }

            if (pendingAction == 2) {
                accept();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the pop-up appear over the lock screen, turn the screen on and
        // keep it on while the call rings.
        if (getActivity() != null)
            getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        View view = inflater.inflate(R.layout.zm_sip_income_emergency_pop,
                container, false);

        // The update methods dereference these cached views, so they may only run after this
        // inflation; setupFromState is therefore called from onViewCreated.
        e911AddressView = view.findViewById(R.id.txtE911Addr);
        e911AddressTitleView = view.findViewById(R.id.txtE911AddrTitle);

        emergencyView = view.findViewById(R.id.txtEmergencyView);

        buddyNameView = view.findViewById(R.id.tvBuddyName);
        peerNumberView = view.findViewById(R.id.tvPeerNumber);
        statusView = view.findViewById(R.id.tvStatus);

        listenerCallButton  = view.findViewById(R.id.btnListenerCall);
        listenerCallTextView  = view.findViewById(R.id.txtListenerCall);

        timerView = view.findViewById(R.id.txtTimer);

        closeButton  = view.findViewById(R.id.btnClose);

        listenerCallButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the three listeners added in setupFromState so their callbacks stop reaching
        // this fragment's views after the view is destroyed; any waiting dialog is also dismissed.
        SipLineManager.getInstance().removeListener(lineEventListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyListener);
        CmmSIPNosManager.getInstance().removeNosSIPCallListener(this);
        dismissWaitDialog();
        super.onDestroyView();
    }

    @Override
    public void onProfileChanged(String vbProfileId) {

    }

    @Override
    public void onWebSettingsChanged(int pbxWebSettingsType) {

    }

    /**
     * Closes the pop-up only when the cancelled sid equals this call's sid; with no call item or
     * no sid it stays open.
     */
    @Override
    public void cancel(String sid) {
        Logger2.info(TAG, "cancel, sid:%s, mCallItem.sid:%s", sid, (callItem != null && callItem.getSid() != null) ? callItem.getSid() : "empty");
        if (callItem != null && callItem.getSid() != null && callItem.getSid().equals(sid)) {
            finishPopup();
        }
    }

    /**
     * Removes the incoming-call notification through the main service, when that service is
     * present, and finishes the host activity; it does nothing once the fragment is detached.
     */
    @Override
    public void finishPopup() {
        if (getActivity() != null) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removeSipIncomeNotification();
            }
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is queued on the event task manager under this name and delivered to
        // handlePermissionResult on this fragment; with no manager the result is not handled here.
        if (getEventTaskManager() != null) {
            getEventTaskManager().push("SipIncomeEmergencyPopFragmentPermissionResult",
                    new EventAction("SipIncomeEmergencyPopFragmentPermissionResult") {

                        @Override
                        public void run(@NonNull IUIElement target) {
                            if (target instanceof SipIncomeEmergencyPopFragment) {
                                ((SipIncomeEmergencyPopFragment) target).handlePermissionResult(requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFromState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in setupFromState.
        outState.putBoolean("mActionDone", actionDone);
    }

    /**
     * 隐藏等待对话框
     */
    private void dismissWaitDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnListenerCall) {
            onListenerClick();
        } else if (id == R.id.btnClose) {
            onCloseClick();
        }
    }

    /**
     * Releases the inbound call and sets actionDone first, so a late line registration cannot pick
     * up the call after the pop-up is gone.
     */
    private void onCloseClick() {
        Logger2.info(TAG, "onBtnCloseClick");
        CmmSIPNosManager.getInstance().releaseInboundCall(callItem);
        actionDone = true;
        finishPopup();
    }

    private void onListenerClick() {
        Logger2.info(TAG, "onBtnListenerClick");
        // Stays 0 unless the phone is not busy, no videomail is being recorded and another call is
        // active, in which case 1 is passed to pickupNosCall.
        int pendingCallDirection = 0;
        if (callItem == null) {
            return;
        }
        // With permissions missing, the call status is updated and a request with code 111 is
        // made; handlePermissionResult calls accept() on a full grant, which comes back here.
        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            CmmSIPNosManager.getInstance().setNosCallStatus(callItem.getSid(), 41);
            zm_requestPermissions(permissions, 111);
            PushCallLogger.getInstance().printPushCallLog(3, callItem.getSid(), callItem.getTraceId(),
                    "SipIncomeEmergencyPopFragment.onBtnListenerClick(), request permission");
            MemLogEx.memlog("2EyBntMWSUD", 1010, 2,
                    "SipIncomeEmergencyPopFragment.onBtnListenerClick(),request permission",
                    ",sid=",  StringUtils.safeString(callItem.getSid()));
            return;
        }

        // While the phone is off hook, an error title and a cannot-listen message are passed to
        // startCallWithNumbers, and no pickup is made.
        if (CmmSIPCallManager.isPhoneCallOffHook()) {
            Context ctx = getContext();
            if (ctx == null) {
                return;
            }
            CmmSIPCallManager.getInstance().startCallWithNumbers(ctx.getString(R.string.zm_title_error),
                    ctx.getString(R.string.zm_sip_can_not_listen_call_on_phone_call_256458));
            return;
        }

        PushCallLogger.getInstance().printPushCallLog(3, callItem.getSid(), callItem.getTraceId(),
                "SipIncomeEmergencyPopFragment.onBtnListenerClick()");
        MemLogEx.memlog("2EyBntMWSUE", 1010, 2, "SipIncomeEmergencyPopFragment.onBtnListenerClick()",
                                ",sid=",  StringUtils.safeString(callItem.getSid()));
        // Set before the line check so that, on the waiting path, the registration callback knows
        // a request is pending.
        pendingAction = 2;

        if (!PhoneStateManager.getInstance().isPhoneBusy()) {
            // A running videomail recording is handed to checkRecordingVideomail, and the
            // direction stays 0.
            if (VideomailManager.getInstance().isRecordingVideomail()) {
                VideomailManager.getInstance().checkRecordingVideomail();
            } else if (CmmSIPCallManager.getInstance().hasActiveCall()) {
                pendingCallDirection = 1;
            }
        }
        // without a usable line or network, wait for the line to register
        if (SipLineManager.getInstance().isLineAvailableForNosSIPCall(callItem) &&
                NetworkUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            // actionDone becomes true only on this path; the waiting path leaves it false so the
            // registration callback can still finish the pickup.
            CmmSIPNosManager.getInstance().pickupNosCall(callItem, pendingCallDirection);
            actionDone = true;
        } else {
            showWaitDialog();
        }

        // The button is disabled on both paths so a second tap cannot issue another pickup;
        // accept() from callbacks still reaches onListenerClick directly.
        disableListenerButton();
    }


    /**
     * Finishes the pop-up when this call is no longer valid. Only a valid current item with the
     * same sid is passed to clone with this item; otherwise callItem stays as it was read from the
     * arguments.
     */
    private void loadCallItem() {
        if (callItem == null) {
            return;
        }

        if (!CmmSIPNosManager.getInstance().isNosSipCallValid2(callItem)) {
            finishPopup();
            return;
        }

        NosSIPCallItem latestCallItem = CmmSIPNosManager.getInstance().getCurNosCallItem();
        if (!CmmSIPNosManager.getInstance().isNosSipCallValid2(latestCallItem)) {
            return;
        }

        if (latestCallItem != null && latestCallItem.getSid().equals(callItem.getSid())) {
            latestCallItem.clone(callItem);
        }

    }

    /**
     * Records ACCEPT and the given item in the arguments, so a recreated fragment replays the
     * accept with that item, then starts the accept flow.
     */
    @Override
    public void onAcceptCall(NosSIPCallItem nosSIPCallItem) {
        if (getArguments() != null) {
            getArguments().putString("sip_action", "ACCEPT");
            getArguments().putSerializable("ARG_NOS_SIP_CALL_ITEM", nosSIPCallItem);
        }
        accept();

    }

    /**
     * Always consumes the back press, so the pop-up closes only through the close button or
     * finishPopup.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Walks the results in order and stops at the first denial. If no rationale should be shown
     * for that permission, it shows the unable-access dialog. accept() runs only when every result
     * was granted and the code is 111. For example, with results [granted, denied], granted
     * becomes false at index 1, the loop breaks and no accept happens. An empty array leaves
     * granted true.
     */
    protected void handlePermissionResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        boolean granted = true;
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;

                    // check the reason
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(),
                                permissions[i]);
                    }

                    break;
                } else {
                    granted = true;
                }
            }
            if (granted) {
                if (requestCode == 111) {
                    accept();
                }
            }
        }
    }

    /**
     * Runs the listen/accept action once the button view can post it.
     */
    @Override
    public void accept() {
        // Posting defers onListenerClick to the button's message queue, after the current callback
        // finishes; before the view exists the button is null and the request is dropped.
        if (listenerCallButton != null) {
            listenerCallButton.post(new Runnable() {

                @Override
                public void run() {
                    onListenerClick();
                }
            });
        }
    }


    private void setupFromState(Bundle savedInstanceState) {
        // A local that hides the field: it holds the "sip_action" string, or "" when the argument
        // is absent.
        String pendingAction = null;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            Object object = bundle.getSerializable("ARG_NOS_SIP_CALL_ITEM");
            // A missing or wrongly typed call item closes the pop-up before any listener is
            // registered.
            if (!(object instanceof NosSIPCallItem)) {
                finishPopup();
                return;
            }

            callItem = (NosSIPCallItem) object;
            pendingAction = bundle.getString("sip_action", "");

            loadCallItem();
        }
        // actionDone is restored before the ACCEPT check below, so a restored pop-up whose action
        // was already done does not accept again.
        if (savedInstanceState != null) {

           actionDone = savedInstanceState.getBoolean("mActionDone");
        }

        updateWindowWidth();

        refreshViews();

        // Listeners are added after the first draw; onDestroyView removes all three.
        SipLineManager.getInstance().addListener(lineEventListener);
        CmmSIPNosManager.getInstance().addNosSIPCallListener(this);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyListener);

        if ("ACCEPT".equals(pendingAction) && !actionDone) {
            accept();
        }
        if (callItem != null) {
            // elapse is the time since the item's timestamp: with a timestamp of 1,000,000 and a
            // current time of 1,004,500 it logs 4500.
            long elapse =  System.currentTimeMillis() - callItem.getTimestamp();
            String message = "SipIncomeEmergencyPopFragment.OnCreate(),pbx:" + callItem.getTimestamp() + ",pbx elapse:" + elapse;
            PushCallLogger.getInstance().printPushCallLog(0, callItem.getSid(), callItem.getTraceId(), message, elapse);
            MemLogEx.memlog("2EyBntMWSUC", 1010, 2, "SipIncomeEmergencyPopFragment.OnCreate", ", sid=", StringUtils.safeString(callItem.getSid()), ", traceId=",  StringUtils.safeString(callItem.getTraceId()), ",timestamp=", callItem.getTimestamp(), ",pbxElapse=", elapse);
        }

        // When a screen reader is on, focus moves to the emergency title after 1500 ms so it is
        // announced first.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
            emergencyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccessibilityUtils.sendAccessibilityFocusEvent(emergencyView);
                }

            }, 1500);
        }
    }

    /**
     * Skipped while the fragment is not added; a missing call item closes the pop-up instead of
     * drawing empty views.
     */
    private void refreshViews() {
        if (!isAdded())
            return;
        if (callItem == null) {
            finishPopup();
            return;
        }
        updateCallerInfo(callItem);
        updateCallInfo(callItem);
        updateCallStatus(callItem);
    }

    private void disableListenerButton() {
        listenerCallButton.setEnabled(false);
    }

    /**
     * Sets the window to 83% of the screen width; for example, 1080 px gives (int) 896.4, which is
     * 896.
     */
    private void updateWindowWidth() {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
            int screenWidth = UiUtils.getScreenWidth(getActivity());
            wlp.width = (int) (screenWidth * 0.83f);
            getActivity().getWindow().setAttributes(wlp);
        }
    }

    /**
     * Creates the dialog once and reuses it, and shows it only when it is not already showing, so
     * repeated calls keep a single dialog.
     */
    private void showWaitDialog() {
        Logger2.info(TAG, "showWaitDialog");
        if (getActivity() == null) {
            return;
        }
        if (callItem != null) {
            PushCallLogger.getInstance().printPushCallLog(3, callItem.getSid(),callItem.getTraceId(), "SipIncomeEmergencyPopFragment.showWaitDialog()");
            MemLogEx.memlog("2EyBntMWSUF", 1010, 2, "SipIncomeEmergencyPopFragment.showWaitDialog()", ",sid=", StringUtils.safeString(callItem.getSid()));
        }

        // 显示加载对话框
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            if (waitingDialog == null) {
                waitingDialog = WaitingDialog.newInstance(getString(R.string.zm_msg_waiting));
            }
            waitingDialog.show(getActivity().getSupportFragmentManager(), "WaitingDialog");
        }
    }

    private void updateCallerInfo(NosSIPCallItem callItem) {
        if (callItem == null) {
            return;
        }

        String buddyName = CmmSIPCallManager.getInstance().getCallerDisplayName(callItem);
        buddyNameView.setText(buddyName);
        // The number comes from the field, not from the parameter; both hold the same item when it
        // is called from refreshViews.
        peerNumberView.setText(this.callItem != null ? this.callItem.getFrom() : "");

        // split("") breaks the number into single characters joined by commas, so "911" becomes
        // "9,1,1" and a screen reader reads it digit by digit.
        String peerText = !TextUtils.isEmpty(peerNumberView.getText()) ? StringUtils.join(peerNumberView.getText().toString().split(""), ",") : "";
        peerNumberView.setContentDescription(peerText);
    }

    private void updateCallInfo(NosSIPCallItem callItem) {
        if (callItem == null) {
            e911AddressView.setVisibility(View.GONE);
            return;
        }

        int addrType = callItem.getAddressType();

        CharSequence e911addr;

        e911addr = PbxUtils.formatGeoLocation(callItem.getGeoLocation());

        // Equals 1 when the geolocation splits on "/" into exactly two parts, as in "a/b"; "a/b/c"
        // or text without a slash gives 0.
        int coords = callItem.getGeoLocation().split("/").length == 2 ? 1 : 0;

        // An empty formatted address, or an address type other than 0 or 1, shows the no-address
        // title and hides the address.
        if (e911addr.length() <= 0 || (addrType != 1 && addrType != 0)) {
            e911AddressTitleView.setVisibility(View.VISIBLE);
            e911AddressTitleView.setText(getString(R.string.zm_sip_e911_no_addr_166977));
            e911AddressView.setVisibility(View.GONE);
        } else {
            if (e911AddressTitleView != null) {
                // The title prefers coordinates, then address type 1, and otherwise uses the
                // default-address text for type 0.
                if (coords == 1) { //Coordinate
                    e911AddressTitleView.setText(R.string.zm_sip_emergency_coordinates_475046);
                } else if (addrType == 1) {
                    e911AddressTitleView.setText(R.string.zm_sip_emergency_addr_detected_166817);
                } else {
                    e911AddressTitleView.setText(R.string.zm_sip_emergency_addr_default_767418);
                }
            }
            e911AddressView.setText(e911addr);
            e911AddressTitleView.setVisibility(View.VISIBLE);
            e911AddressView.setVisibility(View.VISIBLE);
        }
        // The final visibility of the address view depends only on whether the formatted text is
        // empty.
        if (!TextUtils.isEmpty(e911addr)) {
            e911AddressView.setText(e911addr);
            e911AddressView.setVisibility(View.VISIBLE);
        } else {
            e911AddressView.setVisibility(View.GONE);
        }


        // Call type 2 uses the listen and end-listen labels, and other types use accept and
        // end-accept; the "end" variant is chosen when any call is active.
        boolean isAcceptedCall = CmmSIPCallManager.getInstance().hasActiveCall();

        if (callItem.getCallType() == 2) {
            if (isAcceptedCall) {
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_listen);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_listen_166977));
                listenerCallTextView.setText(R.string.zm_sip_end_listen_166977);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_listen_call);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_sip_listen_131441));
                listenerCallTextView.setText(R.string.zm_btn_sip_listen_131441);
            }
        } else {
            if (isAcceptedCall) {
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_accept);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_accept_61381));
                listenerCallTextView.setText(R.string.zm_sip_end_accept_61381);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_start_call1);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_accept_sip_61381));
                listenerCallTextView.setText(R.string.zm_btn_accept_sip_61381);
            }
        }

        String lineText = TextUtils.isEmpty(callItem.getNationalNumber()) ? "":callItem.getNationalNumber() ;
        emergencyView.setText(getString(R.string.zm_sip_emergency_title_131441, lineText));
        // The spoken description puts the comma-separated characters of the national number into
        // the same title string, e.g. "911" becomes "9,1,1".
        emergencyView.setContentDescription(getString(R.string.zm_sip_emergency_title_131441, StringUtils.join(lineText.split(""),",")));
    }

    /**
     * Call type 1 shows the calling text with an empty number, and type 2 without a connect time
     * shows it with the national number; both hide the timer. Every other case shows the talking
     * text and starts the timer.
     */
    private void updateCallStatus(NosSIPCallItem callItem) {
        long connectTime = callItem.getBeginTime();
       int callType = callItem.getCallType();

        if (callType  == 1) {
            statusView.setText(getString(R.string.zm_sip_emergency_is_calling_131441, ""));
            timerView.setVisibility(View.GONE);
        } else if (callType == 2 && connectTime <= 0) {
            statusView.setText(getString(R.string.zm_sip_emergency_is_calling_131441, callItem.getNationalNumber()));
            timerView.setVisibility(View.GONE);
        } else {
            if (this.callItem != null) {
                statusView.setText(getString(R.string.zm_sip_emergency_is_talking_131441, this.callItem.getNationalNumber()));
            } else {
                statusView.setText("");
            }

            // Stopped before the base is reset so the restarted timer counts from the new base.
            timerView.stop();
            // connectTime is used in seconds: elapsed ms = now − connectTime × 1000, and base =
            // elapsedRealtime − elapsed. For example, connectTime 1000 with now at 1,030,000 ms
            // gives 30,000 ms, so the timer shows 00:30.
            timerView.setBase(SystemClock.elapsedRealtime()- (System.currentTimeMillis() - connectTime * 1000));
            timerView.start();
            timerView.setVisibility(View.VISIBLE);
        }
    }


}
