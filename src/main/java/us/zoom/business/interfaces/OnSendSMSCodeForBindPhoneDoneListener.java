package us.zoom.business.interfaces;

/** Told when the request to send an SMS code for binding a phone number has finished. */
public interface OnSendSMSCodeForBindPhoneDoneListener {
    void onSendSMSCodeForBindPhoneDone(int result);
}
