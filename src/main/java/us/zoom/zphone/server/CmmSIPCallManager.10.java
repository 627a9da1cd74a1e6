package us.zoom.zphone.server;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.VideomailManager;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.server.CallPathInfo;
import us.zoom.zphone.zpbx.server.CallPathNode;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;
import us.zoom.zphone.zpbx.ui.PBXLocationAssistFragment;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

  private static final String TAG = "CmmSIPCallManager";

  private static volatile CmmSIPCallManager instance;
  protected static volatile boolean initialized;

  private static final int TIMEOUT_MS = 5000;
  private static final int MSG_LOGOUT_TIMEOUT = 201;

  private static final String SEPARATOR2 = ";";

  public static final int CALL_TYPE_DEFAULT = 2;

  private Stack<String> callIdStack = new Stack<String>();
  public static final String CALLER_ID_BLOCK_CODE = "*67";
  @Nullable
  private PhoneCallItem pendingCall;

  public static final int MAX_CACHED_CALLS = 8;
  private static final int DEFAULT_REQUEST_CODE = 193;

  private int activeCallCount = 0;
  private boolean callPending = false;
  private boolean callEnded = false;
  private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
    @Override
    public void onNetworkChanged(boolean hasNetwork, int type, String typeName, boolean linkExpensive, int domain,
        String name) {
      super.onNetworkChanged(hasNetwork, type, typeName, linkExpensive, domain, name);
      CmmSIPCallManager.this.onNetworkChanged(hasNetwork, type, typeName, linkExpensive, domain, name);
    }
  };

  public boolean switchCallToCarrier(String callID, String calleeNumber) {
    Logger2.i(TAG, "switchCallToCarrier, callId:%s,number:%s", callID, calleeNumber);
    if (TextUtils.isEmpty(callID)) {
      return false;
    }

    if (TextUtils.isEmpty(calleeNumber)) {
      return false;
    }

    IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getPBXCallService();
    if (sipAPI == null) {
      Logger2.i(TAG, "[switchCallToCarrier], sipAPI is NULL");
      return false;
    }

    boolean ret = sipAPI.switchCallToCarrier(callID, calleeNumber);
    if (ret) {
      CarrierCallTracker.getInstance().onSwitchedToCarrier(callID);
    }

    Logger2.i(TAG, "[switchCallToCarrier], callId:%s,res:%b", callID, ret);
    return ret;
  }

  public String getDisplayName(SipCallItem callItem) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return "";
    }
    if (callItem == null) {
      return "";
    }

    String callerName;
    if (CallOptionUtils.hasBit32(callItem)) {
      callerName = callItem.getDialedNumber();
    } else {
      callerName = getCallDisplayName(callItem);
    }

    boolean matchedContact = PbxUtils.isContactMatch(callItem.getPeerNumber(),
        callerName, getPeerDisplayNumber(callItem));
    boolean riskyNumber = callItem.getSpamCallType() == 3;
    boolean spamNumber = callItem.getSpamCallType() == 2;
    boolean threatNumber = callItem.isThreat();

    if (!matchedContact && threatNumber) {
      return context.getString(R.string.zm_sip_history_threat_359118);
    }

    if (!matchedContact && (riskyNumber || spamNumber)) {
      return context.getString(riskyNumber ?
          R.string.zm_sip_history_maybe_spam_183009 : R.string.zm_sip_history_spam_183009);
    }

    if (TextUtils.isEmpty(callerName)) {
      callerName = callItem.getSipNumber();
    }

    if (TextUtils.isEmpty(callerName)) {
      callerName = callItem.getPeerNumber();
    }

    if(!TextUtils.isEmpty(callerName)){
      callerName = callerName.trim();
    }

    // update for display extension
    String itemExt = callItem.getExtension();
    if (!StringUtils.isEmpty(itemExt) && callerName != null && !callerName.contains(itemExt)) {
      String newDisplayName = callerName + itemExt;
      callerName = newDisplayName;
    }

    return StringUtils.nullToEmpty(callerName);
  }

  public boolean isFlag32Set(SipCallItem callItem) {
    if (callItem == null) {
      return false;
    }

    return (callItem.getCallOptions() & 0x20L) == 32L;
  }

  private void checkShowIncomingUIOnSipActivated() {
    if (NotificationUtils.hasNotification(ZmBaseApplication.getContext(), 61)) {
      Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, hasNotification");
      return;
    }
    SipCallItem incomingCallItem = findActiveCall();
    if (incomingCallItem != null) {
      int callType = incomingCallItem.getLastActionType();
      Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, incomingCall, lastActionType:%d", callType);
      if (callType != 0) {
        return;
      }

      MemLogEx.memlog("2ExqdjlEGPM", 1010, 2,
          "CmmSIPCallManager.checkShowIncomingUIOnSipActivated incomingCall != null",
          ",lastActionType=", callType);

      checkOnCallIncoming(incomingCallItem.getCallId());

    } else {
      if (CmmSIPNosManager.getInstance().isNosSIPCallRinging()) {
        Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, isNosSIPCallRinging");
        NosSIPCallItem nosSIPCallItem = CmmSIPNosManager.getInstance().getNosSIPCallItem();
        MemLogEx.memlog("2ExqdjlEGPN", 1010, 2,
            "CmmSIPCallManager.checkShowIncomingUIOnSipActivated pbx.isNosSIPCallRinging()",
            ", sid=", (nosSIPCallItem != null) ? StringUtils.nullToEmpty(nosSIPCallItem.getSid()) : "NULL");
        if (nosSIPCallItem != null && nosSIPCallItem.isStatusValid()) {
          if (!CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
            CmmSIPNosManager.getInstance().showSipIncomePop();
          }
        }
      } else if (CmmPSINosManager.getInstance().isNosSIPCallRinging()) {
        Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, isNosSIPCallRinging");
        NosSIPCallItem nosSIPCallItem = CmmPSINosManager.getInstance().getNosSIPCallItem();
        MemLogEx.memlog("2ExqdjlEGPO", 1010, 2,
            "CmmSIPCallManager.checkShowIncomingUIOnSipActivated avaya.isNosSIPCallRinging()",
            ", sid=", (nosSIPCallItem != null) ? StringUtils.nullToEmpty(nosSIPCallItem.getSid()) : "NULL");
        if (nosSIPCallItem != null && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
          CmmPSINosManager.getInstance().showSipIncomePop();
        }
      } else if (PbxFeatureOptions.isEnableCallCDRForIndiaUser()) {
        NosSIPCallItem nosSIPCallItem = CmmSIPNosManager.getInstance().getNosSIPCallItem();
        Logger2.d(TAG, "checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:");
        if (nosSIPCallItem != null && nosSIPCallItem.isStatusValid() && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
          Logger2.d(TAG, "checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:checkLocationService");
          if (PbxHelper.needsLocationPermission()) {
            Logger2.d(TAG, "IMActivity PBXLocationAssistFragment checkShowIncomingUIOnSipActivated:isEnableCallCDRForIndiaUser no location permission");
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
              mainService.removeNotLocationPermissionForIndiaNotification();
            }
            PBXLocationAssistFragment.show();
          } else {
            Logger2.d(TAG, "IMActivity checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:showSipIncomePop");
            CmmSIPNosManager.getInstance().showSipIncomePop();
          }
        }

      }
    }
  }

  public int getUnreadCallsCount(boolean isClear) {
    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    if (!sipCallManager.isSipRegisterError() && !sipCallManager.isPBXInactive()
        || PbxUtils.isPbxInactive()) {
      boolean cloudPbxEnabled = sipCallManager.isCloudPBXEnabled();
      if (cloudPbxEnabled) {
        if (!sipCallManager.isPbxFeatureEnabled() || PbxUtils.isPbxInactive()) {
          int smsCount = 0;
          if (SmsUtils.isSmsNotificationAllowed()) {
            smsCount = CmmSIPMessageManager.getInstance().getTransferCount()
                + CmmSIPMessageManager.getInstance().getPendingSessionCount();
          }
          int noReadCallLogCount;
          if (PbxFeatureOptions.isPbxFeature168()) {
            noReadCallLogCount = CmmPBXCallHistoryNewManager.getInstance().getCallLogCount();
          } else {
            noReadCallLogCount =
                CallHistoryManager.getInstance().getNewVoicemailCount();
          }
          int syncVoicemailCount = CallHistoryManager.getInstance().getSyncedCallCount();
          Logger2.i(
              TAG,
              "[getUnreadCallsCount]"
                  + "smsCount:%d,historyCount:%d,voicemailCount:%d",
              smsCount, noReadCallLogCount, syncVoicemailCount);
          return smsCount + noReadCallLogCount + syncVoicemailCount;
        }
      } else {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        CallHistoryMgr callHistoryMgr = service != null ? (CallHistoryMgr) service.getCallHistoryMgr() : null;
        if (callHistoryMgr == null) {
          return 0;
        } else {
          if (!isClear) {
            return callHistoryMgr.getUnreadCount();
          }
          callHistoryMgr.clearUnreadCount();
          return 0;
        }
      }
    } else {
      Logger2.i(TAG,
          "[getUnreadCallsCount]sipCallManager.isSipRegisterError() || sipCallManager.isPBXInactive()");
    }
    return -1;
  }

  private void processCallItem(@Nullable SipCallItem callItem) {
    updateLocalCallHistory(callItem, 0);
  }

  public SipCallItem getInCallItem() {
    Logger2.i(TAG, "[getInCallItem]");
    IModuleBase.SipModuleType sipModuleType = getSipModuleType();
    boolean isPbxCall = sipModuleType == IModuleBase.SipModuleType.PBX;
    ICallService sipAPI = CmmSipApi.getCallService(isPbxCall);
    if (sipAPI == null) {
      Logger2.i(TAG, "[getInCallItem] sipAPI is NULL");
      return null;
    }

    for (int i = 0, length = sipAPI.getCallCount(); i < length; i++) {
      long pCallItem = sipAPI.getCallItemAt(i);
      if (pCallItem != 0L) {
        SipCallItem callItem = SipCallItem.create(pCallItem, sipModuleType);
        if (isEndedState(callItem.getCallState())) {
          return callItem;
        }
      }
    }

    return null;
  }

  public boolean isCallAllowed(String callId, int action) {
    return handleCallWithReason(callId, action, 0);
  }

  public boolean isThirdPartyCall3(SipCallItem callItem) {
    if (callItem == null) {
      return false;
    }
    return callItem.getThirdpartyType() == 2;
  }

  public boolean isStackedCall(String callID) {
    if (callIdStack.size() <= 0) {
      return false;
    }

    if (callIdStack.contains(callID)) {
      return true;
    }

    SipCallItem callItem = getCallItemById(callID);
    if (callItem == null) {
      return false;
    }

    if (!callItem.isPrimaryCall()) {
      return false;
    }

    if (callItem.getCallType() != 1) {
      return false;
    }

    String parentCallId = callItem.getParentCallId();
    return callIdStack.contains(parentCallId);
  }

  public void checkOnCallIncoming(String callId) {
    if (PbxFeatureOptions.isEnableCallCDRForIndiaUser()) {
      Context context = ZmBaseApplication.getContext();
      if (context == null) {
        Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: context == null");
      } else {
        if (PbxHelper.needsLocationPermission()) {
          Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: no location permission");
          PBXLocationAssistFragment.show();
        } else {
          Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: had location permission");
          onCallAdded(callId);
          notifyCdrInfoChange(SipLocationManager.getInstance().isLocationServiceReady(context, false, true), null);
        }
      }
    } else {
      onCallAdded(callId);
    }
  }

  public boolean hangupAllCalls(int endType) {
    Logger2.i(TAG, "[hangupAllCallsImpl]");
    if (pendingCall != null && !StringUtils.isEmpty(pendingCall.getCallId())) {
      ICallServiceListenerUI.getInstance().handleOnCallTerminate(pendingCall.getCallId(), 1);
      pendingCall = null;
    }
    IModuleBase module = getSipModule();
    if (module == null) {
      return false;
    }
    ICallService sipAPI = module.getCallService();
    if (sipAPI == null) {
      return false;
    }
    MemLogEx.memlog("2ExqdvZocD2", 1010, 2,
        "CmmSIPCallManager.hangupAllCalls");
    RealTimeLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager hangupAllCalls");
    return sipAPI.hangupAllCalls(endType);
  }

  public boolean isInboundCallPath(SipCallItem callItem) {
    long pathInfo = callItem.getPathHandle();
    CallPathInfo callPathInfo = new CallPathInfo(pathInfo);
    long routeId = callPathInfo.getToNode();
    CallPathNode callPathNode = new CallPathNode(routeId);
    int actionCode = callPathNode.getAction();
    return actionCode == 1
        || actionCode == 2;
  }

  @Nullable
  public List<ZoomBuddyGroup> getVipBuddyGroups(@Nullable ZmBuddyMetaInfo zmBuddyMetaInfo) {
    if (zmBuddyMetaInfo == null) {
      return null;
    }
    ZoomMessenger boxMessenger = getZoomMessenger();
    if (boxMessenger== null) {
      return null;
    }
    List<String> vipGroups = boxMessenger.getVipGroups();
    if (CollectionUtils.isEmpty(vipGroups)) {
      return null;
    }
    ArrayList<ZoomBuddyGroup> buddyGroups = new ArrayList<>();
    for (String groupId : vipGroups) {
      ZoomBuddyGroup buddyGroup = boxMessenger.getBuddyGroupByJid(groupId);
      if (buddyGroup != null && buddyGroup.hasBuddy(zmBuddyMetaInfo.getJid())) {
        buddyGroups.add(buddyGroup);
      }
    }
    return buddyGroups;
  }

  @NonNull
  public String getCallerName(SipCallItem callItem, String myBoxNumber) {
    return getCallerName(callItem, myBoxNumber, false);
  }

  @NonNull
  public String getCallerName(SipCallItem callItem, String myBoxNumber, boolean isLoadRouteInfo) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return "";
    }
    if (callItem == null) {
      return "";
    }
    if (callItem.isAnonymous()) {
      return "";
    }
    String tmpRealCallerName = null;
    long pathInfo;
    if (isLoadRouteInfo && (pathInfo = callItem.getPathHandle()) != 0L) {
      CallPathInfo pathInfoImpl = new CallPathInfo(pathInfo);
      CallPathNode prevNode = pathInfoImpl.getOriginalFromNode();
      if (prevNode != null) {
        PhoneProtos.CmmSIPEntity2Proto proto = prevNode.getEntity();
        if (proto != null) {
          tmpRealCallerName = PbxUtils.formatNumber(proto.getNumber());
          if (!StringUtils.isEmpty(proto.getExtensionNumber())) {
            tmpRealCallerName += context.getString(R.string.zm_sip_call_separator_dot_131441) +
                context.getString(R.string.zm_sip_ext_prefix_262203, proto.getExtensionNumber());
          }
        }
      }
    }

    String name = tmpRealCallerName;

    if (StringUtils.isEmpty(name)) {
      name = callItem.getSipNumber();
    }

    if (TextUtils.isEmpty(name)) {
      name = PbxUtils.formatNumber(callItem.getPeerNumber());
    }

    if(!TextUtils.isEmpty(name)){
      name = name.trim();

      if(isCallItemReady(callItem) && callItem.isThreat()){
        return name;
      }
    }

    boolean matchName =
        PbxUtils.isContactMatch(callItem.getPeerNumber(), myBoxNumber, getPeerDisplayNumber(callItem));

    boolean riskyNumber = callItem.getSpamCallType() == 3;
    boolean spamNumber = callItem.getSpamCallType() == 2;
    if (!matchName && (riskyNumber || spamNumber)) {
      return StringUtils.nullToEmpty(name);
    }

    String ext = callItem.getSubtitle();
    if (StringUtils.equals(
        ZmPhoneUtils.normalize(myBoxNumber),
        ZmPhoneUtils.normalize(callItem.getPeerNumber()))) {
      name = StringUtils.nullToEmpty(ext);
    } else if (!StringUtils.isEmpty(ext)) {
      name += context.getString(R.string.zm_sip_call_separator_dot_131441) + ext;
    }

    if(!TextUtils.isEmpty(name)){
      name = name.trim();
    }

    return StringUtils.nullToEmpty(name);
  }

  public int getCallStatusCode(String callID, String number) {
    return dialPeer(callID, number, false);
  }

  public boolean acceptCall(String callId) {
    Logger2.i(TAG, "acceptCall");
    if (StringUtils.isEmpty(callId)) {
      return false;
    }

    if (isPhoneCallOffHook()) {
      Context context = ZmBaseApplication.getContext();
      if (context != null) {
        CmmSIPCallManager.getInstance().showErrorDialog(context.getString(
            R.string.zm_title_error), context.getString(R.string.zm_sip_can_not_accept_on_phone_call_111899));
      }
      return false;
    }
    SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().release();
    return isCallAllowed(callId, 1);
  }

  public boolean acceptE911Call(String callId) {
    Logger2.i(TAG, "acceptE911Call");
    if (StringUtils.isEmpty(callId)) {
      return false;
    }
    if (isPhoneCallOffHook()) {
      Context context = ZmBaseApplication.getContext();
      if (context != null) {
        CmmSIPCallManager.getInstance().showErrorDialog(context.getString(
            R.string.zm_title_error), context.getString(R.string.zm_sip_can_not_listen_call_on_phone_call_256458));
      }
      return false;
    }
    CmmSIPCallManager.getInstance().hangupCallsWithoutCallId(new String[]{callId});
    if (VideomailManager.getInstance().isRecordingVideomail()) {
      VideomailManager.getInstance().checkRecordingVideomail();
    }
    return CmmSIPCallManager.getInstance().acceptCall(callId);
  }

  public void pushCallId(String callId) {
    if (StringUtils.isEmpty(callId) || callIdStack.contains(callId)) {
      return;
    }
    callIdStack.push(callId);
    activeCallCount = Math.max(callIdStack.size() - 1, 0);
  }

  public boolean isSpecialCallPath(SipCallItem callItem) {
    long pathInfo = callItem.getPathHandle();
    CallPathInfo callPathInfo = new CallPathInfo(pathInfo);
    long routeId = callPathInfo.getToNode();
    CallPathNode callPathNode = new CallPathNode(routeId);
    int actionCode = callPathNode.getAction();
    return actionCode == 4;
  }

  public void finishCallNotification(boolean isOnGoing, String threadId, String callId) {
    removeCallIdFromStack(callId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
      SipConnectionManager.INSTANCE.endCall(callId);
    }
    resetCurrentCall(threadId);
  }

  public String getCallTitle(SipCallItem callItem, boolean isSingleCall) {
    if (callItem == null) {
      return "";
    }

    StringBuilder title = new StringBuilder();
    Context context = ZmBaseApplication.getContext();
    if (SipConferenceManager.getInstance().isMergeHost(callItem)) {
      title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
    } else if (isSingleCall && callItem.isConferenceCall()) {
      title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
    } else {
      // Monitor conferences are titled as conference calls.
      MonitorEndpoints monitorEndpoints = callItem.getMonitorEndpoints();
      if (monitorEndpoints != null && CmmSIPMonitorManager.getInstance().isMonitorConference(monitorEndpoints)) {
        title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
      } else {
        // Add caller
        if (title.length() > 0) {
          title.append(" & ");
        }
        title.append(buildCallDisplayText(callItem, " & "));
      }
    }

    if (title.length() > 0) {
      return title.toString();
    }
    return callItem.getSipNumber();
  }

  public boolean isCallInProgress2(String callId) {
    if (TextUtils.isEmpty(callId)) {
      return false;
    }

    return CmmSipApi.isE2eeEnabledForCall(callId);
  }

  public int getCallLevel(SipCallItem callItem) {
    if (callItem == null) {
      return -1;
    }
    if (CmmSIPMonitorManager.getInstance().isCallMonitored(callItem)) {
      MonitorEndpoints endpoints = callItem.getMonitorEndpoints();
      if (endpoints != null) {
        return endpoints.getMaxMemberCount();
      }
    } else {
      ConferenceNode conferenceNode = callItem.getConferenceNode();
      if (conferenceNode != null) {
        return conferenceNode.getMaxMemberCount();
      }
    }
    return -1;
  }

  public boolean declineCall(String address, int reason, int statusCode) {
    return CmmSipApi.declineCall(address, 1, reason, statusCode);
  }

  private void updateCallSystemState(String callId, boolean isOnHold) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
      if (isOnHold && getCurrentCallId() != null) {
        SipConnectionManager.INSTANCE.resetCallId(callId, getCurrentCallId());
      } else {
        SipConnectionManager.INSTANCE.endCall(callId);
      }
      if (!hasAnyCall() && StringUtils.isEmpty(CmmSipApi.getCurrentCallId())) {
        SipConnectionManager.INSTANCE.destroy();
        SipConnectionManager.INSTANCE.setBluetoothStarting(false);
      }
    }
    if (!hasAnyCall() && StringUtils.isEmpty(CmmSipApi.getCurrentCallId())) {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        mainService.updateCarConnectStateForCall();
      }
      callEnded = false;
    }
  }

  public long getCallDuration(SipCallItem callItem) {
    if (callItem == null) {
      return 0L;
    }
    return System.currentTimeMillis() / 1000L - getEmergencyCallStartTime(callItem);
  }

  private void showCallBlockedDialog(int reason) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return;
    }
    String title = null;
    String content = null;
    switch (reason) {
      case 10:
        title = context.getString(R.string.zm_mm_information_barries_dialog_title_115072);
        content = context.getString(R.string.pbx_blocked_by_ib_332627);
        break;
      case 11:
        title = context.getString(R.string.pbx_call_failed_restricted_hours_332597);
        break;
      case 12:
        title = context.getString(R.string.pbx_call_failed_out_of_location_471646);
        break;
    }
    if (!StringUtils.isEmpty(title)) {
      String finalTitle = title;
      String finalTips = content;
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          CmmSIPCallManager.this.showErrorDialog(finalTitle, finalTips);
        }
      }, 1000L);
    }
  }

  public long getEmergencyCallStartTime(SipCallItem callItem) {
    if (callItem == null) {
      return 0;
    }
    PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callItem.getEmergencyInfo();
    if (emergencyInfo == null || emergencyInfo.getEmSafetyTeamCallType() != 2) {
      return callItem.getCallStartTime();
    }
    long emBeginTime = emergencyInfo.getEmBegintime();
    long callStartTime = callItem.getCallStartTime();
    if (emBeginTime > 0 && callStartTime > 0) {
      return Math.min(emBeginTime, callStartTime);
    } else if (emBeginTime > 0) {
      return emBeginTime;
    } else if (callStartTime > 0) {
      return callStartTime;
    }
    return 0;
  }
}
