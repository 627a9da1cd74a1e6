package us.zoom.business.interfaces;

/** Told when the verification of the code for binding a phone number has finished. */
public interface OnSendVerifyCodeForBindPhoneDoneListener {
    void onSendVerifyCodeForBindPhoneDone(int result);
}
