/*
 * Holds the state of one room row: its names, user count, id and index, display and permission
 * flags, and the callbacks the row invokes for clicks and text edits. Every field has a default,
 * so callers set only what a given row needs.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Each callback defaults to an empty lambda, so a handler that is not set makes its click do
 * nothing. Equality covers every property, lambdas included, so two items with equal data but
 * different handler instances compare unequal. The var fields can change in place without making a
 * copy.
 */
data class ZmRoomLabelItem (
    var editingName: String = "",
    var roomName: String = "",
    var userCount: Long = 0,
    val roomId: Int = 0,
    var isTemplateName: Boolean = true,
    val index: Long = 0,

    var unFold: Boolean = false,//是否展开
    val isEditingName: Boolean = false,//是否处于编辑房间名的状态
    val onClickFold: () -> Unit = {},
    val onClickRename: () -> Unit = {},
    val onClickRemove: () -> Unit = {},
    val onClickAssign: () -> Unit = {},

    val onClickRenameDone: () -> Unit = {},
    val onNameChanged: (String) -> Unit = {},
    val onClickCancelEdit: () -> Unit = {},
    val onClickSaveEdit: () -> Unit = {},

    var canEditWhileStart: Boolean = true,

    var isBeSelectedMoveTo: Boolean = false,

    val onSelectChanged: () -> Unit = {},

    var isDefaultAssigned: Boolean = false,

    var enableSelected: Boolean = true,

    var boStatus: Int = 0,
    val onClickJoinCurrentRoom: () -> Unit = {},
    var canShowAssignBtn: Boolean = false,

    var showJoined: Boolean = false,

    // The room list panel's flags and handlers, bound per row by the panel and drawn by the
    // RoomLabelRow overload that takes roomLabelItem.
    var canAssignBtn: Boolean = false,
    var canScanCode: Boolean = false,
    var isLocalRoom: Boolean = false,
    val onFoldClick: () -> Unit = {},
    val onRemoveRoomClick: () -> Unit = {},
    val onDeleteClick: () -> Unit = {},
    val onMoveClick: () -> Unit = {},
    val onNewBOClick: () -> Unit = {},
    val onRoomRoomName: (String) -> Unit = {},
    val onCopyClick: () -> Unit = {},
    val onCreateBOClick: () -> Unit = {},
    var canAssign: Boolean = false,
    val onEnterClick: () -> Unit = {},
)
