package us.zoom.business.interfaces;

/** Told when the main app asks the user to bind a phone number before going on. */
public interface NeedBindPhoneListener {
    void onNotifyNeedBindPhone();
}
