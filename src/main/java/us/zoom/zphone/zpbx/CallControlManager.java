/*
 * Receives direct call-control commands from the SIP layer through a sink listener, records each
 * one, checks whether the sending app may act, and then starts, parks, merges or hangs up calls.
 * The sink listener turns each incoming proto into a DirectCallControl and hands commands 1, 21,
 * 22 and 23 to sendCallControl, along with a callback that performs the call action.
 * sendCallControl records a copy in callControlList and keys the callback by the control's
 * hashCode in callbacks. It then completes the callback at once, opens CmmPbxCallControlActivity,
 * or drops the callback, depending on the app's status. Commands arrive only after registerSink
 * adds the listener, and resetApi and releaseApi attach and detach the sink on the call-control
 * API. checkIsFromTargetCmd later matches calls against the recorded controls, and
 * completeCallback and removeCallback finish or discard pending callbacks.
 */
package us.zoom.zphone.zpbx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI;
import us.zoom.zphone.zpbx.ui.CmmPbxCallControlActivity;
import us.zoom.zphone.zpbx.ui.SipHostHangupBottomSheet;

public class CallControlManager {
    private static final String TAG = "CmmSIPCallControlManager";
    private static final long ONE_HOUR_MS = 3600000L;
    private static CallControlManager instance;
    /**
     * Controls seen so far, at most one per cmd because addControl skips any control whose cmd is
     * already present. Entries stay until removeControlsByCmd, clearControls or a matching
     * checkIsFromTargetCmd with removeMatch removes them.
     */
    private final List<DirectCallControl> callControlList = new ArrayList<>();
    /**
     * Pending callbacks keyed by DirectCallControl.hashCode, which is built from appId, appName,
     * cmd, traceId and bindCode. Any control with those same fields, such as one rebuilt from a
     * Parcel, therefore finds the same entry.
     */
    private final HashMap<Integer, ControlCallback> callbacks = new HashMap<>();
    /**
     * Held as one instance so that registerSink and unregisterSink add and remove the same object.
     */
    private final ISIPCallControlSinkUI.CallControlSinkAdapter sinkListener = new ISIPCallControlSinkUI.CallControlSinkAdapter() {
        @Override
        public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto callCommandParam) {
            if (callCommandParam == null) {
                return;
            }
            // 处理收到的CallControl参数
            DirectCallControl callControl = new DirectCallControl(callCommandParam);
            Logger2.error(TAG, "onCallControlCommand receive call control= %d", callControl.getCmd());
            RealTimeLogger.INSTANCE.log("CALL_CONTROL", "onCallControlCommand receive call control= " + callControl.getCmd());
            final int cmd = callControl.getCmd();
            // Only commands 1, 21, 22 and 23 go on to sendCallControl; every other cmd is logged
            // above and then ignored.
            switch (cmd) {
                case 1:
                case 22:
                case 21:
                case 23:
                    Logger2.error(TAG, "onCallControlCommand[%d] receive callControl. traceId:%s", callControl.getCmd(), callControl.getTraceId());
                    HashMap<String, String> infoMap = new HashMap<>();
                    infoMap.put("cmd", String.valueOf(callControl.getCmd()));
                    infoMap.put("traceId", callControl.getTraceId());
                    RealTimeLogger.INSTANCE.logWithData("CALL_CONTROL", "onCallControlCommand[%d] receive callControl", infoMap, null);
                    // This callback runs only if sendCallControl or a later completeCallback
                    // completes it. It branches on the outer cmd captured above, not on the cmd of
                    // the control it is given.
                    sendCallControl(callControl, new ControlCallback() {
                        @Override
                        public void onResult(DirectCallControl callControl) {
                            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
                            if (callControl == null) {
                                return;
                            }
                            switch (cmd) {
                                case 1:
                                    // Cmd 1 starts a call only when a front activity exists and
                                    // the permissions checked by hasRequiredPermissions are
                                    // already granted; nothing is requested here.
                                    if (!hasRequiredPermissions()) {
                                        break;
                                    }
                                    CmmCallPeerDataBean peerData = callControl.getPeerData();
                                    if (peerData == null) {
                                        break;
                                    }
                                    sipCallManager.startCall(peerData);
                                    break;
                                case 23:
                                    SipCallItem callItem = sipCallManager.findCallItemByTraceId(callControl.getTraceId());
                                    if (callItem == null) {
                                        break;
                                    }
                                    // Parking needs cloud PBX and PBX feature flag 14, and a call
                                    // that is already parked is left alone.
                                    if (sipCallManager.isCloudPBXEnabled2() && PbxFeatureOptions.isFeatureEnabled(14L)) {
                                        if (!sipCallManager.isCallParked(callItem)) {
                                            CmmSipApi.parkCall(callItem.getCallId(), false, null, null);
                                        }
                                    }
                                    break;
                                case 21:
                                    ArrayList<String> callIds = callControl.getAdditionalCallIds();
                                    // The trace id is inserted at index 0 so the primary call is
                                    // tried first.
                                    callIds.add(0, callControl.getTraceId());
                                    String effectiveCallId = null;
                                    // The first id that resolves to a live call becomes the merge
                                    // base, and each later resolved call is merged into it; ids
                                    // with no call are skipped. With ids [T, A, B], all found and
                                    // multiple merge off, A is merged into T and the loop stops
                                    // before B.
                                    for (String callId : callIds) {
                                        SipCallItem sipCall = CmmSIPCallManager.getInstance().findCallItemByTraceId(callId);
                                        if (sipCall == null) {
                                            continue;
                                        }
                                        if (StringUtils.isEmptyOrNull(effectiveCallId)) {
                                            effectiveCallId = sipCall.getCallId();
                                            continue;
                                        }
                                        // The merge is offered only when a front activity exists,
                                        // but the multiple-merge check below still applies either
                                        // way.
                                        if (ZMActivity.getFrontActivity() != null) {
                                            SipConferenceManager.getInstance().confirmMergeCalls(ZMActivity.getFrontActivity(), effectiveCallId, sipCall.getCallId(), false, null);
                                        }
                                        if (!us.zoom.zphone.PBXFeatureUtils.isMergeMultipleCallsEnabled()) {
                                            break;
                                        }
                                    }
                                    break;
                                case 22:
                                    SipCallItem sipCall = sipCallManager.findCallItemByTraceId(callControl.getTraceId());
                                    if (sipCall == null) {
                                        break;
                                    }
                                    // Only a conference or a call that is currently in progress
                                    // can be ended here.
                                    if (!sipCall.isConferenceCall() && !sipCall.isInCall()) {
                                        break;
                                    }
                                    //Hang up a call
                                    if (sipCall.isConferenceCall() && sipCall.getConferenceRole() == 0) {
                                        if (sipCallManager.isCloudPBXEnabled2()) {
                                            // On cloud PBX, the first such hang-up only shows the
                                            // host hang-up sheet and marks it shown, so this
                                            // command ends nothing.
                                            if (!CmmSipApi.isHostHangupTipShown() && ZMActivity.getFrontActivity() != null && sipCall.getCallId() != null) {
                                                SipHostHangupBottomSheet.show(ZMActivity.getFrontActivity(), sipCall.getCallId());
                                                CmmSipApi.setHostHangupTipShown();
                                                break;
                                            }
                                            // Once the tip has been shown, the conference is ended
                                            // with handleCallWithReason. The result is reported
                                            // under action 22, with the leave-call error text only
                                            // on failure, and a null call id is reported as an
                                            // empty string.
                                            boolean res = sipCallManager.handleCallWithReason(sipCall.getCallId(), 18, 45);
                                            String errorReason = "";
                                            if (ZmBaseApplication.getAppContext() != null) {
                                                errorReason = ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_leaveCall_failed_410246);
                                            }
                                            PbxThirdPartyResHelper.INSTANCE.reportActionResult(sipCall.getCallId() == null ? "" : sipCall.getCallId(), 22, res, res ? "" : errorReason);
                                            break;
                                        }
                                        // Without cloud PBX, each participant call is hung up in
                                        // turn with reason 45, and no result is reported.
                                        int memberCount = sipCall.getConferenceParticipantCount();
                                        for (int i = 0; i < memberCount; i++) {
                                            sipCallManager.hangupCall(sipCall.getConferenceParticipantCallId(i), 45);
                                        }
                                    } else {
                                        // Only an item that is in a call gets its hang-up result
                                        // reported, using the end-call error text. A conference
                                        // with another role that is not in a call is hung up
                                        // silently.
                                        if (sipCall.isInCall()) {
                                            boolean res = sipCallManager.hangupCall(sipCall.getCallId(), 45);
                                            String errorReason = "";
                                            if (ZmBaseApplication.getAppContext() != null) {
                                                errorReason = ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_endCall_failed_410246);
                                            }
                                            PbxThirdPartyResHelper.INSTANCE.reportActionResult(sipCall.getCallId() == null ? "" : sipCall.getCallId(), 22, res, res ? "" : errorReason);
                                        } else {
                                            sipCallManager.hangupCall(sipCall.getCallId(), 45);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    private CallControlManager() {
    }

    /**
     * Creates the single instance on first use, inside a block synchronized on
     * SipLineManager.class, and returns it.
     */
    public static CallControlManager getInstance() {
        synchronized (SipLineManager.class) {
            if (instance == null) {
                instance = new CallControlManager();
            }
        }

        return instance;
    }

    public void registerSink() {
        addSinkListener(sinkListener);
    }

    public void unregisterSink() {
        removeSinkListener(sinkListener);
    }

    public void addSinkListener(ISIPCallControlSinkUI.CallControlSinkListener listener) {
        if (listener == null) {
            return;
        }

        ISIPCallControlSinkUI.getInstance().addListener(listener);
    }

    public void removeSinkListener(ISIPCallControlSinkUI.CallControlSinkListener listener) {
        if (listener == null) {
            return;
        }

        ISIPCallControlSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Linear scan that is true if any stored control has this cmd, and false for an empty list.
     */
    public boolean containsCmd(int cmd) {
        if (!callControlList.isEmpty()) {
            for (DirectCallControl callControl : callControlList) {
                if (callControl.getCmd() == cmd) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches by cmd only, so two controls with different trace ids but the same cmd count as the
     * same control.
     */
    public boolean containsControl(DirectCallControl callControl) {
        if (callControl == null) {
            return false;
        }
        return containsCmd(callControl.getCmd());
    }

    public int getControlCount() {
        return callControlList.size();
    }

    /**
     * A control whose cmd is already stored is dropped, so the first control recorded for each cmd
     * is the one kept.
     */
    public void addControl(DirectCallControl callControl) {
        if (callControl == null) {
            return;
        }
        if (!containsControl(callControl)) {
            callControlList.add(callControl);
        }
    }

    public void clearControls() {
        callControlList.clear();
    }

    /**
     * Removes every stored control with this cmd through the iterator, which avoids
     * ConcurrentModificationException. Returns true if at least one control was removed.
     */
    public boolean removeControlsByCmd(int cmd) {
        if (callControlList.isEmpty()) {
            return false;
        }
        boolean removed = false;
        Iterator<DirectCallControl> iterator = callControlList.iterator();
        while (iterator.hasNext()) {
            DirectCallControl callControl = iterator.next();
            if (callControl.getCmd() == cmd) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Attaches the call-control sink on the API when the API is available, and does nothing
     * otherwise.
     */
    public void resetApi() {
        ISIPCallControlAPI api = CmmSipApi.getCallControlApi();
        if (api != null) {
            api.setCallControlSink();
        }
    }

    public void releaseApi() {
        ISIPCallControlAPI api = CmmSipApi.getCallControlApi();
        if (api != null) {
            api.releaseCallControlSink();
        }
    }

    public void sendCallControl(DirectCallControl callControl, ControlCallback callback) {
        // The copy is recorded before the checks below. Controls with a bind code, or not from a
        // trusted account app, are therefore still stored even though they never get a callback.
        if (callControl != null) {
            addControl(new DirectCallControl(callControl));
        }
        if (callControl == null || callControl.hasBindCode() || !callControl.isTrustedDirectCall()) {
            return;
        }
        ISIPCallControlAPI api = CmmSipApi.getCallControlApi();
        if (api == null) {
            return;
        }
        // Registering before the status query lets completeCallback find the callback whether it
        // runs now or later. A control with the same hash replaces any earlier callback.
        callbacks.put(callControl.hashCode(), callback);
        int status = api.queryAppCallControlStatus(callControl.getAppId());
        // Status 1 completes the callback at once, and 0 and 3 show CmmPbxCallControlActivity for
        // the control. Any other value is logged and its callback discarded without running.
        switch (status) {
            case 1:
                completeCallback(callControl);
                return;
            case 0:
            case 3:
                CmmPbxCallControlActivity.show(ZmBaseApplication.getAppContext(), callControl);
                return;
            default:
                Logger2.error(TAG, "onCallControlCommand[%d] callControl status error. status=%s", callControl.getCmd(), status);
                HashMap<String, String> infoMap = new HashMap<>();
                infoMap.put("cmd", String.valueOf(callControl.getCmd()));
                infoMap.put("status", String.valueOf(status));
                infoMap.put("app_id", callControl.getAppId());
                RealTimeLogger.INSTANCE.logWithData("LINE_CALL", "checkCallControlStatus", infoMap, null);
                removeCallback(callControl);
                return;
        }
    }

    /**
     * Only checks and never requests. Returns false without a front activity; otherwise returns
     * true only when RECORD_AUDIO is granted and, when isAtLeastS() is true, READ_PHONE_STATE is
     * granted too.
     */
    private boolean hasRequiredPermissions() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            return false;
        }

        List<String> permissions = new ArrayList<>();
        if (ZmOsUtils.isAtLeastS() && frontActivity.zm_checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (frontActivity.zm_checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        return permissions.size() == 0;
    }

    /**
     * Looks up the callback by the control's hashCode, runs it with this control, then removes it,
     * so each registration fires at most once. Null or unknown controls are ignored.
     */
    public void completeCallback(DirectCallControl cmd) {
        if (cmd == null) {
            return;
        }
        ControlCallback callback = callbacks.get(cmd.hashCode());
        if (callback == null) {
            return;
        }
        callback.onResult(cmd);
        callbacks.remove(cmd.hashCode());
    }


    /**
     * Discards a pending callback without running it.
     */
    public void removeCallback(DirectCallControl callControl) {
        if (callControl == null) {
            return;
        }
        if (callbacks.get(callControl.hashCode()) == null) {
            return;
        }
        callbacks.remove(callControl.hashCode());
    }

    /**
     * Finds the first stored control with the given cmd that matches the call, and removes it if
     * removeMatch is set. Cmd 1 matches any stored cmd-1 control regardless of trace id. Cmd 13
     * matches on a non-empty equal trace id, or when the control has peer data and the call's peer
     * number equals its transfer target. Every other cmd matches on an equal trace id. Returns
     * false without logging when the list is empty or callItem is null.
     */
    public boolean checkIsFromTargetCmd(SipCallItem callItem, boolean removeMatch, int cmd) {
        boolean isTraceIdMatchedAndCmdMatched = false;
        if (!callControlList.isEmpty() && callItem != null) {
            Iterator<DirectCallControl> iterator = callControlList.iterator();
            while (iterator.hasNext()) {
                DirectCallControl callControl = iterator.next();
                if (cmd == callControl.getCmd()) {
                    if (cmd == 1) {
                        isTraceIdMatchedAndCmdMatched = true;
                    } else if (cmd == 13) {
                        // && binds tighter than ||, so this reads as (trace id non-empty and
                        // equal) or (peer data present and peer number equal to the transfer
                        // target).
                        if (!StringUtils.isEmptyOrNull(callItem.getTraceId())
                                && StringUtils.isSameString(callItem.getTraceId(), callControl.getTraceId()) ||
                                (callControl.getPeerData() != null && StringUtils.isSameString(callItem.getPeerNumber(), callControl.getTransferTarget()))) {
                            isTraceIdMatchedAndCmdMatched = true;
                        }
                    } else if (StringUtils.isSameString(callItem.getTraceId(), callControl.getTraceId())) {
                        isTraceIdMatchedAndCmdMatched = true;
                    }

                    // Stopping at the first match means at most one entry is removed per call.
                    if (isTraceIdMatchedAndCmdMatched) {
                        if (removeMatch) {
                            iterator.remove();
                        }
                        // 找到后结束
                        break;
                    }
                }
            }
           final String tagCmd = "CmmSIPCallControlManager";
           final String ConstName = "cmd:";
           Logger2.info(tagCmd, ConstName + cmd + "isTraceIdMatchedAndCmdMatched: " + isTraceIdMatchedAndCmdMatched);
           HashMap<String, String> infoMap = new HashMap<>();
           infoMap.put("cmd", String.valueOf(cmd));
           infoMap.put("isTraceIdMatchedAndCmdMatched", String.valueOf(isTraceIdMatchedAndCmdMatched));
           RealTimeLogger.INSTANCE.logWithData("CALL_CONTROL", "CmmSIPCallControlManager checkIsFromTargetCmd", infoMap, null);
           Logger2.info(TAG, "checkIsFromTargetCmd: callCommandResultParam isTraceIdMatchedAndCmdMatched " + isTraceIdMatchedAndCmdMatched);
           return isTraceIdMatchedAndCmdMatched;
        }
        return false;
    }

    public interface ControlCallback {
        void onResult(DirectCallControl callControl);
    }

    /**
     * A labeled option paired with a validity value. getCallOptions pairs VALID_FLAG_UNUSED with
     * the always label, ONCE_VALUE with once and NEVER_VALUE with never.
     */
    public static class CallOption {
        public static final long VALID_FLAG_UNUSED = 0xFFFFFFFFL;
        public static final long ONCE_VALUE = -1000L;//单次有效
        public static final long NEVER_VALUE = -2000L; // 从不有效
        private final String label;
        private final long value;

        public CallOption(String label, long value) {
            this.label = label;
            this.value = value;
        }

        /**
         * Every value except NEVER_VALUE counts as valid, including ONCE_VALUE.
         */
        public boolean isValid() {
            return value != NEVER_VALUE;
        }

        // 是否为永久有效
        public boolean isForever() {
            return value == VALID_FLAG_UNUSED;
        }

        public String getLabel() {
            return label;
        }

        public long getValue() {
            return value;
        }

        /**
         * Maps both sentinel values to 0 and passes every other value through. For example, -1000
         * and -2000 give 0, while 0xFFFFFFFFL stays 0xFFFFFFFFL.
         */
        public static long normalizeValue(long value) {
            if (value == NEVER_VALUE || value == ONCE_VALUE) {
                return 0L;
            }
            return value;
        }

        public static boolean isValidValue(long rawValue) {
            return rawValue != NEVER_VALUE;
        }
    }

    /**
     * Returns three options in the order always, once, never. With no application context the list
     * is empty.
     */
    public List<CallOption> getCallOptions() {
        List<CallOption> options = new ArrayList<>();
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return options;
        }

        options.add(new CallOption(context.getString(R.string.zm_lbl_im_alert_always), CallOption.VALID_FLAG_UNUSED));
        options.add(new CallOption(context.getString(R.string.zm_sip_call_control_dialog_options_once_410246), CallOption.ONCE_VALUE));
        options.add(new CallOption(context.getString(R.string.zm_lbl_repeat_never), CallOption.NEVER_VALUE));

        return options;
    }
}
