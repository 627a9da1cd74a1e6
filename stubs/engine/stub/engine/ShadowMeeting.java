/* Part of the meeting engine's stand-in (see MeetingEngine): joining and leaving a meeting. */
package stub.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

final class ShadowMeeting {
    private ShadowMeeting() {}

    @Implements(className = "com.belrozo.videobox.conference.jni.ZmConfApp", isInAndroidSdk = false)
    public static class ShadowZmConfApp {
        @Implementation
        protected boolean joinFromUrlImpl(String url, String screenName, boolean confidence) {
            return MeetingEngine.join(url, screenName);
        }

        /** 2 in a meeting, else 0 (idle). */
        @Implementation
        protected int getCallStatusImpl() {
            return MeetingEngine.meeting != null ? 2 : 0;
        }

        @Implementation
        protected long getActiveMeetingNoImpl() {
            return MeetingEngine.meeting != null ? MeetingEngine.meeting.number : 0;
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfContextNative", isInAndroidSdk = false)
    public static class ShadowZmConfContextNative {
        @Implementation
        protected boolean isConnectedImpl(byte[] confInfo) {
            return MeetingEngine.meeting != null && MeetingEngine.meeting.connected;
        }

        /** A reached meeting is ready, its video in multiple streams (the meeting screen's reactions panel reads both). */
        @Implementation
        protected boolean isReadyImpl(byte[] confInfo) {
            return isConnectedImpl(confInfo);
        }

        @Implementation
        protected boolean isMultiStreamOnImpl(byte[] confInfo) {
            return isConnectedImpl(confInfo);
        }
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKMeetingHelper {
        @Implementation
        protected void leaveMeetingImpl(boolean endMeeting) {
            MeetingEngine.leave();
        }
    }
}
