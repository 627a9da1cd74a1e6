/*
 * Sends fixed chat-interaction telemetry records. Each method fills a ZMsgProtos.ChatInteractInfo
 * builder with hard-coded numeric codes, serializes it with toByteArray and passes the bytes to
 * MessengerInstance.reportChatInteract, doing nothing when the messenger is null. The methods
 * share no state and can be called in any order. The source-120 event uses feature 54 and
 * sub-feature 36, and the two source-109 events use 55 and 37.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class EmojiInteractTelemetry {

    public static void sendSource120Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(120)
                .setFeatureName(54)
                .setSubFeatureName(36)
                .setEventType(25)
                .setEventLocation(113)
                .setEventName(158)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    public static void sendSource109Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(109)
                .setFeatureName(55)
                .setSubFeatureName(37)
                .setEventType(25)
                .setEventLocation(114)
                .setEventName(209)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }

    /**
     * This builds the same record as sendSource109Event, with the same location 114 and
     * sub-feature 37, except for event name 210 instead of 209. The event name alone tells the two
     * apart.
     */
    public static void sendSource109Loc114Event(MessengerInstance messenger) {
        ZMsgProtos.ChatInteractInfo info = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(109)
                .setFeatureName(55)
                .setSubFeatureName(37)
                .setEventType(25)
                .setEventLocation(114)
                .setEventName(210)
                .build();

        byte[] sosInfoByteArray = info.toByteArray();

        if (messenger != null) {
            messenger.reportChatInteract(sosInfoByteArray);
        }
    }
}
