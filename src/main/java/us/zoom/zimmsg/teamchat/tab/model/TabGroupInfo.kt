package us.zoom.zimmsg.teamchat.tab.model

/** Display info of a tab group: the label string. */
data class TabGroupInfo(val name: Int)
