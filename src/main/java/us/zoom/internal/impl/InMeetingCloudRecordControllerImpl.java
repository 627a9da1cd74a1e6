/*
 * Controls cloud recording during a meeting by forwarding most calls to
 * ZoomMeetingSDKRecordingHelper and converting native result codes with SdkErrorHelper. Two event
 * listeners are registered at construction. One keeps a local recording flag up to date; the other
 * passes start-recording requests and their responses on to the listeners in the registry. Those
 * passed-on callbacks are posted to the main thread. The recording flag and the listener registry
 * are shared between the public methods and the event callbacks.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.eventtrack.RequestStartCloudRecordingHandlerTrack;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingCloudRecordControllerImpl implements InMeetingCloudRecordController {

    private static final String TAG = "InMeetingCloudRecordControllerImpl";
    /**
     * Set by record-status notifications, cleared on conference status 1, and read by
     * isMeetingBeingRecording.
     */
    private boolean recording;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Field initializers run before this constructor body, so both listener objects already exist
     * when they are registered.
     */
    public InMeetingCloudRecordControllerImpl() {
        SDKCustomEventHandler.getInstance().addListener(recordStatusListener);
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
    }

    private SDKCustomEventHandler.ISDKCustomEventHandlerListener recordStatusListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        @Override
        public void onConfCmd_RecordStatus_Notification(boolean isFromMMR, int recordStatus) {
            // Only status 1 counts as recording; any other value clears the flag.
            if (recordStatus == 1) {
                recording = true;
            } else {
                recording = false;
            }
        }
    };

    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int status, long handleType) {
            // Conference status 1 clears the flag; other statuses leave it unchanged. The method
            // returns true for every status.
            if (status == 1) {
                recording = false;
            }

            return true;
        }

        @Override
        public void onStartCMRRequestReceived(final String userName, final long userID) {
            // The user lookup and the listener calls run later on the main thread. If the
            // requesting user cannot be found by then, the event is logged and dropped. Each
            // listener gets a handler carrying the event's name, the user ID and the user's
            // current screen name.
            MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userID);
                    if (user == null) {
                        Logger2.error(TAG, "onStartCMRRequestReceived null user for userID: " + userID);
                        return;
                    }
                    String dotUserName = user.getScreenName();
                    // getAll returns the registered markers; any that do not implement the
                    // recording listener interface are skipped.
                    ZmMarker[] listeners = InMeetingCloudRecordControllerImpl.this.listeners.getAll();
                    for (ZmMarker zmMarker : listeners) {
                        if (!(zmMarker instanceof InMeetingCloudRecordingListener)) {
                            continue;
                        }
                        ((InMeetingCloudRecordingListener) zmMarker).onStartCloudRecordingRequested(new RequestStartCloudRecordingHandlerTrack(userName, userID, dotUserName));
                    }
                }
            });
        }

        @Override
        public void onStartCMRRequestResponseReceived(final boolean isTimeout, final boolean isDenied) {
            MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Timeout wins over denial: isTimeout true gives TimedOut even when isDenied
                    // is also true. Otherwise isDenied chooses between Denied and Granted.
                    RequestStartCloudRecordingStatus status = RequestStartCloudRecordingStatus.RequestStartCloudRecording_TimedOut;
                    if (!isTimeout) {
                        status = isDenied ? RequestStartCloudRecordingStatus.RequestStartCloudRecording_Denied : RequestStartCloudRecordingStatus.RequestStartCloudRecording_Granted;
                    }
                    ZmMarker[] listeners = InMeetingCloudRecordControllerImpl.this.listeners.getAll();
                    for (ZmMarker zmMarker : listeners) {
                        if (zmMarker instanceof InMeetingCloudRecordingListener) {
                            ((InMeetingCloudRecordingListener) zmMarker).onRequestCloudRecordingResponse(status);
                        }
                    }
                }
            });
        }
    };

    @Override
    public void addListener(InMeetingCloudRecordingListener inMeetingCloudRecordingListener) {
        listeners.add(inMeetingCloudRecordingListener);
    }

    @Override
    public boolean isCloudRecordEnabled() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isCloudRecordEnabled();
    }

    @Override
    public boolean isCloudRecordInProgress() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isCloudRecordInProgress();
    }

    @Override
    public boolean isCloudRecordPaused() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isCloudRecordPaused();
    }

    /**
     * Reports the locally tracked flag only while the meeting is active; otherwise the answer is
     * false.
     */
    @Override
    public boolean isMeetingBeingRecording() {
        if (!MeetingStateHelper.isMeetingActive(false)) {
            return false;
        }
        return recording;
    }

    @Override
    public boolean isRecordingMeetingOnCloud() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isRecordingMeetingOnCloud();
    }

    @Override
    public boolean isSmartRecordingEnabled() {
        return ZoomMeetingSDKRecordingHelper.getInstance().isSmartRecordingEnabled();
    }

    /**
     * A failure is logged with its native code, and the code is converted to a MobileRTCSDKError
     * either way. resume and stop follow the same pattern.
     */
    @Override
    public MobileRTCSDKError pauseCloudRecord() {
        int result = ZoomMeetingSDKRecordingHelper.getInstance().pauseCloudRecord();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(TAG, "pauseCloudRecord result error: " + result);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public void removeListener(InMeetingCloudRecordingListener inMeetingCloudRecordingListener) {
        listeners.remove(inMeetingCloudRecordingListener);
    }

    /**
     * Unlike the pause, resume, start and stop commands, this call does not log a failure.
     */
    @Override
    public MobileRTCSDKError requestStartCloudRecording() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKRecordingHelper.getInstance().requestStartCloudRecording());
    }

    @Override
    public MobileRTCSDKError resumeCloudRecord() {
        int result = ZoomMeetingSDKRecordingHelper.getInstance().resumeCloudRecord();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(TAG, "resumeCloudRecord result error: " + result);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * If the meeting is not connected, returns wrong-usage without calling the native helper. The
     * smart-recording started-by-myself flag is set in shared storage only when the start
     * succeeds.
     */
    @Override
    public MobileRTCSDKError startCloudRecord() {
        if (!MeetingStateHelper.isMeetingConnected()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKRecordingHelper.getInstance().startCloudRecord();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(TAG, "startCloudRecord result error: " + result);
        } else {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSmartRecordingStartedByMySelf(true);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError stopCloudRecord() {
        int result = ZoomMeetingSDKRecordingHelper.getInstance().stopCloudRecord();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(TAG, "stopCloudRecord result error: " + result);
        }

        return SdkErrorHelper.toSdkError(result);
    }
}
