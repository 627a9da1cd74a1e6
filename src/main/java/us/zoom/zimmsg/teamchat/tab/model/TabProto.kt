package us.zoom.zimmsg.teamchat.tab.model

/** What a tab shows: its key (a TabNames constant), label, images and badge. */
data class TabProto(
    val tabKey: String,
    val tabName: Int,
    val tabCustomOrderRes: Int,
    val iconId: Int,
    var badge: TabBadge,
) {
    companion object {
        val defaultProto = TabProto("", 0, 0, 0, TabBadge("", 0))
    }
}
