/*
 * Drives annotation on shared content: start and stop, choose the tool, width and color, undo,
 * redo and clear, and let a presenter disable viewer annotation. Legal notice prompt and
 * explanation texts sit beside isAnnotationLegalNoticeAvailable. Listeners added through
 * addListener hear when annotation support changes for a share source.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingAnnotationController {
    MobileRTCSDKError startAnnotation();
    MobileRTCSDKError stopAnnotation();
    boolean canDisableViewerAnnotation();
    boolean canDoAnnotation();
    boolean isPresenter();
    MobileRTCSDKError disableViewerAnnotation(boolean isDisable);
    /**
     * Takes one of the AnnotationToolType values declared below.
     */
    MobileRTCSDKError setToolType(AnnotationToolType toolType);
    MobileRTCSDKError setToolWidth(int width);
    MobileRTCSDKError setToolColor(int color);
    boolean isViewerAnnotationDisabled();
    MobileRTCSDKError undo();
    MobileRTCSDKError redo();
    MobileRTCSDKError clear();
    String getAnnotationLegalNoticesExplained();
    String getAnnotationLegalNoticesPrompt();
    boolean isAnnotationLegalNoticeAvailable();
    void addListener(InMeetingAnnotationListener listener);
    void removeListener(InMeetingAnnotationListener listener);

    /**
     * Tool choices for setToolType; ANNO_TOOL_NONE_DRAWING is a choice that does not draw.
     */
    public enum AnnotationToolType {
        ANNO_TOOL_NONE_DRAWING,
        ANNO_TOOL_TYPE_AUTO_ARROW2,
        ANNO_TOOL_TYPE_ERASER,
        ANNO_TOOL_TYPE_HIGHLIGHTER,
        ANNO_TOOL_TYPE_PEN,
        ANNO_TOOL_TYPE_SPOTLIGHT
    }

    public interface InMeetingAnnotationListener extends ZmMarker {
        /**
         * shareSourceId names the share source whose support changed; supportAnnotation gives the
         * new value.
         */
        void onAnnotationSupportChanged(long shareSourceId, boolean supportAnnotation);

    }
}
