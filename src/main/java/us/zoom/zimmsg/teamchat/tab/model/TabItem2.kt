package us.zoom.zimmsg.teamchat.tab.model

/** One tab placed in group [parent] at position [order]; not a data class, as the group holds its tabs. */
class TabItem2(
    val parent: TabGroup,
    val tabValue: TabProto,
    val order: Int,
    val isNew: Boolean,
    val isRedPoint: Boolean,
    val isEnabled: Boolean,
    val isBroughtToFrontValue: Boolean = false,
) {
    var isHidden: Boolean = false
}
