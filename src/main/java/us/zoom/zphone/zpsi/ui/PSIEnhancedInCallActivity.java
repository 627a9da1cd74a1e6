/*
 * Adds one panel action to the PSI in-call screen that moves the current phone call into a
 * meeting, and passes every other action to the parent class. A click on item 7 opens a
 * confirmation dialog that can't be cancelled. Continue disables PhoneStateManager and calls
 * startVideoCall. startVideoCall finds the contact that matches the call's peer number, asks the
 * main service to start a conference with that contact's jid, and shows an error dialog when the
 * result is nonzero.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.DialogInterface;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.dialog.InviteNotSupportDialog;
import us.zoom.zmsg.dialog.StartHangoutFailedDialog;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpsi.CmmPSINosManager;

public class PSIEnhancedInCallActivity extends PSIInCallActivity {
    private static final String TAG = "PSIEnhancedInCallActivity";

    @Override
    public void onPanelItemClick(int item) {
        // 7: switch the call to a meeting
        if (item == 7) {
            onClickToMeeting();
        } else {
            super.onPanelItemClick(item);
        }
    }

    private void onClickToMeeting() {
        // Cancel only closes the dialog, since its listener is null. Because setCancelable(false)
        // is set, a back press or outside tap can't dismiss it, so the user has to pick one of the
        // two buttons.
        new ZmAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.zm_sip_incall_start_meeting_dialog_title_108086)
                .setMessage(R.string.zm_sip_incall_start_meeting_dialog_msg_108086)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is disabled before the attempt, so it stays disabled even when
                        // startVideoCall returns early without starting anything.
                        PhoneStateManager.getInstance().setEnabled(false);
                        startVideoCall();
                    }
                })
                .create()
                .show();
    }

    /**
     * Returns with no dialog when there is no current call, no messenger, no contact for the peer
     * number, a meeting call status other than 0, or an empty jid. Only a result from the
     * conference start reaches the error handling below.
     */
    private void startVideoCall() {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCurrentCallItem();
        if (callItem != null) {
            ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
            if (messenger == null) {
                return;
            }
            ZoomBuddy buddy = messenger.getBuddyWithSipPhone(callItem.getPeerNumber());
            if (buddy == null) {
                return;
            }

            String peerJid = buddy.getJid();

            if (AppConfigHolder.getInstance().getMeetingService().getCallStatus() != 0) {
                return;
            }
            if (StringUtils.isEmptyOrNull(peerJid)) {
                return;
            }
            int ret;

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                // The result is an error code; the check below treats 0 as success and anything
                // else as failure.
                ret = mainService.startConferenceInPSI(this, peerJid, 1);
            } else {
                // error code used when the main service is unavailable
                ret = 11;
            }
            // This runs after the conference start whatever its result, so the phone call can end
            // even when the meeting failed to start.
            if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                onClickEndCall(42);
            }

            Logger2.info(TAG, "startVideoCall: ret=%d", ret);
            if (ret != 0) {
                Logger2.error(TAG, "startVideoCall: call contact failed!");
                // Code 18 gets its own dialog. Every other nonzero code, including the 11 set
                // above, is passed to the generic failure dialog.
                if (ret == 18) {
                    InviteNotSupportDialog dialog = new InviteNotSupportDialog();
                    dialog.show(getSupportFragmentManager(), InviteNotSupportDialog.class.getName());
                } else {
                    StartHangoutFailedDialog.showWithErrorCode(
                            getSupportFragmentManager(),
                            StartHangoutFailedDialog.class.getName(), ret);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after the parent's resume work.
        CmmPSINosManager.getInstance().finishSipIncomePop();
    }
}
