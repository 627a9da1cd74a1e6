/* Part of the meeting engine's stand-in (see MeetingEngine): the meeting screen's view of the meeting's users, audio, video and raised hands. */
package stub.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The meeting SDK facades that the meeting screen's toolbar (mute, video, the reactions panel's raised hand), speaker
 * view and participant list read.
 * Users travel as ZmUserInfoProto payloads whose userID is the node id in {@link MeetingUsers}; any conference
 * instance names the one meeting the engine has.
 */
final class ShadowMeetingUI {
    private ShadowMeetingUI() {}

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative", isInAndroidSdk = false)
    public static class ShadowZmUserListNative {
        @Implementation
        protected byte[] getMyselfImpl(byte[] meeting) {
            MeetingUsers.User me = MeetingUsers.me();
            return me != null ? MeetingUsers.userInfo(meeting, me) : null;
        }

        @Implementation
        protected byte[] getUserByIdImpl(byte[] meeting, long userId) {
            MeetingUsers.User user = MeetingUsers.user(userId);
            return user != null ? MeetingUsers.userInfo(meeting, user) : null;
        }

        @Implementation
        protected int getUserCountImpl(byte[] meeting) {
            return MeetingUsers.count();
        }

        @Implementation
        protected byte[] getUserAtImpl(byte[] meeting, int pos) {
            MeetingUsers.User user = MeetingUsers.at(pos);
            return user != null ? MeetingUsers.userInfo(meeting, user) : null;
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.user.ZmUserNative", isInAndroidSdk = false)
    public static class ShadowZmUserNative {
        @Implementation
        protected long getNodeIdImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null ? user.nodeId : 0;
        }

        @Implementation
        protected String getScreenNameImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null ? user.name : null;
        }

        @Implementation
        protected boolean isHostImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null && user.host;
        }

        @Implementation
        protected byte[] getAudioStatusObjProtoDataImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null ? MeetingUsers.audioStatus(user) : null;
        }

        @Implementation
        protected byte[] getVideoStatusObjProtoDataImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null ? MeetingUsers.videoStatus(user) : null;
        }

        @Implementation
        protected boolean isSendingVideoImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null && user.video;
        }

        @Implementation
        protected int getFeedbackImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null && user.handRaised ? MeetingUsers.FEEDBACK_RAISED_HAND : MeetingUsers.FEEDBACK_NONE;
        }

        @Implementation
        protected boolean getRaiseHandStateImpl(byte[] bytes) {
            MeetingUsers.User user = MeetingUsers.fromUserInfo(bytes);
            return user != null && user.handRaised;
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfStatusNative", isInAndroidSdk = false)
    public static class ShadowZmConfStatusNative {
        @Implementation
        protected boolean isMyselfImpl(byte[] encodedInfo, long userId) {
            return MeetingUsers.isMe(userId);
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative", isInAndroidSdk = false)
    public static class ShadowZmConfInstNative {
        @Implementation
        protected int getClientUserCountImpl(byte[] confInfoByte, boolean barred) {
            return MeetingUsers.count();
        }

        @Implementation
        protected long getMyUserIdImpl(byte[] confInfoByte) {
            return MeetingUsers.myId();
        }

        /** What a "current instance" (type 9) resolves to, e.g. when a user event's instance is compared: the meeting's. */
        @Implementation
        protected byte[] getCurrentConfInstInfoImpl() {
            return MeetingEngine.meeting != null ? MeetingUsers.confInst() : null;
        }

        /** The meeting screen's commands: leave (0) and end for everyone (83), as its leave menu sends them. */
        @Implementation
        protected boolean handleConfCmdImpl(byte[] confInfoByte, int cmd) {
            if (MeetingEngine.meeting == null || (cmd != MeetingEngine.CMD_LEAVE && cmd != MeetingEngine.CMD_END)) return false;
            MeetingEngine.leave();
            return true;
        }

        /** A user's commands: raise (43) and lower (44) the hand, as the reactions panel sends them. */
        @Implementation
        protected boolean handleUserCmdImpl(byte[] confInfoByte, int cmd, long nodeId) {
            if (cmd != MeetingUsers.CMD_RAISE_HAND && cmd != MeetingUsers.CMD_LOWER_HAND) return false;
            return MeetingUsers.setHandRaised(nodeId, cmd == MeetingUsers.CMD_RAISE_HAND);
        }
    }

    /** Unmute is starting the audio session's send, mute is stopping it. */
    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative", isInAndroidSdk = false)
    public static class ShadowZmAudioSessionNative {
        @Implementation
        protected boolean startAudioImpl(byte[] audConfInstInfo) {
            return MeetingUsers.setMuted(false);
        }

        @Implementation
        protected boolean stopAudioImpl(byte[] audConfInstInfo) {
            return MeetingUsers.setMuted(true);
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.video.ZmVideoSessionNative", isInAndroidSdk = false)
    public static class ShadowZmVideoSessionNative {
        @Implementation
        protected boolean isSendingVideoImpl(byte[] confInstance) {
            MeetingUsers.User me = MeetingUsers.me();
            return me != null && me.video;
        }

        @Implementation
        protected boolean startMyVideoImpl(byte[] confInstance, long rendererId) {
            return MeetingUsers.setVideo(true);
        }

        @Implementation
        protected boolean stopMyVideoImpl(byte[] confInstance, long rendererId) {
            return MeetingUsers.setVideo(false);
        }

        /** The user the speaker view shows: the only user, myself. */
        @Implementation
        protected long getActiveUserIDImpl(byte[] confInstance) {
            return MeetingUsers.myId();
        }
    }

    @Implements(className = "us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative", isInAndroidSdk = false)
    public static class ShadowZmPListUniversalUINative {
        @Implementation
        protected byte[] getUserTreeImpl(byte[] instInfo, String rootId) {
            return MeetingUsers.userTree();
        }

        @Implementation
        protected byte[] getUserDisplayDataImpl(byte[] nodeKey) {
            return MeetingUsers.displayData(nodeKey);
        }
    }
}
