/*
 * Four text menu modes, from plain menus to editing scheduled messages.
 */
package us.zoom.zmsg.fragment.textmenu

enum class TextMenuType {
    TextMenus,
    RichText,
    EditMessage,
    EditScheduleMessage
}
