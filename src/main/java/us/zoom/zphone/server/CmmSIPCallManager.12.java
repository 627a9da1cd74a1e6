package us.zoom.zphone.server;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipE2EEResult;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.LiveTranscriptManager;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.server.CallParkApi;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

/**
 * Manager class to manage all of SIP calls
 */
public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.PolicyListener {

    private static final int ACTIVE_STATUS = 1;
    private static final int MSG_LOGOUT_TIMEOUT = 201;
    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final int SOURCE_SIP = 1;
    public static final int CALL_TYPE_DEFAULT = 2;

    private EmergencyAddressInfo emergencyCallHelper;
    private Stack<String> callIdStack = new Stack<>();
    private int activeCallCount = 0;
    private boolean callEnabledFlag = true;
    private int defaultRetryCount = 3;
    private HashSet<String> pendingCallIds = new HashSet<>(2);
    private IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = null;

    public void clearSipCallIds() {
        // The stack and the counter are reset together so they stay consistent.
        callIdStack.clear();
        activeCallCount = 0;
    }

    public void onISOCountryCodeUpdated(PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto proto, int event) {
        Logger2.debug("CmmSIPCallManager", "ZmSipLocationManager [OnISOCountryCodeUpdated] countryCode = %d", event);
        // The toast appears only for event 2 while the SIP stack is not ready for in-call use.
        if (event == 2 && !isSipInCallReady()) {
            hasOngoingCall();
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                showToast2(context.getString(R.string.zm_sip_error_outbound_call_out_of_india_613122));
            }
        }
    }

    public void setCallMuteState(SipCallItem callItem, boolean isMuted) {
        if (callItem == null) {
            return;
        }
        if (callItem.isConferenceCall()) {
            // Mute is applied to every mergeable call of the conference. An empty list changes
            // nothing.
            List<SipCallItem> calls = SipConferenceManager.getInstance().getMergeableCalls(callItem);
            if (!CollectionUtils.isEmpty(calls)) {
                for (SipCallItem item : calls) {
                    CmmSipApi.setCallOption(item.getCallId(), isMuted);
                }
            }
        } else {
            CmmSipApi.setCallOption(callItem.getCallId(), isMuted);
        }
    }

    public void handleCallPark(String ownCallId, CmmCallParkParamBean cmmCallParkParamBean) {
        // Park events other than 1 and 2 are ignored.
        if (cmmCallParkParamBean.getCallParkEvent() == 1) {
            CallStateManager.getInstance().onCallParked(ownCallId, cmmCallParkParamBean);
        } else if (cmmCallParkParamBean.getCallParkEvent() == 2) {
            CallStateManager.getInstance().removeCallPark(ownCallId);
        }
    }

    public ZoomBuddyGroup findVipAssistantGroup(final ZoomMessenger zoomMessenger) {
        if (zoomMessenger == null) {
            return null;
        }
        List<String> vipGroups = zoomMessenger.getVipGroups();
        if (CollectionUtils.isEmpty(vipGroups)) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }
        String selfJid = myself.getJid();
        // Returns the first VIP group whose assistant id matches the local user's jid. Returns
        // null if messenger, groups, self or a match is missing.
        for (String jid : vipGroups) {
            ZoomBuddyGroup bg = zoomMessenger.getBuddyGroupByJid(jid);
            if (bg != null) {
                if (TextUtils.equals(selfJid, bg.getAssistantId())) {
                    return bg;
                }
            }
        }
        return null;
    }

    public void onRemoteMonitorInfo(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto monitorInfo) {
        int type = monitorInfo.getMonitorType();
        Context context = ZmBaseApplication.getAppContext();
        int promptSoundType = 2;
        // promptSoundType 0 plays nothing; 1 and 2 go to playPromptSound. For types 0 and 1, no
        // sound plays when there is no unfinished previous entry. When the previous type was 3, a
        // "has left" toast shows and sound 2 plays. When it was 2, sound 2 plays silently. Any
        // other previous type plays nothing.
        switch (type) {
            case 0:
            case 1:
                MonitorInfo previousInfo = CallStateManager.getInstance().getMonitorInfo(monitorInfo.getCallId());
                if (previousInfo == null || previousInfo.isFinished()) {
                    promptSoundType = 0;
                    break;
                }
                int oldType = previousInfo.getMonitorType();
                if (oldType == 3) {
                    if (context != null) {
                        showToast2(context.getString(R.string.zm_pbx_remote_member_has_left_current_103630,
                                monitorInfo.getSupervisorName()));
                    }
                } else if (oldType != 2) {
                    promptSoundType = 0;
                }
                break;
            case 2:
                promptSoundType = 1;
                break;
            case 3:
                if (context != null) {
                    showToast2(context.getString(R.string.zm_sip_toast_barge_call_148065,
                            monitorInfo.getSupervisorName()));
                }
                promptSoundType = 1;
                break;
            case 4:
                if (context != null) {
                    showToast2(context.getString(R.string.zm_sip_toast_take_over_148065,
                            monitorInfo.getSupervisorName()));
                }
                promptSoundType = 0;
                break;
            default:
                promptSoundType = 0;
                break;
        }
        if (promptSoundType > 0) {
            SipConferenceManager.getInstance().playPromptSound(promptSoundType);
        }
        // The monitor info is stored only after the prompt sound is chosen, because types 0 and 1
        // read the previous entry for this call. Storing it first would make that branch compare
        // the event with itself.
        MonitorInfo pbxMonitorInfo = new MonitorInfo(monitorInfo);
        CallStateManager.getInstance().setMonitorInfo(monitorInfo.getCallId(), pbxMonitorInfo);
    }

    public void sendNosEvent(String callId, long currentTime, int type) {
        CmmSIPNosManager.getInstance().updateBargeInfo(callId, currentTime, type);
    }

    /**
     * The API upload user's location info
     *
     * @param context
     * @param callId
     */
    public void reportLocationInfo(Context context, String callId) {
        // Returns without uploading unless emergency location is enabled and fine location
        // permission is granted.
        if (!PbxFeatureOptions.isEmergencyLocationEnabled()) {
            return;
        }
        // A null context skips the permission check, but the upload below also requires a context,
        // so nothing is sent.
        if (context != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String countryCode = NetworkUtils.getNetworkCountryCode(context);
        String gci = NetworkUtils.getCellGlobalIdentity(context);
        if (context != null) {
            CmmSipApi.updateMobileEmergencyLocation(gci, countryCode,
                    SipLocationManager.getInstance().getLastLocation(context), callId);
        }
    }

    public void notifyCdrInfoChange(Location location, Location previousLocation) {
        if (location == null) {
            return;
        }
        if (!PbxFeatureOptions.isEnableCallCDRForIndiaUser()) {
            return;
        }

        SipCallItem item = findActiveCall();
        // CDR updates need somewhere to go: either a current active call with an id, or at least
        // one id on the stack.
        if ((item == null || StringUtils.isEmptyOrNull(item.getCallId()))
                && callIdStack.size() == 0) {
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no callId");
            return;
        }
        PhoneProtos.CmmSIPCallCDRInfoProto.Builder groupCDR = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
        if (groupCDR == null) {
            return;
        }
        IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (sipAPI == null) {
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no api");
            return;
        }
        // Without a previous location, the update is always sent. With one, it is skipped only
        // when both deltas are below 0.00001 degrees. For example, 12.345670 to 12.345675 differs
        // by 0.000005 and is skipped.
        if (previousLocation != null) {
            double distance = Math.abs(location.getLatitude() - previousLocation.getLatitude());
            double distance2 = Math.abs(location.getLongitude() - previousLocation.getLongitude());
            if (distance < 0.00001 && distance2 < 0.00001) {
                Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] location is not changed");
                return;
            }
        }
        // This formats with at most 5 fraction digits, rounding half up: 12.3456789 becomes
        // "12.34568". getNumberInstance follows the default locale, so the decimal separator and
        // grouping can differ by device.
        NumberFormat nr = NumberFormat.getNumberInstance();
        nr.setMaximumFractionDigits(5);
        nr.setRoundingMode(RoundingMode.HALF_UP);
        String latitude = nr.format(location.getLatitude());
        String longitude = nr.format(location.getLongitude());

        groupCDR.setGpsLatitude(StringUtils.safeString(latitude))
                .setGpsLongitude(StringUtils.safeString(longitude))
                .setIsAllowAccessLocation(true)
                .setImei(PbxHelper.getImei());

        Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser]latitude:%s,longitude:%s",
                latitude,
                longitude);

        Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] SipCallIds size:" + callIdStack.size());

        // Every stacked id receives its own built copy of the same CDR message.
        for (String callId : callIdStack) {
            if (StringUtils.isEmptyOrNull(callId)) {
                continue;
            }
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] callId:" + callId);
            sipAPI.notifyCDRInfoChange(callId, groupCDR.build());
        }
        // The active call is notified separately only when its id is not already on the stack, so
        // no call is notified twice.
        if ((item != null && !StringUtils.isEmptyOrNull(item.getCallId()))
                && !callIdStack.contains(item.getCallId())) {
            sipAPI.notifyCDRInfoChange(item.getCallId(), groupCDR.build());
        }
    }

    public void onCallMonitorEndpoints(String currentCallId, int eventType, List<CmmSIPEntityBean> entityBeanList,
                                       MonitorEndpoints monitorEndpoints) {
        // entityBeanList is dereferenced here for every event type, so it must be non-null even
        // for event 0.
        Logger2.debug("CmmSIPCallManager", "onCallMonitorEndpointsEvent callID = " + currentCallId + " ,currentCallId = " +
                getInstance().getCurrentCallId() + " ,event = " + eventType + " ,changed size = " + entityBeanList.size());
        // Events for any call other than the current one are ignored.
        if (!StringUtils.isSameString(currentCallId, getInstance().getCurrentCallId())) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        CmmSIPEntityBean monitorEntity;
        switch (eventType) {
            // Event 0 uses the first monitor in monitorEndpoints, and only when the local user is
            // the agent. Events 1 to 4 use the first changed entity instead. The local user's own
            // entity never produces a toast.
            case 0:
                if (monitorEndpoints == null || monitorEndpoints.getAgent() == null || !monitorEndpoints.getAgent().isSelf() ||
                        monitorEndpoints.getMonitors().isEmpty()) {
                    return;
                }
                monitorEntity = (CmmSIPEntityBean) monitorEndpoints.getMonitors().get(0);
                if (monitorEntity == null || monitorEntity.isSelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, monitorEntity.getDisplayName()));
                break;
            case 1:
            case 2:
            case 4:
                if (entityBeanList.isEmpty()) {
                    return;
                }
                monitorEntity = entityBeanList.get(0);
                if (monitorEntity == null || monitorEntity.isSelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_left_current_103630, monitorEntity.getDisplayName()));
                break;
            case 3:
                if (entityBeanList.isEmpty()) {
                    return;
                }
                monitorEntity = entityBeanList.get(0);
                if (monitorEntity == null || monitorEntity.isSelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, monitorEntity.getDisplayName()));
                break;
            default:
                break;
        }
    }

    public int dialPeer(String callNumber, boolean showDialog) {
        return dialPeerInternal(callNumber, showDialog, true);
    }

    public int dialPeerWithNames(String callNumber, String peerName, String callLocation) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        return dialPeerWithTitle(callNumber, PbxUtils.getNumberType(callNumber), peerName, callLocation, false);
    }

    public int dialPeerWithOptions(String callNumber, int group, String peerName, boolean showDialog, boolean isWebInvite) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(peerName);
        peer.setNumberType(group);
        peer.setCountryCode(getMyCountryCode());
        peer.setEmCallType(EmergencyNumberUtils.isEmergencyNumber(callNumber) ? 1 : 0);
        // init invite by phone flag
        peer.setUserDataProto(PhoneProtos.PbxPlatformUserDataProto.newBuilder()
                .setCallPeer(PhoneProtos.PbxPlatformCallPeerProto.newBuilder()
                        .setIsInviteByPhone(isWebInvite).build())
                .build());
        // The flags differ by whether the new invite flow is enabled and the line is registered.
        // Non-invite calls leave the flags unset.
        if (isWebInvite && mainService.isInviteZoomPhoneNewFlowEnabled() && isMyLineRegistered()) {
            peer.setCallPeerFlags(3L);
        } else if (isWebInvite) {
            peer.setCallPeerFlags(1L);
        }
        // A nomadic location is attached only to emergency numbers, and only when one is available
        // and non-null.
        if (EmergencyNumberUtils.isEmergencyNumber(callNumber)
                && CmmSIPLocationManager.getInstance().isLocationAvailable()) {
            PhoneProtos.CmmSIPCallNomadicLocation nomadicLocationInfo =
                    CmmSIPLocationManager.getInstance().getNomadicLocation();
            if (nomadicLocationInfo != null) {
                peer.setNomadicLocation(nomadicLocationInfo);
            }
        }
        return startCallInternal(peer, true, showDialog);
    }

    public void removeCallListener(NavigationFilter.Listener callListener) {
        NavigationFilter.Listener sipCallListener = callListener;
        if (sipCallListener == null) {
            return;
        }
        NavigationFilter.getInstance().removeListener(sipCallListener);
    }

    public boolean checkNetworkAvailable(Context context) {
        return checkNetworkAndNotify(context, true);
    }

    /**
     * Check the network is available.
     * @param context : the context
     * @param isNeedPrompt : true: need to show prompt dialog.
     *                       false: Do not show prompt dialog.
     * @return false: no network connection
     *         true: has network connection
     */
    public boolean checkNetworkAndNotify(Context context, boolean isNeedPrompt) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        }
        // The dialog needs an active front activity. Either way, false is returned because there
        // is no network.
        if (isNeedPrompt) {
            ZMActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null && frontActivity.isActive()) {
                new ZmDialog.ZmAlertDialogBuilder(frontActivity)
                        .setMessage(R.string.zm_sip_error_network_unavailable_99728)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show();
            }
        }
        return false;
    }

    /**
     * UI call this interface to call the peer with a display name and location
     *
     * @param callNumber
     * @param group
     * @param peerName
     * @param callLocation
     * @param showDialog
     */
    public int dialPeerWithTitle(String callNumber, int group, String peerName, String callLocation, boolean showDialog) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(peerName);
        peer.setNumberType(group);
        peer.setCountryCode(getMyCountryCode());
        peer.setPeerLocation(callLocation);
        return startCallInternal(peer, true, showDialog);
    }

    public String getDisplayNumber(Context context, SipCallItem item) {
        if (context == null || item == null) {
            return null;
        }
        String peer = getCallerDisplayName(context, item);
        // An empty caller name yields null rather than a number.
        if (StringUtils.isEmptyOrNull(peer)) {
            return null;
        }
        if (getInstance().isCloudPBXEnabled()) {
            CloudPBX pbx = CmmSipApi.getCloudPbx();
            String myExt = SipLineManager.getInstance().getMyExtension();
            if (pbx != null && !StringUtils.isEmptyOrNull(myExt)) {
                String cpbxExt = pbx.getExtension();
                // When the peer is the user's own extension or the cloud PBX extension, it is
                // replaced by a string that combines both.
                if (PbxUtils.isSameNumber(myExt, peer, false)
                        || StringUtils.isSameString(peer, cpbxExt)) {
                    peer = context.getString(R.string.zm_pbx_number_with_ext_289112, myExt, cpbxExt);
                }
            }
        }
        return peer;
    }

    public int dialPeerWithCallType(String callNumber, String callerName, int CallType, boolean showDialog) {
        int group = PbxUtils.getNumberType(callNumber);
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(callerName);
        peer.setCountryCode(CallType);
        peer.setNumberType(group);
        return startCallWithCheck(peer, showDialog);
    }

    public void showToast2(CharSequence message) {
        // Shown for 5000 ms at the top of the screen, not centered.
        showToastWithDuration(message, 5000, false);
    }

    public void showToastWithDuration(CharSequence message, int duration, boolean center) {
        showToast(message, duration, center, Gravity.TOP);
    }

    public void onCallStateChanged(int lastState, int state) {
        // SMS auto-retry is turned off on every active-state report. The park callback fires only
        // on a transition into the active state.
        if (state == ACTIVE_STATUS) {
            CmmSipApi.setSmsAutoRetry(false);
            if (lastState != state) {
                CallParkApi.Companion.onCallActivated();
            }
        }
    }

    public void onCallEnded(String callID, SipE2EEResult result) {
        // The pending id is always dropped. Transcription is torn down only when the end result
        // code is 0, so result must be non-null.
        pendingCallIds.remove(callID);
        if (result.getRetCode() == 0) {
            LiveTranscriptManager manager = LiveTranscriptManager.getInstance();
            if (manager.hasTranscript(callID)) {
                manager.disableTranscription(callID);
                manager.removeCall(callID);
            }
        }
    }

    public int callPeerFromActivity(ZMActivity activity, CmmCallPeerDataBean peer) {
        if (activity == null) {
            Logger2.error("CmmSIPCallManager", "[callPeer] activity is null.");
            return -3;
        }

        // The order matters: the callPeerFromContext check runs before network, policy and
        // permission checks, so it wins with -13.
        if (callPeerFromContext(activity, peer.getPeerUri())) {
            return -13;
        }

        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(activity)) {
            return -1;
        }

        if (!CmmSIPCallManager.getInstance().checkCallAllowed(activity)) {
            return -1;
        }

        String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(activity);
        if (permissions.length > 0) {
            for (String permission : permissions) {
                // shouldShowRequestPermissionRationale returns false both for a permission never
                // asked before and for one denied permanently. Either case shows the unable-access
                // dialog and stops without requesting.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    PermissionUnableAccessDialog.show(activity.getSupportFragmentManager(), permission);
                    return -1;
                }
            }
            Logger2.info("CmmSIPCallManager", "[callPeer] Need request permission first.");
            // The result comes back to the activity under request code 129.
            activity.zm_requestPermissions(permissions, 129);
            return -1;
        }
        return startCall(peer);
    }

    public void setEmergencyLocation(boolean isEmergencyLocation, PhoneProtos.CmmSIPCallNomadicLocation location) {
        // Each call replaces the helper, which discards any address set earlier through
        // updateEmergencyAddress.
        emergencyCallHelper = new EmergencyAddressInfo(location);
    }

    public void updateEmergencyAddress(PhoneProtos.CmmSIPCallEmergencyInfo info, PhoneProtos.CmmSIPCallAddressDetailProto address) {
        // Nothing changes unless both protos are present, the address string is non-empty and
        // setEmergencyLocation has created the helper.
        if (info != null
                && address != null
                && !StringUtils.isEmptyOrNull(info.getEmAddr())
                && emergencyCallHelper != null) {
            emergencyCallHelper.setAddr(info.getEmAddr());
            emergencyCallHelper.setAddrFromType(info.getEmAddrFromType());

            // Only from-type 1 maps to address type 1. Every other from-type becomes 0.
            if (info.getEmAddrFromType() == 1) {
                emergencyCallHelper.setAddrType(1);
            } else {
                emergencyCallHelper.setAddrType(0);
            }
            emergencyCallHelper.setAddressLine1(address.getAddressLine1());
            emergencyCallHelper.setAddressLine2(address.getAddressLine2());
            emergencyCallHelper.setCountry(address.getCountry());
            emergencyCallHelper.setState(address.getState());
            emergencyCallHelper.setZipCode(address.getZipCode());
        }
    }

    public boolean isCallable(SipCallItem callItem) {
        if (callItem == null) {
            return false;
        }
        // A conference call is callable only when it has mergeable calls and every one of them has
        // the option enabled. An empty list counts as not callable.
        if (callItem.isConferenceCall()) {
            List<SipCallItem> items = SipConferenceManager.getInstance().getMergeableCalls(callItem);
            if (!CollectionUtils.isEmpty(items)) {
                for (SipCallItem item : items) {
                    boolean callable = CallOptionUtils.isOptionEnabled(item);
                    if (!callable) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return CallOptionUtils.isOptionEnabled(callItem);
    }

    public int startCall(CmmCallPeerDataBean peer) {
        return startCallWithCheck(peer, true);
    }

    public int startCallWithCheck(CmmCallPeerDataBean peer, boolean checkCall) {
        return startCallInternal(peer, checkCall, false);
    }

    /**
     * Checks run in a fixed order, and the first one that fails decides the return code. The
     * second argument only gates the active-call check. The third skips the callPeerFromContext
     * check and is forwarded to placeLocalCallWithFlag.
     */
    public int startCallInternal(CmmCallPeerDataBean peer, boolean showDialog, boolean isWebInvite) {
        Logger2.info("CmmSIPCallManager", "callPeer,%s,%s,%d",
                StringUtils.safeString(peer.getPeerUri()),
                peer.getPeerName(),
                peer.getCountryCode());
        if (StringUtils.isEmptyOrNull(peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: peerUri empty");
            return -6;
        }
        // The top created activity is preferred, with the front activity as fallback. When neither
        // exists, the permission check below is skipped entirely.
        Activity callerActivity = ZMActivity.getTopCreatedActivity();
        if (callerActivity == null) {
            callerActivity = ZMActivity.getFrontActivity();
        }
        // Missing permissions stop the call with -18 before any sign-on or network state is looked
        // at.
        if (callerActivity != null && ZmPermissionUIUtils.getUnavailablePermissions(callerActivity).length > 0) {
            startCallWithNumbers(callerActivity.getString(R.string.zm_title_unable_access_mic),
                    callerActivity.getString(R.string.zm_msg_unable_access_phone_311356));
            return -18;
        }
        if (isPhoneCallOffHook()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isPhoneCallOffHook");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_callout_on_phone_call_256458));
            }
            return -10;
        }
        if (isZoomPhoneBlocked()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isZoomPhoneBlocked");
            return -15;
        }
        if (!isWebSignedOn()) {
            Logger2.info("CmmSIPCallManager",
                    "callPeer fail: !PTApp.getInstance().isWebSignedOn()");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_callout_fail_not_sign_318136));
            }
            return -16;
        }

        if (PbxUtils.isBlockZoomPhoneFunction()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isBlockZoomPhoneFunction");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context.getString(R.string.zm_sip_restrictions_not_allow_call_and_sms_dialog_title_894328),
                        context.getString(R.string.zm_sip_restrictions_not_allow_call_error_msg_894328));
            }
            return -14;
        }

        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        // Web invites bypass this check. It also only runs when a front activity exists.
        if (!isWebInvite && frontActivity != null && callPeerFromContext(frontActivity, peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: toE911");
            return -13;
        }

        Context context = ZmBaseApplication.getAppContext();
        // check is blocked call
        if (isBlockedCall(peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: %s is fail number",
                    peer.getPeerUri());
            if (context != null) {
                ZmToast.show(R.string.zm_sip_callout_invalid_number_27110, Toast.LENGTH_SHORT);
            }
            return -8;
        }
        // -5 is returned when web sign-on, SIP phone enablement or the login-conflict state rules
        // out calling.
        if (!isWebSignedOn()
                || !isSipPhoneEnabled()
                || isLoginConflict()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: user login error");
            return -5;
        }
        Logger2.debug("CmmSIPCallManager",
                "ZmSipLocationManager : callPeer: isEnableCallCDRForIndiaUser():" + PbxFeatureOptions.isEnableCallCDRForIndiaUser());
        // With India CDR enabled, the location must update successfully or the call is refused
        // with -17.
        if (PbxFeatureOptions.isEnableCallCDRForIndiaUser()) {
            if (!checkUpdateLocationForIndiaUser(peer)) {
                return -17;
            }
        }

        // Capacity is checked before the active-call check, so a full call list yields -4 even
        // when showDialog is true.
        if (!hasRoomForCall()) {
            if (context != null) {
                ZmToast.show(R.string.zm_sip_callout_failed_27110, Toast.LENGTH_LONG);
            }
            return -4;
        }

        // An existing active SIP call blocks the new one only when showDialog is true.
        if (showDialog && hasActiveSipCall()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: hasOtherRinging");
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context
                                .getString(R.string.zm_pbx_call_out_tab_call_again_error_tips_553196));
            }
            return -7;
        }
        if (CmmSipApi.getCallService(isCloudPBXEnabled()) == null) {
            Logger2.info("CmmSIPCallManager", "sipAPI is NULL");
            return -3;
        }
        if (isCloudPBXEnabled() && CmmSipApi.getCallConfiguration() == null) {
            Logger2.info("CmmSIPCallManager", "configration is NULL");
            return -3;
        }
        if (handleCallFailure()) {
            return -9;
        }
        // The local call is placed here, yet the method still returns -9, the same code as the
        // failure branch above.
        if (!isInPhoneCall()) {
            Logger2.info("CmmSIPCallManager", "callPeer,not isSipRegisteredForCallPeer()");
            placeLocalCallWithFlag(peer, isWebInvite);
            return -9;
        }
        // A true result from tryCallOut ends with 0. Otherwise confirmCallPeer decides the result,
        // starting with 0.
        if (tryCallOut(peer, context)) {
            return 0;
        }
        return confirmCallPeer(peer, 0);
    }
}
