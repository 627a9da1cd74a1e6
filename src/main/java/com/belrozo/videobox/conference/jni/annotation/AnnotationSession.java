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

    /** Tells the session whether the shared screen is high density (HDPI). */
    public void setIsHDPI(boolean isHdpi) {
        setIsHDPIImpl(mConfInstType, isHdpi);
    }

    private native boolean getAttendeeAnnotateDisableImpl(int confInstType);
    private native void setAttendeeAnnotateDisableImpl(int confInstType, boolean disable);
    private native void setIsHDPIImpl(int confInstType, boolean isHdpi);
}
