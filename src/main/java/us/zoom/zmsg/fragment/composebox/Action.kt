/*
 * Names the events passed between the compose box and its listeners, covering mentions, giphy, the
 * keyboard, input panels, the format menu, editing, menus, scheduling and sessions.
 */
package us.zoom.zmsg.fragment.composebox

enum class Action {
    OpenMentionPopWinodw,

    ShowGiphy,

    OpenKeyboard,

    CloseKeyboard,

    OnKeyboardOpen,

    OnKeyboardClosed,

    EmojiPanelUpdate,

    DefaultInputPanel,

    ResetInputPanel,

    UpdateInputPanel,

    ShowFormatTextMenu,

    HideFormatTextMenu,

    EditMessage,

    UpdateMenus,

    ScheduleMessage,

    SessionUpdated
}
