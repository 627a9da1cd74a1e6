/*
 * Carries one room's id, name, type, current user count and join flag, plus a mutable move-to
 * selection flag and an onSelectChanged callback that does nothing by default.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class ZmMoveToRoomItem(
    var roomId : Int,
    var roomName : String,
    var isAskToJoin : Boolean,
    var type: Int,
    var currentRoomUserCount : Int,
    val onSelectChanged: () -> Unit = {},
    var isSelectedMoveTo: Boolean = false
)
