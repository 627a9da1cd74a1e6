/* Part of the meeting engine's stand-in (see MeetingEngine): the users of the meeting this device is in, with their audio, video and raised hands. */
package stub.engine;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users of {@link MeetingEngine#meeting}: made when the SDK first asks about them in that meeting, dropped once the
 * engine has no meeting. Only this device's user is in it (the engine has no other participants). How the user joins
 * (audio connected over VoIP or not, muted or not, video on or off) comes from the settings the SDK wrote
 * ({@link ShadowSettings}). Changes are reported to the SDK's sinks on the main thread's next turn.
 */
final class MeetingUsers {
    /** Audio types as the SDK reads CmmAudioStatus.audiotype: 0 VoIP, 2 not connected. */
    static final long AUDIO_VOIP = 0, AUDIO_NONE = 2;
    /** User status commands of the SDK's sinks: a user's video, a user's audio, a hand raised, a hand lowered. */
    static final int CMD_VIDEO = 5, CMD_AUDIO = 11, CMD_RAISE_HAND = 43, CMD_LOWER_HAND = 44;
    /** A user's feedback as the SDK reads it: none, or the hand raised. */
    static final int FEEDBACK_NONE = 0, FEEDBACK_RAISED_HAND = 1;
    /** Participant-list groups (host, participants) and row icons (audio connected, video on). */
    static final int GROUP_HOST = 6, GROUP_PARTICIPANTS = 8, ICON_AUDIO = 13, ICON_VIDEO = 14;
    /** Node ids the engine gives users, in steps that keep the participant list's search keys apart. */
    private static final long FIRST_NODE_ID = 16778240L, NODE_ID_STEP = 1024L;

    static final class User {
        final long nodeId;
        final String name;
        final boolean host;
        long audioType;
        boolean muted;
        boolean video;
        boolean handRaised;

        User(long nodeId, String name, boolean host) {
            this.nodeId = nodeId;
            this.name = name;
            this.host = host;
        }

        boolean audioConnected() {
            return audioType != AUDIO_NONE;
        }
    }

    private static MeetingUsers current;
    private static long nextNodeId = FIRST_NODE_ID;
    /** Ids whose join the SDK's conference UI sink heard and whose leave it has not. */
    private static final List<Long> announced = new ArrayList<>();

    private final MeetingEngine.Meeting meeting;
    final Map<Long, User> users = new LinkedHashMap<>();
    final User me;

    private MeetingUsers(MeetingEngine.Meeting meeting) {
        this.meeting = meeting;
        me = new User(nextNodeId, meeting.displayName, meeting.host);
        nextNodeId += NODE_ID_STEP;
        me.audioType = ShadowSettings.autoConnectVoip() ? AUDIO_VOIP : AUDIO_NONE;
        me.muted = ShadowSettings.muteMicOnJoin;
        me.video = ShadowSettings.startVideoOnJoin();
        users.put(me.nodeId, me);
    }

    static void reset() {
        current = null;
        nextNodeId = FIRST_NODE_ID;
        announced.clear();
    }

    /** The users of the engine's meeting, or null outside a meeting. */
    static MeetingUsers current() {
        ShadowSettings.forThisTest();
        MeetingEngine.Meeting m = MeetingEngine.meeting;
        if (m == null) {
            current = null;
        } else if (current == null || current.meeting != m) {
            current = new MeetingUsers(m);
        }
        return current;
    }

    static User me() {
        MeetingUsers u = current();
        return u != null ? u.me : null;
    }

    static User user(long nodeId) {
        MeetingUsers u = current();
        return u != null ? u.users.get(nodeId) : null;
    }

    static long myId() {
        User me = me();
        return me != null ? me.nodeId : 0;
    }

    static boolean isMe(long nodeId) {
        User me = me();
        return me != null && me.nodeId == nodeId;
    }

    static int count() {
        MeetingUsers u = current();
        return u != null ? u.users.size() : 0;
    }

    static User at(int index) {
        MeetingUsers u = current();
        return u != null && index >= 0 && index < u.users.size() ? new ArrayList<>(u.users.values()).get(index) : null;
    }

    // ---- changes, as the engine's audio and video sessions make them

    /** Mutes or unmutes my audio. False outside a meeting or with audio not connected. */
    static boolean setMuted(boolean mute) {
        User me = me();
        if (me == null || !me.audioConnected()) return false;
        if (me.muted != mute) {
            me.muted = mute;
            report(me, CMD_AUDIO);
        }
        return true;
    }

    /** Starts or stops my video. False outside a meeting. */
    static boolean setVideo(boolean on) {
        User me = me();
        if (me == null) return false;
        if (me.video != on) {
            me.video = on;
            report(me, CMD_VIDEO);
        }
        return true;
    }

    /** Raises or lowers a user's hand, as the user's commands 43 and 44 do. False for a user not in the meeting. */
    static boolean setHandRaised(long nodeId, boolean raise) {
        User user = user(nodeId);
        if (user == null) return false;
        if (user.handRaised != raise) {
            user.handRaised = raise;
            report(user, raise ? CMD_RAISE_HAND : CMD_LOWER_HAND);
        }
        return true;
    }

    // ---- the SDK's sinks

    /** The meeting has started for the SDK: its conference UI sink hears that the users joined; the participant list reloads. */
    static void announceJoin() {
        MeetingUsers u = current();
        if (u == null) return;
        List<Long> joined = new ArrayList<>();
        for (Long id : u.users.keySet()) {
            if (!announced.contains(id)) joined.add(id);
        }
        if (joined.isEmpty()) return;
        announced.addAll(joined);
        MeetingEngine.post(() -> {
            MeetingEngine.callSink(us.zoom.internal.event.SDKConfUIEventHandler.getInstance(), "onUserJoinEvent",
                    new Class<?>[]{List.class}, new ArrayList<>(joined));
            MeetingEngine.callSink(plistSink(), "OnParticipantListDisplayedListChanged",
                    new Class<?>[]{byte[].class}, (Object) confInst());
        });
    }

    /** The meeting is ending for the SDK: its conference UI sink hears that the users it knew left. */
    static void announceLeave() {
        ShadowSettings.forThisTest();
        if (announced.isEmpty()) return;
        List<Long> left = new ArrayList<>(announced);
        announced.clear();
        MeetingEngine.post(() -> MeetingEngine.callSink(us.zoom.internal.event.SDKConfUIEventHandler.getInstance(),
                "onUserLeftEvent", new Class<?>[]{List.class}, left));
    }

    /** A user's audio (cmd 11), video (cmd 5) or hand (cmds 43, 44) changed: the meeting UI, the participant list and the SDK API's listeners hear it. */
    private static void report(User user, int cmd) {
        long id = user.nodeId;
        boolean myself = isMe(id);
        MeetingEngine.post(() -> {
            MeetingEngine.callSink(meetingUiSink(), "OnUserStatusChanged",
                    new Class<?>[]{byte[].class, int.class, long.class, int.class, boolean.class}, confInst(), cmd, id, 0, myself);
            MeetingEngine.callSink(plistSink(), "OnPlistUserItemDisplayedIconsChanged",
                    new Class<?>[]{byte[].class, byte[].class}, confInst(),
                    ConfAppProtos.UuiPListNodeKeyListProto.newBuilder().addNodeKeys(nodeKey(user)).build().toByteArray());
            Object confUi = us.zoom.internal.event.SDKConfUIEventHandler.getInstance();
            if (cmd == CMD_AUDIO) {
                MeetingEngine.callSink(confUi, "OnBatchUserStatusChangedNotification",
                        new Class<?>[]{int.class, long.class, int.class}, cmd, id, 0);
            } else {
                MeetingEngine.callSink(confUi, "onUserStatusChanged", new Class<?>[]{int.class, long.class, int.class}, cmd, id, 0);
            }
        });
    }

    private static Object meetingUiSink() {
        return us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink.INSTANCE;
    }

    private static Object plistSink() {
        return us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink.INSTANCE;
    }

    // ---- payloads, built with the SDK's own protobuf classes

    /** The meeting's conference instance, as the SDK's sinks decode it. */
    static byte[] confInst() {
        return ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(MeetingEngine.CONF_INST_DEFAULT).setRoomID(0)
                .build().toByteArray();
    }

    /** A user as the meeting SDK's user facades pass one around: in the caller's conference instance. */
    static byte[] userInfo(byte[] callerConfInst, User user) {
        ConfAppProtos.ZmConfInstInfoProto inst;
        try {
            inst = ConfAppProtos.ZmConfInstInfoProto.parseFrom(callerConfInst);
        } catch (Exception e) {
            inst = null;
        }
        if (inst == null || inst.getConfInstType() == 0) {
            inst = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(MeetingEngine.CONF_INST_DEFAULT).build();
        }
        return ConfAppProtos.ZmUserInfoProto.newBuilder().setConfInstInfo(inst).setUserID(user.nodeId)
                .setNativeHandle(user.nodeId).build().toByteArray();
    }

    /** The user a user payload names (ZmUserInfoProto), or null. */
    static User fromUserInfo(byte[] bytes) {
        if (bytes == null) return null;
        try {
            return user(ConfAppProtos.ZmUserInfoProto.parseFrom(bytes).getUserID());
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] audioStatus(User user) {
        return ConfAppProtos.CmmAudioStatus.newBuilder().setAudiotype(user.audioType).setIsMuted(user.muted).build().toByteArray();
    }

    static byte[] videoStatus(User user) {
        return ConfAppProtos.CmmVideoStatus.newBuilder().setIsSending(user.video).build().toByteArray();
    }

    static int group(User user) {
        return user.host ? GROUP_HOST : GROUP_PARTICIPANTS;
    }

    static ConfAppProtos.UuiPListNodeKeyProto nodeKey(User user) {
        return ConfAppProtos.UuiPListNodeKeyProto.newBuilder()
                .setUserKey(ConfAppProtos.UuiConfUserKeyProto.newBuilder().setUserID(user.nodeId)
                        .setConfInstType(MeetingEngine.CONF_INST_DEFAULT).setRoomID(0))
                .setGroupType(group(user)).build();
    }

    /** The participant list's tree: the root's children are the groups in use, each holding its users. */
    static byte[] userTree() {
        MeetingUsers u = current();
        ConfAppProtos.UuiPListNodeProto.Builder root = ConfAppProtos.UuiPListNodeProto.newBuilder();
        if (u != null) {
            for (int group : new int[]{GROUP_HOST, GROUP_PARTICIPANTS}) {
                ConfAppProtos.UuiPListNodeProto.Builder node = ConfAppProtos.UuiPListNodeProto.newBuilder()
                        .setNodeKey(ConfAppProtos.UuiPListNodeKeyProto.newBuilder().setGroupType(group));
                for (User user : u.users.values()) {
                    if (group(user) == group) node.addChildren(ConfAppProtos.UuiPListNodeProto.newBuilder().setNodeKey(nodeKey(user)));
                }
                if (node.getChildrenCount() > 0) root.addChildren(node);
            }
        }
        return root.build().toByteArray();
    }

    /** A participant-list row's data, for the user its node key names, or null. */
    static byte[] displayData(byte[] nodeKeyBytes) {
        User user;
        try {
            user = user(ConfAppProtos.UuiPListNodeKeyProto.parseFrom(nodeKeyBytes).getUserKey().getUserID());
        } catch (Exception e) {
            user = null;
        }
        if (user == null) return null;
        ConfAppProtos.UuiPListUserDisplayDataProto.Builder data = ConfAppProtos.UuiPListUserDisplayDataProto.newBuilder()
                .setIsVideoOn(user.video).setIsMyself(isMe(user.nodeId)).setIsAudioOn(user.audioConnected() && !user.muted);
        if (user.name != null) data.setName(user.name);
        if (user.audioConnected()) data.addIcons(ICON_AUDIO);
        if (user.video) data.addIcons(ICON_VIDEO);
        return data.build().toByteArray();
    }
}
