package us.zoom.component.features.plist.data

/**
 * Header flags for invite, more and close, plus the more menu's items.
 */
data class PListPageHeaderUIState(
    val showInvite: Boolean = false,
    val showMore: Boolean = false,
    val showClose: Boolean = false,
    val moreMenuData: PListMenuDataGroup? = null
)
