/*
 * Phone audio features reach native code through one lazily created shared object. Each public
 * method forwards to a private native method of the same name plus Impl. Support queries, dial-out
 * and hang-up actions, and call-in number lists pass through without any translation or caching.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import us.zoom.internal.jni.bean.ZMMeetingCallInPhoneInfoNative;
import us.zoom.internal.jni.bean.ZMMeetingPhoneSupportCoutryInfoNative;

/**
 * Singleton facade over native phone audio calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKPhoneHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKPhoneHelper instance;

    private ZoomMeetingSDKPhoneHelper() {
    }

    public static ZoomMeetingSDKPhoneHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKPhoneHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKPhoneHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isSupportPhoneFeatureImpl();

    public boolean isSupportPhoneFeature() {
        return isSupportPhoneFeatureImpl();
    }

    private native int getDialOutSupportFlagImpl();

    public int getDialOutSupportFlag() {
        return getDialOutSupportFlagImpl();
    }

    private native int callMeImpl(String phoneNumber);

    /**
     * The phone number string is forwarded unchanged; no format or null check happens on the Java
     * side.
     */
    public int callMe(String phoneNumber) {
        return callMeImpl(phoneNumber);
    }

    private native int hangUpImpl(boolean leave);

    /**
     * The leave flag goes to native code as given, and the returned int is not interpreted here.
     */
    public int hangUp(boolean leave) {
        return hangUpImpl(leave);
    }

    private native long getCallInParticipantIdImpl();

    public long getCallInParticipantId() {
        return getCallInParticipantIdImpl();
    }

    private native ArrayList<ZMMeetingCallInPhoneInfoNative> getCallInNumbersImpl();

    /**
     * Returns the ArrayList built by native code as is; no copy is taken, so changes the caller
     * makes affect that same list object.
     */
    public ArrayList<ZMMeetingCallInPhoneInfoNative> getCallInNumbers() {
        return getCallInNumbersImpl();
    }

    private native ArrayList<ZMMeetingPhoneSupportCoutryInfoNative> getSupportCountryInfoImpl();

    public ArrayList<ZMMeetingPhoneSupportCoutryInfoNative> getSupportCountryInfo() {
        return getSupportCountryInfoImpl();
    }
}
