package us.zoom.zphone.zpbx.ui;

/**
 * Told by CmmSIPCallManager when the phone service becomes active or inactive.
 */
public interface SipActivationUI {
    void onActivated();

    void onInactivated();
}
