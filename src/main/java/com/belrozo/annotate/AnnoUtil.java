package com.belrozo.annotate;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.di.ShareBaseDi;

public class AnnoUtil {

    private AnnoUtil() {
    }

    /**
     * The annotation session of the current conference instance; null when the provider has none
     * or returns an object of another type.
     */
    @Nullable
    public static AnnotationSession getAnnoSession() {
        ShareBaseDi di = ShareBaseSingleton.INSTANCE.getDi();
        Object session = di.getChatController().getAnnotationSession(di.getPollController().getConfInstType());
        if (session instanceof AnnotationSession) {
            return (AnnotationSession) session;
        }
        return null;
    }
}
