/*
 * Records each call on the in-meeting docs controller through trackApiCall and returns the base
 * result unchanged. Queries that return booleans, lists, option values or a share-reason type
 * report the last error code read from the last-error helper right after the base call. Setters
 * and actions that return a MobileRTCSDKError report that result's ordinal instead, so what is
 * recorded equals what the caller gets. The class declares no constructor, so instances are built
 * through its base class's no-argument constructor.
 */
package us.zoom.internal.eventtrack;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.internal.impl.InMeetingDocsControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

public class DocsControllerTracker extends InMeetingDocsControllerImpl {

    /**
     * Label passed to trackApiCall for all calls of this class.
     */
    private static final String TAG = "InMeetingDocsControllerImpl";

    @Override
    public boolean canSetDocsOption() {
        boolean canSetDocsOption = super.canSetDocsOption();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "canSetDocsOption", lastErrorHelper.getLastErrorCode());
        return canSetDocsOption;
    }

    @Override
    public CannotShareReasonType canStartShareDoc() {
        // The returned reason type is not what gets tracked; the record uses the last error code
        // available after the call.
        CannotShareReasonType canStartShareDoc = super.canStartShareDoc();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "canStartShareDoc", lastErrorHelper.getLastErrorCode());
        return canStartShareDoc;
    }

    @Override
    public InMeetingDocsController.SDKDocsCreateOption getDocsCreateOption() {
        // The option object is returned as the base produced it; only the method name and the last
        // error code reach the tracker.
        InMeetingDocsController.SDKDocsCreateOption docsCreateOption = super.getDocsCreateOption();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getDocsCreateOption", lastErrorHelper.getLastErrorCode());
        return docsCreateOption;
    }

    @Override
    public InMeetingDocsController.SDKDocsShareOption getDocsShareOption() {
        InMeetingDocsController.SDKDocsShareOption docsShareOption = super.getDocsShareOption();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getDocsShareOption", lastErrorHelper.getLastErrorCode());
        return docsShareOption;
    }

    @Override
    public List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long userId) {
        // userId is passed to the base unchanged and does not appear in the tracked record; an
        // empty list still produces one tracked call.
        List<ZoomSDKDocSharingSourceInfo> docsSharingSourceInfoList =
                super.getDocsSharingSourceInfoList(userId);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getDocsSharingSourceInfoList", lastErrorHelper.getLastErrorCode());
        return docsSharingSourceInfoList;
    }

    @Override
    public List<Long> getViewableDocsSharingUserList() {
        // The list of user ids is returned as the same reference the base produced, without
        // filtering.
        List<Long> viewableDocsSharingUserList = super.getViewableDocsSharingUserList();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getViewableDocsSharingUserList", lastErrorHelper.getLastErrorCode());
        return viewableDocsSharingUserList;
    }

    @Override
    public boolean isOtherSharingDocs() {
        // Each of the boolean queries below reads the last error after its own base call, so each
        // records the code that call left behind.
        boolean isOtherSharingDocs = super.isOtherSharingDocs();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isOtherSharingDocs", lastErrorHelper.getLastErrorCode());
        return isOtherSharingDocs;
    }

    @Override
    public boolean isSharingDocsOut() {
        boolean isSharingDocsOut = super.isSharingDocsOut();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isSharingDocsOut", lastErrorHelper.getLastErrorCode());
        return isSharingDocsOut;
    }

    @Override
    public boolean isSupportDocs() {
        // The support check is tracked like any other query, so calls made only to probe support
        // also produce a tracked entry.
        boolean isSupportDocs = super.isSupportDocs();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isSupportDocs", lastErrorHelper.getLastErrorCode());
        return isSupportDocs;
    }

    @Override
    public MobileRTCSDKError setDocsCreateOption(InMeetingDocsController.SDKDocsCreateOption option) {
        // The local variable holds the error returned by the setter, not the option; its ordinal
        // is both tracked and handed back.
        MobileRTCSDKError docsCreateOption = super.setDocsCreateOption(option);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setDocsCreateOption", docsCreateOption.ordinal());
        return docsCreateOption;
    }

    @Override
    public MobileRTCSDKError setDocsShareOption(InMeetingDocsController.SDKDocsShareOption option) {
        // Same as the create option setter: the option goes to the base, and the resulting error's
        // ordinal is recorded.
        MobileRTCSDKError docsShareOption = super.setDocsShareOption(option);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setDocsShareOption", docsShareOption.ordinal());
        return docsShareOption;
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingDocsController.InMeetingDocsEvent docsEvent) {
        // Registering the event returns an error, so the tracked value is that error's ordinal
        // rather than the last error code.
        MobileRTCSDKError event = super.setEvent(docsEvent);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setEvent", event.ordinal());
        return event;
    }

    @Override
    public MobileRTCSDKError showDocsHomeView(FragmentActivity activity) {
        // The activity is handed to the base unchanged; tracking happens only after that call
        // returns.
        MobileRTCSDKError showDocsHomeView = super.showDocsHomeView(activity);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "showDocsHomeView", showDocsHomeView.ordinal());
        return showDocsHomeView;
    }
}
