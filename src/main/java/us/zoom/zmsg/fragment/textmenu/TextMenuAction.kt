/*
 * Actions a text menu can report through ActionListener; TextMenusView raises only the first four.
 */
package us.zoom.zmsg.fragment.textmenu

enum class TextMenuAction {
    MoreMenus,
    Format,
    Mention,
    Emoji,

    CancelFormat,
    ShowVoice,
    SendMessage,
    CancelEdit,
    ConfirmEdit,
    OnLongClickSend,
    CancelScheduleMessage,
    ConfirmScheduleMessage
}
