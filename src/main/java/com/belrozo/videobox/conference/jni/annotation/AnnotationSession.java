package com.belrozo.videobox.conference.jni.annotation;

/** The annotation session of a share in the native conference app. Bound to the native session of one conference instance type. */
public class AnnotationSession {

    private final int mConfInstType;

    public AnnotationSession(int confInstType) {
        mConfInstType = confInstType;
    }

    /** Whether attendees may not annotate on the share. */
    public boolean getAttendeeAnnotateDisable() {
        return getAttendeeAnnotateDisableImpl(mConfInstType);
    }

    public void setAttendeeAnnotateDisable(boolean disable) {
        setAttendeeAnnotateDisableImpl(mConfInstType, disable);
    }

    private native boolean getAttendeeAnnotateDisableImpl(int confInstType);
    private native void setAttendeeAnnotateDisableImpl(int confInstType, boolean disable);
}
