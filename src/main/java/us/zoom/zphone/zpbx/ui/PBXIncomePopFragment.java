package us.zoom.zphone.zpbx.ui;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IncomeCallListenerManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;

/**
 * The incoming push-call pop-up of the cloud PBX: the push call (NOS) is picked up or declined
 * through CmmSIPNosManager, as the emergency pop-up does.
 */
public class PBXIncomePopFragment extends SipIncomePopBaseFragment {

    private static final IncomeCallListenerManager LISTENERS = new IncomeCallListenerManager();

    @Override
    protected void endCall(int endCode) {
        if (callItem != null) {
            CmmSIPNosManager.getInstance().releaseInboundCallWithDecline(callItem);
        }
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

    /** Picks the call up once its line is registered and the network is up; until then it waits. */
    @Override
    protected void acceptCall() {
        if (callItem == null || actionDone) {
            return;
        }
        if (SipLineManager.getInstance().isLineAvailableForNosSIPCall(callItem)
                && NetworkUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
            CmmSIPNosManager.getInstance().pickupNosCall(callItem, 0);
            actionDone = true;
            forceFinish();
        } else {
            pendingAction = 2;
            showWaitDialog();
        }
    }

    /** The calls in progress are ended before the push call is picked up. */
    @Override
    protected void endAndAcceptCall() {
        CmmSIPCallManager.getInstance().hangupAllCalls(36);
        acceptCall();
    }
}
