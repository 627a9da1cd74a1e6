/*
 * Reports chat-interaction telemetry under feature 49, sub-feature 13 and event type 25, which
 * every method here sets. Each method builds a ZMsgProtos.ChatInteractInfo, serializes it and
 * hands the bytes to reportChatInteract, doing nothing when the messenger is null. The click and
 * open senders delegate to the private sendContactsEvent and differ only in the event name they
 * pass, while the other methods build their records inline. The class has no fields, so calls
 * share no state.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ThreadInteractTelemetry {

    public static void sendSource70Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(70)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(181)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * Event name 111 is shared with sendSourceVariant48Event. For the same eventS the two records
     * differ only in location, 50 against 48.
     */
    public static void sendSourceVariant50Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(50)
                .setEventName(111)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * The source comes from the caller at location 69 with event name 159. eventS is not
     * validated.
     */
    public static void sendSourceVariant69Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(69)
                .setEventName(159)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSourceVariant48Event(MessengerInstance messenger, int eventS) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(111)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * sendSource94Loc49Event and sendSource94Loc62Event both use source 94. Location 49 goes with
     * event name 109, and location 62 with event name 137.
     */
    public static void sendSource94Loc49Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(94)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(49)
                .setEventName(109)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource94Loc62Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(94)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(62)
                .setEventName(137)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /** A click on the contacts page (location 63), from the caller's source. */
    public static void sendClickEvent(MessengerInstance messenger, int eventS) {
        sendContactsEvent(messenger, eventS, 216);
    }

    /** The contacts page was opened (location 63), from the caller's source. */
    public static void sendOpenEvent(MessengerInstance messenger, int eventS) {
        sendContactsEvent(messenger, eventS, 217);
    }

    /**
     * This is the shared builder for the two contacts-page senders: the source comes from eventS,
     * the location is fixed at 63 and the event name comes from the caller. For example,
     * sendOpenEvent(m, 70) gives source 70, location 63 and name 217, while sendClickEvent(m, 70)
     * differs only in name 216.
     */
    private static void sendContactsEvent(MessengerInstance messenger, int eventS, int eventName) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(eventS)
                .setFeatureName(49)
                .setSubFeatureName(13)
                .setEventType(25)
                .setEventLocation(63)
                .setEventName(eventName)
                .build();

        // toByteArray runs only inside the guard, so a null messenger skips serialization as well.
        if (messenger != null) {
            messenger.reportChatInteract(info.toByteArray());
        }
    }
}
