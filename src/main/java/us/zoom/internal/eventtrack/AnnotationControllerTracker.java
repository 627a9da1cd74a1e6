/*
 * Wraps the annotation controller implementation so that each public call is also reported through
 * ZoomMeetingSDKBridgeHelper.trackApiCall with the tag below, the method name and a status number,
 * while the superclass result is returned unchanged. The overrides use two shapes. State queries
 * report the ordinal of SDKERR_SUCCESS before delegating, whatever the superclass then returns.
 * Actions delegate first and report the ordinal of the MobileRTCSDKError they got back. Listener
 * registration is passed straight through and is not reported, and no state is kept beyond the
 * constant tag.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AnnotationControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.MobileRTCSDKError;

public class AnnotationControllerTracker extends AnnotationControllerImpl {

    /**
     * Class label sent as the first argument of every trackApiCall in this class, so the recorded
     * events all group under one controller name.
     */
    private static final String controllerTag = "InMeetingAnnotationController";

    /**
     * Delegates only: unlike the other overrides, adding or removing a listener produces no
     * tracking record.
     */
    @Override
    public void addListener(InMeetingAnnotationController.InMeetingAnnotationListener listener) {
        super.addListener(listener);
    }

    @Override
    public boolean canDisableViewerAnnotation() {
        // The query is reported before delegating and with a fixed success code, so the record
        // shows that the method was called, not what it answered. A false result still logs
        // SDKERR_SUCCESS, and the record exists even if the superclass call then throws.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "canDisableViewerAnnotation",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.canDisableViewerAnnotation();
    }

    @Override
    public boolean canDoAnnotation() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "canDoAnnotation",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.canDoAnnotation();
    }

    @Override
    public MobileRTCSDKError clear() {
        // Action pattern: the result is obtained first so that its ordinal becomes the tracked
        // status, for example SDKERR_SUCCESS.ordinal() when the clear succeeds. If super.clear()
        // throws, nothing is recorded.
        MobileRTCSDKError error = super.clear();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "clear", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError disableViewerAnnotation(boolean disable) {
        MobileRTCSDKError error = super.disableViewerAnnotation(disable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "disableViewerAnnotation", error.ordinal());
        return error;
    }

    @Override
    public String getAnnotationLegalNoticesExplained() {
        // Uses the same fixed-success reporting as the boolean queries, and the returned notice
        // text is not part of the record.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "getAnnotationLegalNoticesExplained",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getAnnotationLegalNoticesExplained();
    }

    @Override
    public String getAnnotationLegalNoticesPrompt() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "getAnnotationLegalNoticesPrompt",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getAnnotationLegalNoticesPrompt();
    }

    @Override
    public boolean isAnnotationLegalNoticeAvailable() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "isAnnotationLegalNoticeAvailable",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isAnnotationLegalNoticeAvailable();
    }

    @Override
    public boolean isPresenter() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "isPresenter",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isPresenter();
    }

    @Override
    public boolean isViewerAnnotationDisabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "isViewerAnnotationDisabled",  MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isViewerAnnotationDisabled();
    }

    @Override
    public MobileRTCSDKError redo() {
        MobileRTCSDKError error = super.redo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "redo", error.ordinal());
        return error;
    }

    @Override
    public void removeListener(InMeetingAnnotationController.InMeetingAnnotationListener listener) {
        super.removeListener(listener);
    }

    @Override
    public MobileRTCSDKError setToolColor(int color) {
        // The color int goes to the superclass unchanged, and only the outcome's ordinal is
        // tracked, never the color value itself.
        MobileRTCSDKError error = super.setToolColor(color);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "setToolColor", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setToolType(InMeetingAnnotationController.AnnotationToolType annotationToolType) {
        MobileRTCSDKError error = super.setToolType(annotationToolType);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "setToolType", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError setToolWidth(int width) {
        MobileRTCSDKError error = super.setToolWidth(width);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "setToolWidth", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError startAnnotation() {
        MobileRTCSDKError error = super.startAnnotation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "startAnnotation", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError stopAnnotation() {
        MobileRTCSDKError error = super.stopAnnotation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "stopAnnotation", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError undo() {
        MobileRTCSDKError error = super.undo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerTag, "undo", error.ordinal());
        return error;
    }
}
