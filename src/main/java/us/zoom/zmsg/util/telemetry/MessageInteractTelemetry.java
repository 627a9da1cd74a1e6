/*
 * Reports chat-interaction telemetry under feature code 47. Every method builds a
 * ZMsgProtos.ChatInteractInfo with event type 25, serializes it and passes the bytes to
 * reportChatInteract on the given messenger, and skips the send when the messenger is null. Most
 * methods fix all six fields. A few take the event source, the location or both from the caller,
 * and the four track methods set only feature, type and event name. The class has no fields, so
 * calls share no state and their order does not matter.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class MessageInteractTelemetry {

    /**
     * The record is fixed: source 113, sub-feature 4, location 58 and event name 168. Location 58
     * is also used by sendSource73Event, which differs in source 73, sub-feature 2 and event name
     * 126.
     */
    public static void sendSource113Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(113)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(58)
                .setEventName(168)
                .build();

        // The protobuf is turned into its wire bytes here, because reportChatInteract takes raw
        // bytes rather than the message object.
        byte[] sosInfoByteArray = info.toByteArray();

        // With a null messenger the call does nothing: no exception is thrown and nothing is kept
        // for later.
        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The record is source 107, sub-feature 2, location 92 and event name 128. No parameter
     * changes any field.
     */
    public static void sendSource107Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(107)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(92)
                .setEventName(128)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This shares source 98 and sub-feature 4 with sendSource98Loc62Event. Only the location (52
     * against 62) and the event name (113 against 138) tell the two apart.
     */
    public static void sendSource98Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(52)
                .setEventName(113)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * Source 79, sub-feature 2 and event name 187 are fixed, and eventLocation is copied into the
     * record unchecked. For example, passing 64 gives source 79 and location 64, the same pair as
     * sendSource79Loc64Event. That method sends sub-feature 4 and event name 139, so the two
     * records still differ.
     */
    public static void sendSource79LocationVariantEvent(MessengerInstance messenger, int eventLocation) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(79)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(eventLocation)
                .setEventName(187)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource73Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(73)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(58)
                .setEventName(126)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This is one of three source-75, sub-feature-11 events. sendSource75Loc59Event,
     * sendSource75Loc61Event and sendSource75Loc63Event differ only in location 59/61/63 and event
     * name 132/135/141.
     */
    public static void sendSource75Loc59Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(75)
                .setFeatureName(47)
                .setSubFeatureName(11)
                .setEventType(25)
                .setEventLocation(59)
                .setEventName(132)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource71Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(71)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(60)
                .setEventName(129)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The caller picks the source, while location 48 and event name 133 are fixed. For example,
     * eventSource 71 gives source 71 and sub-feature 4, like sendSource71Event, but location 48
     * and name 133 instead of 60 and 129. The value is passed through without validation, so any
     * int is recorded.
     */
    public static void sendSourceVariant48Event(MessengerInstance messenger, int eventSource) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(133)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource75Loc61Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(75)
                .setFeatureName(47)
                .setSubFeatureName(11)
                .setEventType(25)
                .setEventLocation(61)
                .setEventName(135)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource98Loc62Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(62)
                .setEventName(138)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This pairs source 79 with sub-feature 4. The other source-79 senders use sub-feature 2
     * (sendSource79LocationVariantEvent) or 10 (sendSource79Sub10Event). sendSource79Loc78Event
     * keeps sub-feature 4 but uses location 78 and name 152.
     */
    public static void sendSource79Loc64Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(79)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(64)
                .setEventName(139)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource75Loc63Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(75)
                .setFeatureName(47)
                .setSubFeatureName(11)
                .setEventType(25)
                .setEventLocation(63)
                .setEventName(141)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The record is source 80, location 76 and event name 149. This is the only sender in the
     * class with source 80.
     */
    public static void sendSource80Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(80)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(76)
                .setEventName(149)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource79Loc78Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(79)
                .setFeatureName(47)
                .setSubFeatureName(4)
                .setEventType(25)
                .setEventLocation(78)
                .setEventName(152)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This uses sub-feature 10 with a fixed source 99 and location 48. Event name 158 appears
     * again only in sendSource120Event of the emoji telemetry class, which reports it under a
     * different feature.
     */
    public static void sendSource99Sub10Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(99)
                .setFeatureName(47)
                .setSubFeatureName(10)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(158)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This is source 79 with sub-feature 10 at location 53 and event name 114. It shares
     * sub-feature 10 with sendSource99Sub10Event but not the location or the name.
     */
    public static void sendSource79Sub10Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(79)
                .setFeatureName(47)
                .setSubFeatureName(10)
                .setEventType(25)
                .setEventLocation(53)
                .setEventName(114)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The record is source 78, sub-feature 2, location 48 and event name 167. Location 48 is also
     * fixed in sendSourceVariant48Event and sendSource99Sub10Event, so the source and event name
     * separate these records.
     */
    public static void sendSource78Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(78)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(167)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The source comes from the caller, with location 51 and event name 112 fixed under
     * sub-feature 2. For example, eventSource 78 gives source 78 and sub-feature 2, as
     * sendSource78Event does, but location 51 and name 112 rather than 48 and 167.
     */
    public static void sendSourceVariantEvent(MessengerInstance messenger, int eventSource) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(51)
                .setEventName(112)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * sendSource68Sub2Event and sendSource68Sub11Event share source 68. They differ in sub-feature
     * (2 against 11), location (80 against 102) and event name (193 against 194).
     */
    public static void sendSource68Sub2Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(68)
                .setFeatureName(47)
                .setSubFeatureName(2)
                .setEventType(25)
                .setEventLocation(80)
                .setEventName(193)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * Both the source and the location come from the caller, while sub-feature 10 and event name
     * 156 are fixed. sendSubFeature10LocationEvent builds the same record except for event name
     * 191, so for the same arguments only the name separates the two.
     */
    public static void sendSourceLocationVariantEvent(MessengerInstance messenger, int eventSource, int eventLocation) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(47)
                .setSubFeatureName(10)
                .setEventType(25)
                .setEventLocation(eventLocation)
                .setEventName(156)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource68Sub11Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(68)
                .setFeatureName(47)
                .setSubFeatureName(11)
                .setEventType(25)
                .setEventLocation(102)
                .setEventName(194)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * For example, (messenger, 79, 53) gives source 79, sub-feature 10 and location 53. That
     * matches sendSource79Sub10Event in everything but the event name, 191 against 114.
     */
    public static void sendSubFeature10LocationEvent(MessengerInstance messenger, int eventSource, int eventLocation) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(47)
                .setSubFeatureName(10)
                .setEventType(25)
                .setEventLocation(eventLocation)
                .setEventName(191)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /** A channel was created from the new-chat screen. Own event name 211; the rest as the sibling events of this feature. */
    public static void trackCreateChannel(MessengerInstance messenger) {
        // Only feature, type and event name are set here. Source, sub-feature and location are
        // never set, so the record keeps the builder's defaults for those fields.
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(47)
                .setEventType(25)
                .setEventName(211)
                .build();

        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }

    /** The session's email address was copied. Own event name 212; the rest as the sibling events of this feature. */
    public static void trackCopyEmailAddress(MessengerInstance messenger) {
        // This uses the same three set fields as trackCreateChannel. Event name 212 is the only
        // difference, so these records are told apart by name alone.
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(47)
                .setEventType(25)
                .setEventName(212)
                .build();

        // Serialization happens inside the null guard, so with a null messenger toByteArray is
        // never called.
        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }

    /** The session's email address was deleted. Own event name 213; the rest as the sibling events of this feature. */
    public static void trackDeleteEmail(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(47)
                .setEventType(25)
                .setEventName(213)
                .build();

        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }

    /** An email address was created for the session. Own event name 214; the rest as the sibling events of this feature. */
    public static void trackCreateEmail(MessengerInstance messenger) {
        // The layout matches the other three track methods, and event name 214 is the only field
        // that distinguishes this record.
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(47)
                .setEventType(25)
                .setEventName(214)
                .build();

        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }
}
