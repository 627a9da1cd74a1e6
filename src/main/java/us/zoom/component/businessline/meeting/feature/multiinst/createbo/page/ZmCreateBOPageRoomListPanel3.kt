/*
 * Builds the breakout-room list inside a lazy list: an optional header for the unassigned room,
 * then one row per paged room label. Each row gets a copy of its label item with flags derived
 * from room status, the user-cap config and the local user's room, plus callbacks that forward to
 * the page's controller. Unfolded rows also pull their user list from the controller as paging
 * data.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RoomLabelRow
import us.zoom.core.helper.Logger2

/**
 * Takes the shared dialog states from the caller, so a delete click here can open a dialog that is
 * drawn elsewhere.
 */
private fun LazyListScope.roomListPanel(
    page: ZmCreateBOPage,
    roomLabelItems: LazyPagingItems<ZmRoomLabelItem>,
    boStatus: Int,
    unAssignedUserLabelFlow: State<UnAssignRoomLabelItem>,
    bOConfigs: State<CreateBoConfigs>,
    canEdit: Boolean,
    showDeleteRoomDialog: MutableState<Boolean>,
    deleteRoomItem: MutableState<ZmRoomLabelItem?>,
) {
    // The header is added only when at least one user is unassigned; with zero unassigned users
    // the list starts directly with the room rows.
    if (unAssignedUserLabelFlow.value.userCount > 0) {
        item {
            RoomListPanelHeader(page, boStatus)
        }
    }

    Logger2.logI("roomLabelItems", ",lazyRoomPagingItems.itemCount=${roomLabelItems.itemCount}")

    // Runs each time this scope is built, so the controller always holds the current paged count,
    // converted to Long.
    page.getController().setRoomCount(roomLabelItems.itemCount.toLong())

    val isEnableUserLimits = bOConfigs.value.enableUserConfigMaxRoomUserLimits
    val limitsCount = bOConfigs.value.userConfigMaxRoomUserLimits
    // This only covers the list-wide part of the rule; each row further requires its user count to
    // be below the cap when limits are on.
    val canAssignBtn = boStatus == 1 &&
            unAssignedUserLabelFlow.value.userCount > 0

    // Indexing the paging items can return null for a slot that is not loaded yet, and nothing is
    // drawn for that slot.
    items(roomLabelItems.itemCount) { index ->
        roomLabelItems[index]?.let { roomLabelItem ->
            // Room row with its click handlers bound to this item
            val newRoomLabelItem = roomLabelItem.copy(
                canAssignBtn = canAssignBtn && (!isEnableUserLimits ||
                        roomLabelItem.userCount < limitsCount),
                canScanCode = (!isEnableUserLimits || roomLabelItem.userCount < limitsCount) &&
                        (!page.getController().isInBORoom() ||
                                roomLabelItem.roomId != page.getController().getCurrentRoomId()),
                isLocalRoom = page.getController().isInBORoom() &&
                        roomLabelItem.roomId == page.getController().getCurrentRoomId(),
                onFoldClick = {
                    Logger2.logI("roomLabelItems", ",onClickFold")
                    page.getController().onClickFold(roomLabelItem)
                },
                onRemoveRoomClick = { page.getController().onClickRemove(roomLabelItem.roomId) },
                onDeleteClick = {
                    showDeleteRoomDialog.value = true
                    deleteRoomItem.value = roomLabelItem
                    page.getController().onDeleteRoomStart()
                    page.getController().onDeleteRoomDialogShow()
                },
                onMoveClick = { page.getController().onRoomMoveClick(roomLabelItem) },
                onNewBOClick = { page.getController().onRoomCreateClick(roomLabelItem) },
                onRoomRoomName = { name -> page.getController().renameRoom(roomLabelItem.roomId, name) },
                onCopyClick = { page.getController().onRoomCopyClick(roomLabelItem.roomId) },
                onCreateBOClick = { page.getController().onRoomCreateClick(roomLabelItem) },
                canAssign = canEdit,
                boStatus = boStatus,
                onEnterClick = { page.getController().onClickJoinCurrentRoom(roomLabelItem) },
            )

            // A folded room passes null and requests no user paging data.
            RoomLabelRow(
                roomLabelItem = newRoomLabelItem,
                roomUserLabelItems = if (roomLabelItem.unFold) {
                    val roomUserLabelFlow = page.getController().getRoomUsersPagingData(roomLabelItem.roomId)
                    roomUserLabelFlow.collectAsLazyPagingItems()
                } else null,
                itemAction = roomUserItemAction(page),
            )
        }
    }
}

/**
 * The list's header: the unassigned room's label row, with its user list while unfolded.
 */
@Composable
private fun RoomListPanelHeader(page: ZmCreateBOPage, boStatus: Int) {
    page.unAssignedRoomLabel(boStatus)
}

/**
 * A room user's move-to opens the move-to panel for that user, as in the unassigned list.
 */
private fun roomUserItemAction(page: ZmCreateBOPage): (ZmRoomUserItem) -> Unit = { userItem ->
    page.getController().onClickReAssign(userItem)
}
