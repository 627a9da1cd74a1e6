/*
 * An avatar-creation event is either a selection, given by a type and an index, or Default.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

sealed class CreateAvatarEvent {
    class Selected(val type: Int, val index: Int) : CreateAvatarEvent()
    object Default : CreateAvatarEvent()
}
