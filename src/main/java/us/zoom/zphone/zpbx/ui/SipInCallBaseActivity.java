package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ZmSipInCallBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;

/**
 * The in-call screen the phone-system activities share: it shows the current call's peer, the
 * button panel or, in DTMF mode, the keypad, and forwards the call actions to CmmSIPCallManager.
 * Subclasses decide how a call is ended and when the current call counts as ringing.
 */
public class SipInCallBaseActivity extends ZMActivity {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The context menu currently open over the screen, if any. */
    @Nullable
    protected WeakReference<DialogFragment> mContextMenuDialog;

    protected ZmSipInCallBinding mViewBinding;

    /** Opens the in-call screen (as SipInCallOutActivity.show does: NEW_TASK off an activity, an open one brought forward). */
    public static void show(Context context) {
        Intent intent = new Intent(context, SipInCallBaseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ZmSipInCallBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewBinding.btnMinimize.setOnClickListener(v -> onClickMinimize());
        updateUI();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Leaves the call running and closes the screen. */
    public void onClickMinimize() {
        finish();
    }

    /** Ends the current call with the given reason. */
    protected boolean onClickEndCall(int reasonCode) {
        return onClickEndCall(CmmSIPCallManager.getInstance().getCurrentCallId(), reasonCode);
    }

    protected boolean onClickEndCall(String callID, int reasonCode) {
        return CmmSIPCallManager.getInstance().hangupCall(callID, reasonCode);
    }

    public boolean isCurrentCallInRinging() {
        return false;
    }

    /** Called with the action of the panel button the user pressed. */
    public void onPanelItemClick(int item) {
    }

    void confirmJoinMeeting(String callId) {
        CmmSIPCallManager.getInstance().joinMeeting(callId);
    }

    void doResumeCall(String callId) {
        CmmSIPCallManager.getInstance().resumeCall(callId);
    }

    public void updateUI() {
        updatePanelKeybord();
        updatePanelBuddyInfo();
        updatePanelCallBtns();
        updatePanelInCall(true);
        updateTopPanelTips();
    }

    protected void checkErrorMessageDelayed() {
    }

    /** The keypad replaces the button panel while the panel is in DTMF mode. */
    protected void updatePanelKeybord() {
        if (mViewBinding == null) {
            return;
        }
        boolean dtmfMode = mViewBinding.panelInCall.isDTMFMode();
        mViewBinding.keyboard.setVisibility(dtmfMode ? View.VISIBLE : View.GONE);
        mViewBinding.btnHideKeyboard.setVisibility(dtmfMode ? View.VISIBLE : View.GONE);
    }

    /** Shows the peer of the current call; nothing while there is no current call. */
    protected void updatePanelBuddyInfo() {
        if (mViewBinding == null) {
            return;
        }
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        SipCallItem callItem = sipCallMgr.getCallItemById(sipCallMgr.getCurrentCallId());
        if (callItem == null) {
            return;
        }
        mViewBinding.panelOneBuddy.setVisibility(View.VISIBLE);
        mViewBinding.txtOneBuddyName.setVisibility(View.VISIBLE);
        mViewBinding.txtOneBuddyName.setText(sipCallMgr.getDisplayName2(callItem));
    }

    protected void updatePanelCallBtns() {
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.btnEndCall.setVisibility(View.VISIBLE);
    }

    protected void updatePanelInCall(boolean isShowRecording) {
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.panelInCall.setVisibility(mViewBinding.panelInCall.isDTMFMode() ? View.GONE : View.VISIBLE);
    }

    protected void updateTopPanelTips() {
    }
}
