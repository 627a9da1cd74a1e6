/*
 * Holds a mutable set of settings: participant flags, two integer modes, timer and countdown
 * durations, and a per-room user limit, each with a default. The timer, the countdown and the
 * limit are each kept twice, as a Long and as a String, with matching defaults (30, 60, 20).
 * Nothing here keeps each pair in step, so code that edits one must update the other.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Every property is a var with a default, so a no-argument call yields the defaults. The generated
 * equals and copy cover all properties, including the String inputs.
 */
data class CreateBoConfigs(
    var containAttendee: Boolean = true,
    var panelistMode: Int = 1,
    var attendeeMode: Int = 1,

    var allowPanelistChooseRoom: Boolean = false,
    var allowAttendeeChooseRoom: Boolean = false,
    var allowReturnMainSessionAtAnyTime: Boolean = false,
    var autoMoveAssignedPanelistIntoBO: Boolean = false,
    var autoMoveJoinedIntoMainSession: Boolean = false,
    var enableTimer: Boolean = false,
    var minutesForTimer: Long = 30,
    var inputMinutesForTimer: String = "30",
    var notifyMeWhenTimeUp:  Boolean = false,
    var countdownAfterClosing: Boolean = true,
    var secondsForCountdown: Long =  60,
    var inputSecondsForCountdown: String = "60",


    var enableUserConfigMaxRoomUserLimits: Boolean = false,
    var userConfigMaxRoomUserLimits: Long = 20,
    var inputUserConfigMaxRoomUserLimits: String = "20",

){
    /**
     * Replaces the generated text with the prefix ZmCreateBOConfigs and lists all 18 properties in
     * declaration order, unquoted, so an empty input string prints nothing after its equals sign.
     */
    override fun toString(): String {
        return "ZmCreateBOConfigs(" +
                "containAttendee=$containAttendee, " +
                "panelistMode=$panelistMode, " +
                "attendeeMode=$attendeeMode, " +
                "allowPanelistChooseRoom=$allowPanelistChooseRoom, " +
                "allowAttendeeChooseRoom=$allowAttendeeChooseRoom, " +
                "allowReturnMainSessionAtAnyTime=$allowReturnMainSessionAtAnyTime, " +
                "autoMoveAssignedPanelistIntoBO=$autoMoveAssignedPanelistIntoBO, " +
                "autoMoveJoinedIntoMainSession=$autoMoveJoinedIntoMainSession, " +
                "enableTimer=$enableTimer, " +
                "minutesForTimer=$minutesForTimer, " +
                "inputMinutesForTimer=$inputMinutesForTimer, " +
                "notifyMeWhenTimeUp=$notifyMeWhenTimeUp, " +
                "countdownAfterClosing=$countdownAfterClosing, " +
                "secondsForCountdown=$secondsForCountdown, " +
                "inputSecondsForCountdown=$inputSecondsForCountdown, " +
                "enableUserConfigMaxRoomUserLimits=$enableUserConfigMaxRoomUserLimits, " +
                "userConfigMaxRoomUserLimits=$userConfigMaxRoomUserLimits, " +
                "inputUserConfigMaxRoomUserLimits=$inputUserConfigMaxRoomUserLimits" +
                ")"
    }
}
