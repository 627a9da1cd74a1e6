/*
 * Base in-call screen for PSI phone calls, built on the SIP in-call activity. onCreate registers a
 * network listener with the call manager and onDestroy removes it. Each network change refreshes
 * the panels, schedules an error-message check and dismisses any open context menu. Ending a call
 * goes through the call manager, with extra steps for conference calls whose role is 0 and for
 * third-party resource calls. Ringing is judged from the current call item's direction and status.
 */
package us.zoom.zphone.zpsi.ui;

import android.os.Bundle;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.receiver.NetworkStatusReceiver.NetworkStatusListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.ui.SipInCallBaseActivity;

public class PSIInCallActivity extends SipInCallBaseActivity {

    private static final String TAG = "PSIInCallActivity";

    // -------NetworkStatusReceiver Listener---------------------------------------------------
    private NetworkStatusListener mNetworkStatusListener = new NetworkStatusListener() {

        @Override
        public void onNetworkStateChanged(boolean disconnect, int prevNetworkType, String prevNetworkSubTypeName,
                      boolean connected, int networkType, String networkSubTypeName) {
            // The parent listener's handling runs first, then the screen refresh and the delayed
            // error check.
            super.onNetworkStateChanged(disconnect, prevNetworkType, prevNetworkSubTypeName, connected, networkType,
                    networkSubTypeName);

            updateUI();
            checkErrorMessageDelayed();

            // The dialog is held by reference, so both the holder and its target are checked. A
            // menu that is still open is dismissed on every network change.
            if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
                ((SimpleContextMenuDialog) mContextMenuDialog.get()).dismiss();
            }
        }

    };

    /**
     * Returns false for a blank or unknown call id. Calls merged into a conference with sub type 0
     * are hung up first. A third-party resource call is hung up once, and that result is reported
     * as action 4 and returned. In every other case the call itself is then hung up and that result
     * is returned.
     */
    @Override
    protected boolean onClickEndCall(String callID, int reasonCode) {
        if (StringUtils.isEmptyOrSpace(callID)) {
            return false;
        }

        final CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        final SipCallItem item = callMgr.getCallItemById(callID);
        if (item != null) {
            boolean isEndCall = false;
            // Each participant's hangup result is ignored. Control then falls through to hang up
            // the call itself below, so the returned value reflects only that last hangup.
            if (item.isConferenceCall() && item.getConferenceRole() == 0) {
                // end every call merged into this one
                int size = item.getConferenceParticipantCount();
                for (int i = 0; i < size; i++) {
                    String itemID = item.getConferenceParticipantCallId(i);
                    callMgr.hangupCall(itemID, reasonCode);
                }
            } else if (callMgr.isThirdPartyCall2(item)) {
                isEndCall = callMgr.hangupCall(callID, reasonCode);
                // On success the reported details are empty; on failure they carry the localized
                // end-call-failed message.
                String details = isEndCall ? "" : getString(R.string.zm_third_party_res_endCall_failed_410246);
                PbxThirdPartyResHelper.INSTANCE.reportActionResult(callID, 4, isEndCall, details);
                return isEndCall;
            }

            isEndCall = callMgr.hangupCall(callID, reasonCode);
            return isEndCall;
        }

        return false;
    }

    @Override
    public boolean isCurrentCallInRinging() {
        final SipCallItem currentCall = CmmSIPCallManager.getInstance().getCurrentCallItem();
        // Outgoing calls never count as ringing; an incoming call counts only when its status is
        // 1.
        if (currentCall != null && currentCall.isIncoming()) {
            final int status = currentCall.getCallStatus();
            return status == 1;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is added here and removed in onDestroy, so it lives exactly as long as this
        // activity.
        CmmSIPCallManager.getInstance().addNetworkListener(mNetworkStatusListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CmmSIPCallManager.getInstance().removeNetworkListener(mNetworkStatusListener);
    }

    @Override
    public void updateUI() {
        // With no event task manager the refresh is skipped. Otherwise it is queued under a fixed
        // name through pushLater instead of running at once.
        if (getEventTaskManager() != null) {
            getEventTaskManager().pushLater("PSIInCallActivity.updateUI", new EventTask() {

                @Override
                public void run(EventTarget target) {
                    // The panels refresh in this order every time: keyboard, buddy info, call
                    // buttons, in-call panel with true, then the top tips.
                    updatePanelKeybord();
                    updatePanelBuddyInfo();
                    updatePanelCallBtns();
                    updatePanelInCall(true);
                    updateTopPanelTips();
                }
            });
        }
    }
}
