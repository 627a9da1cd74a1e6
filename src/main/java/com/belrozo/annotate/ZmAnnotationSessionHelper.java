package com.belrozo.annotate;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

/** Settings applied to the annotation session of a share. */
public class ZmAnnotationSessionHelper {

    private ZmAnnotationSessionHelper() {
    }

    public static void setIsHDPI(@NonNull AnnotationSession session, boolean isHdpi) {
        session.setIsHDPI(isHdpi);
    }
}
