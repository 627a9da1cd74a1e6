/*
 * Receives annotation callbacks: tool state changes, pointer changes, tool resets and annotation
 * events, each after the first tagged with a page and the sharing user's id.
 */
package us.zoom.feature.annotate.toolbar.usecase;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatedef.PageChangeInfo;

public interface ToolbarEventSink {
    void onToolStateChanged(PageChangeInfo changeInfo);

    void onPointerChanged(int page, long shareUserId, int opCode, int pointerState);

    void onToolReset(int page, long shareUserId);

    void onAnnoEvent(int page, long shareUserId, AnnotationProtos.AnnoEventInfo annoEvent);
}
