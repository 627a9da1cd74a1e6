/*
 * Pushes caller-supplied audio buffers into the conference's raw-data helper, tagged with the
 * native handle given at construction. Each send looks up the conference singleton and returns an
 * uninitialized error when there is none. Otherwise it raises the calling thread to audio priority
 * on the first such call and maps the helper's integer result to a MobileRTCRawDataError.
 */
package us.zoom.internal.impl;

import android.os.Process;

import java.nio.ByteBuffer;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.RTCConference;
import us.zoom.internal.RawDataErrorHelper;
import us.zoom.sdk.IZoomSDKAudioRawDataSender;
import us.zoom.sdk.MobileRTCRawDataError;

public class AudioRawDataSender implements IZoomSDKAudioRawDataSender {

    private static final String TAG = "IZoomSDKAudioRawDataSender";

    /**
     * Native handle forwarded unchanged with every buffer; this class never reads or alters it
     * after construction.
     */
    private long handle;
    /**
     * Set to true before the priority call, so the boost is tried once per instance even if it
     * throws, and it affects only the thread that made that send.
     */
    private boolean threadPriorityBoosted = false;

    public AudioRawDataSender(long handle) {
        this.handle = handle;
    }

    @Override
    public MobileRTCRawDataError send(ByteBuffer pData, int size, int iSampleRate) {
        RTCConference rtcConference = RTCConference.getInstance();
        // With no conference, the thread priority is left alone and nothing reaches the native
        // side.
        if (rtcConference == null) {
            Logger2.error("ZoomVideoSDKAudioRawDataSender", "send fail for null conference");
            return MobileRTCRawDataError.MobileRTCRawData_Uninitialized;
        } else {
            if (!threadPriorityBoosted) {
                threadPriorityBoosted = true;
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                } catch (Throwable e) {
                    Logger2.warn(TAG, "Set play thread priority failed: " + e.getMessage());
                }
            }
            int sdkError = rtcConference.getRawDataHelper().sendAudioRawData(pData, size, iSampleRate, handle);
            return RawDataErrorHelper.toRawDataError(sdkError);
        }
    }
}
