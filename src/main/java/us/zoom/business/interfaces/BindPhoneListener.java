package us.zoom.business.interfaces;

/** The phone sign-in screen's name for NeedBindPhoneListener: told when the user must bind a phone number. */
public interface BindPhoneListener extends NeedBindPhoneListener {
}
