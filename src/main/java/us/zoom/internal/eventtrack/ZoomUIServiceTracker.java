/*
 * Wraps the UI service so that every overridden setting, query and view switch first runs the
 * inherited implementation and then sends one API-call report to the SDK bridge singleton. Each
 * report is labelled with a fixed service name and the method's name. The four methods returning
 * MobileRTCSDKError report that enum's ordinal. All others, void or boolean, report whatever the
 * last-error helper singleton holds once the inherited call returns. Return values pass back
 * unchanged, no argument value goes into any report, and no state is kept beyond the constant
 * label.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.ZoomUIServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.ICustomShareOptionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NewMeetingActivity;
import us.zoom.sdk.ZoomUIDelegate;

// Reports each service call together with its result code to the SDK bridge.
public class ZoomUIServiceTracker extends ZoomUIServiceImpl {
    /**
     * Label sent as the first argument of every report from this class; changing it relabels all
     * of them at once.
     */
    private static final String zoomUiServiceName = "ZoomUIService";

    /**
     * A void setter has no result of its own, so the code comes from the last-error helper. The
     * helper is read after super returns, so any code the inherited setter leaves there is what
     * gets reported.
     */
    @Override
    public void disableFreeMeetingNeedAdminUpgradeTips(boolean disable) {
        super.disableFreeMeetingNeedAdminUpgradeTips(disable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "disableFreeMeetingNeedAdminUpgradeTips", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void disablePIPMode(boolean isDisabled) {
        super.disablePIPMode(isDisabled);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "disablePIPMode", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Unlike the void methods around it, this returns an error, and that error's ordinal is the
     * reported code; if the constant returned is the third declared in MobileRTCSDKError, 2 is
     * reported.
     */
    @Override
    public MobileRTCSDKError enableHideSelfView(boolean enable) {
        MobileRTCSDKError error = super.enableHideSelfView(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "enableHideSelfView", error.ordinal());
        return error;
    }

    /**
     * The enable flag is not reported, so calling with true and then false sends two reports that
     * differ only in the code the helper holds each time.
     */
    @Override
    public void enableJavaScriptForShareWebView(boolean enable) {
        super.enableJavaScriptForShareWebView(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "enableJavaScriptForShareWebView", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void enableMinimizeMeeting(boolean enable) {
        super.enableMinimizeMeeting(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "enableMinimizeMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hiddenChangeToAttendee(boolean isChangeToAttendee) {
        super.hiddenChangeToAttendee(isChangeToAttendee);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hiddenChangeToAttendee", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hiddenPromoToPanelist(boolean isChangeToPanelist) {
        super.hiddenPromoToPanelist(isChangeToPanelist);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hiddenPromoToPanelist", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideCloudWhiteboardAboutButton(boolean hide) {
        super.hideCloudWhiteboardAboutButton(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideCloudWhiteboardAboutButton", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideCloudWhiteboardFeedbackButton(boolean hide) {
        super.hideCloudWhiteboardFeedbackButton(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideCloudWhiteboardFeedbackButton", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideCloudWhiteboardShareButton(boolean hide) {
        super.hideCloudWhiteboardShareButton(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideCloudWhiteboardShareButton", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Hiding or showing sends the same report shape; whether isHidden was true or false cannot be
     * told from it.
     */
    @Override
    public void hideDisconnectAudio(boolean isHidden) {
        super.hideDisconnectAudio(isHidden);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideDisconnectAudio", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideJoinMeetingNamePasswordDialog(boolean hide) {
        super.hideJoinMeetingNamePasswordDialog(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideJoinMeetingNamePasswordDialog", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideMeetingInviteUrl(boolean hide) {
        super.hideMeetingInviteUrl(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideMeetingInviteUrl", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * This takes no argument, and the report still follows the inherited call, so the helper code
     * it reads is the one left after that call.
     */
    @Override
    public void hideMiniMeetingWindow() {
        super.hideMiniMeetingWindow();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideMiniMeetingWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideReactionsOnMeetingUI(boolean isHidden) {
        super.hideReactionsOnMeetingUI(isHidden);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideReactionsOnMeetingUI", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void hideRequestRecordPrivilegeDialog(boolean hide) {
        super.hideRequestRecordPrivilegeDialog(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "hideRequestRecordPrivilegeDialog", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean isHideConfirmStartArchiveDialog() {
        // Boolean getters report the helper's code, never the boolean. A true and a false answer
        // therefore produce identical reports unless the helper's code differs.
        boolean value = super.isHideConfirmStartArchiveDialog();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isHideConfirmStartArchiveDialog", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public boolean isHideMeetingInputUserInfoWindow() {
        boolean value = super.isHideMeetingInputUserInfoWindow();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isHideMeetingInputUserInfoWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public boolean isHideRegisterWebinarInfoWindow() {
        boolean value = super.isHideRegisterWebinarInfoWindow();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isHideRegisterWebinarInfoWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public boolean isHideSelfViewEnabled() {
        boolean value = super.isHideSelfViewEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isHideSelfViewEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public boolean isHideWebinarNameInputWindow() {
        boolean value = super.isHideWebinarNameInputWindow();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isHideWebinarNameInputWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    /**
     * Even this device-type query sends a report, so calling it in a loop adds one report per
     * iteration.
     */
    @Override
    public boolean isTabletDevice() {
        boolean value = super.isTabletDevice();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "isTabletDevice", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public void prePopulateWebinarRegistrationInfo(String firstName, String lastName) {
        // The first and last names are forwarded only and kept out of the report, which carries
        // just the label, method name and code.
        super.prePopulateWebinarRegistrationInfo(firstName, lastName);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "prePopulateWebinarRegistrationInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError setCloudWhiteboardFeedbackUrl(String url) {
        // The URL passes through untouched; the reported code is the ordinal of the error the
        // inherited method returns.
        MobileRTCSDKError error = super.setCloudWhiteboardFeedbackUrl(url);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setCloudWhiteboardFeedbackUrl", error.ordinal());
        return error;
    }

    @Override
    public void setCustomShareOptions(List<ICustomShareOptionItem> list) {
        // The list reference is handed on exactly as given. This wrapper neither reads, checks nor
        // copies it, so handling of an empty or null list is entirely the inherited method's.
        super.setCustomShareOptions(list);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setCustomShareOptions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError setCustomizedInvitationDomain(String domain) {
        MobileRTCSDKError error = super.setCustomizedInvitationDomain(domain);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setCustomizedInvitationDomain", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setCustomizedPollingUrl(String pollingUrl, boolean anonymous) {
        // Both the polling URL and the anonymous flag go to the inherited method; the report holds
        // only the returned error's ordinal.
        MobileRTCSDKError error = super.setCustomizedPollingUrl(pollingUrl, anonymous);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setCustomizedPollingUrl", error.ordinal());
        return error;
    }

    @Override
    public void setHideConfirmStartArchiveDialog(boolean hide) {
        // Setters in this hide family pair with the isHide getters above; each side sends its own
        // report, so a set followed by a read produces two reports.
        super.setHideConfirmStartArchiveDialog(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setHideConfirmStartArchiveDialog", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setHideMeetingInputUserInfoWindow(boolean hide) {
        super.setHideMeetingInputUserInfoWindow(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setHideMeetingInputUserInfoWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setHideRegisterWebinarInfoWindow(boolean hide) {
        super.setHideRegisterWebinarInfoWindow(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setHideRegisterWebinarInfoWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setHideShareOptions(List<Integer> list) {
        // Like setCustomShareOptions, the integer list is forwarded without any inspection by this
        // wrapper.
        super.setHideShareOptions(list);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setHideShareOptions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setHideWebinarNameInputWindow(boolean hide) {
        super.setHideWebinarNameInputWindow(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setHideWebinarNameInputWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize miniViewSize) {
        // The size object is forwarded as is, and the report uses the helper's code rather than
        // anything from it.
        super.setMiniMeetingViewSize(miniViewSize);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setMiniMeetingViewSize", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setNewMeetingUI(Class<? extends NewMeetingActivity> clazz) {
        // The activity class is forwarded as given; the only thing this wrapper adds after it is
        // the report.
        super.setNewMeetingUI(clazz);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setNewMeetingUI", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void setZoomUIDelegate(ZoomUIDelegate delegate) {
        // The delegate is forwarded, and the report is sent only after the inherited call returns,
        // so if that call throws, no report is sent for it.
        super.setZoomUIDelegate(delegate);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "setZoomUIDelegate", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean showMiniMeetingWindow() {
        // Returns the inherited boolean unchanged; the reported code comes from the helper, not
        // from this boolean.
        boolean value = super.showMiniMeetingWindow();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "showMiniMeetingWindow", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return value;
    }

    @Override
    public void switchToActiveSpeaker() {
        // View switches take no argument and return nothing, so the helper's code after the switch
        // is the only outcome reported.
        super.switchToActiveSpeaker();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToActiveSpeaker", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void switchToDriveScene() {
        super.switchToDriveScene();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToDriveScene", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void switchToNextPage() {
        // Each page step is reported on its own, so moving forward three pages sends three
        // separate switchToNextPage reports.
        super.switchToNextPage();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToNextPage", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void switchToPreviousPage() {
        super.switchToPreviousPage();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToPreviousPage", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void switchToSignLanguageView() {
        super.switchToSignLanguageView();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToSignLanguageView", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void switchToVideoWall() {
        // Like the other view switches, the inherited call runs first and the report is sent
        // second, with the helper's code read in between.
        super.switchToVideoWall();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(zoomUiServiceName, "switchToVideoWall", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }
}
