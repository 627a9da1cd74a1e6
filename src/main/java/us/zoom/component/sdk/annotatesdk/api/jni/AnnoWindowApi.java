/*
 * Contract for feeding the annotation drawing surface: touch down, move and up, pan and pinch
 * gestures, feedback insets, and the end of text editing, which passes its text data as a protobuf
 * message.
 */
package us.zoom.component.sdk.annotatesdk.api.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

public interface AnnoWindowApi {
    void editTextDidEndEditing(long j, short[] sArr, AnnotationProtos.AnnoTextDataInfo annoTextDataInfo);

    long init(int i, long j);

    void panGesture(long j, float f, float f2, float f3, float f4);

    void pinchGesture(long j, float f, float f2, float f3);

    void touchDown(long j, float f, float f2, boolean z, int i, long j2, float f3, float f4);

    void touchMove(long j, float f, float f2, int i, long j2, float f3, float f4);

    void touchUp(long j, float f, float f2, int i, long j2, float f3, float f4);

    void updateFeedbackOffset(long j, int i, int i2, int i3, int i4);
}
