/*
 * Shows the sub agents of one call queue agent, named by the owner_agent_id argument, in a shared
 * line list, and starts monitoring an agent when the list reports it. A monitor request goes from
 * onMonitorStarted through a call permission check to monitorCall, which may ask for confirmation
 * before CmmSIPMonitorManager.startMonitor runs. Three listeners, added in onCreateView and
 * removed in onDestroyView, refresh the list or title, or close the screen when the owner is
 * deleted, the call service stops or monitoring becomes unavailable. Every close goes through
 * dismiss, which routes differently on tablets.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.BundleUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.MonitorAgent;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.SmsContactListener;

public class PhonePBXCQMonitorAgentFragment extends ZMDialogFragment implements IPhonePBXLinesParentFragment,
        PhonePBXTabFragment.TabDelayListener, SmsContactListener, TabletRouteReceiver {

    /**
     * Argument key for the owner agent id. showAsActivity and showAsTabletRoute write it, and
     * loadArguments reads it.
     */
    public static final String OWNER_AGENT_ID_KEY = "owner_agent_id";

    private static final String TAG = "PhonePBXCQMonitorAgentFragment";

    /**
     * Null until loadArguments runs, and set back to null by resetState, so the event handlers
     * check it before using it.
     */
    private String ownerAgentId;

    private ZMTipLayer tipLayer;

    private PhonePBXSharedLineRecyclerView sharedLineRecyclerView;
    private View emptyPanelView;

    /**
     * The request waiting on a permission prompt, either for monitoring (code 1004) or from the
     * list through checkPermission. It is saved in onSaveInstanceState and cleared once
     * handlePermissionResult consumes it.
     */
    private UIPermissionRequest permissionRequest;
    /**
     * Call held while permissions are requested with code 1001; handlePermissionResult replays it
     * through onPhoneStateChanged.
     */
    private CmmCallPeerDataBean pendingCall;

    private ZMPrismDefaultTopBar topBar;

    /**
     * Child index to give accessibility focus, set by onCallIdUpdated; -1 means no selection, and
     * focusSelectedItem then does nothing.
     */
    private int selectPosition = -1;

    /**
     * Shared with MonitorConfirmListener and EndCallClickListener, which post their start of
     * monitoring here. resetState removes every pending callback, so a queued start or restore
     * does not run after a reroute.
     */
    Handler handler = new Handler();

    /**
     * Reacts to monitor manager events for as long as the view exists.
     */
    private ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorEventSink = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onSubAgentChange(String agentId, @Nullable List<String> addList, @Nullable List<String> removedList,
                                     @Nullable List<String> updateList) {
            super.onSubAgentChange(agentId, addList, removedList, updateList);

            // Only additions or updates refresh the list. For example, addList and updateList
            // empty with removedList ["x"] returns without a refresh. The event's agentId is not
            // compared with ownerAgentId.
            boolean isAdd = !CollectionUtils.isEmpty(addList);
            if (CollectionUtils.isEmpty(updateList) && !isAdd) {
                return;
            }
            refreshSharedLineVisibility();
        }

        @Override
        public void onAgentDeleted(@Nullable List<String> deletedAgentIds) {
            super.onAgentDeleted(deletedAgentIds);
            if (CollectionUtils.isEmpty(deletedAgentIds)) {
                return;
            }

            // Closes the screen once the owner agent it shows has been deleted.
            if (ownerAgentId != null && deletedAgentIds.contains(ownerAgentId)) {
                dismiss();
            }
        }

        @Override
        public void onAgentUpdated(List<String> updateList) {
            super.onAgentUpdated(updateList);
            if (CollectionUtils.isEmpty(updateList)) {
                return;
            }

            if (ownerAgentId != null && updateList.contains(ownerAgentId)) {
                updateTitle();
            }
        }
    };

    /**
     * Closes the screen whenever the SIP call service stops, whether or not this came from a
     * logout.
     */
    private IModuleBaseListenerUI.IModuleBaseListener moduleListener = new IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean isLogout) {
            dismiss();
        }
    };

    /**
     * Closes the screen when feature options or user info show that monitoring is no longer
     * allowed.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            handleFeatureOptions(options);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isSuccess,
                                                            List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, options);
            // Failed update requests are ignored; only a successful result is checked against the
            // feature bits.
            if (!isSuccess) {
                return;
            }
            handleFeatureOptions(options);
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean isSuccess,
                                  PhoneProtos.CmmPBXWebResponseProto response) {
            super.onQueryPBXUserInfoDone(isSuccess, response);
            if (!isSuccess) {
                return;
            }
            // A successful user info query can still turn monitoring off, and that closes the
            // screen.
            if (PbxUtils.isMonitorUnavailable()) {
                dismiss();
            }
        }
    };

    /**
     * Shows the list when the owner has at least one sub agent and the empty panel otherwise. It
     * returns until both views have been found in onCreateView.
     */
    private void refreshSharedLineVisibility() {
        if (sharedLineRecyclerView == null || emptyPanelView == null) {
            return;
        }

        List<?> subAgents = CmmSIPMonitorManager.getInstance().getSubAgents(ownerAgentId);
        if (!CollectionUtils.isEmpty(subAgents)) {
            emptyPanelView.setVisibility(View.GONE);
            sharedLineRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyPanelView.setVisibility(View.VISIBLE);
            sharedLineRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts monitoring unless a conflict needs the user first. If meeting audio is in use, a
     * confirmation dialog defers the start. If the current call already monitors a different
     * agent, an end and continue dialog hangs up first. Otherwise startMonitor runs at once.
     */
    private void monitorCall(String agentId, int monitorType, String extNum) {
        if (getContext() == null) {
            return;
        }
        // MonitorConfirmListener carries the arguments, so the start happens only after a positive
        // click, posted to handler.
        if (CmmSIPCallManager.getInstance().hasMeetings() && PhoneStateManager.getInstance().isAudioInMeeting()) {
            Logger2.e(TAG, "[monitorCall],isAudioInMeeting");
            ConfirmAlertDialog.show(getContext(),
                    getContext().getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                    getContext().getString(R.string.zm_sip_monitor_call_inmeeting_msg_148065),
                    new MonitorConfirmListener(this, agentId, monitorType, extNum));
            return;
        }

        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCurrentCallItem();
        if (sipCallItem != null) {
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorCallInfo = sipCallItem.getMonitorInfo();
            // Compares monitor ids. For example, current monitor id "A" with agentId "B" shows the
            // dialog, while agentId "A" falls through to a direct start.
            if (monitorCallInfo != null && CmmSIPMonitorManager.getInstance().canMonitorCurrentCall()
                    && !StringUtils.isSameString(agentId, monitorCallInfo.getMonitorId())) {
                Logger2.e(TAG, "[monitorCall],has other monitored call");
                // The host context must be a ZMActivity, or the cast throws ClassCastException.
                // The listener hangs up all calls, then posts the start of monitoring.
                DialogUtils2.showTextAlertDialogWithItem((ZMActivity) getContext(),
                        getContext().getString(R.string.zm_sip_title_monitor_call_in_monitor_148065),
                        getContext().getString(R.string.zm_sip_msg_end_call_in_monitor_148065),
                        R.string.zm_sip_end_and_continue_148065,
                        R.string.zm_btn_cancel,
                        new EndCallClickListener(this, agentId, monitorType, extNum));
                return;
            }
        }

        CmmSIPMonitorManager.getInstance().startMonitor(agentId, monitorType, extNum);
    }

    /**
     * Called from onViewCreated and after a reroute. A blank owner id or a missing list closes the
     * screen; otherwise the title, list data and visibility are filled for the owner.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            ownerAgentId = arguments.getString(OWNER_AGENT_ID_KEY);
        }

        // If arguments are null, ownerAgentId keeps its current value, which is null on first load
        // or after resetState, so the screen closes.
        if (StringUtils.isEmptyOrSpace(ownerAgentId)) {
            dismiss();
            return;
        }
        if (sharedLineRecyclerView == null) {
            dismiss();
            return;
        }

        updateTitle();
        if (sharedLineRecyclerView != null) {
            sharedLineRecyclerView.setOwnerAgentId(ownerAgentId);
            sharedLineRecyclerView.refreshData();
            refreshSharedLineVisibility();
        }
    }

    /**
     * Lets the tip layer decide through handleTouch whether each touch is consumed.
     */
    private void setupTipLayerTouch() {
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return tipLayer.handleTouch();
                }
            });
        }
    }

    /**
     * Closes the screen when bit 46 or bit 45 is present in the options and SIP calling is
     * enabled. It also closes when monitoring is unavailable, whatever the options.
     */
    private void handleFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (PbxFeatureOptions.hasFeatureBit(options, 46)
                && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            dismiss();
        } else if (PbxFeatureOptions.hasFeatureBit(options, 45)
                && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            dismiss();
        } else if (PbxUtils.isMonitorUnavailable()) {
            dismiss();
        }
    }

    private void closeFragment() {
        dismiss();
    }

    /**
     * Clears per-owner state before onRouteBundle loads new arguments, including any pending
     * handler callbacks.
     */
    private void resetState() {
        ownerAgentId = null;
        selectPosition = -1;
        permissionRequest = null;
        pendingCall = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Uses the agent name, or the extension number when the name is empty. An owner the monitor
     * manager cannot find closes the screen. The isAdded check covers calls from event callbacks
     * after detach.
     */
    private void updateTitle() {
        if (!isAdded()) {
            return;
        }

        MonitorAgent ownerAgent = CmmSIPMonitorManager.getInstance().findAgent(ownerAgentId);
        if (ownerAgent == null) {
            dismiss();
            return;
        }
        String title = ownerAgent.getAgentName();
        if (StringUtils.isEmptyOrNull(title)) {
            title = ownerAgent.getExtensionNumber();
        }
        if (topBar != null && title != null) {
            topBar.setTitle(title);
        }
    }

    /**
     * Entry point for a monitor request from the list. Missing call permissions store the request
     * under code 1004 and ask for them; handlePermissionResult resumes the request once they are
     * granted.
     */
    @Override
    public void onMonitorStarted(String agentId, int monType, String extension) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            permissionRequest = new UIPermissionRequest(1004);
            permissionRequest.setMonitorId(agentId);
            permissionRequest.setMonitorType(monType);
            permissionRequest.setMonitorAction(extension);
            zm_requestPermissions(permissions, 1004);
        } else {
            monitorCall(agentId, monType, extension);
        }
    }

    /**
     * On tablets it asks the route host to close this page through a fragment result, and nothing
     * closes if that fragment manager is null. On other devices it finishes the fragment.
     */
    @Override
    public void dismiss() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_phone_fragment_route", result);
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * The listeners added here are removed in onDestroyView, so each created view registers them
     * once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_fragment_pbx_cq_monitor, container, false);

        topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        sharedLineRecyclerView = root.findViewById(R.id.sharedLineRecyclerView);
        emptyPanelView = root.findViewById(R.id.panelEmptyView);
        tipLayer = root.findViewById(R.id.tipLayer);

        setupTipLayerTouch();

        // Gives the list this fragment as its parent.
        if (sharedLineRecyclerView != null) {
            sharedLineRecyclerView.setParentFragment(this);
        }
        if (emptyPanelView != null) {
            // Hidden until refreshSharedLineVisibility, run from loadArguments, picks which view
            // to show.
            emptyPanelView.setVisibility(View.GONE);
        }

        CmmSIPMonitorManager.getInstance().addListener(monitorEventSink);
        IModuleBaseListenerUI.getInstance().addListener(moduleListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);

        return root;
    }

    /**
     * The list is told the parent is destroyed after the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedLineRecyclerView != null) {
            sharedLineRecyclerView.onParentDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmmSIPMonitorManager.getInstance().removeListener(monitorEventSink);
        IModuleBaseListenerUI.getInstance().removeListener(moduleListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.e(TAG, "onPause");
        if (sharedLineRecyclerView != null) {
            sharedLineRecyclerView.onParentPause();
        }
    }

    /**
     * Handling is deferred as an EventTask, which runs only for an added
     * PhonePBXCQMonitorAgentFragment target. If there is no event task manager, the result is
     * dropped.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postUniqueActionAlways("PhonePBXCQMonitorAgentFragmentPermissionResult",
                    new EventTask("PhonePBXCQMonitorAgentFragmentPermissionResult") {
                        @Override
                        public void run(EventTarget eventTarget) {
                            if (!(eventTarget instanceof PhonePBXCQMonitorAgentFragment)) {
                                return;
                            }
                            PhonePBXCQMonitorAgentFragment phonePBXFragment = (PhonePBXCQMonitorAgentFragment) eventTarget;
                            if (!phonePBXFragment.isAdded()) {
                                return;
                            }
                            phonePBXFragment.handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "onResume");
        // The list resumes only while the fragment's user visible hint is set.
        if (sharedLineRecyclerView != null && getUserVisibleHint()) {
            sharedLineRecyclerView.onParentResume();
        }
    }

    /**
     * Saves the pending request so a monitor start waiting on permissions survives recreation;
     * onViewCreated restores it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mPermissionRequest", permissionRequest);
    }

    /**
     * Arguments load first so the owner is known before a restored monitor request is replayed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        if (savedInstanceState != null) {
            UIPermissionRequest ding = (UIPermissionRequest) savedInstanceState.getSerializable("mPermissionRequest");
            if (ding != null) {
                permissionRequest = ding;
                // After 500 ms the restored request is replayed through onMonitorStarted, which
                // checks permissions again rather than starting directly.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onMonitorStarted(permissionRequest.getMonitorId(), permissionRequest.getMonitorType(),
                                permissionRequest.getMonitorAction());
                    }
                }, 500);
            }
        }
    }

    /**
     * A null or blank agent id opens nothing; otherwise the fragment opens inside SimpleActivity
     * with the owner id as its argument.
     */
    public static void showAsActivity(@NonNull ZMActivity activity, @Nullable String agentId) {
        if (StringUtils.isEmptyOrSpace(agentId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(PhonePBXCQMonitorAgentFragment.OWNER_AGENT_ID_KEY, agentId);
        SimpleActivity.show((ZMActivity) activity, PhonePBXCQMonitorAgentFragment.class.getName(), args, 0, 0,
                false, 1);
    }

    /**
     * Reuses this instance for a new route. Arguments equal to the current ones change nothing;
     * otherwise state is reset and the screen reloads for the new owner.
     */
    @Override
    public void onRouteBundle(Bundle args) {
        if (BundleUtils.areEqual(args, getArguments())) {
            return;
        }
        resetState();
        setArguments(args);
        loadArguments();
    }

    /**
     * Moves accessibility focus to the child at selectPosition after the delay. For example,
     * selectPosition 2 with 5 items focuses child 2, while 2 items returns early. It also returns
     * when there is no selection, list or child view.
     */
    @Override
    public void focusSelectedItem(long delay) {
        Logger2.e(TAG, "[accessibilityControl],mSelectPosition:%d", selectPosition);
        if (selectPosition < 0) {
            return;
        }

        if (sharedLineRecyclerView == null) {
            return;
        }

        if (sharedLineRecyclerView.getDataCount() <= selectPosition) {
            return;
        }

        final View childView = sharedLineRecyclerView.getChildAt(selectPosition);
        if (childView == null) {
            return;
        }
        childView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the resumed state, so focus is requested only while still
                // resumed.
                if (!isResumed()) {
                    return;
                }
                Logger2.e(TAG, "[accessibilityControl].run,mSelectPosition:%d", selectPosition);
                sharedLineRecyclerView.requestFocus();
                AccessibilityUtils.requestAccessibilityFocus(childView);
            }
        }, delay);
    }

    /**
     * Does not check agentId; a blank id reaches loadArguments on the opened page, which closes
     * it. The route also clears the whole stack and is marked returnable.
     */
    public static void showAsTabletRoute(@Nullable FragmentManager fm, @Nullable String agentId) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(PhonePBXCQMonitorAgentFragment.OWNER_AGENT_ID_KEY, agentId);
        args.putString("route_classname", PhonePBXCQMonitorAgentFragment.class.getName());
        args.putString("route_action", "fragment_route_open");
        args.putBoolean("fragment_route_args_returnable", true);
        args.putBoolean("fragment_route_args_clear_all_stack", true);
        fm.setFragmentResult("tablet_phone_fragment_route", args);
    }

    /**
     * Always reports an active call.
     */
    @Override
    public boolean hasActiveCall() {
        return true;
    }

    @Override
    public void onCallParked(CmmCallParkParamBean callParkInfoProto) {
    }

    /**
     * Mode 0 does nothing; any other value posts a task that shows a join call failure alert, if
     * the target fragment still has an activity.
     */
    @Override
    public void setDisplayMode(int callViewDisplayMode) {
        if (callViewDisplayMode == 0) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().postAction(new EventTask("showJoinConferenceFail") {
            @Override
            public void run(EventTarget eventTarget) {
                if (!(eventTarget instanceof PhonePBXCQMonitorAgentFragment)) {
                    return;
                }
                PhonePBXCQMonitorAgentFragment activeCallFragment = (PhonePBXCQMonitorAgentFragment) eventTarget;
                if (activeCallFragment.getActivity() == null) {
                    return;
                }
                // The builder makes the dialog not cancelable, but the later setCancelable(true)
                // on the created dialog leaves it cancelable.
                ZMAlertDialog dialog = (ZMAlertDialog) new ZMAlertDialog.Builder(getContext())
                        .setCancelable(false)
                        .setTitle(R.string.zm_sip_callout_failed_27110)
                        .setMessage(R.string.zm_pbx_sla_join_call_fail_561629)
                        .create();
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }

    @Override
    public void handleLineCallId(String callId) {
    }

    /**
     * An empty peer URI does nothing, and a call handled by callPeerFromContext stops here.
     * Otherwise the call starts, or it is kept in pendingCall while permissions are requested with
     * code 1001, and is replayed here once they are granted.
     */
    @Override
    public void onPhoneStateChanged(CmmCallPeerDataBean callPeerData) {
        if (StringUtils.isEmptyOrNull(callPeerData.getPeerUri())) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean isClick2Call = CmmSIPCallManager.getInstance().callPeerFromContext(activity, callPeerData.getPeerUri());
        if (isClick2Call) {
            return;
        }

        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            pendingCall = callPeerData;
            zm_requestPermissions(permissions, 1001);
        } else {
            CmmSIPCallManager.getInstance().startCall(callPeerData);
            pendingCall = null;
        }
    }

    /**
     * callId must be a decimal integer, for example "3" gives selectPosition 3; Integer.parseInt
     * throws NumberFormatException for any other non-empty text.
     */
    @Override
    public void onCallIdUpdated(@Nullable String callId) {
        Logger2.e(TAG, "[onSelectLastAccessibilityId],%s", callId);
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        selectPosition = Integer.parseInt(callId);
    }

    /**
     * Returns true only when no permissions are missing. Otherwise the request is stored and
     * permissions are asked for with the request's own code, which handlePermissionResult passes
     * back to the list for codes 1006 and 1007.
     */
    @Override
    public boolean checkPermission(UIPermissionRequest request) {
        if (request == null) {
            return false;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            permissionRequest = request;
            zm_requestPermissions(permissions, request.getPermissionRequestCode());
            return false;
        }

        return true;
    }

    /**
     * The first denied permission stops all handling. If the system would not show a rationale for
     * it, the unable-to-access dialog is shown. grantResults is read at every index of
     * permissions, so it must be at least as long.
     */
    protected void handlePermissionResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                }
                return;
            }
        }
        // Monitoring resumes only if RECORD_AUDIO is granted; if not, permissionRequest is kept
        // rather than cleared.
        if (requestCode == 1004) {
            if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                if (permissionRequest != null && permissionRequest.getMonitorId() != null) {
                    monitorCall(permissionRequest.getMonitorId(), permissionRequest.getMonitorType(),
                            permissionRequest.getMonitorAction());
                }
                permissionRequest = null;
            }
        } else if (requestCode == 1001) {
            if (pendingCall != null) {
                onPhoneStateChanged(pendingCall);
            }
        } else if (requestCode == 1006 || requestCode == 1007) {
            if (permissionRequest != null && sharedLineRecyclerView != null) {
                sharedLineRecyclerView.onPermissionResult(permissionRequest);
            }
            permissionRequest = null;
        }
    }

    /**
     * Only a contact chosen in search mode opens the SMS screen, with that contact's phone number
     * as the single recipient.
     */
    @Override
    public void onContactChanged(PBXMessageContact contact, boolean inSearchMode) {
        if (inSearchMode && getContext() instanceof ZMActivity) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(), new ArrayList<>(Collections.singletonList(contact.getPhoneNumber())));
        }
    }

    @Override
    public void handleDialNumber(String number) {}
}
