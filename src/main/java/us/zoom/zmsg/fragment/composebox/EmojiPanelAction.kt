/*
 * Lists the actions an emoji panel can report, each handled by
 * EmojiInputHandler.dispatchPanelAction.
 */
package us.zoom.zmsg.fragment.composebox

enum class EmojiPanelAction {
    AddSticker,
    EditStickers,

    AddCommonEmoji,
    AddEmoji,
    DeleteEmoji,
}
