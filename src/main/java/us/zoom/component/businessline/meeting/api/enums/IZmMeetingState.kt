/*
 * The meeting lifecycle states in declaration order, plus a helper that turns a raw ordinal into
 * the state's name.
 */
package us.zoom.component.businessline.meeting.api.enums

enum class IZmMeetingState {
    Idle,
    Preparing,
    Prepared,
    Ready,
    Blocked,
    Failed,
    Leaving,
    Leaved,
    Releasing,
    Released;

    companion object {
        /**
         * There are ten entries, so 0 gives "Idle" and 9 gives "Released", while 10 or any
         * negative value gives "Error! Invalid Ordinal".
         */
        fun nameOf(ordinal: Int): String {
            val values = IZmMeetingState.entries
            if (ordinal < 0 || ordinal >= values.size) return "Error! Invalid Ordinal"
            return values[ordinal].name
        }
    }
}
