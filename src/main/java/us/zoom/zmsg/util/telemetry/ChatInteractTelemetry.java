/*
 * Builds chat-interaction telemetry records and hands them to the messenger, one record per call.
 * Each sender fills a ChatInteractInfo protobuf builder with an event source, feature name 45, a
 * sub-feature, an event type, usually an event location, and an event name. It serializes the
 * message with toByteArray and passes the bytes to MessengerInstance.trackChatInteract. The class
 * keeps no state, so its static methods can be called in any order and from any caller. A null
 * messenger drops the record without error. A few senders pick a code from a boolean or copy it
 * straight from an int or long argument.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos.ChatEntityInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ChatInteractInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Every sender here sets feature name 45. All set event type 25 except the senders for event 207
 * (type 22) and event 206 (type 24). Only sendChatInteractSrc109Sub31Evt184 leaves event location
 * unset, and only the event-206 sender attaches a ChatEntityInfo. ignoreChatInteract sets nothing
 * at all.
 */
public class ChatInteractTelemetry {

    /**
     * Source 90, sub-feature 9, location 66, event 144. The other source-90, sub-feature-9 senders
     * differ from this one only in location (48, 65 or 96) and event name.
     */
    public static void sendChatInteractSrc90Sub9Evt144(MessengerInstance mi) {
        // The chain sets each field and then calls build(). toByteArray then turns the message
        // into protobuf wire bytes, which is the form trackChatInteract takes.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(66)
                .setEventName(144)
                .build()
                .toByteArray();
        // With no messenger there is nowhere to report to. The packet built above is simply
        // discarded, and the method returns instead of throwing NullPointerException.
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Shares sub-feature 9 with the source-90 senders but uses source 111 and location 67. Event
     * 159 also comes from many other senders, so only the full set of fields tells those records
     * apart.
     */
    public static void sendChatInteractSrc111Sub9Evt159(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(111)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(67)
                .setEventName(159)
                .build()
                .toByteArray();
        // Same null guard: a missing messenger means this event is not recorded at all.
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 90, sub-feature 9, event 177 at location 96. This is the only sender here that uses
     * location 96.
     */
    public static void sendChatInteractSrc90Sub9Evt177(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(96)
                .setEventName(177)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Event 145 under source 104, sub-feature 26, location 68. Event 145 is also sent with source
     * 106 and sub-feature 27, source 90 and sub-feature 9, and source 98 and sub-feature 10, each
     * at location 48.
     */
    public static void sendChatInteractSrc104Sub26Evt145(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(104)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(68)
                .setEventName(145)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 106, sub-feature 27, location 48, event 145. The next sender differs from it only by
     * event name (146).
     */
    public static void sendChatInteractSrc106Sub27Evt145(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(106)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(145)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Identical to the event-145 sender above except for event name 146.
     */
    public static void sendChatInteractSrc106Sub27Evt146(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(106)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(146)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 4, location 112, with event type 22 instead of the usual 25, and
     * event 207. Its neighbour sendChatInteractSrc98Sub4Evt206UserCount shares source, sub-feature
     * and location but uses type 24.
     */
    public static void sendChatInteractSrc98Sub4Evt207(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(4)
                .setEventType(22)
                .setEventLocation(112)
                .setEventName(207)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 107, sub-feature 29, location 97, event 180. The other source-107 sender keeps the
     * sub-feature but moves to location 55 and event 121.
     */
    public static void sendChatInteractSrc107Sub29Evt180(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(107)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(180)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 107, sub-feature 29, location 55, event 121. Location 55 is also used by the
     * event-118 senders.
     */
    public static void sendChatInteractSrc107Sub29Evt121(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(107)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(55)
                .setEventName(121)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 111, sub-feature 21, location 81, event 159. Another variant of event 159: the source
     * matches the sub-feature-9 and sub-feature-26 senders, but the sub-feature and location
     * differ.
     */
    public static void sendChatInteractSrc111Sub21Evt159(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(111)
                .setFeatureName(45)
                .setSubFeatureName(21)
                .setEventType(25)
                .setEventLocation(81)
                .setEventName(159)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 87, event 165. The next sender sends the same location
     * and event with source 115 and sub-feature 33, a pairing that recurs for events 178, 186 and
     * 118.
     */
    public static void sendChatInteractSrc114Sub32Evt165(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(87)
                .setEventName(165)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Counterpart of the previous sender: source 115 and sub-feature 33 instead of 114 and 32,
     * with location 87 and event 165 unchanged.
     */
    public static void sendChatInteractSrc115Sub33Evt165(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(115)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(87)
                .setEventName(165)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 104, sub-feature 26, location 90, event 169. This is the only sender of event 169.
     */
    public static void sendChatInteractSrc104Sub26Evt169(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(104)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(90)
                .setEventName(169)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 91, event 171. Unlike the 165, 178, 186 and 118 events,
     * it has no source-115 counterpart.
     */
    public static void sendChatInteractSrc114Sub32Evt171(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(91)
                .setEventName(171)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 105, sub-feature 27, location 100, event 123. The other source-105 sender uses
     * location 93 and event 125.
     */
    public static void sendChatInteractSrc105Sub27Evt123(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(105)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(100)
                .setEventName(123)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 90, sub-feature 27, location 48, event 174. sendChatInteractSrcByFlagSub27Evt174
     * sends the same sub-feature, location and event but picks source 112 or 67 instead of 90.
     */
    public static void sendChatInteractSrc90Sub27Evt174(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(174)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 106, sub-feature 27, location 48, event 182. Same first fields as the source-106
     * senders for 145, 146, 142 and 120.
     */
    public static void sendChatInteractSrc106Sub27Evt182(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(106)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(182)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 97, event 178. The next sender is its source-115,
     * sub-feature-33 twin.
     */
    public static void sendChatInteractSrc114Sub32Evt178(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(178)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Twin of the previous sender with source 115 and sub-feature 33. Event 178 also goes out as
     * source 90, sub-feature 9 at location 48.
     */
    public static void sendChatInteractSrc115Sub33Evt178(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(115)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(178)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 26, location 48, event 183. This is the only sender of event 183.
     */
    public static void sendChatInteractSrc98Sub26Evt183(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(183)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 109, sub-feature 31, event 184, with no setEventLocation call. The record therefore
     * carries the protobuf default for that field rather than any chosen location.
     */
    public static void sendChatInteractSrc109Sub31Evt184(MessengerInstance mi) {
        // The event-location step is left out of this chain, unlike every other sender here.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(109)
                .setFeatureName(45)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventName(184)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 99, event 186. Paired with the source-115 sender that
     * follows.
     */
    public static void sendChatInteractSrc114Sub32Evt186(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(99)
                .setEventName(186)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source-115, sub-feature-33 twin of the previous event-186 sender; location and event are
     * unchanged.
     */
    public static void sendChatInteractSrc115Sub33Evt186(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(115)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(99)
                .setEventName(186)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 70, event 147. This is the only sender of event 147.
     */
    public static void sendChatInteractSrc114Sub32Evt147(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(70)
                .setEventName(147)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 111, sub-feature 26, location 88, event 159. Yet another event-159 combination,
     * differing from the sub-feature-9 and sub-feature-21 ones by sub-feature and location.
     */
    public static void sendChatInteractSrc111Sub26Evt159(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(111)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(88)
                .setEventName(159)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 103, event 196. This is the only sender using location
     * 103.
     */
    public static void sendChatInteractSrc114Sub32Evt196(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(103)
                .setEventName(196)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * The event source comes from the caller and is not checked, so any int is sent unchanged. For
     * example, eventSource 115 yields source 115, sub-feature 33, location 85, event 163.
     */
    public static void sendChatInteractSrcParamSub33Evt163(MessengerInstance mi, int eventSource) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(85)
                .setEventName(163)
                .build()
                .toByteArray();
        // Null guard as elsewhere: the caller's eventSource is lost if no messenger is given.
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 104, sub-feature 26, location 55, event 118. Event 118 is also sent with source
     * 114/sub-feature 32 and 115/33 at location 55, and with 98/26 at location 48.
     */
    public static void sendChatInteractSrc104Sub26Evt118(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(104)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(55)
                .setEventName(118)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * The flag picks only the event name: true sends 150, false sends 151. Source 98, sub-feature
     * 7 and location 82 are the same either way.
     */
    public static void sendChatInteractSrc98Sub7EvtByFlag(MessengerInstance mi, boolean flag) {
        // The ternary inside setEventName is the only branch; every other field is fixed.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(7)
                .setEventType(25)
                .setEventLocation(82)
                .setEventName(flag ? 150 : 151)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 114, sub-feature 32, location 55, event 118. It matches the source-104 event-118
     * sender except for source and sub-feature.
     */
    public static void sendChatInteractSrc114Sub32Evt118(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(55)
                .setEventName(118)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 115, sub-feature 33, location 55, event 118. This completes the 114/115 pair for
     * event 118.
     */
    public static void sendChatInteractSrc115Sub33Evt118(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(115)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(55)
                .setEventName(118)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Like sendChatInteractSrc98Sub7EvtByFlag, but at location 48 and with a different pair of
     * events: flag true sends 134, false sends 136.
     */
    public static void sendChatInteractSrc98Sub7Loc48EvtByFlag(MessengerInstance mi, boolean flag) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(7)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(flag ? 134 : 136)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * isSearch picks the source: true gives 112, false gives 67. Sub-feature 17, location 74 and
     * event 159 stay fixed.
     */
    public static void sendChatInteractSrcByFlagSub17Evt159(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(17)
                .setEventType(25)
                .setEventLocation(74)
                .setEventName(159)
                .build()
                .toByteArray();
        // With a null messenger the isSearch choice has no effect, because nothing is sent.
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 112 when isSearch is true and 67 otherwise, with sub-feature 29, location 48, event
     * 160. sendChatInteractSrcByFlagSub29Evt179 picks the source the same way.
     */
    public static void sendChatInteractSrcByFlagSub29Evt160(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(160)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source from isSearch (112 or 67), sub-feature 27, location 48, event 172. This is the only
     * sender of event 172.
     */
    public static void sendChatInteractSrcByFlagSub27Evt172(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(172)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 111, sub-feature 23, location 97, event 157. This is the only use of sub-feature 23.
     */
    public static void sendChatInteractSrc111Sub23Evt157(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(111)
                .setFeatureName(45)
                .setSubFeatureName(23)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(157)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same source choice as the other isSearch senders (112 or 67), with sub-feature 29, location
     * 97, event 179. Compared with the event-160 sender, it moves from location 48 to 97.
     */
    public static void sendChatInteractSrcByFlagSub29Evt179(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(179)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 25, location 48, event 164. This is the only use of sub-feature 25.
     */
    public static void sendChatInteractSrc98Sub25Evt164(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(25)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(164)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 3, location 48, event 116. The next sender keeps every field but
     * changes the event to 166.
     */
    public static void sendChatInteractSrc98Sub3Evt116(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(3)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(116)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same as the previous sender except for event 166. sendChatInteractSrc74Sub3Evt166 sends
     * event 166 too, but with source 74 and location 89.
     */
    public static void sendChatInteractSrc98Sub3Evt166(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(3)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(166)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 74, sub-feature 3, location 89, event 166. It differs from
     * sendChatInteractSrc98Sub3Evt166 in both source and location.
     */
    public static void sendChatInteractSrc74Sub3Evt166(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(74)
                .setFeatureName(45)
                .setSubFeatureName(3)
                .setEventType(25)
                .setEventLocation(89)
                .setEventName(166)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 24, location 48, event 192. sendChatInteractSrc98Sub24Evt162 shares
     * all but the event name.
     */
    public static void sendChatInteractSrc98Sub24Evt192(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(24)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(192)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 105, sub-feature 27, location 93, event 125. The other source-105 sender uses
     * location 100 and event 123.
     */
    public static void sendChatInteractSrc105Sub27Evt125(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(105)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(93)
                .setEventName(125)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 97, sub-feature 16, location 73, event 148. This is the only sender with source 97.
     */
    public static void sendChatInteractSrc97Sub16Evt148(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(97)
                .setFeatureName(45)
                .setSubFeatureName(16)
                .setEventType(25)
                .setEventLocation(73)
                .setEventName(148)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 106, sub-feature 27, location 48, event 142. It follows the same pattern as the other
     * source-106 senders, which differ only in event name.
     */
    public static void sendChatInteractSrc106Sub27Evt142(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(106)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(142)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 90, sub-feature 9, location 48, event 139. The following four senders keep these
     * fields and change only the event name: 140, 145, 176, 178.
     */
    public static void sendChatInteractSrc90Sub9Evt139(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(139)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same fields as the event-139 sender, with event 140.
     */
    public static void sendChatInteractSrc90Sub9Evt140(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(140)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same fields as the event-139 sender, with event 145.
     */
    public static void sendChatInteractSrc90Sub9Evt145(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(145)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same fields as the event-139 sender, with event 176.
     */
    public static void sendChatInteractSrc90Sub9Evt176(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(176)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Same fields as the event-139 sender, with event 178. Event 178 also goes out under source
     * 114/115 at location 97.
     */
    public static void sendChatInteractSrc90Sub9Evt178(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(178)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 90, sub-feature 9, event 143 at location 65. This is the only sender with location
     * 65.
     */
    public static void sendChatInteractSrc90Sub9Evt143(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(90)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(65)
                .setEventName(143)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 10, location 48, event 145. This is the only use of sub-feature 10.
     */
    public static void sendChatInteractSrc98Sub10Evt145(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(10)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(145)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    // Intentionally sends nothing.
    public static void ignoreChatInteract(MessengerInstance mi, boolean flag) {
    }

    /**
     * Source 98, sub-feature 26, location 48, event 118. Among the event-118 senders, it is the
     * only one at location 48 rather than 55.
     */
    public static void sendChatInteractSrc98Sub26Evt118(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(26)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(118)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * isSearch true gives source 112, false gives 67, with sub-feature 21, location 75, event 122.
     * Like the other chains, this one ends with build().toByteArray() on a single line.
     */
    public static void sendChatInteractSrcByFlagSub21Evt122(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(21)
                .setEventType(25)
                .setEventLocation(75)
                .setEventName(122)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source from isSearch (112 or 67), sub-feature 32, location 101, event 159.
     */
    public static void sendChatInteractSrcByFlagSub32Evt159(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(101)
                .setEventName(159)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source from isSearch (112 or 67), sub-feature 33, location 104, event 159. It is the
     * sub-feature-33 counterpart of the previous sender, at a different location.
     */
    public static void sendChatInteractSrcByFlagSub33Evt159(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventLocation(104)
                .setEventName(159)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 112 if isSearch is true and 67 otherwise, with sub-feature 27, location 48, event
     * 174. sendChatInteractSrc90Sub27Evt174 sends the same fields with fixed source 90.
     */
    public static void sendChatInteractSrcByFlagSub27Evt174(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(174)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * papitalSrc is copied unchecked into the event location. For example, papitalSrc 48 gives
     * source 98, sub-feature 31, location 48, event 188.
     */
    public static void sendChatInteractSrc98Sub31ParamEvt188(MessengerInstance mi, int papitalSrc) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventLocation(papitalSrc)
                .setEventName(188)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 6, location 48, event 131. This is the only use of sub-feature 6.
     */
    public static void sendChatInteractSrc98Sub6Evt131(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(6)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(131)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 8, location 48, event 139. The source-90, sub-feature-9 sender of
     * event 139 shares only the location and event.
     */
    public static void sendChatInteractSrc98Sub8Evt139(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(8)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(139)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 16, location 48, event 159. The other sub-feature-16 sender uses
     * source 97 and location 73.
     */
    public static void sendChatInteractSrc98Sub16Evt159(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(16)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(159)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 19, location 48, event 153. This is the only use of sub-feature 19.
     */
    public static void sendChatInteractSrc98Sub19Evt153(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(19)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(153)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 98, sub-feature 24, location 48, event 162. It is identical to the event-192 sender
     * apart from the event name.
     */
    public static void sendChatInteractSrc98Sub24Evt162(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(24)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(162)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 112 when isSearch is true and 67 otherwise, with sub-feature 27, location 48, event
     * 119.
     */
    public static void sendChatInteractSrcByFlagSub27Evt119(MessengerInstance mi, boolean isSearch) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isSearch ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(119)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Like sendChatInteractSrc98Sub31ParamEvt188 but with event 185. papitalSrc again becomes the
     * location without any check.
     */
    public static void sendChatInteractSrc98Sub31ParamEvt185(MessengerInstance mi, int papitalSrc) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventLocation(papitalSrc)
                .setEventName(185)
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Source 106, sub-feature 27, location 48, event 120. This completes the source-106 senders,
     * alongside events 142, 145, 146 and 182.
     */
    public static void sendChatInteractSrc106Sub27Evt120(MessengerInstance mi) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(106)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(120)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * The caller supplies both the source and the location, and both are sent as given. For
     * example, modeSource 67 and locationSrc 48 give source 67, sub-feature 27, location 48, event
     * 159.
     */
    public static void sendChatInteractSrcParamSub27Evt159Loc(MessengerInstance mi, int modeSource, int locationSrc) {
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(modeSource)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(locationSrc)
                .setEventName(159)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * Event type 24 and event 206, sharing source 98, sub-feature 4 and location 112 with the
     * type-22 event-207 sender. It also attaches the caller's count.
     */
    public static void sendChatInteractSrc98Sub4Evt206UserCount(MessengerInstance mi, long todayContactCount) {
        // The nested ChatEntityInfo is built first and set as a sub-message. A todayContactCount
        // of 5 is sent as userCount 5, and the long is passed on without any range check.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(45)
                .setSubFeatureName(4)
                .setEventType(24)
                .setEventLocation(112)
                .setEventName(206)
                .setChatEntityInfo(ChatEntityInfo.newBuilder().setUserCount(todayContactCount).build())
                .build().toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /** The chat video recorder started recording (the record button in its first state). */
    public static void sendChatInteractStartRecordEvt(MessengerInstance mi) {
        // Source 114, sub-feature 32, location 113, event 208. This is the only sender of location
        // 113 and of event 208.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(114)
                .setFeatureName(45)
                .setSubFeatureName(32)
                .setEventType(25)
                .setEventLocation(113)
                .setEventName(208)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /**
     * A chat was opened from the chat list (fromContextMenu: through its long-press menu, location 48; else 66).
     * Source 111, sub-feature 9, as the chat list's other events; event 216 is sent only from this method.
     */
    public static void sendOpenChatEvent(MessengerInstance mi, boolean fromContextMenu) {
        // The flag picks the location: true sends 48, false sends 66. Source 111, sub-feature 9
        // and event 216 stay fixed.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(111)
                .setFeatureName(45)
                .setSubFeatureName(9)
                .setEventType(25)
                .setEventLocation(fromContextMenu ? 48 : 66)
                .setEventName(216)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /** Editing a scheduled message in the chat input ended. Sub-feature 27 (scheduled messages) and the source by isReply, as the input's scheduling event 174; event 217 is sent only from here. */
    public static void trackScheduleEditFinished(MessengerInstance mi, boolean isReply) {
        // isReply true gives source 112, false gives 67, the same mapping the isSearch senders
        // use.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isReply ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(217)
                .build()
                .toByteArray();
        // When no messenger is given, this event is lost along with the caller's isReply choice.
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /** A scheduled message was saved from the chat input after editing. Same codes as trackScheduleEditFinished; event 218. */
    public static void trackScheduledDraftSaved(MessengerInstance mi, boolean isReply) {
        // Differs from trackScheduleEditFinished only in event name 218, so both share the same
        // source choice and location 48.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(isReply ? 112 : 67)
                .setFeatureName(45)
                .setSubFeatureName(27)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(218)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /** Send to multiple: the recipient picker was left without a choice. Sub-feature 29 (send to multiple, as the more-send-options event 160); event 219. */
    public static void trackSendMultipleCancelled(MessengerInstance mi) {
        // The source is fixed at 67 with no flag, unlike the isSearch senders for sub-feature 29,
        // which can also send 112.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(67)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(219)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }

    /** Send to multiple: recipients were picked and the message goes to them. Same codes as trackSendMultipleCancelled; event 220. */
    public static void trackSendMultipleConfirmed(MessengerInstance mi) {
        // Matches trackSendMultipleCancelled field for field except for event name 220.
        byte[] packet = ChatInteractInfo.newBuilder()
                .setEventSource(67)
                .setFeatureName(45)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(48)
                .setEventName(220)
                .build()
                .toByteArray();
        if (mi != null) {
            mi.trackChatInteract(packet);
        }
    }
}
