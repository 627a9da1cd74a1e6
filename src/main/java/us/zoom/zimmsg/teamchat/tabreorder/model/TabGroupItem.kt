package us.zoom.zimmsg.teamchat.tabreorder.model

import us.zoom.zimmsg.teamchat.tab.def.MMCLCustomTabGroupInfoDef

/** A group label row; it never moves. The More bar label is also the divider between the groups. */
class TabGroupItem private constructor(key: String, titleRes: Int) : TabItem2(key, titleRes) {

    override val itemType: Int = TYPE_LABEL

    override val isMovable: Boolean = false

    companion object {
        const val TYPE_LABEL = 1001

        private val TOP_HEADER = TabGroupItem("TabBar", MMCLCustomTabGroupInfoDef.TAB_BAR.tabGroupInfo.name)
        private val SECTION_DIVIDER = TabGroupItem("MoreBar", MMCLCustomTabGroupInfoDef.MORE.tabGroupInfo.name)

        fun topHeader(): TabGroupItem = TOP_HEADER

        fun sectionDivider(): TabGroupItem = SECTION_DIVIDER
    }
}
