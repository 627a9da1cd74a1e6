/*
 * Immutable event value for an annotation start, carrying whether the annotation is the local
 * user's own and a view handle as a long.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 标注启动事件
 */
public class AnnotateStartedUpEvent {

    // 是否是我自己的标注
    private final boolean isMySelfAnnotation;

    private final long viewHandle;

    /**
     * Both values are fixed here, and the class has no setters.
     */
    public AnnotateStartedUpEvent(boolean isMySelfAnnotation, long viewHandle) {
        this.isMySelfAnnotation = isMySelfAnnotation;
        this.viewHandle = viewHandle;
    }

    public long getViewHandle() {
        return viewHandle;
    }

    public boolean isMySelfAnnotation() {
        return isMySelfAnnotation;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmAnnotateStartedUpEvent{" +
                "isMySelfAnnotation=" + isMySelfAnnotation +
                ", viewHandle=" + viewHandle +
                '}';
    }
}
