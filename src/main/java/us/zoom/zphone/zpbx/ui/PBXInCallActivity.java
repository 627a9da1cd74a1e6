package us.zoom.zphone.zpbx.ui;

/**
 * The phone-system in-call screen. The shared in-call screen (SipInCallBaseActivity) carries the
 * content; the room-info panel and the switch-to-carrier dialog report back here.
 */
public class PBXInCallActivity extends SipInCallBaseActivity {

    /** The room-info panel was dismissed: the screen shows the current call again. */
    public void onZRInfoPanelDismiss() {
        updateUI();
    }

    /** The call was handed to the carrier number: the screen shows the call's new state. */
    public void switchToCarrierSendSuccess() {
        updateUI();
    }
}
