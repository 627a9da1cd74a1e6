/*
 * Shows an incoming SIP call pop-up as a fragment placed over the host activity's content, picking
 * a PSI or PBX subclass from the call manager. The arguments carry the call item and an optional
 * "ACCEPT" action. Once the activity is created, initFromArguments loads them, sizes the window,
 * draws the caller and registers five listeners, which onDestroy removes. Buttons, back press,
 * host callbacks and listener events lead to the abstract accept, end and end-and-accept hooks, or
 * to rejectCall, which reports and finishes the host activity. pendingAction and actionDone are
 * shared with the line-registration listener, which replays the stored action once a matching line
 * registers.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.MemLogEx;

import java.io.Serializable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IncomeCallListener;
import us.zoom.zphone.server.IncomeCallListenerManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper;
import us.zoom.zphone.zpsi.ui.PSIIncomePopFragment;

public abstract class SipIncomePopBaseFragment extends ZMDialogFragment
    implements View.OnClickListener, IncomeCallListener, SipIncomePopActivity.IncomePopCallback {
  /**
   * Serves both as the log tag and as the fragment tag used when show and showAndAccept add the
   * fragment.
   */
  private static final String TAG = "SipIncomePopBaseFragment";

  /**
   * The only message uiHandler handles; it triggers updateCallInfo.
   */
  private static final int MSG_REFRESH = 10;

  protected TextView buddyNameText;
  protected TextView statusText;
  protected SipIncomeAvatar avatar;
  private View acceptPanel;
  protected ImageView acceptButton;
  protected TextView acceptText;
  private View endPanel;
  protected ImageView endButton;
  protected TextView endText;
  protected View endAcceptPanel;
  protected ImageView endAcceptButton;
  protected TextView endAcceptText;
  protected NosSIPCallItem callItem;
  /**
   * Restored from saved state under "mActionDone" and saved back in onSaveInstanceState; while
   * true, registerListener skips replaying pendingAction.
   */
  protected boolean actionDone = false;
  /**
   * Values 1 to 4 select rejectCall, acceptCall, endCall(28) and endAndAcceptCall in
   * registerListener; any other value, including the default 0, replays nothing.
   */
  protected int pendingAction;
  protected TextView lineNameText;
  protected TextView lineNumberText;
  protected TextView lastFromLineText;
  protected PresenceStateView presenceView;
  protected ZMPrismTextBadgeImageView callTypeBadge;
  protected ZmBuddyMetaInfo buddyMetaInfo;

  /**
   * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
   * constructs the fragment; messengerListener uses it to merge bursts of events into one delayed
   * refresh.
   */
  private Handler uiHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == MSG_REFRESH) {
            updateCallInfo();
          }
        }
      };
  /**
   * Created on the first showWaitDialog call, then reused; onDestroy dismisses it if it is
   * showing.
   */
  private WaitingDialog waitingDialog = null;

  /**
   * Returns null without a host; otherwise the subclass depends on isPsiEnabled, and args are
   * attached unchanged, so null args leave callItem unloaded in initFromArguments.
   */
  public static SipIncomePopBaseFragment show(ZMActivity hostActivity, Bundle args) {
    if (hostActivity == null) {
      return null;
    }

    SipIncomePopBaseFragment fragment;
    if (CmmSIPCallManager.getInstance().isPsiEnabled()) {
      fragment = new PSIIncomePopFragment();
    } else {
      fragment = new PBXIncomePopFragment();
    }

    fragment.setArguments(args);

    new FragmentOperator(hostActivity.getSupportFragmentManager())
        .execute(
            operation -> {
              operation.setReorderingAllowed(true);
              operation.addToContainerWithTag(android.R.id.content, fragment, TAG);
            });

    return fragment;
  }

  /**
   * Unlike show, a null args is replaced by a new Bundle, and the caller's Bundle is modified in
   * place with sip_action "ACCEPT", so initFromArguments calls accept() after registering its
   * listeners.
   */
  public static SipIncomePopBaseFragment showAndAccept(ZMActivity hostActivity, Bundle args) {
    if (hostActivity == null) {
      return null;
    }

    if (args == null) {
      args = new Bundle();
    }
    SipIncomePopBaseFragment fragment;
    if (CmmSIPCallManager.getInstance().isPsiEnabled()) {
      fragment = new PSIIncomePopFragment();
    } else {
      fragment = new PBXIncomePopFragment();
    }

    args.putString("sip_action", "ACCEPT");
    fragment.setArguments(args);

    new FragmentOperator(hostActivity.getSupportFragmentManager())
        .execute(
            operation -> {
              operation.setReorderingAllowed(true);
              operation.addToContainerWithTag(android.R.id.content, fragment, TAG);
            });

    return fragment;
  }

  /**
   * Receives 39 from onBackPressed, 28 from the end button and from the replay of pendingAction 3,
   * and whatever code onEndCallRequested is given.
   */
  protected abstract void endCall(int endCode);

  /**
   * Called in initFromArguments right after callItem is loaded, and again on every onResume.
   */
  protected abstract void refreshCallState();

  /**
   * Used both to add and to remove this fragment as a listener, so it should return the same
   * manager for the whole life of the fragment, or onDestroy removes from the wrong one.
   */
  protected abstract IncomeCallListenerManager getIncomeCallListenerManager();

  /**
   * When this returns true, the accept button runs endAndAcceptCall instead of acceptCall.
   */
  protected boolean isAutoAnswer() {
    return false;
  }

  protected abstract void acceptCall();

  protected abstract void endAndAcceptCall();

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without a parent, so the root's layout_ attributes are not applied; the window
    // width is set separately by adjustWindowWidth.
    View root = inflater.inflate(R.layout.zm_sip_income_pop, null);

    buddyNameText = (TextView) root.findViewById(R.id.tvBuddyName);
    statusText = (TextView) root.findViewById(R.id.tvStatus);
    avatar = (SipIncomeAvatar) root.findViewById(R.id.avatar);
    acceptPanel = root.findViewById(R.id.panelAcceptCall);
    acceptButton = (ImageView) root.findViewById(R.id.btnAcceptCall);
    acceptText = (TextView) root.findViewById(R.id.txtAccpetCall);
    endPanel = root.findViewById(R.id.panelEndCall);
    endButton = (ImageView) root.findViewById(R.id.btnEndCall);
    endText = (TextView) root.findViewById(R.id.txtEndCall);
    endAcceptPanel = root.findViewById(R.id.panelEndAcceptCall);
    endAcceptButton = (ImageView) root.findViewById(R.id.btnEndAcceptCall);
    endAcceptText = (TextView) root.findViewById(R.id.txtEndAcceptCall);
    lineNameText = (TextView) root.findViewById(R.id.to_line_name);
    lineNumberText = (TextView) root.findViewById(R.id.to_line_number);
    lastFromLineText = (TextView) root.findViewById(R.id.last_from_line);
    presenceView = (PresenceStateView) root.findViewById(R.id.presence_state_view);
    callTypeBadge = (ZMPrismTextBadgeImageView) root.findViewById(R.id.badgeCallType);

    // Only these four views get clicks; onClick dispatches on their ids.
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    endAcceptButton.setOnClickListener(this);
    acceptButton.setOnClickListener(this);
    endButton.setOnClickListener(this);

    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only with accessibility on, focus moves to the avatar 300 ms later through the avatar's own
    // message queue.
    if (!AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
      return;
    }

    if (avatar == null) {
      return;
    }

    avatar.postDelayed(() -> AccessibilityUtils.requestAccessibilityFocus(avatar), 300);
  }

  /**
   * If arguments exist but hold no NosSIPCallItem, the fragment finishes the host and returns
   * before any listener is registered. With no arguments at all, loading is skipped but the
   * listeners are still registered.
   */
  private void initFromArguments(Bundle savedInstanceState) {
    String action = null;
    if (getArguments() != null) {
      Bundle args = getArguments();
      Serializable obj = args.getSerializable("ARG_NOS_SIP_CALL_ITEM");
      if (!(obj instanceof NosSIPCallItem)) {
        forceFinish();
        return;
      }

      callItem = (NosSIPCallItem) obj;
      action = args.getString("sip_action", "");

      refreshCallState();
    }

    // Restoring actionDone after recreation keeps registerListener from replaying an action again.
    if (savedInstanceState != null) {
      actionDone = savedInstanceState.getBoolean("mActionDone");
    }

    adjustWindowWidth();
    updateCallInfo();

    // Registration comes before the ACCEPT check; accept() only posts to acceptPanel, so
    // acceptCall runs after this method returns, with the views and listeners already in place.
    SipLineManager.getInstance().addListener(registerListener);
    MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
    getIncomeCallListenerManager().addListener(this);
    PhoneStateManager.getInstance().addListener(sipLineListener);
    ICallServiceListenerUI.getInstance().addListener(callServiceListener);

    if ("ACCEPT".equals(action)) {
      accept();
    }

    // The elapsed time is now minus the item's timestamp; a timestamp 1500 ms in the past logs an
    // elapse of 1500.
    if (callItem != null) {
      long elapse = System.currentTimeMillis() - callItem.getTimestamp();
      PushCallLogger.getInstance()
          .printPushCallLog(
              0,
              callItem.getSid(),
              callItem.getTraceId(),
              "SipIncomePopBaseFragment.OnCreate(),"
                  + "pbx:"
                  + callItem.getTimestamp()
                  + ",pbx elapse:"
                  + elapse,
              elapse);
      MemLogEx.memlog(
          "2EyD0h4JUqe",
          1010,
          2,
          "SipIncomePopBaseFragment.OnCreate",
          ",sid=",
          StringUtils.safeString(callItem.getSid()),
          ",traceId=",
          StringUtils.safeString(callItem.getTraceId()),
          ", timestamp=",
          callItem.getTimestamp(),
          ",pbxElapse=",
          elapse);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Setup waits until here because adjustWindowWidth needs the activity window and
    // updateCallInfo needs the inflated views.
    super.onActivityCreated(savedInstanceState);

    initFromArguments(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Logger2.e(TAG, "onCreate");

    // These flags apply to the host activity's window: it shows over the lock screen, turns and
    // keeps the screen on, and ignores cheek presses while the call rings.
    if (getActivity() != null) {
      getActivity()
          .getWindow()
          .addFlags(
              WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                  | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                  | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                  | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * If the view already exists, the call is accepted at once. Otherwise the "ACCEPT" flag makes
   * initFromArguments call accept() later, and that method reloads callItem from
   * ARG_NOS_SIP_CALL_ITEM in the arguments.
   */
  @Override
  public void setCallItem(NosSIPCallItem callItem) {
    this.callItem = callItem;
    if (getArguments() != null) {
      getArguments().putString("sip_action", "ACCEPT");
    }

    if (acceptPanel != null) {
      accept();
    }
  }

  @Override
  public void onDestroy() {
    Logger2.e(TAG, "onDestroy");
    PushCallLogger.getInstance()
        .printPushCallLog(
            0,
            callItem != null ? callItem.getSid() : "NULL",
            callItem != null ? callItem.getTraceId() : "NULL",
            "SipIncomePopBaseFragment.onDestroy()");
    MemLogEx.memlog(
        "2EyD0h4JUqf",
        1010,
        2,
        "SipIncomePopBaseFragment.onDestroy() ",
        ",sid=",
        callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");
    // Queued refreshes are dropped first, so updateCallInfo cannot run on a destroyed fragment;
    // the listeners are then removed and the waiting dialog is dismissed last.
    uiHandler.removeCallbacksAndMessages(null);
    getIncomeCallListenerManager().removeListener(this);
    super.onDestroy();
    SipLineManager.getInstance().removeListener(registerListener);
    MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    PhoneStateManager.getInstance().removeListener(sipLineListener);
    ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
    dismissWaitDialog();
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger2.e(TAG, "SipIncomePopFragment onPause");
    PushCallLogger.getInstance()
        .printPushCallLog(
            0,
            callItem != null ? callItem.getSid() : "NULL",
            callItem != null ? callItem.getTraceId() : "NULL",
            "SipIncomePopBaseFragment.onPause()");
    MemLogEx.memlog(
        "2EyD0h4b5yj",
        1010,
        2,
        "SipIncomePopBaseFragment.onPause() ",
        ",sid=",
        callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");
  }

  @Override
  public void onRequestPermissionsResult(
      final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is handled through the event task queue, not inline; the task only acts when its
    // target is a SipIncomePopBaseFragment.
    getEventTaskManager()
        .post(
            "SipIncomePopBaseFragmentPermissionResult",
            new EventTask("SipIncomePopFragmentPermissionResult") {
              @Override
              public void run(EventTarget eventObj) {
                if (eventObj instanceof SipIncomePopBaseFragment) {
                  ((SipIncomePopBaseFragment) eventObj)
                      .handlePermissionResult(requestCode, permissions, grantResults);
                }
              }
            });
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger2.e(TAG, "SipIncomePopBaseFragment onResume");
    PushCallLogger.getInstance()
        .printPushCallLog(
            0,
            callItem != null ? callItem.getSid() : "NULL",
            callItem != null ? callItem.getTraceId() : "NULL",
            "SipIncomePopBaseFragment.onResume()");
    MemLogEx.memlog(
        "2EyD0h4b5yi",
        1010,
        2,
        "SipIncomePopBaseFragment.onResume() ",
        ",sid=",
        callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");

    // Tracks the interaction with the current call type on every resume. The number search below
    // sends its results to messengerListener.onWebSearchByphoneNumber, which schedules a refresh.
    if (callItem != null) {
      PushCallLogger.getInstance()
          .printPushCallLog(0, callItem.getSid(), callItem.getTraceId(), "SipIncomePopBaseFragment.onResume()");
      final String callType = getCallType();
      CmmSIPCallManager.getInstance()
          .trackPhoneInteractEvent(
              callItem,
              19,
              1,
              66,
              99,
              7,
              callType);
    }

    refreshCallState();

    if (callItem != null) {
      CmmSIPCallManager.getInstance().searchByPhoneNumber(callItem.getFrom(), "PBXClient_" + TAG);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean("mActionDone", actionDone);
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger2.e(TAG, "onStart");
    // The avatar animates only between onStart and onStop.
    if (avatar != null) {
      avatar.startAnimation();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    Logger2.e(TAG, "onStop");
    if (avatar != null) {
      avatar.stopAnimation();
    }
  }

  @Override
  public boolean onBackPressed() {
    endCall(39);
    return false;
  }

  @Override
  public void onClick(View v) {
    Logger2.e(TAG, "onClick");
    if (v == null) {
      return;
    }

    int id = v.getId();
    // rejectCall finishes the host first, but callItem stays set, so the tracking call below still
    // runs.
    if (id == R.id.iv_close) {
      rejectCall();
      if (callItem != null) {
        CmmSIPCallManager.getInstance()
            .trackPhoneV2InteractionPushEvents(
                callItem,
                126,
                0,
                40,
                214,
                392,
                191);
      }
    } else if (id == R.id.btnAcceptCall) {
      // Accepting during auto-answer goes through endAndAcceptCall instead of a plain accept.
      if (isAutoAnswer()) {
        endAndAcceptCall();
      } else {
        acceptCall();
      }
    } else if (id == R.id.btnEndCall) {
      endCall(28);
    } else if (id == R.id.btnEndAcceptCall) {
      endAndAcceptCall();
    }
  }

  /**
   * Posting to endPanel runs endCall on the UI thread. If the view was never created, the request
   * is dropped.
   */
  @Override
  public void onEndCallRequested(final int endCode) {
    if (endPanel != null) {
      endPanel.post(
          new Runnable() {
            @Override
            public void run() {
              endCall(endCode);
            }
          });
    }
  }

  /**
   * Does nothing without an activity or while the dialog is already showing; otherwise it shows
   * the single cached instance.
   */
  protected void showWaitDialog() {
    Logger2.e(TAG, "showWaitDialog");
    if (getActivity() == null) {
      return;
    }

    PushCallLogger.getInstance()
        .printPushCallLog(
            3,
            callItem != null ? callItem.getSid() : "NULL",
            callItem != null ? callItem.getTraceId() : "NULL",
            "SipIncomePopBaseFragment.showWaitDialog()");
    MemLogEx.memlog(
        "2EyD0h4b5yl",
        1010,
        2,
        "SipIncomePopBaseFragment.showWaitDialog() ",
        ",sid=",
        callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");
    if (waitingDialog != null && waitingDialog.isShowing()) {
      return;
    }

    if (waitingDialog == null) {
      waitingDialog = WaitingDialog.newInstance(getString(R.string.zm_msg_waiting));
    }
    waitingDialog.show(getActivity().getSupportFragmentManager(), "WaitingDialog");
  }

  /**
   * Does nothing until callItem is set. It runs at init, on any call terminate or status update,
   * and on delayed refreshes. It only ever adds the verified icon, and only for a verifiable
   * caller that is not a threat call.
   */
  protected void updateCallInfo() {
    if (callItem == null) {
      return;
    }
    if (avatar != null) {
      avatar.setCallItem(callItem);
    }
    if (VerifiedIconHelper.isVerifiable(
        callItem.getFrom(), callItem.getAttestLevel(), callItem.getSpamType())
        && !callItem.isThreatCall()) {
      VerifiedIconHelper.setVerifiedIcon(
          getActivity(), buddyNameText, R.dimen.zm_padding_largest);
    }
  }

  /**
   * Finishes only when both sids are non-null and equal; a null sid never matches.
   */
  @Override
  public void cancel(String sid) {
    Logger2.e(TAG, "cancel, sid:%s, mCallItem.sid:%s", sid,
        callItem != null && callItem.getSid() != null ? callItem.getSid() : "empty");
    if (callItem != null && callItem.getSid() != null && callItem.getSid().equals(sid)) {
      forceFinish();
    }
  }

  /**
   * Without an activity nothing happens, so the incoming-call notification is left in place as
   * well.
   */
  @Override
  public void forceFinish() {
    Logger2.e(TAG, "forceFinish");
    if (getActivity() != null) {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
        service.removeSipIncomeNotification();
      }
      getActivity().finish();
    }
  }

  /**
   * Posts acceptCall to acceptPanel's queue; before the view exists this is a no-op.
   */
  @Override
  public void accept() {
    if (acceptPanel != null) {
      acceptPanel.post(
          new Runnable() {
            @Override
            public void run() {
              acceptCall();
            }
          });
    }
  }

  /**
   * pendingAction is set to 1 before the host is finished, and the rejection is reported while
   * callItem is still set.
   */
  protected void rejectCall() {
    pendingAction = 1;

    reportCallAction();

    forceFinish();
  }

  private void reportCallAction() {
    if (callItem == null) {
      return;
    }

    final String callType = getCallType();
    CmmSIPCallManager.getInstance()
        .trackPhoneInteractEvent(
            callItem,
            19,
            2,
            20,
            68,
            7,
            callType);
  }

  private void dismissWaitDialog() {
    if (waitingDialog != null && waitingDialog.isShowing()) {
      waitingDialog.dismiss();
    }
  }

  /**
   * An ongoing call takes precedence: a call-queue call arriving during another call is reported
   * as "on_call", and only without an ongoing call does it become "call_queue".
   */
  private String getCallType() {
    String callType = "default";
    if (CmmSIPCallManager.getInstance().hasOngoingCall()) {
      callType = "on_call";
    } else if (callItem != null && callItem.isCallQueue()) {
      callType = "call_queue";
    }
    return callType;
  }

  /**
   * The first permission not granted stops processing. If the rationale should not be shown, the
   * unable-access dialog opens, and no call action runs. Empty arrays skip the loop and count as
   * all granted. After a full grant, 111 accepts, 112 ends and accepts, and any other code is
   * ignored.
   */
  protected void handlePermissionResult(
      final int requestCode, final String[] permissions, final int[] grantResults) {
    PushCallLogger.getInstance()
        .printPushCallLog(
            3,
            callItem != null ? callItem.getSid() : "NULL",
            callItem != null ? callItem.getTraceId() : "NULL",
            "SipIncomePopBaseFragment.handleRequestPermissionResult()");
    MemLogEx.memlog(
        "2EyD0h4b5yk",
        1010,
        2,
        "SipIncomePopBaseFragment.handleRequestPermissionResult() ",
        ",sid=",
        callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");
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

    if (requestCode == 111) {
      acceptCall();
      PhoneStateManager.getInstance().onPermissionGranted();
    } else if (requestCode == 112) {
      endAndAcceptCall();
      PhoneStateManager.getInstance().onPermissionGranted();
    }
  }

  /**
   * Sets the host window to 90% of the screen width; a 1080 px screen gives 972 px, since the cast
   * truncates.
   */
  private void adjustWindowWidth() {
    Activity hostActivity = getActivity();
    if (hostActivity == null) {
      return;
    }

    WindowManager.LayoutParams layoutParams = hostActivity.getWindow().getAttributes();
    layoutParams.width = (int) (UiUtils.getScreenWidth(getActivity()) * 0.9f);
    getActivity().getWindow().setAttributes(layoutParams);
  }

  /**
   * Guards run in order: the line must be registered, no action may be done, and the account must
   * match callItem. Only then is pendingAction replayed.
   */
  private ISIPLineMgrEventSinkUI.SimpleListener registerListener =
      new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onRegisterResult(String sipLineAccount, SipRegResult regResult) {
          super.onRegisterResult(sipLineAccount, regResult);
          if (callItem != null) {
            PushCallLogger.getInstance()
                .printPushCallLog(
                    0,
                    callItem.getSid(),
                    callItem.getTraceId(),
                    "SipIncomePopBaseFragment.OnRegisterResult()," + sipLineAccount + "," + regResult.getRegStatus());
          }
          if (!regResult.isRegistered()) {
            Logger2.e(TAG, "OnRegisterResult, not isRegistered");
            return;
          }
          if (actionDone) {
            Logger2.e(TAG, "OnRegisterResult, not isDone");
            return;
          }
          if (!SipLineManager.getInstance().isLineMatchesNosSIPCall(sipLineAccount, callItem)) {
            Logger2.e(TAG, "OnRegisterResult, not isLineMatchesNosSIPCall");
            return;
          }
          // Replay the action that was pending while the line was not registered.
          switch (pendingAction) {
            case 1:
              rejectCall();
              break;
            case 2:
              acceptCall();
              break;
            case 3:
              endCall(28);
              break;
            case 4:
              endAndAcceptCall();
              break;
          }
        }
      };
  /**
   * Refreshes on every call's terminate or status update, without filtering by call id.
   */
  private ICallServiceListenerUI.ICallServiceListener callServiceListener =
      new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallTerminate(String sipCallId, int result) {
          super.OnCallTerminate(sipCallId, result);
          updateCallInfo();
        }

        @Override
        public void OnCallStatusUpdate(String callId, int status) {
          super.OnCallStatusUpdate(callId, status);

          updateCallInfo();
        }
      };
  /**
   * A refresh already queued swallows later events, so three events within one second produce a
   * single updateCallInfo about 1000 ms after the first.
   */
  private IZoomMessengerUIListener messengerListener =
      new SimpleZoomMessengerUIListener() {
        @Override
        public void onWebSearchByphoneNumber(
            String jid, String phoneNumber, String number, int resultCode) {
          if (uiHandler.hasMessages(MSG_REFRESH)) {
            return;
          }
          uiHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
          if (uiHandler.hasMessages(MSG_REFRESH)) {
            return;
          }
          uiHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
        }
      };
  /**
   * Rejects the pop-up on any phone state change that PhoneStateManager says should not keep it;
   * an idle state is ignored.
   */
  private PhoneStateManager.PhoneStateListener sipLineListener =
      new PhoneStateManager.PhoneStateListener() {
        @Override
        public void onPhoneStateIdle() {}

        @Override
        public void onPhoneStateChanged() {
          if (!PhoneStateManager.getInstance().shouldKeepIncomePop()) {
            rejectCall();
          }
        }
      };
}
