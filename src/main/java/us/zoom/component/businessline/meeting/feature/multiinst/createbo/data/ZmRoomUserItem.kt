/*
 * One user row in a room list: name, avatar, join order, flag badges, background color, selection
 * state and click callbacks, plus an assigned room id and a current room id. The var fields can
 * change in place, and both callbacks default to no-ops.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

import androidx.compose.ui.graphics.Color

data class ZmRoomUserItem(
    var userName: String = "",
    val userAvatarUrl: String = "",
    val joinIndex: Long = 0,
    var isPanelistFlagShow: Boolean = false,
    var isNotJoinedFlagShow: Boolean = false,
    var bgColor: Color = Color.Red,
    var isAssignSelected: Boolean = false,
    val onSelectChanged: () -> Unit = {},
    val onClickMoveTo: () -> Unit = {},
    val defaultAssignedRoomId: Int = 0,
    val canShowMoveToBtn: Boolean = true,
    var currentInRoomId: Int = 0,
)
