package com.belrozo.videobox.conference.jni.annotation;

/** The annotation session of a share in the native conference app. Bound to its native object by handle. */
public class AnnotationSession {

    private final long mNativeHandle;

    public AnnotationSession(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** Whether attendees may not annotate on the share. */
    public boolean getAttendeeAnnotateDisable() {
        return getAttendeeAnnotateDisableImpl(mNativeHandle);
    }

    public void setAttendeeAnnotateDisable(boolean disable) {
        setAttendeeAnnotateDisableImpl(mNativeHandle, disable);
    }

    private native boolean getAttendeeAnnotateDisableImpl(long nativeHandle);
    private native void setAttendeeAnnotateDisableImpl(long nativeHandle, boolean disable);
}
