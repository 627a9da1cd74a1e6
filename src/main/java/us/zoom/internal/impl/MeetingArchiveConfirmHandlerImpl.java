/*
 * Wraps a native archive-confirm handle in a JNI object. It exposes the confirm text and passes
 * the join choice through, logging any non-success code before converting it.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.MeetingArchiveConfirmHandlerJNI;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class MeetingArchiveConfirmHandlerImpl implements IMeetingArchiveConfirmHandler {

    private static final String logTag = "MeetingArchiveConfirmHandlerImpl";

    private final MeetingArchiveConfirmHandlerJNI handlerJNI;

    public MeetingArchiveConfirmHandlerImpl(long nativeHandle) {
        this.handlerJNI = new MeetingArchiveConfirmHandlerJNI(nativeHandle);
    }

    @Override
    public String getArchiveConfirmContent() {
        return handlerJNI.getConfirmContent();
    }

    @Override
    public MobileRTCSDKError joinWithArchive(boolean enable) {
        // The raw code is kept so it can be logged before conversion to an SDK error.
        final int err = handlerJNI.handleConfirm(enable);
        if (!SdkErrorHelper.isSuccess(err)) {
            Logger2.error(logTag, "joinMeeting fail for error: " + err);
        }
        return SdkErrorHelper.toSdkError(err);
    }
}
