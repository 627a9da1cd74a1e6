/*
 * Tracks inbound SIP calls that arrive as push messages (NOS), from arrival until pickup, release
 * or cancel, in one lazily created singleton. A new push enters through isNewNosCallInBKG or
 * handleDuplicateCheckNewNosCall. Both cache the item by sid, turn away repeated, expired, invalid
 * or unavailable calls, and otherwise make it current through curNosCallSid. showSipIncomePop then
 * marks it ringing, shows the pop and notification and arms a 60-second timeout on the main-thread
 * handler. checkNosSipCall asks the PBX service for a duplicate check, and
 * onInboundCallPushDuplicateChecked acts on the verdict by showing the pop or marking the call
 * handled elsewhere. Cancels go through cancelNosSIPCall and cancelNosSIPCallBySid, which record
 * the sid, tell listeners, clear ringing and drop the notification; releases reach the PBX service
 * at once or are parked until a matching line registers.
 */
package us.zoom.zphone.zpbx;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallListener;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.NosSIPCallListenerRegistry;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;

/**
 * Acts as the NosSIPCallListenerRegistry for popup listeners and, once registerEventSinks adds it
 * as a UI listener, receives app events in onPTAppEvent; the data network callback is empty.
 */
public class CmmSIPNosManager
  implements DataNetworkListener, NosSIPCallListenerRegistry
{

  /**
   * The handler switch and removeMessages use the literal 100, which equals this constant, so any
   * change must reach all three places.
   */
  private static final int MSG_INCOME_CALL_TIMEOUT = 100;

  /**
   * Set to true by handleNewNosCallInBKG even when the permission check then stops the pop;
   * clear() leaves it, and only reset() sets it back to false.
   */
  private boolean handledNewNosCallInBkg = false;
  /**
   * Volatile so the double-checked locking in getInstance cannot publish a partly built instance
   * to another thread.
   */
  private static volatile CmmSIPNosManager instance = null;
  /**
   * Holds only the sid of the current push call; every "current" lookup goes through the cache. If
   * the item is evicted from nosCallItems, getCurNosCallItem returns null while this sid is still
   * set.
   */
  private String curNosCallSid;
  /**
   * A pickup deferred by inboundCallPushPickup until a login event arrives; only one is held at a
   * time, so a second deferral replaces the first. onPTAppEvent runs or drops it, and clear()
   * drops it.
   */
  private Runnable pendingAutoE2EECallRunnable;

  private CmmSIPNosManager() {
  }

  private static final String TAG = "CmmSIPNosManager";

  /**
   * Holds at most 10 push items keyed by sid, in insertion order: removeEldestEntry returns true
   * once size() exceeds 10. Example: with s1..s10 cached, adding s11 evicts s1, after which
   * getNosSIPCallItem("s1") returns null and setNosCallStatus or setRinging for s1 does nothing.
   */
  private LinkedHashMap<String, NosSIPCallItem> nosCallItems = new LinkedHashMap<String, NosSIPCallItem>(10) {
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, NosSIPCallItem> eldest) {
      return size() > 10;
    }
  };

  /**
   * Sids that were cancelled; a sid listed here makes isNosSipCallValid2 return false. Neither
   * clear() nor reset() empties it, so a cancelled sid stays invalid until removeCancelledSid
   * removes it.
   */
  private HashSet<String> cancelledSids = new LinkedHashSet<>();

  /**
   * Notified by index in registration order; addNosSIPCallListener skips a listener that is
   * already present, so each one is called once per event.
   */
  private List<NosSIPCallListener> listeners = new ArrayList<>(3);
  /**
   * The timeout, the expiry window in isNosSipCallExpired2 and the synthetic cancel timestamp all
   * use the literal 60000L, which equals this value.
   */
  private static final long INCOMING_CALL_TIMEOUT_MS = 60000L;

  /**
   * Maps each sid to the very String object used as msg.obj, because Handler.removeMessages(what,
   * object) matches obj by identity; an equal but distinct String would not remove the queued
   * timeout.
   */
  private ConcurrentHashMap<String, Object> timeoutMessages = new ConcurrentHashMap<>();
  /**
   * Bound to the main looper, so timeouts, delayed missed-call notifications, the duplicate-check
   * follow-ups and audio logoff checks all run on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Fires 60 seconds after showSipIncomePop armed it. A still-ringing call is turned into a
        // synthetic cancel that goes through the normal cancelNosSIPCall path, which also decides
        // on a missed-call notification.
        case 100:
          if (msg.obj instanceof String) {
            String sid = (String)msg.obj;
            NosSIPCallItem item = CmmSIPNosManager.this.getNosSIPCallItem(sid);
            PushCallLogger.getInstance().printPushCallLog(2, sid, (item!=null)?item.getTraceId():sid, "mIncomeCallTimeoutHandler, timeout");
            MemLogEx.memlog("2Ey7jRwKzJI", 1010, 2, new Object[] { "CmmSIPNosManager.mIncomeCallTimeoutHandler,timeout", ",sid=", StringUtils.safeString(sid), ",traceId=", (item!=null)?StringUtils.safeString(item.getTraceId()):"NULL" });

            // A call that is no longer ringing (picked up, released or already cancelled) lets the
            // timeout lapse without action.
            if (item != null && item.isRinging()) {
              NosCancelSIPCallItem cancelItem = new NosCancelSIPCallItem();
              cancelItem.setCallId(item.getSid());
              cancelItem.setAction("timeout");
              cancelItem.setMessage(item.getTraceId());
              // The cancel time is placed exactly one window after the push: a push stamped
              // 1,000,000 ms yields a cancel stamped 1,060,000 ms.
              cancelItem.setTimestamp(item.getTimestamp() + 60000L);
              CmmSIPNosManager.this.cancelNosSIPCall(cancelItem);
            }
          }
          break;
      }
    }
  };

  // releases cached inbound calls once their line has registered
  private ISIPLineMgrEventSinkUI.SimpleListener lineEventSink = new ISIPLineMgrEventSinkUI.SimpleListener() {
    @Override
    public void onRegisterResult(String lineId, SipRegResult result) {
      super.onRegisterResult(lineId, result);
      // Results that do not report a registered line are ignored, so parked releases wait until a
      // later successful registration.
      if (result.isRegistered()) {
        CmmSIPNosManager.this.checkInboundCallToRelease(lineId);
      }
    }
  };

  /**
   * An empty or null sid is ignored; any other sid may be accepted again by isNosSipCallValid2
   * once it is removed here.
   */
  private void removeCancelledSid(@Nullable String sid) {
    if (TextUtils.isEmpty(sid)) {
      return;
    }
    this.cancelledSids.remove(sid);
  }

  /**
   * Logs first, then refuses an empty or null sid, so no timeout is armed for a call without a
   * sid.
   */
  private void sendIncomingCallTimeoutMessage(String sid) {
    PushCallLogger.getInstance().printPushCallLog(1, sid, String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage");
    MemLogEx.memlog("2Ey7kaBm59F", 1010, 2, new Object[] { "CmmSIPNosManager.sendIncomingCallTimeoutMessage", ", sid=", StringUtils.safeString(sid) });
    if (StringUtils.isEmptyOrNull(sid)) {
      PushCallLogger.getInstance().printPushCallLog(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "sendIncomingCallTimeoutMessage, sid is null");

      return;
    }
    Message message = this.handler.obtainMessage(100);
    message.obj = sid;

    // The map entry is written before the message is queued, so removeIncomingCallTimeoutMessage
    // can find the object as soon as the timeout can fire.
    this.timeoutMessages.put(sid, sid);
    this.handler.sendMessageDelayed(message, 60000L);
  }

  /**
   * Double-checked locking: the unsynchronized read serves calls after the first, and the second
   * check inside the lock stops two threads from each creating an instance.
   */
  public static CmmSIPNosManager getInstance() {
    if (instance == null) {
      synchronized (CmmSIPNosManager.class) {
        if (instance == null) {
          instance = new CmmSIPNosManager();
        }
      }
    }
    return instance;
  }

  /**
   * Compares the server clock with the push timestamp and treats a gap of more than 60000 ms in
   * either direction as expired. Example: server time 200,000 and timestamp 130,000 give 70,000,
   * which is expired; a timestamp 70,000 ms ahead of server time is expired too because of
   * Math.abs. A null item counts as not expired.
   */
  private boolean isNosSipCallExpired2(NosSIPCallItem item) {
    if (item == null) {
      return false;
    }

    String tag = "CmmSIPNosManager.isNosSipCallExpired";
    long mmTime = CmmSIPCallManager.getServerTimeMillis();
    String hint = String.format("[isNosSipCallExpired],mmTime:%d,item.timeStamp:%d", new Object[] { Long.valueOf(mmTime), item.getTimestamp() });
    PushCallLogger.getInstance().printPushCallLog(2, item.getSid(), item.getTraceId(), hint);
    MemLogEx.memlog("2Ey7kOHVkkC", 1010, 2, new Object[] { tag, ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId()), ",mmTime=", Long.valueOf(mmTime), ",timestamp=", item.getTimestamp() });
    return (Math.abs(mmTime - item.getTimestamp()) > 60000L);
  }

  /**
   * Stores only the sid, so callers add the item to the cache first; a null item leaves the
   * previous current sid in place.
   */
  private void setCurNosSIPCallItem(NosSIPCallItem nosSIPCallItem) {
    Logger2.e("CmmSIPNosManager", "setNosSIPCallItem, sid:%s", new Object[] { (nosSIPCallItem != null) ? nosSIPCallItem.getSid() : "NULL" });
    if (nosSIPCallItem == null) {
      return;
    }
    this.curNosCallSid = nosSIPCallItem.getSid();
  }

  /**
   * Returns false without asking when the PBX call service is missing. Otherwise it returns the
   * service's answer, which checkNosSipCall uses to decide whether to mark the item as
   * duplicate-checked.
   */
  private boolean inBoundCallPushDuplicateCheck(@Nullable String sid) {
    Logger2.e("CmmSIPNosManager", "inBoundCallPushDuplicateCheck, %s", new Object[] { sid });
    IPBXCallService api = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    if (api == null) {
      Logger2.e("CmmSIPNosManager", "no ISIPCallAPI");
      return false;
    }
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if(item != null) {
      PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "inBoundCallPushDuplicateCheck");
      MemLogEx.memlog("2Ey7k1J6H7h", 1010, 2, new Object[] { "CmmSIPNosManager.inBoundCallPushDuplicateCheck", ", sid=", StringUtils.safeString(item.getSid()), ", traceId=", StringUtils.safeString(item.getTraceId()) });
    }
    return api.inboundCallPushDuplicateCheck(sid);
  }


  /**
   * Called from finishSipIncomePop; each registered listener gets finishPopup in list order.
   */
  private void notifyListenersPopFinished() {
    if (this.listeners != null) {
      for (int i = 0; i < this.listeners.size(); i++) {
        this.listeners.get(i).finishPopup();
      }
    }
  }

  /**
   * Passes the same sid to every listener's cancel; whether a listener is showing that sid is left
   * to the listener.
   */
  private void performCancelNosSIPCall(String sid) {
    Logger2.e("CmmSIPNosManager", "[performCancelNosSIPCall] sid:%s", new Object[] { sid });
    if (this.listeners != null) {

      Logger2.e("CmmSIPNosManager", "[performCancelNosSIPCall] sid:%s,size:%d", new Object[] { sid, Integer.valueOf(this.listeners.size()) });
      for (int i = 0; i < this.listeners.size(); i++) {
        this.listeners.get(i).cancel(sid);
      }
    }
  }

  /**
   * Removes the incoming-call notification and stops the phone ring tone through the main service;
   * with no main service it does nothing.
   */
  public void removeIncomeCallNotification() {
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      mainService.removeSipIncomeNotification();

      mainService.stopZoomPhoneRing();
    }
  }

  /**
   * Reverses registerEventSinks for the line listener and the UI listener; the logout runnable it
   * created is left in the field.
   */
  public void unregisterEventSinks() {
    SipLineManager.getInstance().removeListener(this.lineEventSink);

    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      service.removePTUIListener(this);
    }
  }

  /**
   * Handles the duplicate-check verdict for the current push call only. When the call is not a
   * duplicate, it passes a chain of gates (validity, not already ringing, no other incoming call,
   * not in do-not-disturb, not hidden during a meeting, permission check) and then shows the pop
   * without module init. When it is a duplicate and not ringing here, listeners are told to
   * cancel, the notification is removed and the item is marked handled elsewhere with status 40.
   */
  public void onInboundCallPushDuplicateChecked(boolean is_duplicated, String sid) {
    NosSIPCallItem nosSIPCallItem = getCurNosCallItem();
    String tag = "CmmSIPNosManager.onInboundCallPushDuplicateChecked";
    MemLogEx.memlog("2Ey7jRwKzJK", 1010, 2, new Object[] { tag, ",sid=", StringUtils.safeString(sid), ",curSid=", ((nosSIPCallItem != null) ?

            StringUtils.safeString(nosSIPCallItem.getSid()) : "NULL"), ",is_duplicated=", Boolean.valueOf(is_duplicated) });

    // A verdict for any sid other than the current one, or one that arrives after the current call
    // was cleared, is logged and dropped.
    if (nosSIPCallItem == null || sid == null || !sid.equals(nosSIPCallItem.getSid())) {
      PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), "", "onInboundCallPushDuplicateChecked, mNosSIPCallItem == null || sid == null || !sid.equals(mNosSIPCallItem.getSid())");
      return;
    }
    // The duplicate flag is stored before the gates below, so checkMissedNosSIPCallItemInCache
    // later sees it even when one of the gates returns early.
    nosSIPCallItem.setDuplicate(is_duplicated);

    PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked,is_duplicated:" + is_duplicated);
    if (!is_duplicated) {
      CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
      // A cancelled, empty-sid or invalid-status current call gets no pop even when the verdict is
      // "not duplicated".
      if (!isCurNosCallValid()) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, !isNosSipCallValid");
        MemLogEx.memlog("2Ey7jRwKzJL", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,!isNosSipCallValid", ", sid=", StringUtils.safeString(sid) });
        return;
      }
      if (!TextUtils.equals(StringUtils.safeString(nosSIPCallItem.getSid()), sid)) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, !(mNosSIPCallItem!= null && TextUtils.equals(mNosSIPCallItem.getSid(),sid))");
        MemLogEx.memlog("2Ey7jRwKzJM", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,notEquals", ",sid=", StringUtils.safeString(sid), ",curSid=", StringUtils.safeString(nosSIPCallItem.getSid()) });
        return;
      }
      // A call that is already ringing already has its pop, so a second one is not stacked on top
      // of it.
      if (isNosSIPCallRinging2()) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, isNosSIPCallRinging");
        MemLogEx.memlog("2Ey7jRwKzJN", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,isNosSIPCallRinging", ", sid=", StringUtils.safeString(sid) });
        return;
      }
      // A live incoming SIP call already holds the incoming UI, so the push pop is suppressed.
      if (sipCallManager.getIncomingCall() != null) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, sipCallManager.getIncomingCall() != null");
        MemLogEx.memlog("2Ey7jRwcaRM", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,getIncomingCall!=null", ",sid=", StringUtils.safeString(sid) });
        return;
      }
      if (sipCallManager.isInDoNotDisturb()) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, sipCallManager.isInDND");
        MemLogEx.memlog("2Ey7jRwcaRN", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,isInDND", ",sid=", StringUtils.safeString(sid) });
        return;
      }
      if (sipCallManager.isHidePhoneInComingCallWhileInMeeting()) {
        PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, HidePhoneInComingCallWhileInMeeting");

        MemLogEx.memlog("2Ey7jRwcaRO", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,hideIncomingCallInMeeting", ",sid=", StringUtils.safeString(sid) });
        return;
      }
      // isCurNosCallValid above already required isStatusValid, so this gate reduces to
      // checkIndiaCDRNeedPermission returning false.
      if (nosSIPCallItem.isStatusValid() && !getInstance().checkIndiaCDRNeedPermission()) {
        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, not checkIndiaCDRNeedPermission");
        MemLogEx.memlog("2Ey7jRwcaRP", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,!checkIndiaCDRNeedPermission", ", sid=", StringUtils.safeString(sid) });
        return;
      }


      showIncomePopWithoutModuleInit();
    } else {
      // Duplicate branch: the ringing state is read once for the log, while the decision below
      // checks the given sid itself.
      boolean is_ringing = isNosSIPCallRinging2();
      PushCallLogger.getInstance().printPushCallLog(2, StringUtils.safeString(sid), nosSIPCallItem.getTraceId(), "onInboundCallPushDuplicateChecked, is_duplicated, mCurNosCallSid:" + this.curNosCallSid + ", is_ringing:" + is_ringing);
      MemLogEx.memlog("2Ey7jdN9i1A", 1010, 2, new Object[] { "CmmSIPNosManager.onInboundCallPushDuplicateChecked,is_duplicated", ", sid=", StringUtils.safeString(sid), ", mCurNosCallSid=", StringUtils.safeString(this.curNosCallSid), ",isNosSIPCallRinging=", Boolean.valueOf(is_ringing) });
      // A call ringing on this device is left untouched. Otherwise the call is cancelled for
      // listeners, its notification removed and its status set to 40 by
      // markNosCallHandledElsewhere.
      if (!isNosCallRinging(sid)) {
        notifyCancelNosSIPCall(sid);
        checkRemoveSipIncomeNotification(sid);
        markNosCallHandledElsewhere(sid);
      }
    }
  }

  /**
   * The missed-call check must run before cancelNosSIPCallBySid clears ringing, because it skips
   * duplicates that are not ringing; run later, a duplicate that was ringing here would lose its
   * missed-call notification. The audio logoff check is posted last so it sees the cancelled
   * state.
   */
  public void cancelNosSIPCall(@NotNull NosCancelSIPCallItem cancelSIPCallItem) {
    PushCallLogger.getInstance().printPushCallLog(1, cancelSIPCallItem.getSid(), cancelSIPCallItem.getTraceId(), "[CmmSIPNosManager.cancelNosSIPCall]");
    MemLogEx.memlog("2Ey7jdN9i1B", 1010, 2, new Object[] { "CmmSIPNosManager.cancelNosSIPCall", ", sid=", StringUtils.safeString(cancelSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(cancelSIPCallItem.getTraceId()) });
    checkMissedNosSIPCallItemInCache(cancelSIPCallItem);
    cancelNosSIPCallBySid(cancelSIPCallItem.getSid());
    scheduleAudioLogoffCheck();
  }


  /**
   * The sid only has to be non-empty and is not compared with the current sid; the barge status
   * and begin time are written to the current item, and only when that item is valid.
   */
  public void updateBargeInfo(String sid, long beginTime, int bargeStatus) {
    if (TextUtils.isEmpty(sid))
      return;
    if (isCurNosCallValid()) {
      NosSIPCallItem item = getCurNosCallItem();
      if (item != null) {
        item.setBargeStatus(bargeStatus);
        item.setBeginTime(beginTime);
      }
    }
  }



  /** Drops the pending incoming-call timeouts and the handled-in-background flag that clear() keeps. */
  public void reset() {
    handler.removeCallbacksAndMessages(null);
    timeoutMessages.clear();
    this.handledNewNosCallInBkg = false;
  }

  /** Incoming calls reach this device by push (NOS) while the cloud PBX is in use. */
  public boolean isNosEnabled() {
    // Reads the same cloud-PBX switch that checkIndiaCDRNeedPermission and
    // handleDuplicateCheckNewNosCall test directly.
    return CmmSIPCallManager.getInstance().isCloudPBXEnabled2();
  }

  /** The SIP call for the current push call has arrived, so its incoming-call timeout is dropped. */
  public void onNewCallGenerated(String callId, int callType) {
    // The timeout is looked up by the current sid, so a SIP call arriving while no push call is
    // current removes nothing.
    if (!TextUtils.isEmpty(this.curNosCallSid)) {
      removeIncomingCallTimeoutMessage(this.curNosCallSid);
    }
  }

  /**
   * Forgets the current call, the cached items and any deferred pickup. Cancelled sids, queued
   * handler messages and the background flag survive; reset() covers the last two.
   */
  public void clear() {
    this.curNosCallSid = null;
    clearNosCallItems();
    this.pendingAutoE2EECallRunnable = null;
  }


  /**
   * Returns true when the call may proceed, despite the name. With cloud PBX off or feature 106
   * off, a user not stored as pbx_sip_is_india_user_cdr passes at once. Everyone else passes only
   * when an application instance exists and PbxHelper reports that no location permission is
   * needed. Example: cloud PBX on and feature on skips the preference and goes straight to the
   * permission check.
   */
  public boolean checkIndiaCDRNeedPermission() {
    Logger2.e("CmmSIPNosManager", "checkIndiaCDRNeedPermission");
    if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2() || !PbxFeatureOptions.isPbxFeature106()) {
      boolean isIndiaUser = PreferenceUtil.readBooleanValue("pbx_sip_is_india_user_cdr", false);
      if (!isIndiaUser) {
        Logger2.e("CmmSIPNosManager", "no need cdr");
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null)
          mainService.zmfirebasePushLog("CmmSIPNosManager", "no need cdr");
        return true;
      }
    }
    // Without an application instance the permission state cannot be checked, so the call is
    // blocked.
    if (ZmBaseApplication.getInstance() == null) {
      return false;
    }
    return !PbxHelper.needsLocationPermission();
  }

  /**
   * A cancel push that isCancelNosSIPCall turned down (normally one this device answered itself): the
   * push state is dropped while the live call and its connection stay.
   */
  public void handleUnmatchedCancel(NosCancelSIPCallItem nosCancelSIPCallItem) {
    // Unlike cancelNosSIPCallBySid, this leaves listeners uncancelled, audio focus held and the
    // connection service running, because the call is still live on this device.
    PushCallLogger.getInstance().printPushCallLog(1, nosCancelSIPCallItem.getSid(), nosCancelSIPCallItem.getTraceId(), "[CmmSIPNosManager.onNosSIPCallAnsweredBySelf]");
    MemLogEx.memlog("2Ey7jdN9i1C", 1010, 2, new Object[] { "CmmSIPNosManager.onNosSIPCallAnsweredBySelf", ", sid=", StringUtils.safeString(nosCancelSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosCancelSIPCallItem.getTraceId()) });
    removeIncomingCallTimeoutMessage(nosCancelSIPCallItem.getSid());
    String sid = nosCancelSIPCallItem.getSid();
    checkRemoveSipIncomeNotification(sid);
    addCancelledSid(sid);
    setRinging(sid, false);
    // The status written here, 30, is the same one cancelNosSIPCallBySid writes; the sid is also
    // recorded as cancelled, so isNosSipCallValid2 rejects it from now on.
    setNosCallStatus(sid, 30);
    scheduleAudioLogoffCheck();
  }

  /**
   * Removes the incoming notification and ring tone only when sid is the current call and that
   * call is still ringing; for any other sid it only logs. This is why callers invoke it before
   * clearing ringing.
   */
  public void checkRemoveSipIncomeNotification(String sid) {
    boolean isNosRing = isNosSIPCallRinging2();
    String cancelMessage = String.format("cancelNosSIPCall, sid:%s,curSid:%s,sid == curSid:%b,isNosRing:%b", new Object[] { sid, this.curNosCallSid, Boolean.valueOf(StringUtils.isSameString(sid, this.curNosCallSid)), Boolean.valueOf(isNosRing) });
    NosSIPCallItem item = getCurNosCallItem();
    if(item != null)
    {
      PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification]" + cancelMessage);
    }
    MemLogEx.memlog("2Ey7jdNRJ9E", 1010, 2, new Object[] { "CmmSIPNosManager.checkRemoveSipIncomeNotification", ",sid=", StringUtils.safeString(sid), ",curSidSafe=", (item != null)? StringUtils.safeString(item.getSid()) : "NULL", ", isNosRing=", Boolean.valueOf(isNosRing) });


    if (item != null && item.getSid() != null && item.getSid().equals(sid) && isNosRing) {
      PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]" + cancelMessage);
      removeIncomeCallNotification();
      // The delayed runnable only logs, 500 ms later, whether notification id 61 is still active,
      // so the removal can be checked afterwards in the push log.
      if (Looper.getMainLooper() != null) {
        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
          @Override
          public void run() {
            String tag = "CmmSIPNosManager.checkRemoveSipIncomeNotification,removeSipIncomeNotification.run";
            boolean hasNoti = NotificationUtils.hasActiveNotification(ZmBaseApplication.getInstance(), 61);
            PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkRemoveSipIncomeNotification.removeSipIncomeNotification]hasNoti:" + hasNoti);
            MemLogEx.memlog("2Ey7jdNRJ9F", 1010, 2, new Object[] { tag, ",sid=", StringUtils.safeString(sid), ",curSidSafe=", (item != null) ? StringUtils.safeString(item.getSid()) : "NULL", ", hasNoti=", Boolean.valueOf(hasNoti) });
          }
        },500L);
      }
    }
  }

  /**
   * Decides whether a push received in the background becomes the current call; true only when it
   * does. Checks run in order: repeated push for the current sid, expiry, validity, a current call
   * already ringing, a current call still valid, an emergency call in progress. Busy cases go to
   * handleCallForUnavailable with keep set, an emergency declines the new call, and an invalid
   * item is released as unavailable.
   */
  public boolean isNewNosCallInBKG(@Nullable NosSIPCallItem nosSIPCallItem) {
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      service.zmfirebasePushLog("CmmSIPNosManager", "isNewNosCallInBKG");
    }
    Logger2.e("CmmSIPNosManager", "isNewNosCallInBKG, sId:%s", new Object[] { (nosSIPCallItem != null) ? nosSIPCallItem.getSid() : "" });

    // A null push is logged to the push log as well as the local log and rejected.
    if (nosSIPCallItem == null) {
      IMainService nullItemService = ServiceBridge.getInstance().getService(IMainService.class);
      if (nullItemService != null) {
        nullItemService.zmfirebasePushLog("CmmSIPNosManager", "isNewNosCallInBKG nosSIPCallItem is null");
      }

      Logger2.e("CmmSIPNosManager", "isNewNosCallInBKG nosSIPCallItem is null");
      return false;
    }

    String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
    String sid = StringUtils.safeString(nosSIPCallItem.getSid());
    // A push for the sid that is already current is a repeat; it is rejected without touching the
    // cache.
    if (isNosSIPCallExist2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, isNosSIPCallExist(nosSIPCallItem)");
      MemLogEx.memlog("2Ey7kOHVkkD", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,isNosSIPCallExist", ",sid=", sid, ",traceId=", traceId });
      return false;
    }
    // Expired pushes are rejected before caching, so they never occupy one of the 10 cache slots.
    if (isNosSipCallExpired2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, isNosSipCallExpired(nosSIPCallItem)");
      MemLogEx.memlog("2Ey7kOHVkkE", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,isNosSipCallExpired", ",sid=", sid, ",traceId=", traceId });
      return false;
    }
    // Cached before the validity check so that the release path and later status updates can find
    // the item; addNosCallItem keeps an entry that already exists for this sid.
    addNosCallItem(nosSIPCallItem);
    if (!isNosSipCallValid2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, !isNosSipCallValid(nosSIPCallItem)");
      MemLogEx.memlog("2Ey7kOHVkkF", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,!isNosSipCallValid", ",sid=", sid, ",traceId=", traceId });
      releaseUnavailableCall(nosSIPCallItem);
      return false;
    }
    if (isNosSIPCallRinging2()) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, isNosSIPCallRinging,curSid:" + ((curItem != null) ? curItem.getSid() : ""));
      MemLogEx.memlog("2Ey7kOHVkkG", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,isNosSIPCallRinging", ",sid=", sid, ",traceId=", traceId, ",curSidSafe=", (curItem != null)? curItem.getSid(): "NULL" });
      // Keep set to true skips the primary-line auto-decline branch in handleCallForUnavailable,
      // so a non-queue call may simply be ignored while another call is current.
      handleCallForUnavailable(nosSIPCallItem, true);
      return false;
    }
    if (isCurNosCallValid()) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, isNosSipCallValid, curSid:" + ((curItem != null) ? curItem.getSid() : ""));
      MemLogEx.memlog("2Ey7kOHnLsG", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,isNosSipCallValid", ",sid=", sid, ",traceId=", traceId, ",curSidSafe=", (curItem != null)? curItem.getSid(): "NULL" });
      handleCallForUnavailable(nosSIPCallItem, true);
      return false;
    }
    if (isCurrentEmergencyCall()) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "isNewNosCallInBKG, isCurrentEmergencyCall, curSid:" + ((curItem != null) ? curItem.getSid() : "null"));
      MemLogEx.memlog("2Ey7kOHnLsH", 1010, 2, new Object[] { "CmmSIPNosManager.isNewNosCallInBKG,isCurrentEmergencyCall", ",sid=", sid, ",traceId=", traceId, ",curSidSafe=", (curItem != null)? curItem.getSid(): "NULL" });
      // An emergency call in progress causes the new push to be declined outright rather than only
      // ignored.
      releaseInboundCallWithDecline(nosSIPCallItem);
      return false;
    }
    setCurNosSIPCallItem(nosSIPCallItem);
    return true;
  }

  /**
   * Valid means non-null, with a non-empty sid that is not in cancelledSids, and with a status the
   * item itself reports as valid; all four must hold.
   */
  public boolean isNosSipCallValid2(@Nullable NosSIPCallItem nosSIPCallItem) {
      return (nosSIPCallItem != null && !TextUtils.isEmpty(nosSIPCallItem.getSid()) && !isNosSIPCallItemCancelled(nosSIPCallItem.getSid()) && nosSIPCallItem.isStatusValid());
  }

  /**
   * Creates the logout runnable that onPTAppEvent posts on login failure codes, so this has to run
   * before such events are expected.
   */
  public void registerEventSinks() {
    SipLineManager.getInstance().addListener(this.lineEventSink);

    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      service.addPTUIListener(this);
    }
    this.logoutOnLoginErrorRunnable = new Runnable() {
      @Override
      public void run() {
        Logger2.e("CmmSIPNosManager", "mLogoutPhoneServiceOnLoginErrorRunnable.run");

        CmmSIPCallManager.getInstance().logoutPhoneService();
      }
    };
  }

  /**
   * The "autoDecline" reason takes the same skip-or-decline path in inboundCallPushRelease as
   * "decline"; only "cancel" is treated differently.
   */
  public void releaseWithAutoDecline(@Nullable NosSIPCallItem item) {
    if (item == null) {
      return;
    }
    item.setReleaseReason("autoDecline");
    releaseInboundCall(item);
  }

  /**
   * Unlike the decline variants, this asks the item whether it can be released and does nothing
   * when it cannot.
   */
  public void releaseInboundCallWithCancel(NosSIPCallItem item) {
    if (item == null) {
      Logger2.e("CmmSIPNosManager", "releaseInboundCallWithCancel, item == null");
      return;
    }
    Logger2.e("CmmSIPNosManager", "releaseInboundCallWithCancel, item.sid=%s", new Object[] { item.getSid() });

    if (!item.canRelease()) {
      return;
    }

    item.setReleaseReason("cancel");
    releaseInboundCall(item);
  }



  /**
   * Null until registerEventSinks assigns it.
   */
  private Runnable logoutOnLoginErrorRunnable;
  public void releaseInboundCallWithDecline(@Nullable NosSIPCallItem item) {
    if (item == null) {
      return;
    }
    item.setReleaseReason("decline");
    releaseInboundCall(item);
  }

  /**
   * True when the current push call is a valid emergency call, or when the mainboard is
   * initialized and the live call manager reports an emergency call; the live check is skipped
   * before initialization.
   */
  private boolean isCurrentEmergencyCall() {
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    return (
            isEmergencyNosCall() ||
            (
                    service != null &&
                    service.isMainBoardInitialized() &&
                    CmmSIPCallManager.getInstance().isCurrentEmergencyCall()
            )
    );
  }




  @Override
  public void onPTAppCustomEvent(int customEvent, long lResult) {}

  /**
   * Only event types 0 and 1 matter here. Type 0 with a result code outside the listed six runs
   * the deferred pickup; type 0 with one of the listed codes drops the pickup and posts the
   * logout. Type 1 drops the pickup. Any other type is ignored.
   */
  @Override
  public void onPTAppEvent(int eventType, long lResult) {
    if (eventType == 0)
    {
      if (lResult != 1006L && lResult != 1003L && lResult != 1037L && lResult != 1038L && lResult != 1049L && lResult != 1139L)
      {
        if (this.pendingAutoE2EECallRunnable != null) {
          // The runnable nulls the field itself before its checks, and it is nulled again here, so
          // a pickup runs at most once even if it returns early.
          this.pendingAutoE2EECallRunnable.run();
          this.pendingAutoE2EECallRunnable = null;
        }

      }
      else
      {
        this.pendingAutoE2EECallRunnable = null;
        (new Handler(Looper.getMainLooper())).post(this.logoutOnLoginErrorRunnable);
      }

    }
    else if (eventType == 1)
    {
      this.pendingAutoE2EECallRunnable = null;
    }
  }

  @Override
  public void onDataNetworkStatusChanged(boolean connected) {}

  /**
   * Empty or null sids return null without a map lookup.
   */
  @Nullable
  public NosSIPCallItem getNosSIPCallItem(@Nullable String sid) {
    if (StringUtils.isEmptyOrNull(sid)) {
      return null;
    }
    return (nosCallItems != null) ? nosCallItems.get(sid) : null;
  }

  /**
   * Sets status 3 and removes the notification of a ringing current call; unknown or evicted sids
   * are ignored.
   */
  public void setNosCallCancelled(@NotNull String sid) {
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item == null) {
      return;
    }
    // The notification check runs before ringing is cleared, so it still matches a ringing call.
    item.setNosCallStatus(3);
    checkRemoveSipIncomeNotification(item.getSid());
    setRinging(item.getSid(), false);
  }

  public void onSIPCallServiceStarted() {
    // checkNosSipCall runs only when the current call is valid and not yet ringing; otherwise the
    // current item, if any, is logged.
    if (isNosSIPCallRinging2() || !isCurNosCallValid()) {
      NosSIPCallItem item = getCurNosCallItem();
      if(item != null) {
        PushCallLogger.getInstance().printPushCallLog(2, item.getSid(), item.getTraceId(), "onSIPCallServiceStarted, not (!isNosSIPCallRinging() && isNosSipCallValid())");
        MemLogEx.memlog("2Ey7jRwKzJJ", 1010, 2, new Object[]{"CmmSIPNosManager.onSIPCallServiceStarted,not(!isNosSIPCallRinging() && isNosSipCallValid())", ",sid=", StringUtils.safeString(item.getSid()), ",traceId=", StringUtils.safeString(item.getTraceId())});
      }
    }
    else checkNosSipCall();
  }

  /**
   * Order matters: the mainboard is initialized and auto sign-in attempted before SIP calling is
   * initialized ahead of web login. Each step is skipped or logged when the main service is
   * missing.
   */
  public void prepareSipCall() {
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null)
      service.zmfirebasePushLog("CmmSIPNosManager", "prepareSipCall start");
    Logger2.e("CmmSIPNosManager", "prepareSipCall start");
    if(service != null){
      service.checkInitPTMainboardAndautoSignin();
    }
    CmmSIPCallManager.getInstance().initSipCallBeforeWebLogin(true);
    if (service != null)
      service.zmfirebasePushLog("CmmSIPNosManager", "prepareSipCall end");
    Logger2.e("CmmSIPNosManager", "prepareSipCall end");
  }

  /**
   * Only emergency types 1 and 2 are handled. The live call is found by call id, its sid maps back
   * to the cached push item, and that item's emergency info is copied onto the call as a proto;
   * any missing link stops the process silently.
   */
  public void updateEmergencyInfo(@NonNull final String callId, int callEmergencyType) {
    if ((callEmergencyType != 2) && (callEmergencyType != 1))
      return;
    final SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
    if (call == null)
      return;
    String sid = call.getSid();
    if (sid == null)
      return;
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item == null)
      return;
    call.setEmergencyInfo(item.emergencyInfoToProto());
  }

  /**
   * Unknown or evicted sids are ignored, so a status change after eviction is lost.
   */
  public void setNosCallStatus(@NonNull String sid, int status) {
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item == null) {
      return;
    }
    item.setNosCallStatus(status);
  }

  /**
   * Shows the pop for the current call chosen by isNewNosCallInBKG, with needInitModule set to
   * true. When checkIndiaCDRNeedPermission returns false, it shows the permission notification
   * instead, passing true when the mainboard is not yet initialized, and stops.
   */
  public void handleNewNosCallInBKG() {
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      service.zmfirebasePushLog("CmmSIPNosManager", String.format("handleNewNosCallInBKG,start, %d", new Object[] { Long.valueOf(System.currentTimeMillis()) }));
    }
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }

    String tag = "CmmSIPNosManager.handleNewNosCallInBKG";
    String traceId = StringUtils.safeString(item.getTraceId());
    String sid = StringUtils.safeString(item.getSid());
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "handleNewNosCallInBKG");

    MemLogEx.memlog("2Ey7kOHnLsI", 1010, 2, new Object[] { tag, ",sid=", sid, ",traceId=", traceId });

    Logger2.e("CmmSIPNosManager", "handleNewNosCallInBKG finish");
    // Set before the permission check, so hasHandledNewNosCallInBKG reports true even when the
    // permission notification replaced the pop.
    this.handledNewNosCallInBkg = true;
    if (!getInstance().checkIndiaCDRNeedPermission()) {
      if (service != null) {
        service.showIndiaCDRNeedPermissionNotification(!service.isMainBoardInitialized());
      }

      PushCallLogger.getInstance().printPushCallLog(2, item.getSid(), item.getTraceId(), "handleNewNosCallInBKG, not checkIndiaCDRNeedPermission");

      MemLogEx.memlog("2Ey7kOHnLsJ", 1010, 2, new Object[] { "CmmSIPNosManager.handleNewNosCallInBKG,!checkIndiaCDRNeedPermission", ",sid=", sid, ",traceId=", traceId });
      return;
    }

    showSipIncomePop(true);

    if (service != null) {
      service.zmfirebasePushLog("CmmSIPNosManager", String.format("handleNewNosCallInBKG end, %d", new Object[] { Long.valueOf(System.currentTimeMillis()) }));
    }
  }


  /**
   * Validity is checked first, so a cancelled emergency push no longer counts; the null test that
   * follows repeats what isNosSipCallValid2 already guarantees.
   */
  public boolean isEmergencyNosCall() {
    NosSIPCallItem item = getCurNosCallItem();
    return (isNosSipCallValid2(item) && item != null && item.isEmergencyCall());
  }

  /**
   * Empty sids, unknown sids and evicted items all read as not ringing.
   */
  public boolean isNosCallRinging(String sid) {
    if (TextUtils.isEmpty(sid)) {
      return false;
    }
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item != null) {
      return item.isRinging();
    }
    return false;
  }

  /**
   * Removes the queued timeout through the object stored by sendIncomingCallTimeoutMessage, so
   * only that exact message is matched; with no map entry nothing is removed.
   */
  public void removeIncomingCallTimeoutMessage(String sid) {
    PushCallLogger.getInstance().printPushCallLog(1, sid, String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage");
    MemLogEx.memlog("2Ey7kaBm59G", 1010, 2, new Object[] { "CmmSIPNosManager.removeIncomingCallTimeoutMessage", ", sid=", StringUtils.safeString(sid) });
    if (StringUtils.isEmptyOrNull(sid)) {
      PushCallLogger.getInstance().printPushCallLog(1, String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()), "removeIncomingCallTimeoutMessage, sid is null");
      return;
    }

    Object msgObj = this.timeoutMessages.get(sid);
    if (msgObj != null) {
      this.handler.removeMessages(100, msgObj);
      this.timeoutMessages.remove(sid);
    }
  }

  public void showIncomePopWithoutModuleInit() {
    showSipIncomePop(false);
  }


  /**
   * Called when a line registers. It walks every cached item and releases each one that can be
   * released and belongs to that line, which is how calls parked by addNosSIPCallItemRelease are
   * finally released. Released items stay in the cache.
   */
  private void checkInboundCallToRelease(String lineId) {
    Logger2.e("CmmSIPNosManager", "checkInboundCallToRelease, lineId:%s, size=%d", new Object[] { (lineId != null) ? lineId : "NULL", Integer.valueOf(this.nosCallItems.size()) });

    if (this.nosCallItems.isEmpty()) {
      return;
    }
    for (Map.Entry<String, NosSIPCallItem> entry : this.nosCallItems.entrySet()) {
      NosSIPCallItem item = entry.getValue();
      if (item.canRelease() &&
              SipLineManager.getInstance().isLineRegistered(lineId) && SipLineManager.getInstance().isLineMatchesNosSIPCall(lineId, item)) {
        inboundCallPushRelease(entry.getValue());
      }
    }
  }

  /**
   * True only when checkNosSipCall already issued a duplicate check for the current item; used to
   * avoid asking twice.
   */
  private boolean isCurrentDuplicateChecked() {
    NosSIPCallItem item = getCurNosCallItem();
    return (item != null && item.isDuplicateChecked());
  }

  /**
   * Clears ringing, then releases through the PBX service when the mainboard is initialized and
   * the push is for one of this user's lines; otherwise it parks the item until a line registers.
   * The call manager is told about the cancel by trace id in both cases.
   */
  public void releaseInboundCall(NosSIPCallItem item) {
    if (item == null) {
      return;
    }
    Logger2.e("CmmSIPNosManager", "releaseInboundCall, item.sid=%s", new Object[] { item.getSid() });

    setRinging(item.getSid(), false);
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null &&
            service.isMainBoardInitialized() && SipLineManager.getInstance().isNosSIPCallForMyLine(item)) {
      inboundCallPushRelease(item);
    } else {
      addNosSIPCallItemRelease(item);
    }
    checkRemoveSipIncomeNotification(item.getSid());
    CmmSIPCallManager.getInstance().onNosCallCancelled(item.getTraceId());
  }

  /**
   * Reads only the item's own status; unlike isCurNosCallValid it does not consult cancelledSids.
   */
  public boolean hasNosCall() {
    NosSIPCallItem item = getCurNosCallItem();
    return item != null && item.isStatusValid();
  }

  public boolean hasHandledNewNosCallInBKG() {
    return this.handledNewNosCallInBkg;
  }

  /**
   * Resolves the current sid through the cache, so an empty sid or an evicted item gives null.
   */
  @Nullable
  public NosSIPCallItem getCurNosCallItem() {
    if (TextUtils.isEmpty(this.curNosCallSid)) {
      return null;
    }

    return getNosSIPCallItem(this.curNosCallSid);
  }

  private boolean isCurNosCallValid() {
    return isNosSipCallValid2(getCurNosCallItem());
  }

  /**
   * Goes through releaseInboundCallWithCancel, so the item's canRelease gate applies.
   */
  public void releaseCurrentWithCancel() {
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }

    releaseInboundCallWithCancel(item);
  }

  /**
   * Delegates to isNosCallRinging, which treats a null or empty current sid as not ringing.
   */
  public boolean isNosSIPCallRinging2() {
    return isNosCallRinging(this.curNosCallSid);
  }

  /**
   * Compares the sid with the current call's sid only; the argument must be non-null, since its
   * getSid is called directly.
   */
  private boolean isNosSIPCallExist2(NosSIPCallItem nosSIPCallItem) {
    NosSIPCallItem curItem = getCurNosCallItem();
    return (curItem != null && curItem.getSid() != null && nosSIPCallItem.getSid() != null && curItem.getSid().equals(nosSIPCallItem.getSid()));
  }

  /**
   * Cancel steps in order: drop the timeout, remove the notification while the call still counts
   * as ringing, record the sid as cancelled, tell listeners, clear ringing and set status 30.
   * Audio focus is released only if no SIP call remains, and then the connection service may be
   * torn down. An empty sid is logged but otherwise ignored.
   */
  public void cancelNosSIPCallBySid(String sid) {
    String cancelMessage = String.format("cancelNosSIPCall, sid:%s,curSid:%s, sid == curSid:%b", new Object[] { sid, this.curNosCallSid, Boolean.valueOf(StringUtils.isSameString(sid, this.curNosCallSid)) });
    Logger2.e("CmmSIPNosManager", cancelMessage);
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item != null) {
      PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.cancelNosSIPCall]" + cancelMessage);
    }
    MemLogEx.memlog("2Ey7jdN9i1D", 1010, 2, new Object[] { "CmmSIPNosManager.cancelNosSIPCall", ", sid=", ((item != null)?StringUtils.safeString(item.getSid()):"NULL"), ",traceId=", ((item != null)?StringUtils.safeString(item.getTraceId()):"NULL"), ",mCurNosCallSid=", curNosCallSid });
    if (TextUtils.isEmpty(sid)) {
      return;
    }

    removeIncomingCallTimeoutMessage(sid);
    checkRemoveSipIncomeNotification(sid);
    addCancelledSid(sid);
    notifyCancelNosSIPCall(sid);
    setRinging(sid, false);
    setNosCallStatus(sid, 30);
    if(!CmmSIPCallManager.getInstance().hasAnyCall()) AudioFocusManager.getInstance().abandonFocus();
    checkEndConnectionService();
  }

  /**
   * Empty or null sids are never treated as cancelled.
   */
  public boolean isNosSIPCallItemCancelled(@Nullable String sid) {
    if (TextUtils.isEmpty(sid)) {
      return false;
    }
    return this.cancelledSids.contains(sid);
  }


  /**
   * On API 31 and above, with push-call connections enabled and no SIP call left, destroys the
   * SipConnectionManager; any exception is logged and swallowed so cancel and release paths keep
   * going.
   */
  private void checkEndConnectionService() {
    // remove SipConnectionMgr
    try {
      if(Build.VERSION.SDK_INT >= 31 && CmmSIPCallManager.getInstance().isPushCallConnectionEnabled() && !CmmSIPCallManager.getInstance().hasAnyCall()){
          SipConnectionManager.INSTANCE.destroy();
      }
    } catch (Exception e) {
      Logger2.e("CmmSIPNosManager", "push call checkEndConnectionService, error");
    }
  }

  /**
   * Issues at most one successful duplicate check per current item. When the service is missing
   * the flag stays false, so a later call such as the one posted from showSipIncomePop tries
   * again. An invalid current call is not checked at all: its notification is removed and it is
   * marked handled elsewhere.
   */
  public void checkNosSipCall() {
    Logger2.e("CmmSIPNosManager", "checkNosSipCall");
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "checkNosSipCall");
    String tag = "CmmSIPNosManager.checkNosSipCall";
    String traceId = StringUtils.safeString(item.getTraceId());
    String sid = StringUtils.safeString(item.getSid());
    MemLogEx.memlog("2Ey7kClaFhC", 1010, 2, new Object[] { tag, ", sid=", sid, ", traceId=", traceId });

    if (isCurrentDuplicateChecked()) {
      Logger2.e("CmmSIPNosManager", "checkNosSipCall, sid:%s is isDuplicateChecked", new Object[] { item.getSid() });
      return;
    }

    if (isCurNosCallValid()) {
      if (inBoundCallPushDuplicateCheck(item.getSid())) {
        item.setDuplicateChecked(true);
      }
    } else {

      PushCallLogger.getInstance().printPushCallLog(2, item.getSid(), item.getTraceId(), "checkNosSipCall, not isNosSipCallValid");
      MemLogEx.memlog("2Ey7kClaFhD", 1010, 2, new Object[] { "CmmSIPNosManager.checkNosSipCall,!isNosSipCallValid", ", sid=", sid, ", traceId=", traceId });

      checkRemoveSipIncomeNotification(item.getSid());
      markNosCallHandledElsewhere(item.getSid());
    }
  }

  /**
   * Empties the cache only; current sid, cancelled sids and pending timeouts are left as they are.
   */
  public void clearNosCallItems() {
    if (this.nosCallItems != null) {
      this.nosCallItems.clear();
    }
  }


  /**
   * Maps the item's release reason to a service action. "cancel" sends action 0 with flag 0;
   * otherwise a call-queue item sends action 1 with flag 1 and any other item sends action 2 with
   * flag 0, which the log text names Cancel, Skip and Decline. The connection service is checked
   * only after a successful non-cancel release.
   */
  private boolean inboundCallPushRelease(NosSIPCallItem nosSIPCallItem) {
    if (nosSIPCallItem == null) {
      return false;
    }
    boolean result = false;
    Logger2.e("CmmSIPNosManager", "inboundCallPushRelease,item.sid:%s", new Object[] { nosSIPCallItem.getSid() });
    String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
    String sid = StringUtils.safeString(nosSIPCallItem.getSid());
    if("cancel".equals(nosSIPCallItem.getReleaseReason()))
    {
      PushCallLogger.getInstance().printPushCallLog(1, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushRelease");
      result = inboundCallPushReleaseWithService(0, nosSIPCallItem.getSid(),
              nosSIPCallItem.getFrom(), nosSIPCallItem.getServerId(), nosSIPCallItem.getSiplb(), nosSIPCallItem.getTraceId(), 0 );

      if(!result)
      {
        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Cancel fail");
      }
      MemLogEx.memlog("2Ey7kClaFhA", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushRelease,CANCEL", ",sid=", sid, ",traceId=", traceId, ", result=", Boolean.valueOf(result) });
    }else {
      PushCallLogger.getInstance().printPushCallLog(4, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "inboundCallPushRelease");
      if (nosSIPCallItem.isCallQueue()) {
        result = inboundCallPushReleaseWithService(
                1, nosSIPCallItem.getSid(), nosSIPCallItem
                        .getFrom(), nosSIPCallItem.getServerId(), nosSIPCallItem
                        .getSiplb(), nosSIPCallItem.getTraceId(), 1);
      } else {

        result = inboundCallPushReleaseWithService(
                2, nosSIPCallItem.getSid(), nosSIPCallItem
                        .getFrom(), nosSIPCallItem.getServerId(), nosSIPCallItem
                        .getSiplb(), nosSIPCallItem.getTraceId(), 0);
      }
      if (!result) {
        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), nosSIPCallItem.isCallQueue() ? "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Skip fail" : "inboundCallPushRelease.kSIPCallInBoundPushReleaseAction_Decline fail");
      } else{
        checkEndConnectionService();
      }
      MemLogEx.memlog("2Ey7kClaFhB", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushRelease", ",sid=", sid, ",traceId=", traceId, ", result=", Boolean.valueOf(result), ", isCQ=", Boolean.valueOf(nosSIPCallItem.isCallQueue()) });
    }
    return result;
  }

  /**
   * Raises a missed-call notification for a cancel that reports the call ended, unless a live call
   * already carries that sid or the permission check fails. With a cached item it also skips
   * duplicates that are not ringing, items that refuse missed notifications, and calls hidden
   * during a meeting. Without a cached item the cancel's own caller data is used.
   */
  private void checkMissedNosSIPCallItemInCache(@Nullable final NosCancelSIPCallItem cancelIncomingCallItem) {
    if (cancelIncomingCallItem == null ||
            TextUtils.isEmpty(cancelIncomingCallItem.getSid()))
      return;
    Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache, sid:%s", new Object[] { cancelIncomingCallItem.getSid() });
    if (ZmBaseApplication.getInstance() == null)
      return;
    if (!cancelIncomingCallItem.isCallEnded())
      return;
    if (CmmSIPCallManager.getInstance().isCallSidDuplicated(cancelIncomingCallItem.getSid())) {
      Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache, CmmSIPCallManager.getInstance().isCallSidDuplicated, sid:%s", new Object[] { cancelIncomingCallItem.getSid() });
      return;
    }
    NosSIPCallItem nosSIPCallItem = getNosSIPCallItem(cancelIncomingCallItem.getSid());
    // Read before the delay and captured, so the delayed lookup cannot change whether the
    // contact-name lookup is skipped.
    final boolean isEnableFXO = (nosSIPCallItem != null && nosSIPCallItem.isEnableFXO());
    if (nosSIPCallItem != null) {
      if (nosSIPCallItem.isDuplicate() && !nosSIPCallItem.isRinging()) {
        Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache, isDuplicate, sid:%s", new Object[] { cancelIncomingCallItem.getSid() });
        return;
      }
      if (!nosSIPCallItem.canShowMissedNotification()) {
        Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache, not canShowMissedNotification, sid:%s", new Object[] { cancelIncomingCallItem
                .getSid() });
        return;
      }
      if (CmmSIPCallManager.getInstance().isHidePhoneInComingCallWhileInMeeting()) {
        Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache, HidePhoneInComingCallWhileInMeeting, sid:%s", new Object[] { cancelIncomingCallItem
                .getSid() });
        return;
      }
    }
    if (!getInstance().checkIndiaCDRNeedPermission()) {
      Logger2.e("CmmSIPNosManager", "checkMissedNosSIPCallItemInCache: not checkIndiaCDRNeedPermission");
      return;
    }
    final String sid = cancelIncomingCallItem.getSid();
    // Runs 100 ms later on the main handler, after the cancel path has run; the item is looked up
    // again then, and cancelling does not remove it from the cache.
    this.handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        String displayName, displayNumber;
        NosSIPCallItem item = CmmSIPNosManager.this.getNosSIPCallItem(cancelIncomingCallItem.getSid());
        if (item != null) {
          displayName = item.getFromExtName();
          displayNumber = item.getFrom();
        } else {
          displayName = cancelIncomingCallItem.getFromName();
          displayNumber = cancelIncomingCallItem.getFrom();
        }
        // An anonymous number always shows the anonymous label. Otherwise, unless FXO is enabled,
        // a cached contact name replaces the pushed name when it is non-blank and differs from the
        // number.
        if (PbxUtils.isAnonymousNumber(displayNumber)) {
          Context ctx = ZmBaseApplication.getInstance();
          if (ctx != null)
            displayName = ctx.getString(R.string.zm_sip_anonymous_display_name_778065);
        } else if (!isEnableFXO) {
          String emContactName = CmmSIPCallManager.isInitialized() ? ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(displayNumber, false) : "";
          if (!StringUtils.isEmptyOrSpace(emContactName) && !emContactName.equals(displayNumber))
            displayName = emContactName;
        }
        // Fallbacks: a blank name becomes the item's E.123 number, or else the cancel's from
        // number. A name that just repeats the number is replaced by the E.123 form. Example: name
        // "1001", number "1001" and a non-empty E.123 value show the E.123 value.
        if (StringUtils.isEmptyOrSpace(displayName)) {
          if (item != null && !StringUtils.isEmptyOrNull(item.getFromE123())) {
            displayName = item.getFromE123();
          } else {
            displayName = cancelIncomingCallItem.getFrom();
          }
        } else if (item != null && StringUtils.isSameStringNonNull(displayNumber, displayName) && !StringUtils.isEmptyOrNull(item.getFromE123())) {
          displayName = item.getFromE123();
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null)
          mainService.showMissedSipCallNotification(sid, displayName, cancelIncomingCallItem.getFrom());
      }
    }, 100L);
  }

  /**
   * Whether a cancel push should cancel the ringing NOS call: false for a null item or an empty
   * sid, or when the cancel says answered and a local call carries its sid (the caller then hands
   * it to handleUnmatchedCancel); true otherwise.
   */
  public boolean isCancelNosSIPCall(NosCancelSIPCallItem nosCancelSIPCallItem) {
    Logger2.e("CmmSIPNosManager", "isNotAnsweredBySelf");
    if (nosCancelSIPCallItem == null) {
      return false;
    }
    String sid = nosCancelSIPCallItem.getSid();
    if (TextUtils.isEmpty(sid)) {
      return false;
    }
    boolean isAnsweredBySelf = false;
    boolean isAnswered = nosCancelSIPCallItem.isAnswer();
    Logger2.e("CmmSIPNosManager", "isNotAnsweredBySelf, 1  sid:%s, isAnswered:%b", new Object[] { sid, Boolean.valueOf(isAnswered) });
    if (isAnswered) {
      CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
      List<String> callIdList = sipCallManager.getCallIdStack();
      for (String callId : callIdList) {
        if (TextUtils.isEmpty(callId)) {
          continue;
        }
        SipCallItem call = sipCallManager.getCallItemById(callId);
        if (call == null) {
          continue;
        }
        Logger2.e("CmmSIPNosManager", "isNotAnsweredBySelf, sid:%s, callid:%s, call.sid:%s , status:%d", new Object[] { sid, callId, call
                .getSid(), Integer.valueOf(call.getCallStatus()) });
        if (sid.equals(call.getSid())) {
          isAnsweredBySelf = true;
          break;
        }
      }
    }
    Logger2.e("CmmSIPNosManager", "isNotAnsweredBySelf, 2  sid:%s, isAnsweredBySelf:%b", new Object[] { sid, Boolean.valueOf(isAnsweredBySelf) });
    return !isAnsweredBySelf;
  }


  /**
   * True when some incoming SIP call exists and no live call already carries this push's sid; a
   * push matching a live call is not treated as competing with it.
   */
  private boolean hasOtherIncomingCall(NosSIPCallItem nosSIPCallItem) {
    return (!CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid()) && CmmSIPCallManager.getInstance().hasIncomingCall());
  }

  /**
   * Only the current item can be marked, and only when its sid matches; status 40 is then written.
   */
  public void markNosCallHandledElsewhere(@NotNull String sid) {
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }
    if (item.getSid() != null && item.getSid().equals(sid)) {
      item.setNosCallStatus(40);
    }
  }


  /**
   * Parks an item for release once a line registers. A new sid is cached with status 1; an
   * existing item at status 0 moves to 1; any other status is left as is, so a call already
   * further along is not reset. Items with an empty sid are not parked.
   */
  private void addNosSIPCallItemRelease(NosSIPCallItem item) {
    if (item == null) {
      return;
    }
    Logger2.e("CmmSIPNosManager", "addNosSIPCallItemRelease, item.sid=%s", new Object[] { item.getSid() });

    if(TextUtils.isEmpty(item.getSid())){
       return;
    }
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "addNosSIPCallItemRelease");
    MemLogEx.memlog("2Ey7k1J6H7g", 1010, 2, new Object[] { "CmmSIPNosManager.addNosSIPCallItemRelease", ", sid=", (StringUtils.safeString(item.getSid())), ", traceId=", (StringUtils.safeString(item.getTraceId())) });

    NosSIPCallItem old = getNosSIPCallItem(item.getSid());
    if (old == null) {
      item.setNosCallStatus(1);
      addNosCallItem(item);
    } else if (old.getNosCallStatus() == 0) {
      old.setNosCallStatus(1);
    }
  }



  /**
   * Empty or null sids are ignored, and a sid already present is not added again.
   */
  public void addCancelledSid(@Nullable String sid) {
    if (TextUtils.isEmpty(sid)) {
      return;
    }
    if (this.cancelledSids.contains(sid)) {
      return;
    }
    this.cancelledSids.add(sid);
  }



  /**
   * Posted rather than run at once, so the main service's audio logoff check sees the state after
   * the current cancel or pop work finishes; reset() removes it if it has not yet run.
   */
  private void scheduleAudioLogoffCheck() {
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
          service.checkAudioLogoffTask();
        }
      }
    });
  }

  /**
   * Handles a push while the app can act on it directly. It drops repeats, disabled call-queue
   * calls and expired pushes, caches the rest, and releases invalid ones. Calls arriving while
   * busy go to handleCallForUnavailable. An emergency in progress declines the push; a
   * hidden-in-meeting state ignores it; do-not-disturb releases it. Otherwise the push becomes
   * current, passes the permission check, and its pop is shown or its duplicate flag set before
   * the duplicate check is posted.
   */
  public void handleDuplicateCheckNewNosCall(NosSIPCallItem nosSIPCallItem) {
    Logger2.e("CmmSIPNosManager", "handleDuplicateCheckNewNosCall");
    if (nosSIPCallItem == null) {
      return;
    }

    String tag = "CmmSIPNosManager.handleDuplicateCheckNewNosCall";
    String sid = StringUtils.safeString(nosSIPCallItem.getSid());
    String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
    PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall");
    MemLogEx.memlog("2Ey7jdNRJ9G", 1010, 2, new Object[] { tag, ",sid=", sid, ",traceId=", traceId });

    Logger2.e("CmmSIPNosManager", "handleDuplicateCheckNewNosCall, %s", new Object[] { nosSIPCallItem.getSid() });
    if (isNosSIPCallExist2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSIPCallExist");
      MemLogEx.memlog("2Ey7jdNRJ9H", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSIPCallExist", ",sid=", sid });
      return;
    }
    // A call-queue push is dropped before caching when cloud PBX is on and the user is not in call
    // queues or does not take queue calls.
    if (nosSIPCallItem.isCallQueue() &&
            CmmSIPCallManager.getInstance().isCloudPBXEnabled2() && (!us.zoom.zphone.PBXFeatureUtils.isInCallQueues() || !us.zoom.zphone.PBXFeatureUtils.isReceiveCallsFromCallQueues())) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, nosSIPCallItem.isCallQueue() && !(FeatureOptionsEnum.isInCallQueues() && FeatureOptionsEnum.isReceiveCallsFromCallQueues()),drop it");
      MemLogEx.memlog("2Ey7jdNRJ9I", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isCallQueue", ",sid=", sid });
      return;
    }

    if (isNosSipCallExpired2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSipCallExpired");
      MemLogEx.memlog("2Ey7jdNiuHI", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSipCallExpired", ",sid=", sid});
      return;
    }
    addNosCallItem(nosSIPCallItem);
    // Cached first, as in isNewNosCallInBKG, so the unavailable-release path finds the item.
    if (!isNosSipCallValid2(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, !isNosSipCallValid(nosSIPCallItem)");
      MemLogEx.memlog("2Ey7jpIsMzI", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!isNosSipCallValid", ",sid=", sid});
      releaseUnavailableCall(nosSIPCallItem);
      return;
    }

    if (hasOtherIncomingCall(nosSIPCallItem)) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, hasOtherIncoming, curSid:" + ((curItem != null)? curItem.getSid(): ""));
      MemLogEx.memlog("2Ey7jpIsMzJ", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,hasOtherIncoming", ",sid=", sid, ",curSid=", ((curItem != null) ? StringUtils.safeString(curItem.getSid()) : "NULL")});
      handleCallForUnavailable(nosSIPCallItem, true);
      return;
    }
    if (isCurNosCallValid()) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isNosSipCallValid, curSid:" + ((curItem != null) ? curItem.getSid() : ""));
      MemLogEx.memlog("2Ey7jpIsMzK", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isNosSipCallValid", ",sid=", sid, ",curSid=", ((curItem != null) ? StringUtils.safeString(curItem.getSid()) : "NULL")});
      handleCallForUnavailable(nosSIPCallItem, true);
      return;
    }
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    // A push for none of this user's lines does not stop handling; it only triggers a refresh of
    // the user's PBX info, and the checks below continue. PbxUtils.isLineCheckSkipped bypasses
    // this check.
    if (mainService != null && mainService.isMainBoardInitialized() && CmmSIPCallManager.getInstance().isCloudPBXEnabled2() && !PbxUtils.isLineCheckSkipped() && !SipLineManager.getInstance().isNosSIPCallForMyAllLine(nosSIPCallItem)) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, not isNosSIPCallForMyAllLine");
      MemLogEx.memlog("2Ey7jpIsMzL", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!isNosSIPCallForMyAllLine", ",sid=", sid });
      CmmSIPCallManager.getInstance().checkUserPbxInfo(0L, 7);
    }
    if (isCurrentEmergencyCall()) {
      NosSIPCallItem curItem = getCurNosCallItem();
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckIncoming, isCurrentEmergencyCall, curSid:" + ((curItem != null) ? curItem.getSid() : ""));
      MemLogEx.memlog("2Ey7jpIsMzM", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isCurrentEmergencyCall", ",sid=", sid});
      releaseInboundCallWithDecline(nosSIPCallItem);
      return;
    }
    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    // Calls hidden during a meeting are neither released nor shown; the item stays cached and not
    // current.
    if (sipCallManager.isHidePhoneInComingCallWhileInMeeting()) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, HidePhoneInComingCallWhileInMeeting");
      MemLogEx.memlog("2Ey7jpIsMzN", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,hideIncomingCallInMeeting", ",sid=", sid});
      return;
    }
    // Do-not-disturb releases the call as unavailable, unlike the meeting case above, which leaves
    // it alone.
    if (sipCallManager.isInDoNotDisturb()) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, isInDND");
      MemLogEx.memlog("2Ey7jpIsMzO", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,isInDND", ",sid=", sid});
      releaseUnavailableCall(nosSIPCallItem);
      return;
    }
    // The call becomes current before the permission check, so a call blocked by the permission
    // check is still current.
    setCurNosSIPCallItem(nosSIPCallItem);


    if (!getInstance().checkIndiaCDRNeedPermission()) {
      if (mainService != null)
      {
        // In the foreground no permission notification is posted and the call is left current
        // without a pop.
        if(mainService.isAppInFront()){
          PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, not checkIndiaCDRNeedPermission: AppInFront");
          MemLogEx.memlog("2Ey7jpJ9y7M", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!checkIndiaCDRNeedPermission,isAppInFront", ",sid=", sid});
          return;
        }
        mainService.showIndiaCDRNeedPermissionNotification(false);
      }

      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, not checkIndiaCDRNeedPermission");
      MemLogEx.memlog("2Ey7jpJ9y7N", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall,!checkIndiaCDRNeedPermission", ",sid=", sid});
      return;
    }


    // The pop is shown only when no SIP call exists at all and no live call carries this sid. When
    // a live call does carry it, the item is flagged as a duplicate so the missed-call check skips
    // it later.
    boolean notDuplicated = ((!CmmSIPCallManager.getInstance().hasAnyCall() && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())));
    MemLogEx.memlog("2Ey7jpJ9y7O", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall", ",sid=", sid, ",traceId=", traceId,  ", notDuplicated=", Boolean.valueOf(notDuplicated) });
    if (notDuplicated) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,!CmmSIPCallManager.getInstance().isCallExists() && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())");
      showIncomePopWithoutModuleInit();
    } else {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,not !CmmSIPCallManager.getInstance().isCallExists() && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())");

      if (CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
        nosSIPCallItem.setDuplicate(true);
      }
    }
    boolean mainboardInited = false;
    if (mainService != null && mainService.isMainBoardInitialized())
      mainboardInited = true;
    boolean hasMainLooper = (Looper.getMainLooper() != null);
    MemLogEx.memlog("2Ey7k1Iofzc", 1010, 2, new Object[] { "CmmSIPNosManager.handleDuplicateCheckNewNosCall", ", sid=", sid, ", traceId=", traceId, ", mainboardInited=", Boolean.valueOf(mainboardInited), ", mainLooper=", Boolean.valueOf(hasMainLooper) });
    // Without an initialized mainboard no duplicate check is posted; one later comes from
    // onSIPCallServiceStarted or showSipIncomePop. When both this post and the one from
    // showSipIncomePop run, the second stops at isCurrentDuplicateChecked if the first issued the
    // request.
    if (mainboardInited) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall, Mainboard.getMainboard().isInitialized()");
      if (hasMainLooper) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
          @Override
          public void run() {
            CmmSIPNosManager.this.checkNosSipCall();
          }
        });
      } else {
        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,Looper.getMainLooper() == null");
        checkNosSipCall();
      }
    } else {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleDuplicateCheckNewNosCall,not CmmSIPCallManager.isInit() && CmmSIPCallManager.getInstance().isSipInited()");
    }
  }

  /**
   * Audio focus is requested only when the main service reports the notification was shown; the
   * notification diagnostics run either way, including when no main service exists.
   */
  public void showSipIncomeNotification(NosSIPCallItem nosSIPCallItem, boolean needInitModule) {
    boolean showIncomingNoti = false;
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      showIncomingNoti = service.showSipIncomeNotification(ZmBaseApplication.getInstance(), nosSIPCallItem, needInitModule);
    }
    String tag = "CmmSIPNosManager.showSipIncomeNotification";
    MemLogEx.memlog("2Ey7kaBm59E", 1010, 2, new Object[] { tag, ", sid=", StringUtils.safeString(nosSIPCallItem.getSid()), ",traceId=", StringUtils.safeString(nosSIPCallItem.getTraceId()),  ", needInitModule=", Boolean.valueOf(needInitModule), ",showIncomingNoti=", Boolean.valueOf(showIncomingNoti) });

    if (showIncomingNoti) {
      PushCallLogger.getInstance().printPushCallLog(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "showSipIncomePop, showSipIncomeNotification");
      AudioFocusManager.getInstance().requestFocus(0);
    }
    else {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "showSipIncomePop, showSipIncomeNotification fail");
    }
    checkSipIncomeNotificationUI(ZmBaseApplication.getInstance(), nosSIPCallItem);
  }

  /**
   * Cancels through the full cancelNosSIPCallBySid path for the current sid; with no current item
   * nothing happens.
   */
  public void cancelCurNosCall() {
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }
    cancelNosSIPCallBySid(item.getSid());
  }

  /**
   * Keep false allows the primary-line auto-decline branch in handleCallForUnavailable.
   */
  private void releaseUnavailableCall(NosSIPCallItem nosSIPCallItem) {
    handleCallForUnavailable(nosSIPCallItem, false);
  }

  /**
   * The first item stored for a sid wins; a later push with the same sid neither replaces it nor
   * refreshes its place in the eviction order.
   */
  public void addNosCallItem(NosSIPCallItem nosSIPCallItem) {
    if (this.nosCallItems.get(nosSIPCallItem.getSid()) == null) {
      this.nosCallItems.put(nosSIPCallItem.getSid(), nosSIPCallItem);
    }
  }

  public void finishSipIncomePop() {
    Logger2.e("CmmSIPNosManager", "finishSipIncomePop");
    notifyListenersPopFinished();
  }

  /**
   * Auto-declines in three cases: a call-queue call; with PBX calls available and keep false, a
   * call matching a non-shared primary line; or, with PBX calls unavailable, an initialized
   * mainboard with SIP calling enabled. Anything else is only logged and stays cached. Example: a
   * non-queue call with PBX available and keep true is ignored.
   */
  private void handleCallForUnavailable(NosSIPCallItem nosSIPCallItem, boolean isKeepNosCall) {
    Logger2.e("CmmSIPNosManager", "handleCallForUnavailable, sid:%s,keepCall:%b", new Object[] { (nosSIPCallItem != null) ? nosSIPCallItem.getSid() : "NULL", Boolean.valueOf(isKeepNosCall) });
    if (nosSIPCallItem == null) {
      return;
    }
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    boolean pbxEnabled = false;
    // Before mainboard initialization pbxEnabled stays false, and the third branch also requires
    // an initialized mainboard, so only call-queue calls are declined then.
    if (mainService != null && mainService.isMainBoardInitialized()) {
      pbxEnabled = CmmSIPCallManager.getInstance().isPbxCallAvailable();
    }
    String tag = "CmmSIPNosManager.handleCallForUnavailable";
    String sid = StringUtils.safeString(nosSIPCallItem.getSid());
    String traceId = StringUtils.safeString(nosSIPCallItem.getTraceId());
    MemLogEx.memlog("2Ey7k1Iofzd", 1010, 2, new Object[] { tag, ", sid=", sid, ", traceId=", traceId, ", pbxEnable=", Boolean.valueOf(pbxEnabled), ",keepCall=", Boolean.valueOf(isKeepNosCall) });

    if (nosSIPCallItem.isCallQueue()) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, item.isCallQueue()");
      MemLogEx.memlog("2Ey7k1Iofze", 1010, 2, new Object[] { "CmmSIPNosManager.handleCallForUnavailable,isCallQueue", ", sid=", sid, ", traceId=", traceId });
      releaseWithAutoDecline(nosSIPCallItem);
      return;
    }
    if (pbxEnabled && !isKeepNosCall) {
      CmmSIPLine line = SipLineManager.getInstance().getPrimaryLine();
      if (line != null && !line.isShared() &&
              SipLineManager.getInstance().isLineMatchesNosSIPCall(line.getId(), nosSIPCallItem)) {
        PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, isLineMatchesNosSIPCall");
        MemLogEx.memlog("2Ey7k1Iofzf", 1010, 2, new Object[] { "CmmSIPNosManager.handleCallForUnavailable,isLineMatchesNosSIPCall", ", sid=", sid, ", traceId=", traceId });
        releaseWithAutoDecline(nosSIPCallItem);
        return;
      }
    }
    if (!pbxEnabled && mainService != null && mainService.isMainBoardInitialized() && CmmSIPCallManager.getInstance()
            .isSipCallEnabled()) {
      PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, isSipCallEnabled");
      MemLogEx.memlog("2Ey7k1Iofzg", 1010, 2, new Object[] { "CmmSIPNosManager.handleCallForUnavailable,isSipCallEnabled", ", sid=", sid, ", traceId=", traceId });
      releaseWithAutoDecline(nosSIPCallItem);
      return;
    }
    PushCallLogger.getInstance().printPushCallLog(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "handleCallForUnavailable, ignore");
  }

  @Override
  public void addNosSIPCallListener(NosSIPCallListener listener) {
    // Duplicate registrations are ignored, so a listener receives each cancel or finishPopup once.
    if (!this.listeners.contains(listener))
    {
      this.listeners.add(listener);
    }
  }

  @Override
  public void removeNosSIPCallListener(NosSIPCallListener listener) {
    this.listeners.remove(listener);
  }

  /**
   * Releases the ringing current call when it came from a call queue and the new configuration
   * disables that queue. Example: a call redirected to queue extension "Q1" is released as
   * unavailable if newVal holds an entry for "Q1" with enable false. Duplicate, non-queue or
   * invalid calls and empty new lists are left alone.
   */
  public void onCallQueueConfigChanged(List<PhoneProtos.CmmPBXCallQueueConfig> oldVal, List<PhoneProtos.CmmPBXCallQueueConfig> newVal, int status) {
    if (CollectionUtils.isEmpty(newVal)) {
      return;
    }
    if (!isNosCallRinging(this.curNosCallSid)) {
      return;
    }

    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }
    String queueId = null;
    if (item.isStatusValid() &&
            item.getRedirectInfo() != null && item.isCallQueue() && !item.isDuplicate()) {
      queueId = item.getRedirectInfo().getEndExtId();
    }

    if (StringUtils.isEmptyOrNull(queueId)) {
      return;
    }
    for (PhoneProtos.CmmPBXCallQueueConfig configProto :newVal) {
      if (!configProto.getEnable() && StringUtils.isSameStringNonNull(queueId, configProto
              .getCallQueueExtId())) {
        releaseUnavailableCall(item);
        break;
      }
    }
  }

  /**
   * Builds the "to" line for a redirected call from the end name and number; end type 0 gives
   * null. A real phone number is formatted; any other non-empty value is wrapped in the extension
   * prefix string. With both parts, the result is the formatted name, " - ", and the number; with
   * one part, only that part is used; with neither, null.
   */
  public String getRedirectDisplayText(Context context, NosSIPCallItem.RedirectInfo redirectInfo) {
    if (redirectInfo == null) {
      return null;
    }
    int endType = redirectInfo.getEndType();
    if (endType == 0) {
      return null;
    }
    String displayName = null;
    if (endType == 0) {
      displayName = context.getString(R.string.zm_sip_you_262203);
    } else {
      displayName = redirectInfo.getEndName();
    }

    String displayNumber = redirectInfo.getEndNumber();
    if (PbxUtils.isPhoneNumber(displayNumber)) {
      displayNumber = PbxUtils.formatPhoneNumber(displayNumber);
    } else if (!StringUtils.isEmptyOrNull(displayNumber)) {
      displayNumber = context.getString(R.string.zm_sip_ext_prefix_262203, new Object[] { displayNumber });
    }


    String text = null;
    if (!StringUtils.isEmptyOrNull(displayName) || !StringUtils.isEmptyOrNull(displayNumber)) {
      String format = context.getString(R.string.zm_sip_to_text_262203);
      if (!StringUtils.isEmptyOrNull(displayName)) {
        String nameText = String.format(format, new Object[] { displayName });
        if (!StringUtils.isEmptyOrNull(displayNumber)) {
          text = nameText + " - " + displayNumber;
        } else {
          text = nameText;
        }
      } else {
        text = String.format(format, new Object[] { displayNumber });
      }
    }
    return text;
  }

  /**
   * Builds the peer data from the push item, records an interaction event tagged "default",
   * "on_call" or "call_queue" by action and queue membership, and sends the pickup. Third types 1,
   * 2, 3 and 5 dial the third number instead of the called number. Returns false when the pickup
   * was deferred.
   */
  public boolean pickupNosCall(NosSIPCallItem item, int pickupAction) {
    if (item == null) {
      return false;
    }
    int callTab = item.getCallType();

    IPBXCallService api = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    if (api == null) {
      Logger2.e(TAG, "no ISIPCallAPI");
      return false;
    }
    int callAction = (SipLineManager.getInstance().getPrimaryLine() != null) ? CmmSIPCallManager.getInstance().getDefaultCallAction() : CmmSIPCallManager.getInstance().getDefaultCallAction();
    CmmCallPeerDataBean peerData = new CmmCallPeerDataBean();
    peerData.setCallActionType(callAction);
    peerData.setCallType(callTab);
    peerData.setPeerUri(item.getFrom());
    peerData.setPeerName(item.getFromExtName());
    peerData.setPushCallPathNode(item.getOriginalNode());
    peerData.setPushCallPathNodeAlt(item.getForwardNode());
    peerData.setPushCallPathNodeLast(item.getToNode());
    peerData.setNumberType(PbxUtils.getNumberType(item.getFrom()));
    peerData.setPushCallActionType(pickupAction);
    peerData.setPeerLocation(item.getFromLocation());
    switch (pickupAction) {
      case 0: {
        String str = "default";
        if (item.isCallQueue()) {
          str = "call_queue";
        }
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(item, 59, 2, 20, 24, 7, str);

        break;
      }
      case 1:
      case 2:
      {
      String str = "on_call";
      if (item.isCallQueue()) {
        str = "call_queue";
      }
      CmmSIPCallManager.getInstance().trackPhoneInteractEvent(item, 59, 2, 20, 24, 7, str);
      break;
    }
    }

    String targetNumber = item.getCalledNumber();
    int thirdtype = item.getThirdtype();
    if (thirdtype == 2 || thirdtype == 5 || thirdtype == 1 || thirdtype == 3) {
      targetNumber = item.getThirdnumber();
    }
    boolean bSuc = inboundCallPushPickup(
            peerData, item.getRedirectInfo(), item.getSid(), item.getServerId(), item
                    .getSiplb(), item.getTraceId(), item.getTo(), targetNumber, item
                    .getToLineId(), item.getThirdtype(), item.getAttestLevel(), item
                    .getCallOptions());

    return bSuc;
  }

  /**
   * Sets status 12 before any pickup attempt, whatever its outcome. With cloud PBX on, auto E2EE
   * enabled and no web sign-on, the pickup is stored in pendingAutoE2EECallRunnable for
   * onPTAppEvent and false is returned. Otherwise the service is called at once and its result
   * returned.
   */
  private boolean inboundCallPushPickup(CmmCallPeerDataBean peerData, NosSIPCallItem.RedirectInfo endInfo, String sid, String serverId, String siplb, String traceId, String to, String targetNumber, String toLineId, int thirdtype, int attestLevel, long callOptions) {
    boolean bSuc = true;


    Logger2.e("CmmSIPNosManager", "inboundCallPushPickup,%s,%s,%d,%d,%s,%s,%s,%s,%s,%s", new Object[] { StringUtils.safeString(peerData.getPeerUri()), StringUtils.safeString(peerData.getPeerName()),
            Integer.valueOf(peerData.getCallActionType()), Integer.valueOf(peerData.getCallType()), StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb), StringUtils.safeString(to), StringUtils.safeString(targetNumber), StringUtils.safeString(peerData.getPeerLocation()) });

    IPBXCallService api = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    if (api == null) {
      Logger2.e(TAG, "sipAPI is NULL");
      return false;
    }



    String tag = "CmmSIPNosManager.inboundCallPushPickup";
    String tmpSid = StringUtils.safeString(sid);
    String tmpTraceId = StringUtils.safeString(traceId);
    PushCallLogger.getInstance().printPushCallLog(3, sid, traceId, "inboundCallPushPickup");
    MemLogEx.memlog("2Ey7k1J6H7i", 1010, 2, new Object[] { tag, ", sid=", (tmpSid), ", traceId=", (tmpTraceId) });
    setNosCallStatus(sid, 12);


    IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
    SignLoginApp loginApp = (signService != null) ? signService.getLoginApp() : null;
    // Missing sign service or login app counts as not signed on, which sends an eligible pickup
    // down the deferred path.
    int webSignedOn = (loginApp != null && loginApp.isWebSignedOn()) ? 1 : 0;

    if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2() && us.zoom.zphone.PBXFeatureUtils.isEnableAutoE2EECall() && webSignedOn == 0) {
      PushCallLogger.getInstance().printPushCallLog(3, sid, traceId, "ZoomPhoneFeatureOptions.isEnableAutoE2EECall() && !isWebSignedOn");
      MemLogEx.memlog("2Ey7k1J6H7j", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,isEnableAutoE2EECall", ", sid=", tmpSid, ", traceId=", tmpTraceId });

      this.pendingAutoE2EECallRunnable = new Runnable() {
        @Override
        public void run() {
          CmmSIPNosManager.this.pendingAutoE2EECallRunnable = null;
          PushCallLogger.getInstance().printPushCallLog(3, sid, traceId, "pendingAutoE2EECallRunnable.run");
          MemLogEx.memlog("2Ey7k1J6H7k", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run", ", sid=", tmpSid, ", traceId=", tmpTraceId });

          IPBXCallService api = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
          if (api == null) {
            Logger2.e("CmmSIPNosManager", "sipAPI is NULL");
            return;
          }
          // The deferred run re-checks the state at run time: the item must still be cached, not
          // cancelled, still the current call and not expired, since the login event may arrive
          // well after the tap.
          NosSIPCallItem item = CmmSIPNosManager.this.getNosSIPCallItem(sid);
          if (item == null) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "pendingAutoE2EECallRunnable fail, item == null");
            MemLogEx.memlog("2Ey7kClIeZ6", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,item==null", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId) });
            return;
          }
          if (CmmSIPNosManager.this.isNosSIPCallItemCancelled(sid)) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "pendingAutoE2EECallRunnable fail, isNosSIPCallItemCancelled");
            MemLogEx.memlog("2Ey7kClIeZ7", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,isNosSIPCallItemCancelled", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId) });
            return;
          }
          if (sid == null || CmmSIPNosManager.this.curNosCallSid == null ||
                  !StringUtils.isSameStringNonNull(sid, CmmSIPNosManager.this.curNosCallSid)) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "pendingAutoE2EECallRunnable fail,sid == null || mCurNosCallSid == null || !isSameStringForNotAllowNull(sid, mCurNosCallSid)");
            MemLogEx.memlog("2Ey7kClIeZ8", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run", ", sid=", StringUtils.safeString(sid), ", traceId=", StringUtils.safeString(traceId), ", curSid=", StringUtils.safeString(CmmSIPNosManager.this.curNosCallSid) });
            return;
          }
          if (CmmSIPNosManager.this.isNosSipCallExpired2(item)) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "pendingAutoE2EECallRunnable fail, item == null");
            MemLogEx.memlog("2Ey7kClIeZ9", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,isNosSipCallExpired", ",sid=", StringUtils.safeString(sid), ",traceId=", StringUtils.safeString(traceId) });
            return;
          }
          boolean bSuc = api.inboundCallPushPickup(peerData, endInfo, StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb), StringUtils.safeString(traceId), StringUtils.safeString(to), StringUtils.safeString(targetNumber), StringUtils.safeString(toLineId), thirdtype, attestLevel, callOptions, PbxHelper.buildIndiaLocationInfo(true));
          if (!bSuc) {
            PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "inboundCallPushPickup fail");
            MemLogEx.memlog("2Ey7kClIeZA", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,pendingAutoE2EECallRunnable.run,fail", ",sid=", StringUtils.safeString(sid), ",traceId=", StringUtils.safeString(traceId) });
          }
        }
      };
      bSuc = false;
    } else {
      bSuc = api.inboundCallPushPickup(peerData, endInfo, StringUtils.safeString(sid), StringUtils.safeString(serverId), StringUtils.safeString(siplb), StringUtils.safeString(traceId), StringUtils.safeString(to), StringUtils.safeString(targetNumber), StringUtils.safeString(toLineId), thirdtype, attestLevel, callOptions, PbxHelper.buildIndiaLocationInfo(true));

      if (!bSuc) {
        PushCallLogger.getInstance().printPushCallLog(2, sid, traceId, "inboundCallPushPickup fail");
        MemLogEx.memlog("2Ey7kClIeZB", 1010, 2, new Object[] { "CmmSIPNosManager.inboundCallPushPickup,run,fail", ",sid=", (tmpSid), ",traceId=", (tmpTraceId) });
      }
    }


    return bSuc;
  }

  /**
   * Empty sids and uncached sids are ignored.
   */
  public void setRinging(String sid, boolean isRinging) {
    if (TextUtils.isEmpty(sid)) {
      return;
    }
    NosSIPCallItem item = getNosSIPCallItem(sid);
    if (item != null) {
      item.setRinging(isRinging);
    }
  }

  /**
   * Notifies the listeners only; timeouts, notification and status are left to the caller.
   */
  public void notifyCancelNosSIPCall(String sid) {
    performCancelNosSIPCall(sid);
  }

  /**
   * Empty sids and a missing service return false with no state change. Otherwise it removes the
   * notification if the call is ringing, sets status 2 and then asks the service; status 2 stays
   * even when the service reports failure.
   */
  private boolean inboundCallPushReleaseWithService(int action, String sid, String from, String serverId, String siplb, String traceId, int flag) {
    Logger2.e("CmmSIPNosManager", "inboundCallPushRelease,%d, %s, %s, %s, %s, %d", new Object[] { Integer.valueOf(action), sid, from, serverId, siplb,
            Integer.valueOf(flag) });
    if (TextUtils.isEmpty(sid)) {
      return false;
    }
    IPBXCallService api = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    if (api == null) {
      Logger2.e(TAG, "sipAPI is NULL");
      return false;
    }

    checkRemoveSipIncomeNotification(sid);
    setNosCallStatus(sid, 2);
    return api.inboundCallPushRelease(action, sid, from, serverId, siplb, traceId, flag, PbxHelper.buildIndiaLocationInfo(true));
  }

  /**
   * Diagnostics only. It logs whether notifications may be posted, whether they are enabled, the
   * incoming-call channel's importance and do-not-disturb bypass, and whether notification 61 is
   * active now and 500 ms later. A null context or a version before T counts as granted; a missing
   * channel or a version before O logs the defaults 3 and true.
   */
  public void checkSipIncomeNotificationUI(Context context, NosSIPCallItem item) {
    boolean notificationPermission = !ZmOsUtils.isAtLeastT() || context == null || context.checkPermission("android.permission.POST_NOTIFICATIONS",
            android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationPermission:" + notificationPermission);
    NotificationManager notificationManager = null;
    boolean notificationEnable = true;
    if (context != null) {
      notificationManager = (NotificationManager) context.getSystemService("notification");
      if (notificationManager != null && ZmOsUtils.isAtLeastN()) {
        notificationEnable = notificationManager.areNotificationsEnabled();
      }
    }
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, notificationEnable:" + notificationEnable);
    int importance = 3;
    boolean canBypassDnd = true;
    if (notificationManager != null && ZmOsUtils.isAtLeastO()) {
      NotificationChannel channel = notificationManager.getNotificationChannel("zoom_phone_income_call_channel_id");
      if (channel != null) {
        importance = channel.getImportance();
        canBypassDnd = channel.canBypassDnd();
      }
    }
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "checkSipIncomeNotificationUI, importance:" + importance + ",bypass:" + canBypassDnd);
    PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkSipIncomeNotificationUI]hasNotification]hasNoti:" + NotificationUtils.hasActiveNotification(context, 61) + ",main:" + (Looper.getMainLooper() != null));
    if (Looper.getMainLooper() != null) {
      (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
        @Override
        public void run() {
          PushCallLogger.getInstance().printPushCallLog(1, item.getSid(), item.getTraceId(), "[CmmSIPNosManager.checkSipIncomeNotificationUI]hasNotification2]hasNoti:" + NotificationUtils.hasActiveNotification(context, 61));
        }
      }, 500L);
    }
  }

  /**
   * Builds the transfer or forward line for the last redirect hop: type 4 uses the transfer
   * strings, any other type the forward strings. A cached contact name is used unless it is empty
   * or equals the raw number, in which case the pushed last name is used. Both parts select the
   * with-number string, one part the single-argument string, and neither gives null.
   */
  public String getLastRedirectText(Context context, NosSIPCallItem.RedirectInfo redirectInfo) {
    if (redirectInfo == null) {
      return null;
    }
    int transferType = redirectInfo.getLastType();

    String transferNumber = redirectInfo.getLastNumber();
    if (PbxUtils.isPhoneNumber(transferNumber)) {
      transferNumber = PbxUtils.formatPhoneNumber(transferNumber);
    } else if (!StringUtils.isEmptyOrNull(transferNumber)) {
      transferNumber = context.getString(R.string.zm_sip_ext_prefix_262203, new Object[] { transferNumber });
    }

    String transferName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(redirectInfo.getLastNumber(), false);
    if (StringUtils.isEmptyOrNull(transferName) || StringUtils.isSameStringNonNull(transferName, redirectInfo.getLastNumber())) {
      transferName = redirectInfo.getLastName();
    }

    return (!StringUtils.isEmptyOrNull(transferName) || !StringUtils.isEmptyOrNull(transferNumber)) ? ((transferType == 4) ? ((StringUtils.isEmptyOrNull(transferName) || StringUtils.isEmptyOrNull(transferNumber)) ? (!StringUtils.isEmptyOrNull(transferName) ? context
            .getString(R.string.zm_sip_transfer_text_262203, new Object[] { transferName }) :
            context.getString(R.string.zm_sip_transfer_text_262203, new Object[] { transferNumber })) : context
            .getString(R.string.zm_sip_transfer_with_number_text_262203, new Object[] { transferName, transferNumber })) : ((StringUtils.isEmptyOrNull(transferName) || StringUtils.isEmptyOrNull(transferNumber)) ? (!StringUtils.isEmptyOrNull(transferName) ? context
            .getString(R.string.zm_sip_forward_text_262203, new Object[] { transferName }) :
            context.getString(R.string.zm_sip_forward_text_262203, new Object[] { transferNumber })) : context
            .getString(R.string.zm_sip_forward_with_number_text_262203, new Object[] { transferName, transferNumber }))) : null;
  }

  /**
   * Marks the current call ringing before anything else, so later checks and the timeout see it as
   * ringing. The pop activity opens only when the app is in front. The duplicate check, the
   * notification and the suspend-resume step run posted when modules are initialized, otherwise
   * the notification is shown at once. The ring starts unless meeting audio is joined, and the
   * connection service registers the call on API 31 and above.
   */
  private void showSipIncomePop(boolean needInitModule) {
    Logger2.e("CmmSIPNosManager", "showSipIncomePop, needInitModule:%b", new Object[] { Boolean.valueOf(needInitModule) });
    NosSIPCallItem item = getCurNosCallItem();
    if (item == null) {
      return;
    }

    CmmSIPCallManager.getInstance();
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "showSipIncomePop, needInitModule:" + needInitModule);
    setRinging(item.getSid(), true);
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

    String tag = "CmmSIPNosManager.showSipIncomePop";
    String traceId = StringUtils.safeString(item.getTraceId());
    String sid = StringUtils.safeString(item.getSid());
    boolean isInit = (mainService != null && mainService.isMainBoardInitialized() && CmmSIPCallManager.isInitialized());
    PushCallLogger.getInstance().printPushCallLog(0, item.getSid(), item.getTraceId(), "showSipIncomePop, isInit:" + isInit);
    MemLogEx.memlog("2Ey7kOHnLsK", 1010, 2, new Object[] { tag, ",sid=", sid, ",traceId=", traceId, ",needInitModule=", Boolean.valueOf(needInitModule), ", isInit=", Boolean.valueOf(isInit) });
    if (mainService != null && mainService.isAppInFront()) {
      SipIncomePopActivity.show(ZmBaseApplication.getInstance(), item, needInitModule);
    }

    // When initialized, the notification is shown from the handler post, after this method
    // returns, so the duplicate check is issued first.
    if (isInit) {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          CmmSIPNosManager.this.checkNosSipCall();
          CmmSIPNosManager.this.showSipIncomeNotification(item, needInitModule);

          CmmSIPCallManager.getInstance().checkSuspendToResumeOnNewNosCall();
        }
      });
    } else {
      showSipIncomeNotification(item, needInitModule);
    }
    if(isInit){
      CmmSIPCallManager.getInstance().searchByPhoneNumber(item.getFrom(), "PBXClient_CmmSIPNosManager");
    }
    if (mainService == null || !mainService.isMeetingAudioJoined()) {
      if (ZmBaseApplication.getInstance() != null && mainService != null)
        mainService.checkStartRing(ZmBaseApplication.getInstance());
    }



    // Connection-service setup failures are logged and swallowed, so the pop, the timeout and the
    // logoff check below still run.
    try {
        if(Build.VERSION.SDK_INT >= 31 && CmmSIPCallManager.getInstance().isPushCallConnectionEnabled()){
          SipConnectionManager sipConnectionManager = SipConnectionManager.INSTANCE;
          sipConnectionManager.registerPhoneAccount();
          SipConnectionAudioManager.INSTANCE.prepare();
          sipConnectionManager.addPushIncomingCall(item, true);
        }
    } catch (Exception e) {
      Logger2.e("CmmSIPNosManager", "push call SipConnectionMgr.INSTANCE.init() failed");
    }

    // Emergency calls get no 60-second timeout and keep ringing until a cancel or release reaches
    // them.
    if (!item.isEmergencyCall()) {
      sendIncomingCallTimeoutMessage(item.getSid());
    }

    scheduleAudioLogoffCheck();
  }

}
