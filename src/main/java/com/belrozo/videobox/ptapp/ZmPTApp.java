package com.belrozo.videobox.ptapp;

import com.belrozo.cmmlib.ZMPhoneNumberHelper;
import com.belrozo.videobox.common.jni.ZmCommonApp;
import com.belrozo.videobox.conference.jni.ZmConfApp;

/**
 * Entry to the main (PT) process's native app: one holder per area of its JNI API, created once.
 */
public class ZmPTApp {

    private static final ZmPTApp instance = new ZmPTApp();

    private final ZmCommonApp commonApp = new ZmCommonApp();
    private final ZmConfApp confApp = new ZmConfApp();
    private final ZmUserApp userApp = new ZmUserApp();
    private final ZmLoginApp loginApp = new ZmLoginApp();
    private final ZmSdkApp sdkApp = new ZmSdkApp();
    private final ZmSipApp sipApp = new ZmSipApp();
    private final ZmZClipsApp zClipsApp = new ZmZClipsApp();

    private ZmPTApp() {
    }

    public static ZmPTApp getInstance() {
        return instance;
    }

    public ZmCommonApp getCommonApp() {
        return commonApp;
    }

    public ZmConfApp getConfApp() {
        return confApp;
    }

    public ZmUserApp getUserApp() {
        return userApp;
    }

    public ZmLoginApp getLoginApp() {
        return loginApp;
    }

    public ZmSdkApp getSdkApp() {
        return sdkApp;
    }

    public ZmSipApp getSipApp() {
        return sipApp;
    }

    public ZmZClipsApp getZClipsApp() {
        return zClipsApp;
    }

    /** Native handle of the team chat's notification settings manager; 0 when there is none. */
    public long getNotificationSettingMgrHandle() {
        return getNotificationSettingMgrHandleImpl();
    }

    /** The native phone number rules; null when the native app has none. */
    public ZMPhoneNumberHelper getZMPhoneNumberHelper() {
        long handle = getZMPhoneNumberHelperImpl();
        return handle == 0 ? null : new ZMPhoneNumberHelper(handle);
    }

    public void dispatchIdleMessage() {
        dispatchIdleMessageImpl();
    }

    private native long getNotificationSettingMgrHandleImpl();

    private native long getZMPhoneNumberHelperImpl();

    private native void dispatchIdleMessageImpl();
}
