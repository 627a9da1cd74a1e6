/*
 * Cloud recording control: start, pause, resume and stop, plus state queries. Recording can also
 * be asked for through requestStartCloudRecording. The side receiving that request gets an
 * IRequestStartCloudRecordingHandler in onStartCloudRecordingRequested. The asker gets a
 * RequestStartCloudRecordingStatus in onRequestCloudRecordingResponse.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingCloudRecordController {
    void addListener(InMeetingCloudRecordingListener inMeetingCloudRecordingListener);
    boolean isCloudRecordEnabled();
    boolean isCloudRecordInProgress();
    boolean isCloudRecordPaused();
    boolean isMeetingBeingRecording();
    boolean isRecordingMeetingOnCloud();
    boolean isSmartRecordingEnabled();
    MobileRTCSDKError pauseCloudRecord();
    void removeListener(InMeetingCloudRecordingListener inMeetingCloudRecordingListener);
    MobileRTCSDKError requestStartCloudRecording();
    MobileRTCSDKError resumeCloudRecord();
    MobileRTCSDKError startCloudRecord();
    MobileRTCSDKError stopCloudRecord();

    /**
     * Answers one start-recording request: start recording, or deny it with a rejectOthers flag.
     */
    public interface IRequestStartCloudRecordingHandler {
        long getRequesterId();
        String getRequesterName();
        MobileRTCSDKError start();
        MobileRTCSDKError deny(boolean rejectOthers);
    }

    public interface InMeetingCloudRecordingListener extends ZmMarker {
        void onRequestCloudRecordingResponse(RequestStartCloudRecordingStatus status);
        void onStartCloudRecordingRequested(IRequestStartCloudRecordingHandler handler);

    }

    /**
     * Outcomes an asker can receive: denied, granted or timed out.
     */
    public enum RequestStartCloudRecordingStatus {
        RequestStartCloudRecording_Denied,
        RequestStartCloudRecording_Granted,
        RequestStartCloudRecording_TimedOut
    }
}
