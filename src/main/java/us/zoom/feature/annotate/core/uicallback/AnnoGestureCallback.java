/*
 * Receives touch and gesture input for an annotation view, each call tagged with a view handle.
 * Touch down, move and up carry position, tool type, downTime, touchMajor and scrollFactor; only
 * touchDown says whether the eraser is in use.
 */
package us.zoom.feature.annotate.core.uicallback;

public interface AnnoGestureCallback {
    void onGestureReset();

    void touchDown(long viewHandle, float x, float y, boolean isEraser, int toolType, long downTime, float touchMajor, float scrollFactor);

    void touchMove(long viewHandle, float x, float y, int toolType, long downTime, float touchMajor, float scrollFactor);

    void touchUp(long viewHandle, float x, float y, int toolType, long downTime, float touchMajor, float scrollFactor);

    void panGesture(long viewHandle, float focusX, float focusY, float distanceX, float distanceY);

    void pinchGesture(long viewHandle, float focusX, float focusY, float pinchScalse);

    void updateFeedbackOffset(long viewHandle, int offsetX, int offsetY, int feedbackWidth, int feedbackHeight);
}
