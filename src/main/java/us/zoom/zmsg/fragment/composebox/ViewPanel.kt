/*
 * Names the four panels the compose box can show: text input, more options, emoji and voice.
 */
package us.zoom.zmsg.fragment.composebox

enum class ViewPanel {
    TextInput,

    MoreOptions,

    Emoji,

    Voice
}
