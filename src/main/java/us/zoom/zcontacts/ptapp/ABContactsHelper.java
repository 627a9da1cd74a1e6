package us.zoom.zcontacts.ptapp;

/** Java front for the native address-book helper; with a zero handle every method returns a neutral value. */
public class ABContactsHelper {
    private final long mNativeHandle;

    public ABContactsHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public static native boolean isAddressBookEnabled();

    public String getAddressBookKey() {
        if (mNativeHandle == 0) return null;
        return getAddressBookKeyImpl(mNativeHandle);
    }

    public String getVerifiedPhoneNumber() {
        if (mNativeHandle == 0) return null;
        return getVerifiedPhoneNumberImpl(mNativeHandle);
    }

    public void setVerifiedPhoneNumber(String phoneNumber) {
        if (mNativeHandle == 0) return;
        setVerifiedPhoneNumberImpl(mNativeHandle, phoneNumber);
    }

    public boolean isPhoneVerified() {
        if (mNativeHandle == 0) return false;
        return isPhoneVerifiedImpl(mNativeHandle);
    }

    public void refreshRecaptcha() {
        if (mNativeHandle == 0) return;
        refreshRecaptchaImpl(mNativeHandle);
    }

    /** Returns 0 when the request was sent. */
    public int verifyRecaptcha(String phoneNumber, String countryCode, String deviceId, String code) {
        if (mNativeHandle == 0) return -1;
        return verifyRecaptchaImpl(mNativeHandle, phoneNumber, countryCode, deviceId, code);
    }

    /**
     * Asks the engine to match the address book's numbers not matched yet against the directory:
     * 0 when the match started, -1 when there was nothing to match, else the engine's error code.
     */
    public int matchNewNumbers() {
        if (mNativeHandle == 0) return -1;
        return matchNewNumbersImpl(mNativeHandle);
    }

    private native String getAddressBookKeyImpl(long handle);

    private native String getVerifiedPhoneNumberImpl(long handle);

    private native void setVerifiedPhoneNumberImpl(long handle, String phoneNumber);

    private native boolean isPhoneVerifiedImpl(long handle);

    private native int matchNewNumbersImpl(long handle);

    private native void refreshRecaptchaImpl(long handle);

    private native int verifyRecaptchaImpl(long handle, String phoneNumber, String countryCode, String deviceId, String code);
}
