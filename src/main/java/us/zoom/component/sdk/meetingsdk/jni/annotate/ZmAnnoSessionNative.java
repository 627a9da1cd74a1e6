/*
 * Bridges the annotation controller interface to native code. Each public method first checks that
 * the meeting SDK is initialized, then logs and forwards to one native method. The init info is
 * encoded as protobuf bytes on the way. When the SDK isn't up, a snapshot request returns null and
 * init is skipped, so native code is never reached.
 */
package us.zoom.component.sdk.meetingsdk.jni.annotate;

import android.graphics.Bitmap;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationController;
import us.zoom.core.helper.Logger2;

public class ZmAnnoSessionNative implements AnnotationController {

    private static final String TAG = "ZmAnnoSessionNative";

    @Override
    public Bitmap getAnnotationView(int confinstType, long viewHandle) {
        if (!isInitialized()) {
            return null;
        }
        Logger2.e(TAG, "getSnapshot confinstType:%s,viewHandle:%s", confinstType, viewHandle);
        return getSnapshotImpl(confinstType, viewHandle);
    }

    @Override
    public void initAnnotation(ConfAppProtos.AnnoInitInfo initInfo) {
        if (!isInitialized()) {
            return;
        }
        Logger2.e(TAG, "setAndroidJni initInfo:%s", initInfo);
        // toByteArray produces the protobuf wire bytes the native side receives; a null initInfo
        // would throw NullPointerException here, after the init check passed.
        setAndroidJniImpl(initInfo.toByteArray());
    }

    private native void setAndroidJniImpl(byte[] initInfo);

    private native Bitmap getSnapshotImpl(int confInstType, long viewHandle);

    private boolean isInitialized() {
        // Logs a warning on every failed check, so each call made before the SDK is up leaves one
        // log line.
        boolean results = MeetingSDKMgr.INSTANCE.isInitialized();
        if (!results) {
            Logger2.warn(TAG, "initialized is false");
        }
        return results;
    }
}
