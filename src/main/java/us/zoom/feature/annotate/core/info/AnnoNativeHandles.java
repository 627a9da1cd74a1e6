/*
 * Immutable record of five native handles stored as long values; each get-prefixed method returns
 * the same value as the record's own accessor.
 */
package us.zoom.feature.annotate.core.info;

public final record AnnoNativeHandles(
    long windowHandle,
    long uiSinkHandle,
    long feedbackHandle,
    long animationHandle,
    long contentHandle) {

    public long getAnimationHandle() {
        return animationHandle;
    }

    public long getContentHandle() {
        return contentHandle;
    }

    public long getFeedbackHandle() {
        return feedbackHandle;
    }

    public long getUiSinkHandle() {
        return uiSinkHandle;
    }

    public long getWindowHandle() {
        return windowHandle;
    }
}
