/*
 * Defines the tip messages sent over the status channel: show one tip, dismiss one tip by its id,
 * or dismiss all tips.
 */
package us.zoom.component.businessline.meeting.events

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip

sealed class TipEvent {
    class TipShowEvent(
        val param: MeetingTip,
    ) : TipEvent()

    /**
     * Singleton with explicit value equality and a fixed hash code, so any reference to it
     * compares equal.
     */
    object DismissAllTipsEvent : TipEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is DismissAllTipsEvent
        }

        override fun hashCode(): Int {
            return -1097549338
        }

        override fun toString(): String {
            return "EventDismissAll"
        }
    }

    class TipDismissEvent(val tipId: String) : TipEvent()
}
