/*
 * Builds chat-interaction tracking records and passes them to the messenger instance. Each public
 * report function on the object forwards to a matching send method on one shared Sender. That
 * method fills a ZMsgProtos.ChatInteractInfo with fixed codes, attaches a chat entity, serializes
 * the message and hands the bytes to MessengerInstance.trackChatInteractEvent. If the instance is
 * null, every path returns before anything is built, so nothing is sent. Sender keeps no fields,
 * so calls need no particular order and one instance can serve all callers. Several events share
 * an event name and are told apart only by their source and location codes.
 */
package us.zoom.zmsg.draft

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ChatEventTrackingUtils

/**
 * The object adds no logic of its own: each report function only forwards to the Sender method
 * with the same event number and suffix. An event can therefore be retargeted by editing the
 * Sender method alone, and every caller picks up the change.
 */
object ChatInteractReporter {

    /**
     * This is the only Sender the object creates, built when the object is first accessed. Sender
     * has no mutable state, so concurrent report calls cannot interfere with each other through
     * it.
     */
    private val INSTANCE = Sender()

    @JvmStatic
    fun reportEvent70(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent70(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent69(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent69(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent64(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent64(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent71(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent71(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent67(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent67(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent66A(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent66A(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent66B(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent66B(inst, sessionId)
    }

    /**
     * This function and the ones down to reportEvent52 take no session id. Their Sender methods
     * always pass null to buildChatEntityInfo, so they always report the fixed placeholder entity
     * instead of a real chat.
     */
    @JvmStatic
    fun reportEvent58(inst: MessengerInstance?) {
        INSTANCE.sendEvent58(inst)
    }

    @JvmStatic
    fun reportEvent59(inst: MessengerInstance?) {
        INSTANCE.sendEvent59(inst)
    }

    @JvmStatic
    fun reportEvent61(inst: MessengerInstance?) {
        INSTANCE.sendEvent61(inst)
    }

    @JvmStatic
    fun reportEvent65A(inst: MessengerInstance?) {
        INSTANCE.sendEvent65A(inst)
    }

    @JvmStatic
    fun reportEvent60(inst: MessengerInstance?) {
        INSTANCE.sendEvent60(inst)
    }

    @JvmStatic
    fun reportEvent57(inst: MessengerInstance?) {
        INSTANCE.sendEvent57(inst)
    }

    @JvmStatic
    fun reportEvent52(inst: MessengerInstance?) {
        INSTANCE.sendEvent52(inst)
    }

    /**
     * This is the B variant of event 65. Unlike 65A, it takes a session id and uses source 2 and
     * location 35 instead of source 9 and location 27, so only those codes separate it from 65A.
     */
    @JvmStatic
    fun reportEvent65B(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent65B(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent68(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent68(inst, sessionId)
    }

    /**
     * Events 62A and 62B both report event name 62. A receiver can tell them apart only by source
     * 6 with location 33 versus source 9 with location 26.
     */
    @JvmStatic
    fun reportEvent62A(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent62A(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent62B(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent62B(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent72(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent72(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent63(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent63(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent56(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent56(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent55A(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent55A(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent55B(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent55B(inst, sessionId)
    }

    @JvmStatic
    fun reportEvent54(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent54(inst, sessionId)
    }

    /** Editing a scheduled message in the chat input ended (event 73). */
    @JvmStatic
    fun onScheduleEditingFinished(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent73(inst, sessionId)
    }

    /** A scheduled message was updated from the chat input (event 74). */
    @JvmStatic
    fun onScheduledDraftUpdated(inst: MessengerInstance?, sessionId: String?) {
        INSTANCE.sendEvent74(inst, sessionId)
    }

    /**
     * The internal constructor lets only code in this module create a Sender. Outside code reaches
     * it through the object's report functions.
     */
    class Sender internal constructor() {

        /**
         * Every send method follows the same steps. A null inst returns at once. The elvis return
         * smart-casts inst to non-null for buildChatEntityInfo. Then a builder is filled with
         * product type 1 and event type 2, which every method uses. Finally the serialized message
         * is passed to trackChatInteractEvent.
         */
        fun sendEvent58(inst: MessengerInstance?) {
            inst ?: return
            // Every event below 62 uses feature 28, and every event from 62 up uses feature 29. A
            // new event in one of these ranges should keep that split.
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(28)
                .setEventName(58)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            // toByteArray uses standard protobuf serialization. The instance receives encoded
            // bytes, not the builder or the message object.
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent59(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(29)
                .setEventName(59)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent61(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(29)
                .setEventName(61)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 64 shares source 9 and location 34 with event 63. The two differ only in event
         * name.
         */
        fun sendEvent64(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(34)
                .setEventName(64)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent60(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(29)
                .setEventName(60)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent57(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(28)
                .setEventName(57)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 52 is the only event here with source 8 and location 25. Every other sessionless
         * event uses source 9 with location 28 or 29.
         */
        fun sendEvent52(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(8)
                .setEventLocation(25)
                .setEventName(52)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 66B differs from 66A only in location: 37 here, 36 there. Location 37 is also used
         * by events 67, 70, 71 and 72.
         */
        fun sendEvent66B(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(37)
                .setEventName(66)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Source 2 appears only in 65B, 68 and 69. Of these, only 65B uses location 35; 68 and 69
         * use location 30.
         */
        fun sendEvent65B(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(2)
                .setEventLocation(35)
                .setEventName(65)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent68(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(2)
                .setEventLocation(30)
                .setEventName(68)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 62A is the only event with source 6.
         */
        fun sendEvent62A(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(6)
                .setEventLocation(33)
                .setEventName(62)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Location 26 is shared with events 54, 55B and 56. All of those use feature 28, while
         * this event uses feature 29.
         */
        fun sendEvent62B(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(26)
                .setEventName(62)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent72(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(37)
                .setEventName(72)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent63(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(34)
                .setEventName(63)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent56(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(26)
                .setEventName(56)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 55A and event 55B send the same event name. Only location 27 here versus 26 there
         * separates them.
         */
        fun sendEvent55A(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(27)
                .setEventName(55)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * This is the B form of event 55. Apart from location 26 and the event name, its fields
         * match event 56 exactly.
         */
        fun sendEvent55B(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(28)
                .setEventSource(9)
                .setEventLocation(26)
                .setEventName(55)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * The setters here are called in a different order from the other methods. That has no
         * effect on the result, because a protobuf message serializes its fields by field number,
         * not by the order they were set.
         */
        fun sendEvent54(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setEventSource(9)
                .setFeatureName(28)
                .setEventType(2)
                .setEventLocation(26)
                .setEventName(54)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        // Without a session id, a fixed placeholder entity is reported.
        private fun buildChatEntityInfo(
            inst: MessengerInstance,
            sessionId: String?
        ): ZMsgProtos.ChatEntityInfo {
            // Covers both null and "", so buildChatEntityInfo only ever gets a non-empty
            // session id.
            return if (StringUtils.isEmptyOrNull(sessionId)) {
                // The fallback entity uses chat source 6 and chat type 6 and sets nothing else.
                // For example, reportEvent70(inst, "") sends feature 29, source 9, location 37,
                // name 70, with this placeholder instead of a real chat.
                ZMsgProtos.ChatEntityInfo.newBuilder()
                    .setChatSource(6)
                    .setChatType(6)
                    .build()
            } else {
                // A non-empty session id is passed with the instance to ChatEventTrackingUtils,
                // which builds the entity. The returned message is attached unchanged.
                ChatEventTrackingUtils.buildChatEntityInfo(inst, sessionId)
            }
        }

        /**
         * Events 70, 71, 72, 67 and 66B all use feature 29, source 9 and location 37. Only the
         * event name tells them apart.
         */
        fun sendEvent70(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(37)
                .setEventName(70)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent69(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(2)
                .setEventLocation(30)
                .setEventName(69)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 65A always sends the placeholder entity because it passes null as the session id.
         * Event 65B, by contrast, takes a session id and may report a real chat.
         */
        fun sendEvent65A(inst: MessengerInstance?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(27)
                .setEventName(65)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, null))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent71(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(37)
                .setEventName(71)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        fun sendEvent67(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(37)
                .setEventName(67)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Event 66A shares feature 29, source 9 and location 36 with events 73 and 74. Changing
         * that location here without also changing those two would split the group.
         */
        fun sendEvent66A(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(36)
                .setEventName(66)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * Events 73 and 74 are the chat input's scheduled-message events: feature 29, source 9 and location 36, as
         * the schedule list's 66A.
         */
        fun sendEvent73(inst: MessengerInstance?, sessionId: String?) {
            // Like every other method, this returns before building anything when inst is null.
            // The entity falls back to the placeholder when the session id is null or empty.
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(36)
                .setEventName(73)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }

        /**
         * This matches sendEvent73 field for field, except that the event name is 74.
         */
        fun sendEvent74(inst: MessengerInstance?, sessionId: String?) {
            inst ?: return
            val interactInfo = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setFeatureName(29)
                .setEventSource(9)
                .setEventLocation(36)
                .setEventName(74)
                .setEventType(2)
                .setChatEntityInfo(buildChatEntityInfo(inst, sessionId))
                .build()
            inst.trackChatInteractEvent(interactInfo.toByteArray())
        }
    }
}
