package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

/** Annotation commands of an annotated share view. */
public interface AnnotationControl {
    void startAnnotation();

    void stopAnnotation();

    void undo();

    void redo();

    void eraseAll();

    void setCurAnnoTool(AnnoToolType annoToolType);
}
