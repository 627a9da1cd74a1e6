/*
 * Fixed group keys for the two TabGroups that TabList builds.
 */
package us.zoom.zimmsg.teamchat.tab.def

object TabKeys {
    const val tabBarKey = "tabBar"
    const val moreCategoryKey = "moreCategory"
    const val defaultIndex = 0
}
