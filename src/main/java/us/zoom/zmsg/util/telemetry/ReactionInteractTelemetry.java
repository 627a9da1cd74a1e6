/*
 * Reports chat-interaction telemetry under feature 50, sub-feature 14 and event type 25, which
 * every method here sets. Each method builds a ZMsgProtos.ChatInteractInfo, serializes it and
 * passes the bytes to the messenger's reportChatInteract, sending nothing when the messenger is
 * null. Five methods fix every field, and three take the source from the caller as eventS and fix
 * the location and event name. The class holds no fields, so calls share no state and may come in
 * any order.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ReactionInteractTelemetry {

    public static void sendSource81Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(81)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(154)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This matches sendSource81Event in source 81, location 48 and sub-feature. Only event name
     * 155 against 154 differs.
     */
    public static void sendSource81Loc48Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(81)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(155)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource96Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(96)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(71)
                .setEventName(139)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * Like sendSource96Event, this sends source 96 at location 71, but with event name 145 instead
     * of 139.
     */
    public static void sendSource96Loc71Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(96)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(71)
                .setEventName(145)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * eventS is copied into the source unchecked. For example, eventS 81 gives source 81 and
     * location 48, as sendSource81Event does, but event name 133 instead of 154. The message
     * telemetry method of the same name also sends 133 at location 48, but under feature 47 and
     * sub-feature 4.
     */
    public static void sendSourceVariant48Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(133)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * sendSourceVariant55Event and sendSourceVariant58Event take the source the same way. They
     * differ only in location (55 against 58) and event name (118 against 127).
     */
    public static void sendSourceVariant55Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(55)
                .setEventName(118)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSourceVariant58Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(58)
                .setEventName(127)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /** A chat was added to a personal folder: source 81 and location 48 as sendSource81Event, its own event name 215. */
    public static void trackAddMemberToFolder(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(81)
                .setFeatureName(50)
                .setSubFeatureName(14)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(215)
                .build();

        // Serialization happens inside the guard, so a null messenger skips toByteArray as well as
        // the send.
        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }
}
