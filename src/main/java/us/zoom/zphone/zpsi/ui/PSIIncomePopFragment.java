/*
 * Handles the buttons of an incoming push call by passing the call's sid to the PSI call service
 * from the SIP module manager, then closing the pop-up. Declining always releases the current
 * inbound call in the NOS manager and finishes, even with no service or call item. Accepting
 * returns early in those cases and leaves the pop-up open.
 */
package us.zoom.zphone.zpsi.ui;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IncomeCallListenerManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.ui.SipIncomePopBaseFragment;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.CmmPSINosManager;

/**
 * The incoming push-call pop-up of a phone integration (PSI): the integration's call service
 * accepts or declines the push call.
 */
public class PSIIncomePopFragment extends SipIncomePopBaseFragment {

    /**
     * Static, so every instance of the pop-up shares this one listener manager.
     */
    private static final IncomeCallListenerManager LISTENERS = new IncomeCallListenerManager();

    @Override
    protected void endCall(int endCode) {
        IPSICallService service = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (service != null && callItem != null) {
            service.declinePushCall(callItem.getSid());
        }
        CmmPSINosManager.getInstance().releaseCurrentInboundCall();
        actionDone = true;
        forceFinish();
    }

    @Override
    protected void refreshCallState() {
        updateCallInfo();
    }

    @Override
    protected IncomeCallListenerManager getIncomeCallListenerManager() {
        return LISTENERS;
    }

    @Override
    protected void acceptCall() {
        // actionDone blocks a second accept once the call was already accepted or declined here.
        if (callItem == null || actionDone) {
            return;
        }
        IPSICallService service = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (service == null) {
            return;
        }
        service.acceptPushCall(callItem.getSid(), callItem.getFromExtName(), callItem.getFrom(), 0);
        actionDone = true;
        forceFinish();
    }

    @Override
    protected void endAndAcceptCall() {
        // The other calls are hung up first, with code 36, and acceptCall's own checks then still
        // decide whether the push call is accepted.
        CmmSIPCallManager.getInstance().hangupAllCalls(36);
        acceptCall();
    }
}
