/*
 * Holds main panel text as resource ids; the title defaults to 0 and both descriptions to null.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

data class ZmCreateAvatarMainPanelState(
    val titleRes: Int = 0,
    val descriptionRes: Int? = null,
    val errorDescriptionRes: Int? = null,
)
