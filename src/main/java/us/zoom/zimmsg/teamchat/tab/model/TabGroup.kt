package us.zoom.zimmsg.teamchat.tab.model

/** A group of tabs ("tabBar" or "moreCategory") and its position among the groups. */
data class TabGroup(
    val groupKey: String,
    val groupInfo: TabGroupInfo,
    val tabProtoes: List<TabItem2>,
    val groupIndex: Int,
)
