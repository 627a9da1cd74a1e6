/*
 * Compose rows for breakout room lists, in three cases. One row joins an open room, one moves a
 * single user into a room, and one assigns the unassigned users before the rooms open. Private
 * helpers shared by all three render the room's display name with its user count and draw the
 * delete icon. Each row only forwards room and user ids to its callbacks. InChatRoomLabelItem
 * alone reads settings, collected from a StateFlow.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.videomeetings.R

/**
 * A template room's name is built from a string resource with the room's index. Any other room
 * shows its stored roomName.
 */
@Composable
private fun roomDisplayName(roomLabelItem: ZmRoomLabelItem): String =
    if (roomLabelItem.isTemplateName) {
        stringResource(id = R.string.zm_txt_template_room_name_528638, roomLabelItem.index)
    } else {
        roomLabelItem.roomName
    }

@Composable
private fun RoomNameAndCount(roomName: String, userCount: Long, modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Weight without fill lets a long name shrink to leave space for the count. A short name
        // keeps the count right after it instead of pushing it to the far end.
        Text(text = roomName, modifier = Modifier.weight(1f, fill = false))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = userCount.toString())
    }
}

@Composable
private fun DeleteRoomIcon(roomName: String, onClick: () -> Unit) {
    // The click area comes before size, so the whole 32dp box responds. The 6dp padding then
    // insets the drawn icon to 20dp.
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.icon_trash_boroom),
        contentDescription = stringResource(id = R.string.zm_accessbility_new_bo_delete_room_914017, roomName),
        modifier = Modifier
            .clickable { onClick() }
            .size(32.dp)
            .padding(6.dp),
    )
}

/**
 * Row of an open room: name and user count, a join button and, when allowed, the delete icon.
 */
@Composable
fun OnGoingRoomLabelItem(
    roomLabelItem: ZmRoomLabelItem,
    showDeleteIcon: Boolean,
    onJoinClick: (roomId: Int) -> Unit,
    onDeleteClick: (roomId: Int, roomName: String) -> Unit,
) {
    // Computed once so the delete icon's accessibility text uses the same name the row shows.
    val roomName = roomDisplayName(roomLabelItem)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted name group takes the spare width, pushing the icon and button to the end of
        // the row.
        RoomNameAndCount(roomName, roomLabelItem.userCount, Modifier.weight(1f))
        if (showDeleteIcon) {
            // The callback receives the stored roomName, not the display name, so for a template
            // room it can differ from the text shown.
            DeleteRoomIcon(roomName) { onDeleteClick(roomLabelItem.roomId, roomLabelItem.roomName) }
            // The spacer exists only with the icon, so without delete the button sits directly
            // after the name group.
            Spacer(modifier = Modifier.width(8.dp))
        }
        ZMPrismButton(
            size = ButtonSizes.Small,
            variation = ZMBasicButtonVariations.Primary,
            text = stringResource(id = R.string.zm_bo_btn_join_bo),
            onClick = { onJoinClick(roomLabelItem.roomId) },
        )
    }
}

/**
 * Row of a room the user being reassigned can be moved to: name and user count, a move button and
 * the delete icon.
 */
@Composable
fun UnAssignRoomLabelItem(
    roomLabelItem: ZmRoomLabelItem,
    unAssignedUser: ZmRoomUserItem,
    moveUserToRoom: (userId: Long, roomId: Int, fromRoomId: Int) -> Unit,
    onDeleteClick: (roomId: Int, roomName: String) -> Unit,
) {
    val roomName = roomDisplayName(roomLabelItem)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RoomNameAndCount(roomName, roomLabelItem.userCount, Modifier.weight(1f))
        // Unlike the open-room row, the delete icon is always shown here.
        DeleteRoomIcon(roomName) { onDeleteClick(roomLabelItem.roomId, roomLabelItem.roomName) }
        Spacer(modifier = Modifier.width(8.dp))
        // The move callback gets the user's joinIndex as its user id and the room the user is
        // currently in as the source room.
        ZMPrismButton(
            size = ButtonSizes.Small,
            variation = ZMBasicButtonVariations.Primary,
            text = stringResource(id = R.string.zm_txt_move_528638),
            onClick = {
                moveUserToRoom(unAssignedUser.joinIndex, roomLabelItem.roomId, unAssignedUser.currentInRoomId)
            },
        )
    }
}

/**
 * Row of a room before the rooms open: name and user count, and an assign button that moves the
 * unassigned users into the room while there are any and the room is under the per-room limit
 * (when the limit is on).
 */
@Composable
fun InChatRoomLabelItem(
    roomLabelItem: ZmRoomLabelItem,
    unAssignedUser: UnAssignRoomLabelItem,
    preCreateState: StateFlow<CreateBoConfigs>,
    onAssignUserToRoom: (userId: Long, roomId: Int, oldRoomId: Int) -> Unit,
    onRemoveUserFromRoom: (userId: Long, roomId: Int) -> Unit,
    onMoveAllToRoom: (roomId: Int) -> Unit,
    showBottomDivider: Boolean,
) {
    // Recomposes when the configs change and stops collecting while the lifecycle is below
    // started.
    val configs = preCreateState.collectAsStateWithLifecycle()
    // When the limit is off, this is always true. With the limit on at 5, a room with 4 users
    // passes and a room with 5 does not.
    val underLimit = !configs.value.enableUserConfigMaxRoomUserLimits ||
            roomLabelItem.userCount < configs.value.userConfigMaxRoomUserLimits
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoomNameAndCount(roomDisplayName(roomLabelItem), roomLabelItem.userCount, Modifier.weight(1f))
            // The assign button needs both at least one unassigned user and room under the limit.
            // Otherwise the row shows only the name and count.
            if (unAssignedUser.userCount > 0 && underLimit) {
                ZMPrismButton(
                    size = ButtonSizes.Small,
                    variation = ZMBasicButtonVariations.Primary,
                    text = stringResource(id = R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252),
                    onClick = { onMoveAllToRoom(roomLabelItem.roomId) },
                )
            }
        }
        // The divider below the row is drawn only when the caller asks for it.
        if (showBottomDivider) {
            HorizontalDivider()
        }
    }
}
