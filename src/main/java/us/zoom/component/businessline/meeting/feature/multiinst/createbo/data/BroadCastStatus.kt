/*
 * Mutable holder for whether a message may be broadcast, whether the broadcast UI is shown, and
 * the current broadcast text; by default both flags are off and the text is empty.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class BroadCastStatus(
    var canBroadCastMessage: Boolean = false,
    var showBroadCast: Boolean = false,
    var broadCastValue: String = ""
) {
    /**
     * Output starts with the ZmBroadCastStatus prefix instead of the class name.
     */
    override fun toString(): String =
        "ZmBroadCastStatus(canBroadCastMessage=$canBroadCastMessage, showBroadCast=$showBroadCast, " +
            "broadCastValue=$broadCastValue)"
}
