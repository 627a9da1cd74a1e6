/* Part of the meeting engine's stand-in (see MeetingEngine): the SDK API's view of the meeting's users, audio and video. */
package stub.engine;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The natives behind InMeetingService's user list, own user and user info, and its audio and video controllers. A
 * CmmUser's native handle is its node id in {@link MeetingUsers}.
 */
final class ShadowUsers {
    /** What the SDK reads as MobileRTCSDKError.SDKERR_SUCCESS and SDKERR_WRONG_USAGE. */
    static final int SUCCESS = 0, WRONG_USAGE = 7;

    private ShadowUsers() {}

    private static CmmUser cmmUser(MeetingUsers.User user) {
        return user != null ? new CmmUser(user.nodeId) : null;
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKBridgeHelper {
        @Implementation
        protected CmmUser getMyselfImpl() {
            return cmmUser(MeetingUsers.me());
        }

        @Implementation
        protected long getMyUserIdImpl() {
            return MeetingUsers.myId();
        }

        /** The SDK tells the engine that it reports the meeting as started: the users join its sinks. */
        @Implementation
        protected void onMeetingStartedImpl() {
            MeetingUsers.announceJoin();
        }

        @Implementation
        protected void onMeetingEndingImpl() {
            MeetingUsers.announceLeave();
        }

        /** The reached meeting's context (its handle is the meeting number); none before the meeting is reached. */
        @Implementation
        protected CmmConfContext getConfContextImpl() {
            MeetingEngine.Meeting meeting = MeetingEngine.meeting;
            return meeting != null && meeting.connected ? new CmmConfContext(meeting.number) : null;
        }
    }

    @Implements(className = "com.belrozo.videobox.confapp.CmmUser", isInAndroidSdk = false)
    public static class ShadowCmmUser {
        @Implementation
        protected long getNodeIdImpl(long handle) {
            MeetingUsers.User user = MeetingUsers.user(handle);
            return user != null ? user.nodeId : 0;
        }

        @Implementation
        protected String getScreenNameImpl(long handle) {
            MeetingUsers.User user = MeetingUsers.user(handle);
            return user != null ? user.name : null;
        }

        @Implementation
        protected byte[] getAudioStatusObjImpl(long handle) {
            MeetingUsers.User user = MeetingUsers.user(handle);
            return user != null ? MeetingUsers.audioStatus(user) : null;
        }
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKParticipantHelper {
        @Implementation
        protected CmmUser getUserByIdImpl(long userId) {
            return cmmUser(MeetingUsers.user(userId));
        }

        @Implementation
        protected static boolean isMyselfImpl(long userId) {
            return MeetingUsers.isMe(userId);
        }

        @Implementation
        protected boolean isHostImpl(long userId) {
            MeetingUsers.User user = MeetingUsers.user(userId);
            return user != null && user.host;
        }

        @Implementation
        protected boolean isHostUserImpl(long userId) {
            return isHostImpl(userId);
        }
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKAudioHelper {
        @Implementation
        protected void muteMyselfImpl() {
            MeetingUsers.setMuted(true);
        }

        @Implementation
        protected void unmuteMyselfImpl() {
            MeetingUsers.setMuted(false);
        }
    }

    @Implements(className = "us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper", isInAndroidSdk = false)
    public static class ShadowZoomMeetingSDKVideoHelper {
        @Implementation
        protected boolean isMyVideoStartedImpl() {
            MeetingUsers.User me = MeetingUsers.me();
            return me != null && me.video;
        }

        @Implementation
        protected boolean isVideoOnImpl(long userId) {
            MeetingUsers.User user = MeetingUsers.user(userId);
            return user != null && user.video;
        }

        @Implementation
        protected int muteMyVideoImpl() {
            return MeetingUsers.setVideo(false) ? SUCCESS : WRONG_USAGE;
        }

        @Implementation
        protected int unmuteMyVideoImpl() {
            return MeetingUsers.setVideo(true) ? SUCCESS : WRONG_USAGE;
        }
    }
}
