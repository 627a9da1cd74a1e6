/*
 * Implements the smart summary controller by forwarding each query and command to the smart
 * summary helper. Integer results become SDK errors, and failures are logged under one tag.
 * Construction registers a SmartSummaryListener with the conference UI event handler. That
 * listener posts runnables which walk this controller's listener registry, so events reach only
 * listeners added through addListener.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

public class SmartSummaryController implements InMeetingSmartSummaryController {

    /**
     * Package-private so the posted runnables can read the registered listeners directly.
     */
    final ListenerRegistry listeners = new ListenerRegistry();
    private static final String TAG = "InMeetingSmartSummaryControllerImpl";

    public SmartSummaryController() {
        // Instance field initializers run before the constructor body, so uiListener is already
        // built here even though it is declared below.
        SDKConfUIEventHandler.getInstance().addListener(uiListener);
    }

    /**
     * Holds a back-reference to this controller, used to reach the listener registry and to query
     * whether the summary has started.
     */
    private final SDKConfUIEventHandler.ISDKConfUIListener uiListener = new SmartSummaryListener(this);

    @Override
    public boolean isSmartSummaryStarted() {
        // status 2 means the summary is running
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().getSmartSummaryStatus() == 2;
    }

    @Override
    public MobileRTCSDKError canStartSmartSummary() {
        int res = ZoomMeetingSDKSmartSummaryHelper.getInstance().canStartSmartSummary();
        if(!SdkErrorHelper.isSuccess(res)) {
            Logger2.log(TAG, "canStartSmartSummary error: "+ res);
        }
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public MobileRTCSDKError startSmartSummary() {
        // Start and stop use the same setter, with true here. Only a successful start marks the
        // shared storage as started by this user.
        int res = ZoomMeetingSDKSmartSummaryHelper.getInstance().setSmartSummaryStarted(true);
        if(!SdkErrorHelper.isSuccess(res)) {
            Logger2.log(TAG, "startSmartSummary error: "+ res);
        } else {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
        }
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        // Passing false asks the helper to stop; a failure is logged and returned like the other
        // calls.
        int res = ZoomMeetingSDKSmartSummaryHelper.getInstance().setSmartSummaryStarted(false);
        if(!SdkErrorHelper.isSuccess(res)) {
            Logger2.log(TAG, "stopSmartSummary error: "+ res);
        }
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public MobileRTCSDKError canRequestStartSmartSummary() {
        int res = ZoomMeetingSDKSmartSummaryHelper.getInstance().canRequestStartSmartSummary();
        if(!SdkErrorHelper.isSuccess(res)) {
            Logger2.log(TAG, "canRequestStartSmartSummary error: "+ res);
        }
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public MobileRTCSDKError requestStartSmartSummary() {
        int res = ZoomMeetingSDKSmartSummaryHelper.getInstance().requestStartSmartSummary();
        if(!SdkErrorHelper.isSuccess(res)) {
            Logger2.log(TAG, "requestStartSmartSummary error: "+ res);
        }
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public boolean isSmartSummaryEnabled() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSmartSummaryEnabled();
    }

    @Override
    public boolean isSmartSummarySupported() {
         return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSmartSummarySupported();
    }

    @Override
    public void addListener(InMeetingSmartSummaryListener listener) {
        // Registered listeners receive status changes, privilege requests and start responses,
        // each through a runnable posted to the main thread poster.
        listeners.add(listener);
    }

    @Override
    public void removeListener(InMeetingSmartSummaryListener listener) {
        listeners.remove(listener);
    }
}
