/*
 * Implements the in-meeting annotation controller by checking meeting state, UI mode and presenter
 * role, then passing tool, width, color, undo, redo and clear requests to the native annotation
 * helper. Those calls are keyed by annotationHandle, and successful changes are mirrored onto the
 * annotate view registry. The handle is stored and cleared only by the conference UI start-up and
 * shut-down callbacks. setSourceId supplies the share source used by canDoAnnotation. Share UI
 * events about annotation support are forwarded to every listener in the registry.
 */
package us.zoom.internal.impl;

import android.graphics.Color;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper;
import com.belrozo.videobox.sdk.AnnotateViewRegistry;
import com.belrozo.videobox.sdk.ConfSdkManager;

import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnotateLegalHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAnnotationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.MobileRTCSDKError;

public class AnnotationControllerImpl implements InMeetingAnnotationController {
    private final String logTag = "InMeetingAnnotationControllerImpl";
    /**
     * Share source passed to the native canDoAnnotation check; it stays 0 until setSourceId is
     * called.
     */
    private long sourceId;
    /**
     * Native annotation handle used by every tool, undo, redo and clear call; 0 means no handle
     * has been stored or the stored one was shut down.
     */
    private long annotationHandle = 0;
    private ListenerRegistry listenerRegistry = new ListenerRegistry();

    public AnnotationControllerImpl(){
        // Instance field initializers run before the constructor body, so both listener fields are
        // already set here even though they are declared below.
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKShareUIEventHandler.getInstance().addListener(shareUiListener);
    }

    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public void onAnnotateShutDown(long handle) {
            // The handle is reset only when the closing session is the stored one, so a shutdown
            // of some other annotation handle leaves the current one in place.
            if(handle == annotationHandle){
                annotationHandle = 0;
            }
        }

        @Override
        public void onAnnotateStartedUp(boolean isSharing, long handle) {
            Logger2.info(logTag, "onAnnotateStartedUp:" + handle);
            // For a presenter only a handle of 0 is stored and any nonzero handle is ignored; for
            // a viewer any handle is stored. Example: handle 5 leaves annotationHandle unchanged
            // for a presenter but sets it to 5 for a viewer.
            if(isPresenter()){
                if(handle != 0) {
                    return;
                }
            }
            annotationHandle = handle;
        }
    };

    private SDKShareUIEventHandler.ISDKShareUIEventListener shareUiListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener(){
        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isActive) {
            // A null or empty registry means the event is dropped; each entry is cast to
            // InMeetingAnnotationListener, which is the only type addListener accepts.
            ZmMarker[] listeners = listenerRegistry.getAll();
            if (listeners != null && listeners.length > 0) {
                for (ZmMarker listener : listeners) {
                    ((InMeetingAnnotationListener) listener).onAnnotationSupportChanged(shareSourceId, isActive);
                }
            }
        }
    };

    /**
     * Maps the public tool enum to the internal one; ANNO_TOOL_NONE_DRAWING becomes the multi flat
     * pen, and any value not listed falls back to the pen.
     */
    private AnnoToolType toAnnoToolType(AnnotationToolType toolType){
        switch (toolType){
            case ANNO_TOOL_TYPE_PEN:
                return AnnoToolType.ANNO_TOOL_TYPE_PEN;
            case ANNO_TOOL_TYPE_HIGHLIGHTER:
                return AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER;
            case ANNO_TOOL_TYPE_SPOTLIGHT:
                return AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT;
            case ANNO_TOOL_TYPE_ERASER:
                return AnnoToolType.ANNO_TOOL_TYPE_ERASER;
            case ANNO_TOOL_NONE_DRAWING:
                return AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN;
            case ANNO_TOOL_TYPE_AUTO_ARROW2:
                return AnnoToolType.ANNO_TOOL_TYPE_AUTO_ARROW2;
            default:
                return AnnoToolType.ANNO_TOOL_TYPE_PEN;
        }
    }

    /**
     * Start annotation.
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError startAnnotation() {
        // Checks run in a fixed order and each failure returns WRONG_USAGE: in a meeting, custom
        // meeting UI, not view-only, native permission, and not a presenter who is currently
        // sharing out.
        if(!MeetingStateHelper.isInMeeting()){
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if(!AnnotationGate.isCustomMeetingUi()){
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!canDoAnnotation()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (isPresenterAnnotating()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Only after every check passes does the view registry start; its boolean is turned into
        // SUCCESS or OTHER_ERROR.
        boolean ret = AnnotateViewRegistry.getInstance().startAnnotation();
        return ret ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    /**
     * Stop annotation.
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError stopAnnotation() {
        // Unlike startAnnotation, stopping skips the custom UI and canDoAnnotation checks, but a
        // sharing presenter is still refused.
        if(!MeetingStateHelper.isInMeeting()){
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }


        if (isPresenterAnnotating()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        boolean ret = AnnotateViewRegistry.getInstance().stopAnnotation();
        return ret ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public boolean canDisableViewerAnnotation() {
        // Custom UI: not available while sharing camera
        if (AnnotationGate.isCustomMeetingUi() && ConfSdkManager.getInstance().isSharingCamera()) {
            Logger2.error(logTag, "canDisableViewerAnnotation fail for sharing camera in custom ui");
            return false;
        }
        // Outside the camera-sharing case in custom UI, the answer comes straight from the native
        // share helper.
        return ZoomMeetingSDKShareHelper.getInstance().canDisableViewerAnnotation();
    }

    @Override
    public boolean canDoAnnotation() {
        // Custom UI: not available while sharing camera
        if (AnnotationGate.isCustomMeetingUi() && ConfSdkManager.getInstance().isSharingCamera()) {
            Logger2.error(logTag, "canDoAnnotation fail for sharing camera in custom ui");
            return false;
        }
        // A one-element array serves as an out parameter for the native call; a failing result is
        // only logged, and the array element keeps Java's default false unless the helper wrote to
        // it.
        boolean[] arrCan = new boolean[1];
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().canDoAnnotation(arrCan, sourceId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(logTag, "canDoAnnotation result: " + result);
        }
        return arrCan[0];
    }

    /**
     * Whether or not the current user is the presenter.
     * @return
     */
    @Override
    public boolean isPresenter() {
        return ZoomMeetingSDKShareHelper.getInstance().isPresenter();
    }

    /**
     * Enable/disable viewer annotation.
     * @param isDisable
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError disableViewerAnnotation(boolean isDisable) {
        // A sharing presenter is refused when the stored preference to hide the share toolbar
        // annotation is set; the preference defaults to false when absent.
        if(isPresenterAnnotating() && PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false)){
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Custom UI: not available while sharing camera
        if (AnnotationGate.isCustomMeetingUi() && ConfSdkManager.getInstance().isSharingCamera()) {
            Logger2.error(logTag, "disableViewerAnnotation fail for sharing camera in custom ui");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        ZoomMeetingSDKShareHelper.getInstance().disableViewerAnnotation(isDisable);
        // The native call's outcome is read from the last error code, and that code decides the
        // return value.
        int result = ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode();
        // After a successful change while presenting, the annotation session receives the state
        // read back from the share helper, not the raw isDisable argument.
        if(SdkErrorHelper.isSuccess(result) && isPresenterAnnotating()){
            AnnotationSession annotationSession = AnnoUtil.getAnnoSession();
            if (annotationSession == null) {
                Logger2.warn(logTag,"onAnnotateStartedUp annotationSession is null");
                // A missing session still reports success because the share-level change has
                // already gone through.
                return MobileRTCSDKError.SDKERR_SUCCESS;
            }
            annotationSession.setAttendeeAnnotateDisable(isViewerAnnotationDisabled());
            // Re-enabling viewer annotation shows the annotation toolbar again; disabling leaves
            // its visibility as it is.
            if(!isDisable) {
                ScreenShareAnnotationToolbarHelper.INSTANCE.setAnnoToolbarVisible(true);
            }
        }
        return  SdkErrorHelper.toSdkError(result);
    }

    /**
     * Set the type of annotation tool. The predefined annotation types are defined in {@link AnnotationToolType }.
     * @param toolType
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError setToolType(AnnotationToolType toolType) {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Spotlight is only for presenters, and a presenter with share out active cannot choose
        // the auto arrow tool.
        if(!ZoomMeetingSDKShareHelper.getInstance().isPresenter() && toolType == AnnotationToolType.ANNO_TOOL_TYPE_SPOTLIGHT){
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if( ZoomMeetingSDKShareHelper.getInstance().isPresenter() &&
             isShareAnnotationEnabled() && toolType == AnnotationToolType.ANNO_TOOL_TYPE_AUTO_ARROW2){
            //虚线箭头工具暂不支持主持人分享和标注工具都开启时工具使用
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Without an annotation manager instance the call fails with OTHER_ERROR before any native
        // call.
        ZmAnnotationInstance annoInstance = ZmAnnotationMgr.getInstance();
        if (annoInstance == null) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        AnnoToolType type = toAnnoToolType(toolType);
        // The native tool change runs first, and the local data manager and view are updated only
        // when it succeeds, so local state follows the native side.
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().setToolType(annotationHandle, type);
        if(SdkErrorHelper.isSuccess(result)){
            annoInstance.getAnnoDataMgr().setCurToolType(type);
            //View变换state
            AnnotateViewRegistry.getInstance().setToolType(type);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        Logger2.error(logTag, "setTool error: " + result);
        return SdkErrorHelper.toSdkError(result);
    }

    private boolean isShareAnnotationEnabled() {
        return true == ZmShareUtils.INSTANCE.isShareOutActive();
    }

    /**
     * True only when this user is presenter and a share out is active; several entry points use it
     * to refuse presenter-side use.
     */
    private boolean isPresenterAnnotating() {
        return true == ZmShareUtils.INSTANCE.isShareOutActive() && ZoomMeetingSDKShareHelper.getInstance().isPresenter();
    }

    /**
     * Set the width of annotation tool.
     * @param width
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError setToolWidth(int width) {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // The width is widened to long with no range check; any rejection comes from the native
        // result.
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().setToolWidth(annotationHandle, (long) width);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(logTag, "setToolWidth error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Set the color of annotation tool.
     * @param color
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError setToolColor(int color) {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // 服务器枚举值: RGB <--> BGR
        int targetColor = Color.argb(255, Color.blue(color), Color.green(color), Color.red(color));
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().setToolColor(annotationHandle, (long) targetColor);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(logTag, "setColor error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Whether or not viewer annotation is disabled.
     *
     * @return Whether or not viewer annotation is disabled.
     */
    @Override
    public boolean isViewerAnnotationDisabled() {
        return ZoomMeetingSDKShareHelper.getInstance().isViewerAnnotationDisabled();
    }

    /**
     * Perform undo for the last annotation operation.
     *
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError undo() {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The view registry replays the undo only after the native undo succeeds; on failure the
        // native code is logged and converted.
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().undo(annotationHandle);
        if (SdkErrorHelper.isSuccess(result)) {
            AnnotateViewRegistry.getInstance().undo();
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        Logger2.error(logTag, "undo error: " + result);
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Perform redo for the last annotation operation.
     *
     * @return  {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError redo() {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Same pattern as undo: the view changes only after the native redo succeeds.
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().redo(annotationHandle);
        if (SdkErrorHelper.isSuccess(result)) {
            AnnotateViewRegistry.getInstance().redo();
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        Logger2.error(logTag, "redo error: " + result);
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Clear all annotation operations.
     *
     * @return {MobileRTCSDKError}
     */
    @Override
    public MobileRTCSDKError clear() {
        if (!isAnnotationAvailable()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The second argument is 1 for a non-presenter and 0 for a presenter; the view is cleared
        // only on native success.
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().clear(annotationHandle, !isPresenter() ? 1 : 0);
        if (SdkErrorHelper.isSuccess(result)) {
            AnnotateViewRegistry.getInstance().clear();
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        Logger2.error(logTag, "clear error: " + result);
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Whether or not annotation is available.
     *
     * @return Whether or not annotation is available.
     */
    private boolean isAnnotationAvailable() {
        // Annotation counts as available only in a meeting and not in view-only mode; most
        // operations here check this first.
        if(!MeetingStateHelper.isInMeeting()){
            return false;
        }

        return !MeetingStateHelper.isViewOnly();
    }

    /**
     * Return the explained legal notices prompt. If no explanation has been set, then an empty string will be returned.
     * @return
     */
    @Override
    public String getAnnotationLegalNoticesExplained() {
        // Uses the isInMeeting(false) overload and returns an empty string outside a meeting.
        if(!MeetingStateHelper.isInMeeting(false)){
            return "";
        }

        // Index 1 of the notice array holds the explanation string resource id; 0 means none,
        // which gives an empty string.
        int res = AnnotateLegalHelper.INSTANCE.getNoticeStringIds()[1];
        if (res != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(res);
        } else {
            return "";
        }
    }

    /**
     * Return the legal notices prompt. If no legal notice has been set, then an empty string will be returned.
     * @Return
     */
    @Override
    public String getAnnotationLegalNoticesPrompt() {
        if(!MeetingStateHelper.isInMeeting(false)){
            return "";
        }

        // Index 0 holds the prompt string resource id, handled the same way as the explanation.
        int res = AnnotateLegalHelper.INSTANCE.getNoticeStringIds()[0];
        if (res != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(res);
        } else {
            return "";
        }
    }

    /**
     * Whether or not annotation legal notices are available.
     * @return Whether or not annotation legal notices are available.
     */
    @Override
    public boolean isAnnotationLegalNoticeAvailable() {
        return ZoomMeetingSDKShareHelper.getInstance().isAnnotationLegalNoticeAvailable();
    }

    @Override
    public void addListener(InMeetingAnnotationListener listener) {
        // The share listener is registered again on each add because removeListener unregisters it
        // once the registry is empty.
        listenerRegistry.add(listener);
        SDKShareUIEventHandler.getInstance().addListener(shareUiListener);
    }

    @Override
    public void removeListener(InMeetingAnnotationListener listener) {
        listenerRegistry.remove(listener);
        // When the last listener is removed, share events stop reaching this controller until
        // addListener runs again.
        if(listenerRegistry.size() <= 0 ){
            SDKShareUIEventHandler.getInstance().removeListener(shareUiListener);
        }
    }

    /**
     * The new source affects only later canDoAnnotation calls.
     */
    public void setSourceId(long shareSourceId) {
        this.sourceId = shareSourceId;
    }

    public void onAnnotationEvent(long event) {
    }

}
