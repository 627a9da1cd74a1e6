/*
 * Models a sender name as a sealed type with three data-class variants, each holding one name
 * string, so a when over them can be exhaustive.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.data

sealed class SenderName {
    abstract val name: String

    data class Normal(override val name: String) : SenderName()

    data class Doc(override val name: String) : SenderName()

    data class WhiteBoard(override val name: String) : SenderName()
}
