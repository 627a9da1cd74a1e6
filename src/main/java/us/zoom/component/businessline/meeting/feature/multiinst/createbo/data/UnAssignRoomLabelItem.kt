/*
 * Holds a mutable room label's name, user count and fold flag, defaulting to empty, zero and
 * false.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class UnAssignRoomLabelItem(var roomName: String = "", var userCount: Long = 0, var unFold:Boolean =false) {
    override fun toString(): String {
        return "ZmUnAssignRoomLabelItem(roomName=$roomName, userCount=$userCount, unFold=$unFold)"
    }
}
