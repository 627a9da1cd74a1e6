/*
 * Java side of the annotation window native calls, forwarding touches, gestures, feedback insets
 * and finished text edits. Each public method is guarded only by the AnnoSDKMgr initialized flag.
 * When the flag is false, an error is logged and the call returns, with init giving 0. The api
 * handle goes to native code as given, with no check for 0 here.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;
import us.zoom.core.helper.Logger2;

public class AnnoWindowNative implements AnnoWindowApi {
    private static final String TAG = "AnnoWindowNative";

    @Override
    public long init(int type, long param) {
        if (!checkValid()) {
            return 0;
        }
        return nativeInit(type, param);
    }

    /**
     * Forwards all eight values in declaration order. Java does not check that order against the
     * native side, so swapping two floats still compiles but sends the wrong values.
     */
    @Override
    public void touchDown(long api, float x, float y, boolean releatedPage, int pointerId, long timestamp, float width, float height) {
        if (!checkValid()) {
            return;
        }
        touchDownImpl(api, x, y, releatedPage, pointerId, timestamp, width, height);
    }

    @Override
    public void touchUp(long api, float x, float y, int pointerId, long timestamp, float width, float height) {
        if (!checkValid()) {
            return;
        }
        touchUpImpl(api, x, y, pointerId, timestamp, width, height);
    }

    @Override
    public void touchMove(long api, float x, float y, int pointerId, long timestamp, float width, float height) {
        if (!checkValid()) {
            return;
        }
        touchMoveImpl(api, x, y, pointerId, timestamp, width, height);
    }

    @Override
    public void panGesture(long api, float state, float deltaX, float deltaY, float velocityY) {
        if (!checkValid()) {
            return;
        }
        panGestureImpl(api, state, deltaX, deltaY, velocityY);
    }

    @Override
    public void pinchGesture(long api, float state, float scale, float velocity) {
        if (!checkValid()) {
            return;
        }
        pinchGestureImpl(api, state, scale, velocity);
    }

    @Override
    public void updateFeedbackOffset(long api, int left, int top, int right, int bottom) {
        if (!checkValid()) {
            return;
        }
        updateFeedbackOffsetImpl(api, left, top, right, bottom);
    }

    /**
     * textInfo is serialized with toByteArray before the native call, so it must be non-null. A
     * null textInfo passes the guard and then fails with NullPointerException. path goes across as
     * a raw short array.
     */
    @Override
    public void editTextDidEndEditing(long api, short[] path, AnnotationProtos.AnnoTextDataInfo textInfo) {
        if (!checkValid()) {
            return;
        }
        editTextDidEndEditingImpl(api, path, textInfo.toByteArray());
    }

    /**
     * Unlike AnnoUIControlNative, this class has no handle-checking variant, so every method, init
     * included, uses this one guard.
     */
    private boolean checkValid() {
        if (AnnoSDKMgr.getInstance().isInitialized()) {
            return true;
        }
        Logger2.error(TAG, "initialized is false");
        return false;
    }

    private native long nativeInit(int i, long j);

    private native void touchDownImpl(long j, float f, float f2, boolean z, int i, long j2, float f3, float f4);

    private native void touchUpImpl(long j, float f, float f2, int i, long j2, float f3, float f4);

    private native void touchMoveImpl(long j, float f, float f2, int i, long j2, float f3, float f4);

    private native void panGestureImpl(long j, float f, float f2, float f3, float f4);

    private native void pinchGestureImpl(long j, float f, float f2, float f3);

    private native void updateFeedbackOffsetImpl(long j, int i, int i2, int i3, int i4);

    /**
     * The protobuf text data arrives here already serialized to bytes, so the native side does the
     * parsing.
     */
    private native void editTextDidEndEditingImpl(long j, short[] sArr, byte[] bArr);
}
