/* Part of the meeting engine's stand-in (see MeetingEngine): the meeting's chat, its messages and its privilege. */
package stub.engine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The chat of the meeting this device is in (MeetingEngine.meeting): the messages sent in it, by id, and who may chat.
 * Everything belongs to that meeting: once MeetingEngine.meeting is another one or null, it is dropped.
 */
final class MeetingChat {
    /** Result codes as the SDK reads them (SdkErrorHelper: the ordinal of MobileRTCSDKError). */
    static final int OK = 0, INVALID_PARAMETER = 1, NOT_SUPPORTED = 2, NO_PERMISSION = 3, WRONG_USAGE = 7;
    /** Native chat message types (ShareReasonMapper: the ordinal of ZoomSDKChatMessageType). */
    static final int TO_ALL = 0, TO_INDIVIDUAL = 2;
    /** Native meeting chat privileges (MeetingStateHelper.toMeetingChatPrivilege). */
    static final int EVERYONE_PUBLICLY_AND_PRIVATELY = 1, HOST_ONLY = 3, NO_ONE = 4, EVERYONE_PUBLICLY = 5;

    /** One message as the engine keeps it. */
    static final class Message {
        final String id;
        final int type;
        final String content;
        final long senderId;
        final String senderName;
        final long receiverId;
        final String receiverName;
        /** Seconds since the epoch, as the engine's other times are. */
        final long time;
        /** The thread (root message) this one comments on, or null for a message of its own. */
        final String threadId;
        final Map<Integer, List<StyleOffset>> styles;

        Message(String id, int type, String content, long senderId, String senderName, long receiverId,
                String receiverName, long time, String threadId, Map<Integer, List<StyleOffset>> styles) {
            this.id = id;
            this.type = type;
            this.content = content;
            this.senderId = senderId;
            this.senderName = senderName;
            this.receiverId = receiverId;
            this.receiverName = receiverName;
            this.time = time;
            this.threadId = threadId;
            this.styles = styles;
        }
    }

    /** The meeting the state below belongs to. */
    private static MeetingEngine.Meeting of;
    private static final Map<String, Message> messages = new LinkedHashMap<>();
    /** Who may chat, a meeting's default until the host changes it: everyone, publicly and privately. */
    private static int attendeePrivilege = EVERYONE_PUBLICLY_AND_PRIVATELY;

    private MeetingChat() {}

    static void reset() {
        of = null;
        messages.clear();
        attendeePrivilege = EVERYONE_PUBLICLY_AND_PRIVATELY;
    }

    /** Drops the state of a meeting that this device is no longer in. */
    private static void follow() {
        if (of != MeetingEngine.meeting) {
            reset();
            of = MeetingEngine.meeting;
        }
    }

    static Message get(String id) {
        follow();
        return id != null ? messages.get(id) : null;
    }

    static List<String> ids() {
        follow();
        return new ArrayList<>(messages.keySet());
    }

    static int privilege() {
        follow();
        return attendeePrivilege;
    }

    /** Only the host changes who may chat, to one of the meeting privileges. */
    static int setPrivilege(int privilege) {
        follow();
        if (of == null) return WRONG_USAGE;
        if (!of.host) return NO_PERMISSION;
        if (privilege != EVERYONE_PUBLICLY_AND_PRIVATELY && privilege != HOST_ONLY && privilege != NO_ONE
                && privilege != EVERYONE_PUBLICLY) return INVALID_PARAMETER;
        attendeePrivilege = privilege;
        return OK;
    }

    /**
     * Sends a message to everyone or, privately, to one other user of the meeting, as the privilege allows (the host
     * may always chat). The sender sees it arrive like everyone else: the chat sink hears of it on the main thread's
     * next turn.
     */
    static int send(ZMBNewChatContext context) {
        follow();
        if (of == null || context == null) return WRONG_USAGE;
        if (TextUtils.isEmpty(context.content)) return INVALID_PARAMETER;
        if (!TextUtils.isEmpty(context.threadId) && !messages.containsKey(context.threadId)) {
            return INVALID_PARAMETER;
        }
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        // My node id as the SDK itself reads it (the own user that the engine's user list answers); 0 while that
        // user list does not know me yet.
        long me = service.getMyUserID();
        long receiver;
        String receiverName;
        if (context.chatMessageType == TO_ALL) {
            if (!of.host && attendeePrivilege != EVERYONE_PUBLICLY_AND_PRIVATELY && attendeePrivilege != EVERYONE_PUBLICLY) {
                return NO_PERMISSION;
            }
            receiver = 0;
            receiverName = "";
        } else if (context.chatMessageType == TO_INDIVIDUAL) {
            // The receiver must be another user of the meeting, as the SDK's user list knows them.
            com.belrozo.videobox.confapp.CmmUser user = context.receiver != 0 && context.receiver != me
                    ? us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper.getInstance().getUserById(context.receiver)
                    : null;
            if (user == null) return INVALID_PARAMETER;
            boolean toHost = us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper.getInstance().isHost(context.receiver);
            if (!of.host && attendeePrivilege != EVERYONE_PUBLICLY_AND_PRIVATELY && !(attendeePrivilege == HOST_ONLY && toHost)) {
                return NO_PERMISSION;
            }
            receiver = context.receiver;
            receiverName = user.getScreenName();
        } else {
            // Panelist and waiting-room chat belong to webinars and waiting rooms, which this meeting is not.
            return NOT_SUPPORTED;
        }
        Map<Integer, List<StyleOffset>> styles = new HashMap<>();
        if (context.styleOffsetMap != null) {
            for (Map.Entry<Integer, ArrayList<StyleOffset>> e : context.styleOffsetMap.entrySet()) {
                styles.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        String id = UUID.randomUUID().toString();
        String threadId = !TextUtils.isEmpty(context.threadId) ? context.threadId : null;
        messages.put(id, new Message(id, context.chatMessageType, context.content, me, of.displayName, receiver,
                receiverName, System.currentTimeMillis() / 1000, threadId, styles));
        MeetingEngine.Meeting sentIn = of;
        MeetingEngine.post(() -> {
            // Not if the meeting ended in between.
            if (MeetingEngine.meeting != sentIn || get(id) == null) return;
            MeetingEngine.callSink(us.zoom.internal.event.SDKChatEventSinkHandler.getInstance(),
                    "indicateMessageReceived", new Class<?>[]{String.class}, id);
        });
        return OK;
    }
}
