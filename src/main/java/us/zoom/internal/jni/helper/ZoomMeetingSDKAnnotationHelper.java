/*
 * Gives Java one shared entry point to native annotation calls: two queries fill a caller's
 * boolean array, and the tool calls act on an annotation handle the caller already holds. Every
 * method returns the native int result unchanged and adds no checks.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.annotate.AnnoToolType;

/**
 * Singleton facade over native annotation calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKAnnotationHelper {
    /**
     * volatile pairs with the double-checked getInstance so no thread sees a partly built
     * instance.
     */
    private static volatile ZoomMeetingSDKAnnotationHelper instance;

    private ZoomMeetingSDKAnnotationHelper() {
    }

    public static ZoomMeetingSDKAnnotationHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKAnnotationHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKAnnotationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * canDo is an out-parameter: arrays reach native code by reference, so the answer arrives in
     * its elements while the int return carries the native result code; isSenderSupportAnnotation
     * uses supported the same way.
     */
    private native int canDoAnnotationImpl(boolean[] canDo, long sourceId);

    public int canDoAnnotation(boolean[] canDo, long sourceId) {
        return canDoAnnotationImpl(canDo, sourceId);
    }

    private native int isSenderSupportAnnotationImpl(boolean[] supported, long userId);

    public int isSenderSupportAnnotation(boolean[] supported, long userId) {
        return isSenderSupportAnnotationImpl(supported, userId);
    }

    /**
     * annotationHandle is a native handle passed as a long; this class never validates or frees
     * it.
     */
    private native int setToolTypeImpl(long annotationHandle, AnnoToolType type);

    public int setToolType(long annotationHandle, AnnoToolType type) {
        return setToolTypeImpl(annotationHandle, type);
    }

    private native int setToolWidthImpl(long annotationHandle, long width);

    public int setToolWidth(long annotationHandle, long width) {
        return setToolWidthImpl(annotationHandle, width);
    }

    private native int setToolColorImpl(long annotationHandle, long color);

    public int setToolColor(long annotationHandle, long color) {
        return setToolColorImpl(annotationHandle, color);
    }

    private native int undoImpl(long annotationHandle);

    public int undo(long annotationHandle) {
        return undoImpl(annotationHandle);
    }

    private native int redoImpl(long annotationHandle);

    public int redo(long annotationHandle) {
        return redoImpl(annotationHandle);
    }

    private native int clearImpl(long annotationHandle, int clearType);

    public int clear(long annotationHandle, int clearType) {
        return clearImpl(annotationHandle, clearType);
    }
}
