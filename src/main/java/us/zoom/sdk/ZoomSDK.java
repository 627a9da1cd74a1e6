/*
 * Public singleton facade. getInstance returns one eagerly created instance, and every method
 * forwards to ZoomSDKImpl.getInstance(), so the instance itself holds no state. initialize passes
 * the context, listener and params through unchanged. isInitialized reports the implementation's
 * state, and each service getter returns the implementation's object as is.
 */
package us.zoom.sdk;

import android.content.Context;

import us.zoom.internal.impl.ZoomSDKImpl;

public class ZoomSDK {
    private static final ZoomSDK instance = new ZoomSDK();

    public static ZoomSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        ZoomSDKImpl.getInstance().initialize(context, listener, params);
    }

    public boolean isInitialized() {
        return ZoomSDKImpl.getInstance().isInitialized();
    }

    public MeetingService getMeetingService() {
        return ZoomSDKImpl.getInstance().getMeetingService();
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return ZoomSDKImpl.getInstance().getMeetingSettingsHelper();
    }

    public InMeetingService getInMeetingService() {
        return ZoomSDKImpl.getInstance().getInMeetingService();
    }

    public PreMeetingService getPreMeetingService() {
        return ZoomSDKImpl.getInstance().getPreMeetingService();
    }

    public AccountService getAccountService() {
        return ZoomSDKImpl.getInstance().getAccountService();
    }

    public INotificationServiceHelper getNotificationServiceHelper() {
        return ZoomSDKImpl.getInstance().getNotificationServiceHelper();
    }

    /**
     * The names differ: this forwards to getAvatarSettingContext.
     */
    public I3DAvatarSettingContext get3DAvatarSettings() {
        return ZoomSDKImpl.getInstance().getAvatarSettingContext();
    }
}
